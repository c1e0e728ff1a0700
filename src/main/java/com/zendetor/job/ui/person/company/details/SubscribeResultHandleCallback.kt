/*
 * After a subscribe or unsubscribe succeeds, shows a message, marks the result OK and reloads the
 * company page.
 */
package com.zendetor.job.ui.person.company.details

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.DialogUtils

class SubscribeResultHandleCallback(private val activity: CompanyDetailActivity) :
    BaseActivity.Callback<Any>(activity) {
    override fun onSuccess(data: Any?) {
        // The message follows the state checked before the toggle: if the company was subscribed,
        // this call unsubscribed. A new subscription shows the dialog only when the config has a
        // WeChat QR code and a toast otherwise. With no prior state no message appears.
        if (activity.mCheckSubscribeCompanyBean != null) {
            if (activity.mCheckSubscribeCompanyBean!!.isSubscribe)
                ToastUtils.showShort("已取消订阅")
            else {
                if (!SystemConst.getConfig().wechat_qrcode.isNullOrEmpty())
                    DialogUtils.showSubscribeSuccessDialog(activity)
                else
                    ToastUtils.showShort("订阅成功")
            }
        }
        activity.setResult(Activity.RESULT_OK)
        activity.loadData()
    }

}
