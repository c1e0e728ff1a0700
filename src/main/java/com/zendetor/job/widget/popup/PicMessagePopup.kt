/*
 * Centered popup that shows an image, a title, an optional message and one action button. onCreate
 * binds the inflated layout, then initView fills every view from the constructor fields. The
 * button runs the caller's listener and then closes the popup; the close icon only closes it.
 */
package com.zendetor.job.widget.popup

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.zendetor.job.R
import com.zendetor.job.databinding.DialogPicBinding
import com.zendetor.job.utils.MyThemeUtils

class PicMessagePopup(
    context: Context,
    var imgRes: Int,
    var title: String?,
    var message: String?,
    var btnText: String,
    var btnOnClick: View.OnClickListener
) :
    CenterPopupView(context) {
    /**
     * Set in onCreate, so it must not be read before the popup has been created.
     */
    private lateinit var mBinding: DialogPicBinding
    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the layout from getImplLayoutId, which exists only after
        // super.onCreate() has run.
        mBinding = DialogPicBinding.bind(popupImplView)
        initView()
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        Glide.with(context).load(imgRes).into(mBinding.ivDialogPic)
        mBinding.tvDialogContent.text = title ?: ""
        // A null message and an empty message both hide the tips line, so its gap disappears from
        // the layout.
        if (TextUtils.isEmpty(message)) {
            mBinding.tvDialogTips.visibility = View.GONE
        } else {
            mBinding.tvDialogTips.visibility = View.VISIBLE
            mBinding.tvDialogTips.text = message ?: ""
        }
        mBinding.btDialog.text = btnText
        MyThemeUtils.setButtonBackground(mBinding.btDialog)
        // The caller's listener runs before dismiss(), so it still sees the popup as shown.
        mBinding.btDialog.setOnClickListener { v ->
            btnOnClick.onClick(v)
            dismiss()
        }
        mBinding.ivDialogClose.setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pic
    }

}
