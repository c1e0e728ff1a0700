/*
 * Binds one JobBean.Items into an inflated ItemCompanyJobBinding row for a binder-based list.
 * onCreateViewBinding inflates the row without attaching it to the parent, and convert then fills
 * every view on each bind: the label strip, the title, the relative update time in grey, the
 * salary, and a "region · experience · education" line. The region name comes from SystemConst,
 * and the experience and education parts get a prefix when their value is the literal "不限".
 */
package com.zendetor.job.ui.person.company.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.JobBean
import com.zendetor.job.databinding.ItemCompanyJobBinding
import com.zendetor.job.utils.FormatDateUtils

class CompanyJobBinder : QuickViewBindingItemBinder<JobBean.Items, ItemCompanyJobBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCompanyJobBinding = ItemCompanyJobBinding.inflate(layoutInflater, parent, false)

    /**
     * The label container is shown only when at least one of the two labels applies, and each
     * child is then toggled on its own. For example, isNewly false with work_type 2 shows the
     * container, hides labelNew and shows labelPartTime.
     */
    override fun convert(holder: BinderVBHolder<ItemCompanyJobBinding>, data: JobBean.Items) {
        val isNewLabelVisible = data.isNewly
        // Only a work_type of exactly 2 turns on the part-time label.
        val isPartTimeLabelVisible = data.work_type == 2
        if (isNewLabelVisible || isPartTimeLabelVisible) {
            holder.viewBinding.label.cslLabel.visibility = View.VISIBLE
            holder.viewBinding.label.labelNew.cslLabel.visibility =
                if (isNewLabelVisible) View.VISIBLE else View.GONE
            holder.viewBinding.label.labelPartTime.cslLabel.visibility =
                if (isPartTimeLabelVisible) View.VISIBLE else View.GONE
        } else {
            // Hiding the whole container covers both children, so their visibility from an earlier
            // bind of a recycled holder does not show.
            holder.viewBinding.label.cslLabel.visibility = View.GONE
        }
        holder.viewBinding.tvTitle.text = data.title
        // tvRecommend is forced visible and tvTime forced gone on every bind, so a recycled row
        // never keeps another state.
        holder.viewBinding.tvRecommend.visibility = View.VISIBLE
        holder.viewBinding.tvRecommend.text = FormatDateUtils.getRelativeTime(data.info_updated_at)
        holder.viewBinding.tvRecommend.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_BBBBBB
            )
        )
        holder.viewBinding.tvSalary.text = data.salary_display
        holder.viewBinding.tvTime.visibility = View.GONE
        holder.viewBinding.btnDetails.visibility = View.VISIBLE
        var companyLabel = SystemConst.getResumeRegionName(data.region)
        // equals on a nullable value is false for null, which then becomes an empty part. For
        // example, work_years_value "不限" with edu_value null gives "<region> · 经验不限 · ".
        var experienceValue: String =
            if (data.work_years_value.equals("不限")) "经验${data.work_years_value}" else (data.work_years_value
                ?: "")
        var educationValue: String =
            if (data.edu_value.equals("不限")) "学历${data.edu_value}" else (data.edu_value ?: "")
        companyLabel += " · $experienceValue · $educationValue"
        holder.viewBinding.tvCompanyLabel.text = companyLabel
    }
}
