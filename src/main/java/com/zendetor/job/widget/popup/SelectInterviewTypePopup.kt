/*
 * Shows a bottom sheet where the user chooses an offline or a video interview. Picking one passes
 * the matching InterviewType to the listener, if one is set, and closes the sheet. Cancel only
 * closes it.
 */
package com.zendetor.job.widget.popup

import android.content.Context

import com.lxj.xpopup.core.BottomPopupView
import com.zendetor.job.R
import com.zendetor.job.databinding.PopupSelectInterviewTypeBinding

class SelectInterviewTypePopup(context: Context, var listener: OnSelectInterviewTypeListener?) :
    BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_select_interview_type
    }

    private lateinit var mBinding: PopupSelectInterviewTypeBinding

    override fun onCreate() {
        super.onCreate()
        // mBinding is only set here, so it must not be read before onCreate has run.
        mBinding = PopupSelectInterviewTypeBinding.bind(popupContentView)
        mBinding.llOfflineInterview.setOnClickListener {
            listener?.onSelectInterviewType(InterviewType.offline)
            dismiss()
        }
        mBinding.llVideoInterview.setOnClickListener {
            listener?.onSelectInterviewType(InterviewType.video)
            dismiss()
        }
        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
