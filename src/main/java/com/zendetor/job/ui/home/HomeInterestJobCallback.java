/*
 * Appends the interested-jobs section to the home list when isAddItemJobBean is set: tags each job
 * as interested, applies the custom minor colour when enabled, adds a footer and then calls
 * loadJobData.
 */
package com.zendetor.job.ui.home;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

class HomeInterestJobCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<JobBean> {
    private final HomeFragment homeFragment;

    HomeInterestJobCallback(final HomeFragment homeFragment) {
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(JobBean jobBean) {
        if (!homeFragment.isAddItemJobBean) return;
        // Read before adding, so mInterestPos points at the first interested item, or at the
        // footer when no jobs arrived.
        homeFragment.mInterestPos = homeFragment.mJobAdapter.getData().size();

        List<JobBean.Items> jobList = jobBean.getItems();
        // The footer's second argument is 1 after a non-empty list and 2 when the list is null or
        // empty.
        if (jobList != null && jobList.size() > 0) {
            for (JobBean.Items item : jobList) {
                item.setItemType("interested");
                if (homeFragment.mHomePageData != null && homeFragment.mHomePageData.getIs_open()) {
                    // 首页开启自定义
                    item.setMinor_color(homeFragment.mHomePageData.getMinor_color());
                }
            }

            homeFragment.mJobAdapter.addData(jobList);
            //列表底部
            homeFragment.mJobAdapter.addData(new JobBottomBean(4, 1));
        } else {
            //列表底部
            homeFragment.mJobAdapter.addData(new JobBottomBean(4, 2));
        }
        homeFragment.loadJobData();
    }
}
