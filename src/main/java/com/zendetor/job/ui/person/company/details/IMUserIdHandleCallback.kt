/*
 * Opens the chat with the company's contact once the IM user id arrives; a null response shows a
 * toast instead.
 */
package com.zendetor.job.ui.person.company.details

import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.IMUserIdBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.chat.chatdetails.ChatActivity

class IMUserIdHandleCallback(private val activity: CompanyDetailActivity) :
    BaseActivity.Callback<IMUserIdBean>(activity) {
    override fun onSuccess(data: IMUserIdBean?) {
        if (data == null) {
            ToastUtils.showShort("获取消息失败")
            return
        }
        // Reads mCompanyBean, which CompanyDetailHandleCallback sets, and passes an empty logo URL
        // when the company has no logo.
        ChatActivity.skipTo(
            activity,
            data.imUserId,
            "",
            activity.mCompanyBean.contact_name,
            activity.mCompanyBean.name,
            activity.mCompanyBean.logo?.url.orEmpty()
        )
    }
}
