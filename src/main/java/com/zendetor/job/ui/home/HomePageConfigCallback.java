/*
 * Handles a successful page-configuration response for HomeFragment by parsing the JSON into
 * PageConfigData and writing the results straight into the fragment's fields. It keeps no state of
 * its own and shares the fragment's state. When the custom home is open and has content, it puts
 * an empty ContentBean at index 0 of mLoadContentList, followed by the configured sections, then
 * renders and stops loading. In every case it then asks the view model for the switch.
 */
package com.zendetor.job.ui.home;

import com.hjq.gson.factory.GsonFactory;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;

class HomePageConfigCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<String> {
        final HomeFragment fragment;

        HomePageConfigCallback(HomeFragment homeFragment) {
            homeFragment.super();
            this.fragment = homeFragment;
        }

        @Override
        public void onSuccess(String result) {
            fragment.mHomePageData = GsonFactory.getSingletonGson().fromJson(result, PageConfigData.class);

            // Gson returns null for empty JSON, which makes the flag false. The flag holds the
            // same condition that is tested below.
            fragment.mIsOpenCustomHome = fragment.mHomePageData != null && fragment.mHomePageData.getIs_open() && fragment.mHomePageData.getContent().size() > 0;

            // Both the list and the adapter are emptied before the check. This way a closed or
            // empty config leaves nothing from an earlier response.
            fragment.mLoadContentList.clear();

            fragment.mJobAdapter.setList(new ArrayList<>());

            if (fragment.mHomePageData != null && fragment.mHomePageData.getIs_open() && fragment.mHomePageData.getContent().size() > 0) {
                fragment.mLoadContentList.add(new PageConfigData.ContentBean());
                fragment.mLoadContentList.addAll(fragment.mHomePageData.getContent());

                fragment.setCustomPage();

                fragment.cancelLoading();
            }

            // getSwitch runs on both paths. cancelLoading is reached only in the open branch
            // above.
            fragment.mViewModel.getSwitch();
        }
    }
