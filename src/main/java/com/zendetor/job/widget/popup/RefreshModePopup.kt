/*
 * Bottom popup that offers two refresh choices and a cancel button. onCreate binds the content
 * view, relabels the two option rows and loads their icons. Tapping an option passes REFRESH_AUTO
 * or REFRESH_NOW to the listener, if there is one, and always dismisses the popup. Cancel only
 * dismisses.
 */
package com.zendetor.job.widget.popup

import android.content.Context

import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BottomPopupView
import com.zendetor.job.R
import com.zendetor.job.databinding.PopupShareModeBinding

class RefreshModePopup(context: Context, var listener: OnRefreshModeListener?) :
    BottomPopupView(context) {

    /**
     * Binds the share-mode layout, whose friend and timeline rows are reused here as the two
     * refresh options.
     */
    private lateinit var mBinding: PopupShareModeBinding

    companion object {
        /**
         * Codes sent to OnRefreshModeListener: 1 means automatic refresh and 2 means refresh now.
         */
        const val REFRESH_AUTO = 1
        const val REFRESH_NOW = 2
    }

    override fun onCreate() {
        super.onCreate()
        // This popup binds popupContentView, not popupImplView as the centered popups do.
        mBinding = PopupShareModeBinding.bind(popupContentView)
        mBinding.tvFriend.text = "自动刷新"
        mBinding.tvTimeline.text = "立即刷新"
        Glide.with(context).load(R.drawable.refresh_auto).into(mBinding.ivFriend)
        Glide.with(context).load(R.drawable.refresh_now).into(mBinding.ivTimeline)

        // When listener is null, a tap only closes the popup and no mode is reported.
        mBinding.llWechatFriend.setOnClickListener {
            if (listener != null) listener?.onRefreshMode(
                REFRESH_AUTO
            )
            dismiss()
        }

        mBinding.llWechatTimeline.setOnClickListener {
            if (listener != null) listener?.onRefreshMode(
                REFRESH_NOW
            )
            dismiss()
        }
        mBinding.btnCancel.setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_share_mode
    }
}
