/*
 * Appends the nearby-jobs section to the home list when isAddItemJobBean is set: tags each job as
 * nearby, applies the custom minor colour when the custom home is open, adds a footer and calls
 * loadJobData.
 */
package com.zendetor.job.ui.home;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

class HomeNearbyJobCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<JobBean> {
    private final HomeFragment homeFragment;

    HomeNearbyJobCallback(final HomeFragment homeFragment) {
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(JobBean jobBean) {
        if (!homeFragment.isAddItemJobBean) return;
        // Read before adding, so mNearByPos is the index of the first nearby item, or the footer's
        // index when no jobs arrived.
        homeFragment.mNearByPos = homeFragment.mJobAdapter.getData().size();

        List<JobBean.Items> jobList = jobBean.getItems();
        // The footer's first argument is 3 in this callback; its second is 1 after jobs and 2 for
        // a null or empty list.
        if (jobList != null && jobList.size() > 0) {
            for (JobBean.Items item : jobList) {
                item.setItemType("nearby");
                if (homeFragment.mHomePageData != null && homeFragment.mHomePageData.getIs_open()) {
                    // 首页开启自定义
                    item.setMinor_color(homeFragment.mHomePageData.getMinor_color());
                }
            }

            homeFragment.mJobAdapter.addData(jobList);
            //列表底部
            homeFragment.mJobAdapter.addData(new JobBottomBean(3, 1));
        } else {
            //列表底部
            homeFragment.mJobAdapter.addData(new JobBottomBean(3, 2));
        }
        homeFragment.loadJobData();
    }
}
