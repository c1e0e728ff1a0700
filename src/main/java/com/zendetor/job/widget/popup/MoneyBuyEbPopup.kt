/*
 * Bottom popup that shows purchase amounts in a three-column grid. On create it registers
 * observers on its own MainViewModel, then requests the options for this type; when they arrive,
 * the list is replaced and the first item is selected. Buy passes the type and the selected
 * amount's num to buyMoney, and the popup closes only on a successful answer.
 */
package com.zendetor.job.widget.popup

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.adapter.MoneyBuyEbPopupBinder
import com.zendetor.job.base.Resource
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.BuyModel
import com.zendetor.job.databinding.PopupMoneyBuyBinding
import com.zendetor.job.ui.MainViewModel

/**
 * Buy SMS (MoneyBuyEbPopupBinder.TYPE_BUY_SMS) or E币 (TYPE_BUY_EB): the amounts from the API, one selected,
 * paid through the platform's payment.
 */
class MoneyBuyEbPopup(context: Context, private val type: Int) : BottomPopupView(context) {
    // Its own ViewModel, so a popup shown again gets no answer left from the last one.
    private val mViewModel = MainViewModel()
    private val mAdapter = BinderAdapter()
    private var mList: List<BuyModel> = emptyList()

    companion object {
        @JvmStatic
        fun show(context: Context, type: Int) {
            XPopup.Builder(context).asCustom(MoneyBuyEbPopup(context, type)).show()
        }
    }

    override fun getImplLayoutId() = R.layout.popup_money_buy

    override fun onCreate() {
        super.onCreate()
        val binding = PopupMoneyBuyBinding.bind(popupImplView)
        // Any type other than TYPE_BUY_SMS gets the title built from SystemConst.getEbTextName().
        binding.tvTitle.text = if (type == MoneyBuyEbPopupBinder.TYPE_BUY_SMS) "购买短信" else "购买${SystemConst.getEbTextName()}"
        mAdapter.addItemBinder(BuyModel::class.java, MoneyBuyEbPopupBinder(type))
        binding.rl.layoutManager = GridLayoutManager(context, 3)
        binding.rl.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position -> select(position) }
        binding.btnBuy.setOnClickListener {
            // With nothing selected, for example when the option list is empty, a toast is shown
            // instead of buying.
            val chosen = mList.firstOrNull { it.isSelect }
            if (chosen == null) ToastUtils.showShort("请选择购买数量") else mViewModel.buyMoney(type, chosen.num)
        }
        mViewModel.buyOptionsLiveData.observe(this) { res ->
            mList = res.data ?: emptyList()
            mAdapter.setList(mList)
            select(0)
        }
        // A failure (the payment's answer, e.g. unpaid) is shown as a toast by Resource.Callback.
        mViewModel.buyMoneyLiveData.observe(this) { res ->
            res.handler(object : Resource.Callback<Any>({}) {
                override fun onSuccess(data: Any?) {
                    ToastUtils.showShort("购买成功")
                    dismiss()
                }
            })
        }
        mViewModel.getBuyOptions(type)
    }

    private fun select(position: Int) {
        // Positions past the end are ignored, including 0 on an empty list.
        if (position >= mList.size) return
        // Exactly one item keeps isSelect true: choosing position 2 of six items clears the other
        // five, and the whole grid redraws.
        mList.forEachIndexed { i, m -> m.isSelect = i == position }
        mAdapter.notifyDataSetChanged()
    }
}
