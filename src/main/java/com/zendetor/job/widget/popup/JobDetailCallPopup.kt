/*
 * Center dialog offering to dial up to two contact numbers. Each row is made visible only when its
 * number is non-empty, and its call icon then dials that number and closes the dialog. A tip line
 * names the app using SystemConst's config.
 */
package com.zendetor.job.widget.popup

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.lxj.xpopup.core.CenterPopupView
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.databinding.DialogJobDetailCallBinding
import com.zendetor.job.utils.CallPhoneUtils

/**
 * 描述：打电话弹窗
 */
class JobDetailCallPopup(
    context: Context,
    var contact_mobile: String?,
    var contact_phone: String?
) : CenterPopupView(context) {
    private lateinit var mBinding: DialogJobDetailCallBinding


    override fun onCreate() {
        super.onCreate()
        // The binding must be set before initView runs, because every line of initView uses
        // mBinding.
        mBinding = DialogJobDetailCallBinding.bind(popupImplView)
        initView()
    }

    private fun initView() {
        if (!TextUtils.isEmpty(contact_mobile)) {
            mBinding.cslPhone.visibility = View.VISIBLE
            mBinding.tvPhoneNum.text = contact_mobile
            mBinding.ivPhoneCall.setOnClickListener {
                CallPhoneUtils.callDial(context, contact_mobile)
                dismiss()
            }

        }
        if (!TextUtils.isEmpty(contact_phone)) {

            mBinding.cslPhone2.visibility = View.VISIBLE
            mBinding.tvPhone2Num.text = contact_phone
            mBinding.ivPhone2Call.setOnClickListener {
                CallPhoneUtils.callDial(context, contact_phone)
                dismiss()
            }
        }

        // The text is rebuilt each time the dialog is created, using the config name current at
        // that moment.
        mBinding.tvCallTips.text =
            "联系我时请说是在${SystemConst.getConfig().name}上看到的，谢谢！"

        mBinding.ivDialogClose.setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_job_detail_call
    }
}
