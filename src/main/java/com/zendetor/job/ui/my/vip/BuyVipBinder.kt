/*
 * Fills one list row from a VipMealBean with its name, duration, two optional benefit blocks and
 * price.
 */
package com.zendetor.job.ui.my.vip

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.VipMealBean
import com.zendetor.job.databinding.ItemBuyVipBinding
import com.zendetor.job.utils.MyUtils

class BuyVipBinder : QuickViewBindingItemBinder<VipMealBean, ItemBuyVipBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBuyVipBinding {
        return ItemBuyVipBinding.inflate(layoutInflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BinderVBHolder<ItemBuyVipBinding>, data: VipMealBean) {
        // Every branch sets visibility explicitly, so a recycled row never keeps the previous
        // item's shown or hidden state.
        holder.viewBinding.apply {
            tvTitle.text = data.name
            // The unit text from MyUtils.getDateUnit(mode) follows service_time directly, with no
            // space.
            tvTime.text = "${data.service_time}${MyUtils.getDateUnit(data.mode)}"
            // The block appears when either count is positive, and both values are then filled.
            // For example, refresh_day 0 with e_money 50 shows "0条/天" and 50.
            if (data.refresh_day > 0 || data.e_money > 0) {
                llOption1.visibility = View.VISIBLE
                tvReleaseNum.text = "${data.refresh_day}条/天"
                tvEbName.text = "${SystemConst.getEbTextName()}："
                tvEbNum.text = data.e_money.toString()
            } else {
                llOption1.visibility = View.GONE
            }
            if (data.resume_num > 0 || data.fair_ticket > 0) {
                llOption2.visibility = View.VISIBLE
                tvResumeNum.text = data.resume_num.toString()
                // The job fair row is hidden separately. For example, resume_num 5 with
                // fair_ticket 0 shows block 2 with only the resume count.
                if (data.fair_ticket > 0) {
                    llJobFair.visibility = View.VISIBLE
                    tvJobFairNum.text = data.fair_ticket.toString()
                } else {
                    llJobFair.visibility = View.GONE
                }
            } else {
                llOption2.visibility = View.GONE
            }
            tvPrice.text = MyUtils.formatPrice(data.charge)
        }
    }
}
