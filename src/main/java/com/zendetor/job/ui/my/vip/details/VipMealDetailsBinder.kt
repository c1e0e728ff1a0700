/*
 * Shows one label/value row of the plan details list: each CodeValueBean puts its code in the
 * title view and its value in the value view.
 */
package com.zendetor.job.ui.my.vip.details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.databinding.ItemVipMealDetailsBinding

class VipMealDetailsBinder : QuickViewBindingItemBinder<CodeValueBean, ItemVipMealDetailsBinding>() {
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup, viewType: Int): ItemVipMealDetailsBinding {
        // Passing false leaves adding the row to the RecyclerView; the parent is still used to
        // resolve the row's layout params.
        return ItemVipMealDetailsBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun convert(holder: BinderVBHolder<ItemVipMealDetailsBinding>, bean: CodeValueBean) {
        val binding = holder.viewBinding
        binding.tvTitle.text = bean.code
        binding.tvValue.text = bean.value
    }
}
