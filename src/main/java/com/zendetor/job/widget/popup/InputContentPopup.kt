/*
 * Bottom sheet that collects one line of text. onCreate fills the title, hint, optional length
 * limit and prefilled text from the constructor fields. The confirm button hands the trimmed text
 * to mOnInputContentListener and then closes the popup.
 */
package com.zendetor.job.widget.popup

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.zendetor.job.R
import com.zendetor.job.databinding.PopupInputContentEditBinding
import com.zendetor.job.utils.MyThemeUtils

class InputContentPopup(
    context: Context,
     var mTitle: String,
      var mHintContent: String,
       var mPreContent: String?,
        var mMaxLength: Int,
         var mOnInputContentListener: OnInputContentListener,
) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = PopupInputContentEditBinding.bind(popupImplView)
        binding.tvTitle.text = mTitle



        // An empty hint keeps whatever hint the layout defines.
        if (mHintContent.isNotEmpty()) {
            binding.edtContent.hint = mHintContent
        }
        // A max length of zero or less installs no limit. When a limit is set, this array replaces
        // any filters the layout set.
        if (mMaxLength > 0) {
            binding.edtContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(mMaxLength))
        }
        if (mPreContent != null) {
            binding.edtContent.setText(mPreContent)
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setBackgroundColor(MyThemeUtils.mMainColorRes)


        binding.btnConfirm.setOnClickListener {


            // Whitespace-only input counts as empty. A short toast is shown and the popup stays
            // open, so the listener never receives blank text.
            if (TextUtils.isEmpty(binding.edtContent.text.toString().trim())) {
                ToastUtils.showShort("请输入内容")
            } else {
                mOnInputContentListener.onInputContent(binding.edtContent.text.toString()
                    .trim())
                dismiss()
            }

        }


    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_input_content_edit
    }
}
