/*
 * Stores the site verification list from the server in the activity's listSite, replacing any
 * earlier value. A null result is stored as null.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.SiteVerificationBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel

class SiteListCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<List<SiteVerificationBean>>(activity) {
    override fun onSuccess(data: List<SiteVerificationBean>?) {
        activity.listSite = data
    }
}
