/*
 * Shows one VIP plan in a bottom sheet. onCreate binds the content view that the sheet inflated,
 * puts the plan name and formatted price in the header, and lists the plan's features as
 * label/value rows. Those rows go through a BinderAdapter that has VipMealDetailsBinder registered
 * for CodeValueBean. The back icon dismisses the sheet.
 */
package com.zendetor.job.ui.my.vip.details

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.VipMealBean
import com.zendetor.job.databinding.PopupVipMealDetailsBinding
import com.zendetor.job.utils.MyUtils

class VipMealDetailsPopup(context: Context, private val mVipMealBean: VipMealBean, var mListener: OnVipMealDetailsPopupListener) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_vip_meal_details
    private lateinit var mBinding: PopupVipMealDetailsBinding
    private lateinit var mAdapter: BinderAdapter
    override fun onCreate() {
        super.onCreate()
        // This must run first because initView and setListener both read mBinding; bind wraps the
        // view already inflated from getImplLayoutId instead of inflating a new one.
        mBinding = PopupVipMealDetailsBinding.bind(popupContentView)
        initView()
        setListener()
    }

    private fun setListener() {
        mBinding.ivBack.setOnClickListener { dismiss() }
        // The sheet stays open after a buy tap; closing it is left to the listener.
        mBinding.btnBuy.setOnClickListener { mListener.onBuy(mVipMealBean) }
    }

    private fun initView() {
        mBinding.tvTitle.text = mVipMealBean.name
        mBinding.tvPrice.text = MyUtils.formatPrice(mVipMealBean.charge)
        mAdapter = BinderAdapter()
        mAdapter.addItemBinder(CodeValueBean::class.java, VipMealDetailsBinder())
        mBinding.rl.layoutManager = LinearLayoutManager(context)
        mBinding.rl.adapter = mAdapter
        mAdapter.setList(initData())
    }

    /**
     * Builds the rows in a fixed order. Each numeric quota appears only when it is above zero, so
     * a plan with every count at zero still yields the area row, plus the remark when
     * is_show_remark is 1.
     */
    private fun initData(): List<CodeValueBean> {
        val list: MutableList<CodeValueBean> = ArrayList()
        // The duration text joins the count with the unit that MyUtils.getDateUnit picks from
        // mode; for example, service_time 3 becomes "3" followed by that unit.
        if (mVipMealBean.service_time > 0) list.add(CodeValueBean("会员时长", mVipMealBean.service_time.toString() + MyUtils.getDateUnit(mVipMealBean.mode)))
        if (mVipMealBean.refresh_day > 0) list.add(CodeValueBean("每日发布/刷新数", mVipMealBean.refresh_day.toString()))
        if (mVipMealBean.max_release_info_num > 0) list.add(CodeValueBean("最大可发布职位数", mVipMealBean.max_release_info_num.toString()))
        // This row's label comes from SystemConst at runtime rather than from a fixed string.
        if (mVipMealBean.e_money > 0) list.add(CodeValueBean(SystemConst.getEbTextName(), mVipMealBean.e_money.toString()))
        if (mVipMealBean.resume_num > 0) list.add(CodeValueBean("简历夹", mVipMealBean.resume_num.toString()))
        if (mVipMealBean.max_download_resume_num > 0) list.add(CodeValueBean("简历每日最大下载数", mVipMealBean.max_download_resume_num.toString()))
        if (mVipMealBean.stop_num > 0) list.add(CodeValueBean("可暂停次数", mVipMealBean.stop_num.toString()))
        if (mVipMealBean.fair_ticket > 0) list.add(CodeValueBean("招聘会卷", mVipMealBean.fair_ticket.toString()))
        // This row is always added; a null subSite falls back to the fixed no-limit label.
        list.add(CodeValueBean("职位发布区域", mVipMealBean.subSite ?: "不限"))
        if (mVipMealBean.is_show_remark == 1)
            list.add(CodeValueBean("套餐说明", mVipMealBean.remark))
        return list
    }

}
