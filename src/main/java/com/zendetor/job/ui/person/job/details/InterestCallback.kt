/*
 * Prepares the related-jobs list, builds the job detail layout with it, and hides the loading
 * indicator last. Every item is stamped with the activity's current mStyle.
 */
package com.zendetor.job.ui.person.job.details

import android.os.Bundle
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel

class InterestCallback(private val activity: JobDetailActivity, private val savedInstanceState: Bundle?) :
    BaseActivity.Callback<JobDetailInterestBean>(activity) {
    override fun onSuccess(data: JobDetailInterestBean) {
        for (items in data.items) {
            items.style = activity.mStyle
        }
        // Marks the first and last items. With a single item both flags land on the same entry,
        // and an empty list gets neither flag.
        if (data.items.size > 0) {
            data.items[0].isFirst = true
            data.items[data.items.size - 1].isLast = true
        }
        activity.setJobInfoLayout(savedInstanceState, data)
        activity.cancelLoading()
    }
}
