/*
 * Builds the success callback handed to the IM user id request for a job detail screen. When the
 * id arrives, it opens the chat screen with that id plus the job's id, contact name, company name
 * and logo, all read from mJobDetailBean.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.IMUserIdBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.chat.chatdetails.ChatActivity

// Opens the chat with the job's contact once the IM user id has been fetched.
fun JobDetailActivity.jobDetailChatCallback(): BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<IMUserIdBean> {
    // Captures the activity so that onSuccess, inside the anonymous object, refers to the screen
    // and not to the callback.
    val activity = this
    return object : BaseActivity<MainViewModel, ActivityJobDetailBinding>.OnCallback<IMUserIdBean>() {
        override fun onSuccess(data: IMUserIdBean) {
            // Each missing job field falls back to an empty string, so the chat still opens when
            // mJobDetailBean or any nested value is null.
            ChatActivity.skipTo(
                activity,
                data.imUserId,
                activity.mJobDetailBean?.id?.toString() ?: "",
                activity.mJobDetailBean?.contact_name ?: "",
                activity.mJobDetailBean?.company_name ?: "",
                activity.mJobDetailBean?.company?.logo?.url ?: ""
            )
        }
    }
}
