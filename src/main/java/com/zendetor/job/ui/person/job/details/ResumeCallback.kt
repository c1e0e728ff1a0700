/*
 * Reacts to the fetched resume on the job detail screen. A privacy value of 100 blocks any further
 * step and offers to change the resume status. Otherwise mGetResumeTarget picks the next step:
 * 1001 asks for the IM user id, and 1002 starts the refresh check before applying.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.ResumeBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity
import com.zendetor.job.utils.DialogUtils

// 是否是闭口简历  投递变更简历  变更简历

class ResumeCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<ResumeBean>(activity) {
    override fun onSuccess(data: ResumeBean) {
        if (data.privacy == 100) {
            activity.cancelLoading()
            // 弹窗显示无法投递
            DialogUtils.showPicDialog(activity.context, R.drawable.resume_complete
                , "您的简历为关闭状态，无法投递"
                , "请更改简历状态后投递"
                , "立即修改"
                , { _ ->
                    BasicPersonInfoActivity.skipTo(
                        activity,
                        2,
                        2
                    )
                }
            )
            // Returning here skips the reset at the end, so mGetResumeTarget keeps its value.
            return
        } else {
            when (activity.mGetResumeTarget) {
                // 获取IM地址用
                1001 -> {
                    activity.cancelLoading()
                    // A missing user_id or job id is sent as an empty string rather than null.
                    activity.mViewModel?.getIMUserId(activity.mJobDetailBean?.user_id?.toString() ?: "", activity.mJobDetailBean?.id?.toString() ?: "");
                }
                // 投递用
                1002 -> {
                    // Loading stays open for the next check, and a missing job id is sent as 0.
                    activity.applyJobRefreshResumeCheck(activity.mJobDetailBean?.id?: 0)
                }
            }
        }
        // Cleared so that a later resume result with no new target does nothing past the privacy
        // check.
        activity.mGetResumeTarget = 0
    }
}
