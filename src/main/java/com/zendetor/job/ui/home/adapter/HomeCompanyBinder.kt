/*
 * Binds a home-page block that holds a horizontal list of companies. It sets the block's bottom
 * margin, then builds a fresh inner adapter that uses HomeCompanyItemBinder for
 * CompaniesVipBean.Items. Item clicks open the company detail screen, and the adapter is filled
 * from data.list.
 */
package com.zendetor.job.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.bean.CompaniesVipBean
import com.zendetor.job.bean.HomeData
import com.zendetor.job.databinding.LayoutHomeCompanyBinding
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity
import com.zendetor.job.utils.DensityUtil

class HomeCompanyBinder : QuickViewBindingItemBinder<HomeData.CompaniesVip, LayoutHomeCompanyBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): LayoutHomeCompanyBinding {
        return LayoutHomeCompanyBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<LayoutHomeCompanyBinding>, data: HomeData.CompaniesVip) {
        val viewBinding = holder.viewBinding
        // A positive margin_bottom is taken as dp and converted to pixels; zero or a negative
        // value resets all margins to 0, so a recycled block drops an earlier margin.
        if (data.margin_bottom > 0f) {
            val layoutParams = (viewBinding.root.layoutParams as RecyclerView.LayoutParams)
            layoutParams.setMargins(
                0,
                0,
                0,
                DensityUtil.dp2px(context, data.margin_bottom)
            )
        } else {
            (viewBinding.root.layoutParams as RecyclerView.LayoutParams).setMargins(0, 0, 0, 0)
        }
        val adapter = BinderAdapter()
        adapter.addItemBinder(CompaniesVipBean.Items::class.java, HomeCompanyItemBinder())
        // The click looks the item up again by position and opens the detail screen only if it is
        // an Items, passing its id.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item is CompaniesVipBean.Items) {
                CompanyDetailActivity.skipTo(context, item.id)
            }
        }
        // The horizontal orientation makes the company cards scroll sideways inside the block.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        viewBinding.rlCompany.layoutManager = manager
        viewBinding.rlCompany.adapter = adapter
        adapter.setList(data.list)
    }
}
