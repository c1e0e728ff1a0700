/*
 * Appends the latest-jobs section to the home list when isAddItemJobBean is set: tags each job as
 * latest, applies the custom minor colour when the custom home is open, adds a footer and calls
 * loadJobData.
 */
package com.zendetor.job.ui.home;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

class HomeLatestJobCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<JobBean> {
    private final HomeFragment homeFragment;

    HomeLatestJobCallback(final HomeFragment homeFragment) {
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(JobBean jobBean) {
        if (!homeFragment.isAddItemJobBean) return;
        // Read before adding, so mLatestPos is the index of the first latest item.
        homeFragment.mLatestPos = homeFragment.mJobAdapter.getData().size();

        List<JobBean.Items> jobList = jobBean.getItems();
        // The footer below is added whether or not jobs arrived, with second argument 1 in both
        // cases.
        if (jobList != null && jobList.size() > 0) {
            for (JobBean.Items item : jobList) {
                item.setItemType("latest");
                if (homeFragment.mHomePageData != null && homeFragment.mHomePageData.getIs_open()) {
                    // 首页开启自定义
                    item.setMinor_color(homeFragment.mHomePageData.getMinor_color());
                }
            }
            homeFragment.mJobAdapter.addData(jobList);
        }
        //列表底部
        homeFragment.mJobAdapter.addData(new JobBottomBean(2, 1));
        homeFragment.loadJobData();
    }
}
