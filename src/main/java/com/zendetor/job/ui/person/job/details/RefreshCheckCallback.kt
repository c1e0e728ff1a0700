/*
 * Checks whether the resume needs refreshing before a job application. If the check passes, it
 * goes straight to applyJobIsBan with the current user id. On code 202401 the user can choose to
 * refresh first, and other codes fall back to the base handling.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.OnCancelListener
import com.zendetor.job.utils.OnDialogListener

// 投递BOSS刷新前检查
class RefreshCheckCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<Any>(activity) {

    override fun onSuccess(data: Any) {
        // If no user info is stored, the id falls back to 0.
        val id = SystemConst.getUserInfoBean()?.id ?: 0
        activity.mViewModel?.applyJobIsBan(id)
    }

    override fun onFailure(code: String, msg: String) {
        activity.cancelLoading()
        // 202401 shows a dialog whose buttons both still run the ban check, so applying continues
        // either way; other codes take the default failure handling, which shows the message.
        if ("202401" == code) {
            // The id is read once, before the dialog opens, and both buttons use it.
            val id = SystemConst.getUserInfoBean()?.id ?: 0
            DialogUtils.showMessage(activity.context
                , "提示"
                , msg
                , "去刷新"
                , "取消"
                , object : OnDialogListener {
                    override fun onConfirm() {
                        // Both calls come from the same click; applyJobIsBan is not made to wait
                        // for refreshResume.
                        activity.mViewModel?.refreshResume(id)
                        activity.mViewModel?.applyJobIsBan(id)
                    }
                }
                , object : OnCancelListener {
                    override fun onCancel() {
                        activity.mViewModel?.applyJobIsBan(id)
                    }
                }
            )
        } else {
            super.onFailure(code, msg)
        }
    }
}
