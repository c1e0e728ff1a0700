/*
 * Handles the contact-info request on the job detail screen. Success hides the loading indicator
 * and opens a call dialog. Failure either offers to apply for the job or falls back to the base
 * handling.
 */
package com.zendetor.job.ui.person.job.details

import com.lxj.xpopup.XPopup
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.InfoContactBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.DensityUtil
import com.zendetor.job.utils.DialogUtils

class ContactCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<InfoContactBean>(activity) {
    override fun onSuccess(data: InfoContactBean) {
        activity.cancelLoading()
        // A privacy number gets its own dialog, which is built from the whole bean. Otherwise only
        // the mobile and landline fields are passed on.
        if (data.isPrivacyNumber) {
            DialogUtils.showJobDetailPrivacyCallDialog(activity, data)
        } else {
            DialogUtils.showJobDetailCallDialog(activity, data.contact_mobile, data.contact_phone)
        }
    }

    override fun onFailure(code: String, msg: String) {
        activity.cancelLoading()
        // Code 800410 is the only failure answered with a confirm popup that cannot be dismissed
        // by touching outside it. Its confirm button starts the apply flow.
        if (code == "800410") {
            val popupView =
                XPopup.Builder(activity.context)
                    .dismissOnTouchOutside(false)
                    .borderRadius(DensityUtil.dp2px(activity.context, 8f))
                    .asConfirm(
                        "提示",
                        msg,
                        "取消",
                        "立即申请",
                        {
                            // If no job detail is loaded, the apply call receives id 0.
                            activity.applyJobRefreshResumeCheck(activity.mJobDetailBean?.id ?: 0)
                        },
                        null,
                        false
                    )
            // The popup is kept on the activity before it is shown.
            activity.confirmPopupView = popupView
            popupView.show()
        } else {
            // Every other code goes to the base Callback handling, after the loading indicator has
            // already been hidden.
            super.onFailure(code, msg)
        }
    }
}
