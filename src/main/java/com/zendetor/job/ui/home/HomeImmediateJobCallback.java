/*
 * Appends the urgent-job section to the home list: records where it starts, tags each job for the
 * urgent row type, applies the custom minor colour when the custom home page is open, adds a
 * footer and then calls loadJobData.
 */
package com.zendetor.job.ui.home;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.ImmediateJobBean;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

class HomeImmediateJobCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<ImmediateJobBean> {
    private final HomeFragment homeFragment;

    HomeImmediateJobCallback(final HomeFragment homeFragment) {
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(ImmediateJobBean immediateJobBean) {
        // Read before anything is added, so mImmediatePos is the adapter index of the first urgent
        // item; with 5 rows already present it is 5.
        homeFragment.mImmediatePos = homeFragment.mJobAdapter.getData().size();

        List<ImmediateJobBean.Items> jobList = immediateJobBean.getItems();
        if (jobList != null && jobList.size() > 0) {
            for (ImmediateJobBean.Items item : jobList) {
                item.getJobInfo().setItemType("urgent");
                if (homeFragment.mHomePageData != null && homeFragment.mHomePageData.getIs_open()) {
                    // 首页开启自定义
                    item.getJobInfo().setMinor_color(homeFragment.mHomePageData.getMinor_color());
                }
            }
            homeFragment.mJobAdapter.addData(jobList);
        }
        //列表底部
        homeFragment.mJobAdapter.addData(new JobBottomBean(1, 1));
        homeFragment.loadJobData();
    }
}
