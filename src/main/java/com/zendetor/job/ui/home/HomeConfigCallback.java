/*
 * Handles the app config response: stores it globally and on the fragment, shows the update dialog
 * through AppUpdateUtils with the config's version, forced flag and download URL, then requests
 * the dictionary.
 */
package com.zendetor.job.ui.home;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.AppUpdateUtils;

class HomeConfigCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<ConfigBean> {
    private final HomeFragment homeFragment;

    HomeConfigCallback(final HomeFragment homeFragment) {
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(ConfigBean config) {
        SystemConst.setConfig(config);
        homeFragment.mConfigBean = config;
        AppUpdateUtils.showUpdateDialog(homeFragment.getActivity(), config.getApp_android_version_number(), config.isApp_forced_to_update(), config.getApp_android_download_url());
        // Config and dictionary are chained, so when getDict runs from here the config is already
        // stored through SystemConst.
        homeFragment.mViewModel.getDict();
    }
}
