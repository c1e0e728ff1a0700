/*
 * Stores the dictionary response globally and on the fragment, requests the home page data, and
 * requests banner 32 only when the firstDailyAD flag check passes.
 */
package com.zendetor.job.ui.home;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;

class HomeDictCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<DictBean> {
    private final HomeFragment homeFragment;

    HomeDictCallback(final HomeFragment homeFragment) {
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(DictBean dictBean) {
        SystemConst.setDict(dictBean);
        homeFragment.mDictBean = dictBean;

        homeFragment.mViewModel.getHomePageData();

        if (SystemConst.isFirstDaily("firstDailyAD")) {
            // The flag is set before the request, so a later dictionary response does not request
            // the banner again while the flag holds.
            SystemConst.setFirstDaily("firstDailyAD");
            homeFragment.mViewModel.getBanner("32");
        }
    }
}
