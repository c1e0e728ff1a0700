/*
 * Runs just before a resume is sent. If the check passes, it moves on to the missing-information
 * request. A code 1100 failure shows the rejection reason and offers to edit the resume.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.ResumeRemarkBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.OnDialogListener

// 投递简历前检查   报告接口说显示弹窗
class BanCheckCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<ResumeRemarkBean>(activity) {

    /**
     * Loading is left open here, because the missing-info step goes on under it.
     */
    override fun onSuccess(data: ResumeRemarkBean) {
        // 检查是否完整
        activity.mViewModel?.getResumeMissInfo()
    }

    // 失败统一在 onFailureFull 中处理
    override fun onFailure(code: String, msg: String) {
    }

    /**
     * Gets the failure together with its data. If data is null, the dialog shows an empty reason
     * line.
     */
    override fun onFailureFull(data: ResumeRemarkBean?, code: String, msg: String) {
        activity.cancelLoading()
        if ("1100" == code) {
            DialogUtils.showMessage(
                activity.context,
                "您的简历未通过审核",
                if (data != null) "原因：${data.remark}" else "",
                "去修改",
                "取消",
                object : OnDialogListener {
                    override fun onConfirm() {
                        MyResumeActivity.skipTo(activity, 3)
                    }
                }
            )
        } else {
            // Codes other than 1100 go to the base onFailure, because this class's own onFailure
            // override is empty.
            super.onFailure(code, msg)
        }
    }
}
