/*
 * Center dialog for calling a privacy number with a live expiry countdown. initView fills the
 * number fields and computes mCountdown in milliseconds from data.expire_time. initListener then
 * starts a Timer that subtracts 1000 each second and posts setBtnTime to the UI thread. setBtnTime
 * shows the remaining time; once the countdown reaches zero, it disables the call button and
 * cancels the timer. onDismiss also cancels the timer.
 */
package com.zendetor.job.widget.popup

import android.app.Activity
import android.text.TextUtils
import android.view.View

import com.lxj.xpopup.core.CenterPopupView
import com.zendetor.job.R
import com.zendetor.job.bean.InfoContactBean
import com.zendetor.job.databinding.DialogJobDetailPrivacyCallBinding
import com.zendetor.job.utils.CallPhoneUtils
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.utils.PhoneFormatCheckUtils

import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * 描述：隐私号打电话弹窗，带有效期倒计时
 */
class JobDetailPrivacyCallPopup(
    var mActivity: Activity,
    var data: InfoContactBean

) : CenterPopupView(mActivity) {


    private lateinit var mBinding: DialogJobDetailPrivacyCallBinding

    /**
     * Remaining validity in milliseconds. It is decremented on the timer thread and read on the UI
     * thread.
     */
    private var mCountdown: Long = 0
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null

    override fun onCreate() {
        super.onCreate()
        mBinding = DialogJobDetailPrivacyCallBinding.bind(popupImplView)
        initView()
        initListener()
    }

    private fun initView() {


        with(mBinding) {
            // An empty extension shows the plain number row. Otherwise the extension block shows
            // both the number and the extension.
            if (TextUtils.isEmpty(data.phone_b_extension)){
                tvPrivacyPhone.visibility=View.VISIBLE

                tvPrivacyPhone.text=data.contact_mobile
            }else{

                tvPrivacyPhoneExtension.visibility=View.VISIBLE
                tvPrivacyTitleExtension.visibility=View.VISIBLE
                tvPrivacyExtension.visibility=View.VISIBLE
                ivPrivacyExtension.visibility=View.VISIBLE

                tvPrivacyPhoneExtension.text=data.contact_mobile
                tvPrivacyExtension.text=data.phone_b_extension
            }
            if (TextUtils.isEmpty(data.phone_a)) {
                tvPrivacyTips1.visibility = View.GONE
                tvPrivacyTipsPhone.visibility = View.GONE
                tvPrivacyTips2.visibility = View.GONE
            } else {
                tvPrivacyTipsPhone.text = PhoneFormatCheckUtils.hidePhone(data.phone_a)
                tvPrivacyTips1.visibility = View.VISIBLE
                tvPrivacyTipsPhone.visibility = View.VISIBLE
                tvPrivacyTips2.visibility = View.VISIBLE
            }


            // For example, an expire_time 90 seconds ahead gives 90000, so the label counts down
            // for 90 ticks before the button switches to its expired state. A past time gives a
            // negative value, and setBtnTime disables the button at once.
            mCountdown =
                FormatDateUtils.getDate(data.expire_time).time - Date().time


            setBtnTime()

            btDialogCall.setOnClickListener {
                CallPhoneUtils.callDial(context, data.contact_mobile)
                dismiss()
            }

            ivDialogClose.setOnClickListener { dismiss() }
        }


    }

    private fun initListener() {
        // Cancels any earlier timer so that a second call cannot leave two timers decrementing
        // mCountdown.
        mTimer?.cancel()
        mTimerTask?.cancel()
        if (mCountdown > 0) {
            mTimer = Timer()
            mTimerTask = object : TimerTask() {
                override fun run() {
                    mCountdown -= 1000
                    mActivity.runOnUiThread {
                        setBtnTime()
                    }
                }
            }
            // The first tick comes after one second, then one every second. No timer is started
            // when the countdown has already expired.
            mTimer?.schedule(mTimerTask, 1000, 1000)
        }


    }

    private fun setBtnTime() {
        if (mCountdown <= 0) {
            mBinding.tvPrivacyExpire.text = "有效期 00:00"

            mBinding.btDialogCall.isEnabled = false
            mBinding.btDialogCall.text = "已过期"
            mTimer?.cancel()
            mTimerTask?.cancel()
        } else {
            mBinding.tvPrivacyExpire.text = "有效期 ${FormatDateUtils.formatTimer(mCountdown)}"
        }

    }

    override fun onDismiss() {
        super.onDismiss()
        mTimer?.cancel()
        mTimerTask?.cancel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_job_detail_privacy_call
    }
}
