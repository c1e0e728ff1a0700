/*
 * Records the company's subscribe state on the activity and shows the matching star icon in the
 * title bar.
 */
package com.zendetor.job.ui.person.company.details

import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.CheckSubscribeCompanyBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel

class CheckSubscribeHandleCallback(private val activity: CompanyDetailActivity) :
    BaseActivity.Callback<CheckSubscribeCompanyBean>(activity) {
    override fun onSuccess(data: CheckSubscribeCompanyBean?) {
        // Stored even when null, so SubscribeResultHandleCallback then has no prior state and
        // shows no message.
        activity.mCheckSubscribeCompanyBean = data
        if (data == null)
            return
        if (data.isSubscribe)
            activity.ivTitleRight2.setImageResource(R.drawable.ic_collected_white)
        else
            activity.ivTitleRight2.setImageResource(R.drawable.ic_collect_white)
    }
}
