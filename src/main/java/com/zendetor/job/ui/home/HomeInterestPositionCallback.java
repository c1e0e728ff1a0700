/*
 * Chooses how to load interested jobs from the list of followed items: an empty list
 * short-circuits with an empty JobBean result, otherwise the view model fetches interested jobs
 * for the current user id.
 */
package com.zendetor.job.ui.home;

import android.util.Log;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

class HomeInterestPositionCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<List<Integer>> {
    private final HomeFragment homeFragment;

    HomeInterestPositionCallback(final HomeFragment homeFragment) {
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(List<Integer> jobInterestData) {
        // Posting Resource.success(new JobBean()) gives observers of the interest-job LiveData a
        // result without calling getInterestJob.
        if (jobInterestData.size() == 0) {
            //无关注项
            homeFragment.mViewModel.getInterestJobLiveData().postValue(Resource.success(new JobBean()));
        } else {
            String resumeId = SystemConst.getUserId();
            Log.d("HomeFragment", "onSuccess: " + resumeId);
            homeFragment.mViewModel.getInterestJob(1, 10, "", resumeId);
        }
    }
}
