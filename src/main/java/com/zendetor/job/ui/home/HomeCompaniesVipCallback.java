/*
 * Adds a companies-VIP row to the home list when the response has items, then asks the fragment to
 * continue building the page.
 */
package com.zendetor.job.ui.home;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.CompaniesVipBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;

class HomeCompaniesVipCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<CompaniesVipBean> {
    private final HomeFragment homeFragment;

    HomeCompaniesVipCallback(final HomeFragment homeFragment) {
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(CompaniesVipBean vipBean) {
        // An empty item list adds no row but still reaches setCustomPage below, while a failed
        // checkLoadContentList returns before setCustomPage.
        if (vipBean.getItems().size() > 0) {
            if (!homeFragment.checkLoadContentList()) return;
            HomeData.CompaniesVip companies = new HomeData.CompaniesVip();
            homeFragment.setBaseData(companies);
            companies.list = vipBean.getItems();
            homeFragment.mJobAdapter.addData(companies);
        }
        homeFragment.setCustomPage();
    }
}
