/*
 * Shows a centered popup with the WeChat QR code image taken from the SystemConst config. A long
 * press on the image downloads it. When the download callback runs, WeChat's scanner opens and a
 * long toast is shown after a 500 ms delay on the main thread. The popup dismisses right away,
 * without waiting for the download. Tapping tvKnow only dismisses.
 */
package com.zendetor.job.ui.person.company.details

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.databinding.DialogSubscribeBinding
import com.zendetor.job.utils.ImgUtils
import com.zendetor.job.utils.wechat.WeChatUtils

class SubscribeSuccessDialog(private val fragmentActivity: FragmentActivity) :
    CenterPopupView(fragmentActivity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_subscribe
    }

    override fun onCreate() {
        super.onCreate()
        // Binding is done after super.onCreate, against the popupContentView built from
        // getImplLayoutId.
        val binding = DialogSubscribeBinding.bind(popupContentView)
        val wechatQrcode = SystemConst.getConfig().wechat_qrcode
        ImgUtils.load(context, wechatQrcode, binding.ivSubscribePic)
        binding.ivSubscribePic.setOnLongClickListener {
            // Save the QR code, then open the WeChat scanner so the user can pick it from the album
            ImgUtils.downloadImage(fragmentActivity, wechatQrcode) {
                // The delayed work uses the captured fragmentActivity rather than the dialog,
                // which has already been dismissed by the time it runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    WeChatUtils.toWeChatScanDirect(fragmentActivity)
                    ToastUtils.showLong("打开右下角\"相册\"，选择二维码图片识别")
                }, 500)
            }
            dismiss()
            // Returning true consumes the long press, so no click is delivered afterwards.
            true
        }
        binding.tvKnow.setOnClickListener {
            dismiss()
        }
    }
}
