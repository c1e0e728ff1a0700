/*
 * Renders one purchasable bundle option in a list: the bundle quantity, a selected or unselected
 * look, and a unit label and price whose format depends on the type passed in. The row binding is
 * inflated once and convert fills it for each BuyModel. The selection look reads only
 * data.isSelect, so changing the selection means updating the model and rebinding the row.
 */
package com.zendetor.job.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.BuyModel
import com.zendetor.job.databinding.ItemMoneyBuyBinding
import com.zendetor.job.utils.MyUtils

//R.layout.item_money_buy
class MoneyBuyEbPopupBinder(
    var type: Int,  //1001:购买短信   1002：购买eb
) :
    QuickViewBindingItemBinder<BuyModel, ItemMoneyBuyBinding>() {
    /**
     * These are the two values convert recognises for type; any other value leaves tvNumText and
     * tvPrice untouched, so they keep the layout's text or a recycled row's text.
     */
    companion object {
        const val TYPE_BUY_SMS: Int = 1001
        const val TYPE_BUY_EB: Int = 1002
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMoneyBuyBinding {
        return ItemMoneyBuyBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<ItemMoneyBuyBinding>, data: BuyModel) {
        holder.viewBinding.tvNum.text = data.num.toString()
        // Both branches set the background and both text colours, so a recycled row never keeps
        // the other state's look.
        if (data.isSelect) {
            holder.viewBinding.root.setBackgroundResource(R.drawable.shape_pay_selected_bg);
            holder.viewBinding.tvNum.setTextColor(ContextCompat.getColor(context, R.color.color_FF6000))
            holder.viewBinding.tvNumText.setTextColor(ContextCompat.getColor(context, R.color.color_FF6000))
        } else {
            holder.viewBinding.root.setBackgroundResource(R.drawable.shape_pay_select_bg);
            holder.viewBinding.tvNum.setTextColor(ContextCompat.getColor(context, R.color.color_262626))
            holder.viewBinding.tvNumText.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
        }
        when (type) {
            TYPE_BUY_SMS -> {
                holder.viewBinding.tvNumText.text = "条短信"
                // toInt truncates, so a price of 12.9 shows as 12 followed by the name from
                // getEbTextName.
                holder.viewBinding.tvPrice.text = "${data.price.toInt()}${SystemConst.getEbTextName()}"

            }

            TYPE_BUY_EB -> {
                holder.viewBinding.tvNumText.text = SystemConst.getEbTextName().toString()
                // substring(1) drops the first character of the formatted price before the unit is
                // appended.
                holder.viewBinding.tvPrice.text = "${MyUtils.formatPrice(data.price).substring(1)}元"
            }
        }

    }
}
