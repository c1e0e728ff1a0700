/*
 * Reacts to any successful resume change by asking the view model to fetch the resume again,
 * ignoring the payload, which the raw OnCallback type lets be any object.
 */
package com.zendetor.job.ui.home;

import com.zendetor.job.base.BaseFragment;

class HomeResumeChangeCallback extends BaseFragment.OnCallback {
    private final HomeFragment homeFragment;

    HomeResumeChangeCallback(final HomeFragment homeFragment) {
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(Object data) {
        homeFragment.mViewModel.getResume();
    }
}
