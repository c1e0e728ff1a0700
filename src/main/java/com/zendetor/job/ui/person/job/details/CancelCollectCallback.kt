/*
 * Handles the reply to an un-favourite request. When the response reports isOk, it clears hasStar,
 * shows a short toast, puts the unselected collect icon back in ivRight3 and sets RESULT_OK on the
 * activity.
 */
package com.zendetor.job.ui.person.job.details

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.ResumeDeliveryDeleteBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel

class CancelCollectCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<ResumeDeliveryDeleteBean>(activity) {
    override fun onSuccess(data: ResumeDeliveryDeleteBean) {
        // When isOk is false nothing changes, not even the toast or the result code.
        if (data.isOk) {
            activity.hasStar = false
            ToastUtils.showShort("取消收藏")
            Glide.with(activity.context).load(R.drawable.collect).into(activity.binding.titleJobDetail.ivRight3)
            activity.setResult(Activity.RESULT_OK)
        }
    }
}
