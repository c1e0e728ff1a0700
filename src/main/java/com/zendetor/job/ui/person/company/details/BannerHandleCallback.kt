/*
 * Gives the banner response's ad36 slot to the company page's top ad view and ad37 to its bottom
 * ad view, each with the activity's view model. A null response changes nothing.
 */
package com.zendetor.job.ui.person.company.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.BannerBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel

class BannerHandleCallback(private val activity: CompanyDetailActivity) :
    BaseActivity.Callback<BannerBean>(activity) {

    override fun onSuccess(data: BannerBean?) {
        if (data == null) return

        activity.adTop.setData(data.ads.ad36, activity.mViewModel)
        activity.adBottom.setData(data.ads.ad37, activity.mViewModel)
    }
}
