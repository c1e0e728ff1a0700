/*
 * Turns an announcement response into a notice row on the home list, taking its icon from the
 * page-config entry at index 0 and its items from the response, then asks the fragment to continue
 * building the page.
 */
package com.zendetor.job.ui.home;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;

class HomeAnnouncementCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<AnnouncementBean> {
    private final HomeFragment homeFragment;

    HomeAnnouncementCallback(final HomeFragment homeFragment) {
        // OnCallback is an inner class of BaseFragment, so the fragment is passed in as its
        // enclosing instance.
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(AnnouncementBean announcementBean) {
        // When the fragment's check fails, nothing is added and setCustomPage is not called
        // either.
        if (!homeFragment.checkLoadContentList()) return;
        HomeData.Notice notice = new HomeData.Notice();
        PageConfigData.ContentBean contentBean = homeFragment.mLoadContentList.get(0);
        homeFragment.setBaseData(notice);
        notice.icon = contentBean.getIcon();
        notice.list = announcementBean.getItems();
        homeFragment.mJobAdapter.addData(notice);
        homeFragment.setCustomPage();
    }
}
