/*
 * Finishes a job application started from JobDetailActivity. On success it marks the activity as
 * applied, turns the bottom button of the current layout into a disabled "applied" state, shows a
 * toast and sets RESULT_OK. On failure it closes the loading indicator, then either offers to
 * complete the resume or falls back to the base failure handling.
 */
package com.zendetor.job.ui.person.job.details

import android.app.Activity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.ApplyJobBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity
import com.zendetor.job.utils.DialogUtils

// 申请职位
class ApplyCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<ApplyJobBean>(activity) {

    override fun onSuccess(data: ApplyJobBean) {
        activity.cancelLoading()

        // hasApply is set on both branches below; the custom bottom bar has its own update, while
        // the standard bar is picked by mStyle.
        activity.hasApply = true
        if (activity.isShowCustomBottom()) {
            activity.setCustomBottomApplyJob(true)
        } else {
            // Styles 1, 2 and 3 each use a different button and expired-state drawable; any other
            // mStyle value leaves the buttons as they were.
            when(activity.mStyle) {
                1 -> {
                    activity.binding.bottomJobDetail.btJobBottom.background =
                        ContextCompat.getDrawable(activity.context, R.drawable.shape_button_job_expired_bg)
                    activity.binding.bottomJobDetail.btJobBottom.text = "已申请"
                    activity.binding.bottomJobDetail.btJobBottom.isEnabled = false
                }
                2 -> {
                    activity.binding.bottomJobDetail.btJobBottomSend2.background =
                        ContextCompat.getDrawable(activity.context, R.drawable.shape_button_job_expired_bg2)
                    activity.binding.bottomJobDetail.btJobBottomSend2.text = "已申请"
                    activity.binding.bottomJobDetail.btJobBottomSend2.isEnabled = false
                }
                3 -> {
                    activity.binding.bottomJobDetail.btJobBottomSend3.background =
                        ContextCompat.getDrawable(activity.context, R.drawable.shape_button_job_expired_bg3)
                    activity.binding.bottomJobDetail.btJobBottomSend3.text = "已申请"
                    activity.binding.bottomJobDetail.btJobBottomSend3.isEnabled = false
                }
            }
        }
        ToastUtils.showShort("投递成功 ")
        // Lets the screen that opened this activity see that an application was made once this
        // activity finishes.
        activity.setResult(Activity.RESULT_OK)
    }

    override fun onFailure(code: String, msg: String) {
        activity.cancelLoading()
        // Code 202400 shows a picture dialog with the server message, and its button opens
        // MyResumeActivity so the resume can be completed; all other codes take the base
        // onFailure.
        if (code == "202400") {
            DialogUtils.showPicDialog(activity.context
                , R.drawable.resume_complete
                , "提示"
                , msg
                , "立即完善"
                , {
                    MyResumeActivity.skipTo(activity, 3)
                }
            )
        } else {
            super.onFailure(code, msg)
        }
    }
}
