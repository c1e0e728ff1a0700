/*
 * Binds one company card in the home page's horizontal company list. The first card gets a wider
 * start margin, and then the logo, display name, welfare text and the count of effective jobs are
 * filled in.
 */
package com.zendetor.job.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.bean.CompaniesVipBean
import com.zendetor.job.databinding.ItemHomeCompanyBinding
import com.zendetor.job.utils.DensityUtil
import com.zendetor.job.utils.ImgUtils

class HomeCompanyItemBinder : QuickViewBindingItemBinder<CompaniesVipBean.Items, ItemHomeCompanyBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemHomeCompanyBinding {
        return ItemHomeCompanyBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<ItemHomeCompanyBinding>, data: CompaniesVipBean.Items) {
        val viewBinding = holder.viewBinding
        // The position is looked up from the owning adapter for this data item, so the margin
        // depends on where the item sits in that adapter's list.
        val position = adapter.getItemPosition(data)
        // Only the first card gets a 15 dp start margin, converted to pixels.
        if (position == 0) {
            val layoutParams = viewBinding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.marginStart = DensityUtil.dp2px(context, 15f)
        } else {
            // Other cards keep the layout's 6 dp margin, also when recycled from the first.
            (viewBinding.root.layoutParams as RecyclerView.LayoutParams).marginStart = DensityUtil.dp2px(context, 6f)
        }

        ImgUtils.load(context, data.logo?.url ?: "", viewBinding.ivCompanyLogo)
        // short_name is preferred, then name, then an empty string when both are null.
        viewBinding.tvCompanyName.text = data.short_name ?: data.name ?: ""

        val sb = StringBuilder()
        // Each welfare value is followed by the separator, so ["A", "B"] gives "A、B、"; a null
        // welfare_value or values leaves the text empty.
        data.welfare_value?.values?.forEach {
            sb.append(it)
            sb.append("、")
        }

        viewBinding.tvCompanyWelfare.text = sb.toString()
        // The job count is shown as its plain number string.
        viewBinding.tvCompanyJobCount.text = data.effective_jobs.toString()

    }
}
