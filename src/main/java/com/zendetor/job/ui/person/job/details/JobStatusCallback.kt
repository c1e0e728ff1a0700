/*
 * Applies the server's applied and favourite status for this job to the detail screen. It copies
 * both flags into hasApply and hasStar. It then updates whichever apply control is on screen: the
 * custom bottom when isShowCustomBottom is true, otherwise the button that matches mStyle. Last,
 * it reloads the favourite icon in the title bar to match.
 */
package com.zendetor.job.ui.person.job.details

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.JobStatusBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel

class JobStatusCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<JobStatusBean>(activity) {
    override fun onSuccess(data: JobStatusBean) {
        // Only the first entry of items is used, and any later entries are ignored.
        val items = data.items[0]
        activity.hasApply = items.isIs_applying
        activity.hasStar = items.isIs_staring
        // The custom bottom receives only the applying flag, and the style-specific buttons below
        // are skipped.
        if (activity.isShowCustomBottom()) {
            activity.setCustomBottomApplyJob(items.isIs_applying)
        } else {
            // Each style has its own button and drawables but follows one rule. If the job is
            // already applied for, the button shows 已申请 on the expired background and is disabled.
            // Otherwise it gets the active background and is enabled again. An mStyle outside 1 to
            // 3 leaves every button as it was.
            when (activity.mStyle) {
                1 -> {
                    if (items.isIs_applying) {
                        activity.binding.bottomJobDetail.btJobBottom.background =
                            ContextCompat.getDrawable(activity.context, R.drawable.shape_button_job_expired_bg)
                        activity.binding.bottomJobDetail.btJobBottom.text = "已申请"
                        activity.binding.bottomJobDetail.btJobBottom.isEnabled = false
                    } else {
                        activity.binding.bottomJobDetail.btJobBottom.background =
                            ContextCompat.getDrawable(activity.context, R.drawable.shape_button_job_bg)
                        // Style 1 labels the active button 申请职位, while styles 2 and 3 use 投简历.
                        activity.binding.bottomJobDetail.btJobBottom.text = "申请职位"
                        activity.binding.bottomJobDetail.btJobBottom.isEnabled = true
                    }
                }
                2 -> {
                    if (items.isIs_applying) {
                        activity.binding.bottomJobDetail.btJobBottomSend2.background =
                            ContextCompat.getDrawable(activity.context, R.drawable.shape_button_job_expired_bg2)
                        activity.binding.bottomJobDetail.btJobBottomSend2.text = "已申请"
                        activity.binding.bottomJobDetail.btJobBottomSend2.isEnabled = false
                    } else {
                        activity.binding.bottomJobDetail.btJobBottomSend2.background =
                            ContextCompat.getDrawable(activity.context, R.drawable.shape_button_job_send2)
                        activity.binding.bottomJobDetail.btJobBottomSend2.text = "投简历"
                        activity.binding.bottomJobDetail.btJobBottomSend2.isEnabled = true
                    }
                }
                3 -> {
                    if (items.isIs_applying) {
                        activity.binding.bottomJobDetail.btJobBottomSend3.background =
                            ContextCompat.getDrawable(activity.context, R.drawable.shape_button_job_expired_bg3)
                        activity.binding.bottomJobDetail.btJobBottomSend3.text = "已申请"
                        activity.binding.bottomJobDetail.btJobBottomSend3.isEnabled = false
                    } else {
                        activity.binding.bottomJobDetail.btJobBottomSend3.background =
                            ContextCompat.getDrawable(activity.context, R.drawable.shape_button_job_send3)
                        activity.binding.bottomJobDetail.btJobBottomSend3.text = "投简历"
                        activity.binding.bottomJobDetail.btJobBottomSend3.isEnabled = true
                    }
                }
            }
        }
        // Both branches load an icon explicitly, so ivRight3 follows isIs_staring whatever
        // drawable it showed before.
        if (items.isIs_staring) {
            Glide.with(activity.context).load(R.drawable.collect_select).into(activity.binding.titleJobDetail.ivRight3)
        } else {
            Glide.with(activity.context).load(R.drawable.collect).into(activity.binding.titleJobDetail.ivRight3)
        }
    }
}
