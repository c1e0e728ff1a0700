/*
 * Turns a statistics response into a HomeData.Stats item and appends it to HomeFragment's adapter,
 * reading and writing the fragment's shared fields directly. It goes ahead only when
 * checkLoadContentList passes. It takes the icon from the first entry of mLoadContentList and,
 * when the custom home is open, the config's minor color, then re-renders with setCustomPage.
 */
package com.zendetor.job.ui.home;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.bean.StatisticsBean;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;

class HomeStatisticsCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<StatisticsBean> {
        final HomeFragment fragment;

        HomeStatisticsCallback(HomeFragment homeFragment) {
            homeFragment.super();
            this.fragment = homeFragment;
        }

        @Override
        public void onSuccess(StatisticsBean result) {
            // If the check fails, nothing is added and the page is not re-rendered.
            if (!fragment.checkLoadContentList()) {
                return;
            }

            PageConfigData.ContentBean contentBean = fragment.mLoadContentList.get(0);

            HomeData.Stats stats = new HomeData.Stats();
            // setBaseData runs before the specific fields are set, so the assignments below win
            // over anything it wrote.
            fragment.setBaseData(stats);
            if (fragment.mHomePageData != null && fragment.mHomePageData.getIs_open()) {
                stats.minor_color = fragment.mHomePageData.getMinor_color();
            }
            stats.icon = contentBean.getIcon();
            stats.companyCount = result.getCompanyCount();
            stats.infoCount = result.getInfoCount();
            stats.resumeCount = result.getResumeCount();
            fragment.mJobAdapter.addData(stats);

            fragment.setCustomPage();
        }
    }
