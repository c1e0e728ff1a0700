/*
 * Shows one browsing-record entry as a company card: logo, name, a service or verified badge, one
 * dictionary-mapped label, scale, area, and a summary of its job postings. convert reads the
 * item's company and sets each view, hiding the badges, the label and the job block when their
 * conditions fail. Label keys in the company's comma-separated labels string are mapped to text
 * through a company label dictionary. getCompanyLabelList loads that dictionary from SystemConst
 * and keeps it in mCompanyLabelList for later rows.
 */
package com.zendetor.job.ui.chat.browsingrecords

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.google.gson.JsonObject
import com.zendetor.job.R
import com.zendetor.job.base.BrowseListBean
import com.zendetor.job.base.SystemConst
import com.zendetor.job.databinding.ItemRecordFollowMeBinding
import com.zendetor.job.utils.MyThemeUtils

//R.layout.item_record_follow_me
class BrowsingRecordFollowMeBinder :
    QuickViewBindingItemBinder<BrowseListBean.ItemsBean?, ItemRecordFollowMeBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemRecordFollowMeBinding {
        return ItemRecordFollowMeBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BinderVBHolder<ItemRecordFollowMeBinding>,
        item: BrowseListBean.ItemsBean?
    ) {
        // A null item returns before any view is set, so a recycled row keeps whatever the
        // previous item showed.
        item ?: return
        val binding = holder.viewBinding
        val company = item.company
        // With no logo URL an empty string is loaded instead; the company placeholder drawable is
        // set on the same request.
        Glide.with(context).load(company.logo?.url ?: "")
            .placeholder(R.drawable.avatat_default_company).into(binding.ivLogo)
        binding.tvCompanyName.text = company.name
        binding.service.root.visibility = if (company.is_service == 1) View.VISIBLE else View.GONE
        // The verified badge shows only for non-service companies whose is_vip is true and auth is
        // 1, so a service company never shows both badges.
        binding.auth.root.visibility =
            if (company.is_service == 0 && company.is_vip == true && company.auth == 1) View.VISIBLE else View.GONE
        //标签
        val companyLabelStr = company.labels?.replace(",", "") ?: ""
        // Commas are stripped before the emptiness test, so a labels string such as ",," counts as
        // empty and hides the label without any lookup.
        if (!TextUtils.isEmpty(companyLabelStr)) {
            // The label is hidden first, so it shows only when at least one key maps to non-blank
            // text.
            binding.label.root.visibility = View.GONE
            // A single label view is shared, so each non-empty key overwrites the text; the last
            // key with a dictionary entry wins, and the label shows if any key has one.
            company.labels?.split(",")?.forEach {
                if (!TextUtils.isEmpty(it)) {
                    // A null dictionary or an unknown key yields an empty string, which the blank
                    // check below skips.
                    val textLabel = getCompanyLabelList()?.get(it)?.asString ?: ""
                    if (textLabel.isNotBlank()) {
                        binding.label.tvLabel.text = textLabel
                        binding.label.root.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            binding.label.root.visibility = View.GONE
        }
        binding.tvScale.text = company.scale_value
        binding.tvSubarea.text = company.subarea?.name ?: ""

        // For example, three postings show the first posting's title and 等3个职位; a null or empty
        // list hides the whole block.
        if (company.infoList != null && company.infoList.size > 0) {
            binding.llJob.visibility = View.VISIBLE
            MyThemeUtils.setTextViewColor(binding.tvJobTitle)
            binding.tvJobTitle.text = company.infoList.firstOrNull()?.title
            binding.tvJobCount.text = "等${company.infoList.size}个职位"
        } else {
            binding.llJob.visibility = View.GONE
        }
    }

    /**
     * This caches the company label dictionary, shared by every row this binder converts.
     */
    private var mCompanyLabelList: JsonObject? = null

    /**
     * SystemConst.getDict is called only while the cache is null, so a null result is retried on
     * the next call. A loaded dictionary is kept for the binder's lifetime, even if the source
     * changes.
     */
    private fun getCompanyLabelList(): JsonObject? {
        if (mCompanyLabelList == null) {
            mCompanyLabelList = SystemConst.getDict()?.cOMPANY_LABEL_LIST
        }
        return mCompanyLabelList
    }
}
