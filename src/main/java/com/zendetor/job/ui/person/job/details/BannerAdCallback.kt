/*
 * Fills the job detail screen's two ad slots when the banner request succeeds: bodyAd gets ad36
 * and bottomyAd gets ad37, each along with the activity's mViewModel.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.BannerBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel

class BannerAdCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<BannerBean>(activity) {
    override fun onSuccess(data: BannerBean) {
        // Styles 1 and 2 make identical calls, and style 3 adds a 20f argument to both. Any other
        // mStyle leaves both ad slots untouched.
        when (activity.mStyle) {
            1 -> {
                activity.bodyAd.setData(data.ads.ad36, activity.mViewModel)
                activity.bottomyAd.setData(data.ads.ad37, activity.mViewModel)
            }
            2 -> {
                activity.bodyAd.setData(data.ads.ad36, activity.mViewModel)
                activity.bottomyAd.setData(data.ads.ad37, activity.mViewModel)
            }
            3 -> {
                activity.bodyAd.setData(data.ads.ad36, 20f, activity.mViewModel)
                activity.bottomyAd.setData(data.ads.ad37, 20f, activity.mViewModel)
            }
        }
    }
}
