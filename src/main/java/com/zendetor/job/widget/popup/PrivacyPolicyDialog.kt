/*
 * Centered consent dialog that shows a fixed agreement text with two tappable titles and a confirm
 * and a cancel button. onCreate picks a link color, builds the text, marks the user agreement and
 * privacy policy titles as ClickableSpans, and wires the buttons. Each span click calls
 * mListener.onSkipPage with the matching url and title, and the dialog stays open. Each button
 * calls its listener method and then dismisses the dialog.
 */
package com.zendetor.job.widget.popup

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lxj.xpopup.core.CenterPopupView
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.databinding.DialogPrivacyPolicyBinding
import com.zendetor.job.utils.MyThemeUtils
import com.zendetor.job.utils.MyUtils

class PrivacyPolicyDialog(
    context: Context,
    var mAgreementUrl: String,
    var mPrivacyUrl: String,
    var mListener: OnPrivacyPolicyListener
) : CenterPopupView(context) {

    private lateinit var mBinding: DialogPrivacyPolicyBinding

    override fun onCreate() {
        super.onCreate()
        mBinding = DialogPrivacyPolicyBinding.bind(popupImplView)

        // The link color defaults to a resource color and is replaced only when the config exists
        // and its main_color is non-empty.
        val config = SystemConst.getConfig()
        var mainColor = ContextCompat.getColor(context, R.color.color_0078FF)
        config?.system_app_layout?.let {
            if (!TextUtils.isEmpty(it.main_color)) mainColor = MyUtils.parseColor(it.main_color)
        }

        val name = context.getString(R.string.name)
        // trimIndent removes the shared leading indentation, so the two paragraphs start flush and
        // the indexOf offsets below point into the trimmed text.
        val contentStr = """
            亲爱的用户，首先感谢您一直以来的支持！为了更好的保护您的权益，请务必认真阅读《用户协议》和《隐私政策》的全部条款，充分了解在注册和使用${name}过程中，我们可能收集、使用您个人信息的情形。我们会根据您使用的服务的具体功能需要收集您的个人信息（如您查看附近职位时，需要获取您当前的位置来查询附近的职位），具体详见《隐私政策》。
            ${name}会严格保护您的个人信息，确保信息安全。在您点击"同意并使用"前，务必审慎阅读，并充分理解协议条款内容。
            """.trimIndent()
        val builder = SpannableStringBuilder()
        builder.append(contentStr)

        val clickableSpanAgreement: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mListener.onSkipPage(mAgreementUrl, "用户协议")
            }

            // Draws the link without an underline and in the theme color instead of the default
            // link style.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = mainColor
            }
        }
        val clickableSpanPrivacy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mListener.onSkipPage(mPrivacyUrl, "隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = mainColor
            }
        }
        // indexOf returns only the first occurrence, so only the first privacy policy title
        // becomes clickable; the later one stays plain text. Both markers must stay in contentStr,
        // because a missing marker gives -1 and an invalid span range.
        val startIndexAgreement = contentStr.indexOf("《用户协议》")
        val startIndexPrivacy = contentStr.indexOf("《隐私政策》")
        // For example, a marker found at index 40 gets a span covering 40 to 46, since each
        // bracketed title is 6 characters long.
        builder.setSpan(
            clickableSpanAgreement,
            startIndexAgreement,
            startIndexAgreement + "《用户协议》".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            clickableSpanPrivacy,
            startIndexPrivacy,
            startIndexPrivacy + "《隐私政策》".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mBinding.content.setText(builder, TextView.BufferType.EDITABLE)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would do nothing.
        mBinding.content.movementMethod = LinkMovementMethod.getInstance()
        MyThemeUtils.setButtonBackground(mBinding.btnConfirm)
        mBinding.btnConfirm.setOnClickListener {
            mListener.onBtnConfirm()
            dismiss()
        }
        mBinding.btnCancel.setOnClickListener {
            mListener.onBtnCancel()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_privacy_policy
    }

}
