/*
 * Binds a CodeValueBean into a small label, where value becomes the text and code is read as a
 * color string. That color tints both the text and a rounded, faint background drawable that is
 * built anew on each bind.
 */
package com.zendetor.job.ui.my.company.viewstar

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.databinding.ItemReceiveResumeLabelBinding
import com.zendetor.job.utils.DensityUtil
import com.zendetor.job.utils.MyUtils

class ViewResumeLabelBinder : QuickViewBindingItemBinder<CodeValueBean, ItemReceiveResumeLabelBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemReceiveResumeLabelBinding {
        return ItemReceiveResumeLabelBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BinderVBHolder<ItemReceiveResumeLabelBinding>,
        data: CodeValueBean
    ) {
        holder.viewBinding.tvLabel.text = data?.value ?: ""
        // Text color falls back to #999999 only when code is null; an empty code is passed to
        // parseColor unchanged.
        holder.viewBinding.tvLabel.setTextColor(
            MyUtils.parseColor(
                data?.code ?: "#999999"
            )
        )
        val drawable = GradientDrawable()
        drawable.cornerRadius = DensityUtil.dp2px(context, 2f).toFloat()
        // Unlike the text color, the background also falls back to #999999 when code is empty, and
        // its corners are 2dp converted to pixels.
        drawable.setColor(MyUtils.parseColor(data?.code?.ifEmpty { "#999999" }))
        // Background is the label color at 10% opacity
        drawable.alpha = (255f * 0.1f).toInt()
        holder.viewBinding.tvLabel.background = drawable
    }
}
