/*
 * Receives the result of submitting a work-experience entry from the job detail screen; success
 * only logs the returned integer and shows nothing to the user.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.LogUtils

// 添加工作 经历
class AddWorkCallback(activity: JobDetailActivity) :
    BaseActivity.Callback<Int>(activity) {

    override fun onSuccess(data: Int?) {
        LogUtils.v("提交工作经历onSuccess    data: " + data)
    }
}
