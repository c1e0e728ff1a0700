/*
 * Shows a bottom sheet where the user publishes a company job either plainly or with a paid top
 * placement, choosing a normal or super type and a length of 3, 7, 15 or 30 days. onCreate seeds
 * both daily prices from the config and hides any type whose price is not positive. It then asks
 * MainViewModel for prices for this job and redraws when they arrive. The chosen type and day live
 * in mTopType and mTopDay, which every row redraw reads to compute totals. Confirming reports type
 * and day to the listener, while every dismissal reports a plain release.
 */
package com.zendetor.job.widget.popup

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.lxj.xpopup.core.BottomPopupView
import com.zendetor.job.R
import com.zendetor.job.base.Resource
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.TopPriceBean
import com.zendetor.job.databinding.PopupTopCompanyReleaseBinding
import com.zendetor.job.ui.MainViewModel

/**
 * The getter of the context property is renamed on the JVM so it does not clash with
 * View.getContext(); the FragmentActivity itself scopes the ViewModel, resolves colors and is
 * checked for finishing.
 */
class TopCompanyReleasePopup(
    @get:JvmName("getContext_2") var context: FragmentActivity, var jobId: String, var myEb: Int,var isVip : Boolean,
    var mOnTopCompanyReleasePopupListener: OnTopCompanyReleasePopupListener
) : BottomPopupView(context) {

    private lateinit var mBinding: PopupTopCompanyReleaseBinding
    private var mTopPrice = 0
    private var mSuperTopPrice = 0
    /**
     * Holds either "normal" or "super"; it is passed unchanged to onReleaseAndTop and picks which
     * daily price setDayLayout multiplies.
     */
    private var mTopType: String = "normal"
    /**
     * Only ever set to one of the DAY_ constants in this class, so at most one day row is
     * highlighted at a time.
     */
    private var mTopDay: Int = DAY_1
    private var mViewModel: MainViewModel? = null

    companion object {
        const val DAY_1 = 3 //置顶3天
        const val DAY_2 = 7 //置顶7天
        const val DAY_3 = 15 //置顶15天
        const val DAY_4 = 30 //置顶30天
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupTopCompanyReleaseBinding.bind(popupImplView)
        mViewModel = ViewModelProviders.of(context).get(MainViewModel::class.java)
        mTopPrice = SystemConst.getConfig().getTopJobPrice(isVip)
        mSuperTopPrice = SystemConst.getConfig().getSuperTopJobPrice(isVip)
        // With prices 5 and 8 both rows show and normal is preselected; with 0 and 8 only the
        // super row shows and is selected; with 0 and 0 both rows and the price line are hidden,
        // and mTopType stays "normal".
        if (mTopPrice > 0) {
            mBinding.cslPopupTop.visibility = View.VISIBLE
            mBinding.tvECoin.visibility = View.VISIBLE
            //默认选中正常置顶
            setNormalTop()
        } else {
            mBinding.cslPopupTop.visibility = View.GONE
            mBinding.tvECoin.visibility = View.GONE
        }
        if (mSuperTopPrice > 0) {
            mBinding.cslPopupSuperTop.visibility = View.VISIBLE
            mBinding.tvECoin.visibility = View.VISIBLE
            if (mTopPrice <= 0) {
                //只有超级置顶可选
                setSuperTop()
            }
        } else {
            mBinding.cslPopupSuperTop.visibility = View.GONE
            if (mTopPrice > 0) {
                mBinding.tvECoin.visibility = View.VISIBLE
            } else {
                mBinding.tvECoin.visibility = View.GONE
            }
        }
        mBinding.tvUsable.text = "目前可用${SystemConst.getEbTextName()}：${myEb}"
        // The observer is tied to the popup's lifecycle, so it stops once the popup is dismissed.
        mViewModel?.topCaculatePriceLiveData?.observe(
            this,
            object : Observer<Resource<TopPriceBean?>> {
                override fun onChanged(resource: Resource<TopPriceBean?>?) {
                    if (resource != null) {
                        val topPriceBean = resource.data
                        if (topPriceBean != null) {
                            // A null field in the response keeps the price already taken from the
                            // config rather than zeroing it.
                            mTopPrice = topPriceBean.normal ?: mTopPrice
                            mSuperTopPrice = topPriceBean.superX ?: mSuperTopPrice
                            if ("normal" == mTopType) {
                                setNormalTop()
                            } else {
                                setSuperTop()
                            }
                            // Each new price result resets the length to 3 days and redraws every
                            // row, so an earlier day choice is dropped; the day rows get their
                            // prices and labels only through setDays, so they are first filled
                            // here.
                            setDays(DAY_1)
                        }
                    }
                }
            })
        // The request is sent after the observer is registered, so its result is delivered to the
        // observer above.
        mViewModel?.getTopCaculatePrice(jobId)
        //设置监听
        setListener()
    }

    private fun setNormalTop() {
        mBinding.ivPopupTop.isSelected = true
        mBinding.ivPopupSuperTop.isSelected = false
        mTopType = "normal"
        mBinding.tvECoin.text = "急聘职位：${mTopPrice}${SystemConst.getEbTextName()}/天"
    }

    private fun setSuperTop() {
        mBinding.ivPopupTop.isSelected = false
        mBinding.ivPopupSuperTop.isSelected = true
        mTopType = "super"
        mBinding.tvECoin.text = "推广职位：位置展示优先级高于急聘，${mSuperTopPrice}${SystemConst.getEbTextName()}/天"
    }

    private fun setListener() {
        mBinding.cslPopupTop.setOnClickListener {
            // Tapping the type that is already selected does nothing; switching keeps the chosen
            // day and redraws the rows with the other price.
            if ("super" == mTopType) {
                setNormalTop()
                setDays(mTopDay)
            }
        }
        mBinding.cslPopupSuperTop.setOnClickListener {
            if ("normal" == mTopType) {
                setSuperTop()
                setDays(mTopDay)
            }
        }
        mBinding.llDay1.root.setOnClickListener { setDays(DAY_1) }
        mBinding.llDay2.root.setOnClickListener { setDays(DAY_2) }
        mBinding.llDay3.root.setOnClickListener { setDays(DAY_3) }
        mBinding.llDay4.root.setOnClickListener { setDays(DAY_4) }
        // Closing and direct release report a plain release through onDismiss.
        //关闭
        mBinding.ivClose.setOnClickListener { dismiss() }
        //直接发布
        mBinding.btnRelease.setOnClickListener { dismiss() }
        //发布并置顶
        mBinding.btnReleaseTop.setOnClickListener {
            // This button does not dismiss the popup itself, so onOnlyRelease is not triggered by
            // it.
            mOnTopCompanyReleasePopupListener.onReleaseAndTop(
                mTopType,
                mTopDay.toString()
            )
        }
    }

    private fun initDays() {
        setDayLayout(
            mBinding.llDay1.root, mBinding.llDay1.tvEb, mBinding.llDay1.tvEbText,
            mBinding.llDay1.tvTopDay, DAY_1
        )
        setDayLayout(
            mBinding.llDay2.root, mBinding.llDay2.tvEb, mBinding.llDay2.tvEbText,
            mBinding.llDay2.tvTopDay, DAY_2
        )
        setDayLayout(
            mBinding.llDay3.root, mBinding.llDay3.tvEb, mBinding.llDay3.tvEbText,
            mBinding.llDay3.tvTopDay, DAY_3
        )
        setDayLayout(
            mBinding.llDay4.root, mBinding.llDay4.tvEb, mBinding.llDay4.tvEbText,
            mBinding.llDay4.tvTopDay, DAY_4
        )
    }

    /**
     * All four rows are first drawn unselected by initDays, then only the row matching day is
     * redrawn highlighted.
     */
    private fun setDays(day: Int) {
        mTopDay = day
        initDays()
        when (day) {
            DAY_1 -> {
                setDayLayout(
                    mBinding.llDay1.root, mBinding.llDay1.tvEb, mBinding.llDay1.tvEbText,
                    mBinding.llDay1.tvTopDay, DAY_1, day.equals(DAY_1)
                )
            }
            DAY_2 -> {
                setDayLayout(
                    mBinding.llDay2.root, mBinding.llDay2.tvEb, mBinding.llDay2.tvEbText,
                    mBinding.llDay2.tvTopDay, DAY_2, day.equals(DAY_2)
                )
            }
            DAY_3 -> {
                setDayLayout(
                    mBinding.llDay3.root, mBinding.llDay3.tvEb, mBinding.llDay3.tvEbText,
                    mBinding.llDay3.tvTopDay, DAY_3, day.equals(DAY_3)
                )
            }
            DAY_4 -> {
                setDayLayout(
                    mBinding.llDay4.root, mBinding.llDay4.tvEb, mBinding.llDay4.tvEbText,
                    mBinding.llDay4.tvTopDay, DAY_4, day.equals(DAY_4)
                )
            }
        }
    }

    private fun setDayLayout(
        bg: LinearLayout?, tvEb: TextView?, tvEbText: TextView?,
        tvDay: TextView?, days: Int, isSelect: Boolean = false
    ) {
        // The total is the daily price of the current type times the days, e.g. normal at 5 per
        // day on the 7-day row shows 35, in orange when selected and black otherwise.
        var price = 0
        price = if (mTopType == "normal") {
            mTopPrice * days
        } else {
            mSuperTopPrice * days
        }
        bg?.setBackgroundResource(
            if (isSelect) R.drawable.shape_bg_line_orange else R.drawable.shape_bg_line_grey
        )
        tvEb?.setTextColor(
            ContextCompat.getColor(
                context, if (isSelect) R.color.color_FF6000 else R.color.color_000000
            )
        )
        tvEbText?.setTextColor(
            ContextCompat.getColor(
                context, if (isSelect) R.color.color_FF6000 else R.color.color_000000
            )
        )
        tvEb?.text = "$price";
        tvEbText?.text = SystemConst.getEbTextName();
        tvDay?.text = "置顶${days}天"
    }

    /**
     * Every dismissal, including a swipe or back press, reports a plain release to the listener,
     * unless the screen is already closing (after a successful top).
     */
    override fun onDismiss() {
        super.onDismiss()
        if (!context.isFinishing) mOnTopCompanyReleasePopupListener.onOnlyRelease()
    }

    /**
     * BottomPopupView inflates this layout as popupImplView, which onCreate binds to mBinding.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_top_company_release
    }
}
