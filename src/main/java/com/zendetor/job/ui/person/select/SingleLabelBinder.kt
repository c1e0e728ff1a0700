/*
 * Renders one selectable text row for a list of CodeValueBean items. convert paints the row from
 * the bean's value and isSelect flag. onCreateViewBinding inflates the row layout that the binder
 * reuses.
 */
package com.zendetor.job.ui.person.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.R
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.databinding.ItemSingleTextBinding
import com.zendetor.job.utils.MyThemeUtils

class SingleLabelBinder :
    QuickViewBindingItemBinder<CodeValueBean, ItemSingleTextBinding>() {

    override fun convert(
        holder: BinderVBHolder<ItemSingleTextBinding>,
        data: CodeValueBean
    ) {
        val binding = holder.viewBinding
        binding.tvText.text = data.value

        // Both branches set the text color and the check icon's visibility because recycled rows
        // keep the previous item's state. Without the else branch, stale highlights would remain.
        if (data.isSelect) {
            binding.tvText.setTextColor(MyThemeUtils.mMainColorRes)
            binding.ivSelect.visibility=View.VISIBLE
            MyThemeUtils.setImageViewColor(binding.ivSelect)
        } else {
            binding.tvText.setTextColor(ContextCompat.getColor(context, R.color.color_262626))
            binding.ivSelect.visibility=View.GONE

        }

    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSingleTextBinding {
        // attachToParent is false because the RecyclerView attaches the row itself.
        return ItemSingleTextBinding.inflate(layoutInflater, parent, false)
    }

}
