/*
 * Shows the VIP meal plans in a list and runs the purchase flow for them. Tapping a row opens a
 * details popup, and its buy callback stores the meal id in mBuyId before calling
 * authenticationPay("meal"). When that check reports true, the pay observer reads mBuyId and
 * passes it to buyVipMeal. mBuyId is therefore the state shared between the popup and the
 * observer. mAdapter is lateinit and is assigned in initData, so setListener depends on initData
 * having run first.
 */
package com.zendetor.job.ui.my.vip

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.VipBuyMaelBean
import com.zendetor.job.bean.VipMealBean
import com.zendetor.job.databinding.ActivityBuyVipBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.my.vip.details.OnVipMealDetailsPopupListener
import com.zendetor.job.utils.CallPhoneUtils
import com.zendetor.job.utils.DialogUtils

class BuyVipActivity : BaseActivity<MainViewModel, ActivityBuyVipBinding>() {

    /**
     * Holds the meal id picked in the popup. It stays null until a buy is tapped and is checked in
     * the pay observer.
     */
    private var mBuyId: Int? = null
    private lateinit var mAdapter: BinderAdapter

    override fun getViewBinding(): ActivityBuyVipBinding {
        return ActivityBuyVipBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mAdapter = BinderAdapter()
        // Only VipMealBean items have a binder, and BuyVipBinder draws each row.
        mAdapter.addItemBinder(VipMealBean::class.java, BuyVipBinder())
        binding.rl.layoutManager = LinearLayoutManager(this)
        binding.rl.adapter = mAdapter
        // The observers are attached before the first list request is made.
        initCallback()
        loadData()
    }

    private fun initCallback() {
        mViewModel.vipMealListLiveData.observe(this) { resource ->
            resource.handler(object : OnCallback<List<VipMealBean>>() {

                override fun onSuccess(data: List<VipMealBean>) {
                    // An empty result shows the empty layout, but rows from an earlier result are
                    // not cleared.
                    if (data.isNotEmpty()) {
                        mAdapter.setList(data)
                    } else {
                        mAdapter.setEmptyView(R.layout.empty)
                    }
                }
            })
        }
        mViewModel.authenticationPayLiveData().observe(this) { resource ->
            resource.handler(object : OnCallback<Boolean>() {

                override fun onSuccess(data: Boolean?) {
                    // Only true continues to purchase, while false or null does nothing here.
                    if (data == true) {
                        val buyId = mBuyId
                        // If the pay check succeeds while no meal is selected, a toast is shown
                        // and no purchase request is sent.
                        if (buyId == null) {
                            ToastUtils.showShort("选择的套餐异常")
                            return
                        }
                        mViewModel.buyVipMeal(buyId)
                    }
                }
            })
        }
        mViewModel.buyVipMealLiveData().observe(this) { resource ->
            resource.handler(object : OnCallback<VipBuyMaelBean>() {

                override fun onSuccess(data: VipBuyMaelBean?) {

                }
            })
        }
    }

    override fun setListener() {
        binding.ivLeft.setOnClickListener {
            onBackPressed()
        }
        binding.btnKefu.setOnClickListener {
            val kefuPhone = SystemConst.getKefuPhone()
            CallPhoneUtils.call(this,"联系客服",kefuPhone)
        }
        // The cast holds because VipMealBean is the only item type registered on the adapter.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as VipMealBean
            DialogUtils.showBuyVipMealDetailsPopup(this, item,
                object : OnVipMealDetailsPopupListener {
                    override fun onBuy(mealBean: VipMealBean) {
                        // The id is stored first because the authentication result arrives later
                        // through authenticationPayLiveData.
                        mBuyId = mealBean.id
                        mViewModel.authenticationPay("meal")
                    }
                })
        }
    }

    /**
     * This only starts the request, and the list reaches the screen through vipMealListLiveData.
     */
    override fun loadData() {
        mViewModel.getVipMealList()
    }
}
