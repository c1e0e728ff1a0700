/*
 * Shows a bottom sheet for promoting a job, where the user picks a normal or super top type and a
 * number of days. Config prices decide which type rows appear and which type is preselected. The
 * activity-scoped MainViewModel then supplies per-job prices and a total for the current type and
 * days, through two LiveData streams the popup observes. Each change of type or days calls setNum
 * to request a fresh total. The confirm button hands the type and day count to the listener and
 * closes the sheet.
 */
package com.zendetor.job.widget.popup

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.lxj.xpopup.core.BottomPopupView
import com.zendetor.job.R
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.databinding.PopupTopCompanyBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.OnSelectPickedListener
import com.zendetor.job.base.SystemConst

import java.util.ArrayList

class TopCompanyPopup(
    @get:JvmName("getContext_2") var context: FragmentActivity,
    var jobId: String,
    var jobTitle: String,
    var isVip: Boolean
) : BottomPopupView(context) {
    private var mOnCompanyTopPopupListener: OnTopCompanyPopupListener? = null
    private var mViewModel: MainViewModel? = null

    lateinit var mBinding: PopupTopCompanyBinding

    override fun getImplLayoutId(): Int = R.layout.popup_top_company

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupTopCompanyBinding.bind(popupImplView)
        // The view model is scoped to the hosting activity, not to this popup, so its LiveData is
        // shared with that activity.
        mViewModel = ViewModelProviders.of(context).get(MainViewModel::class.java)
        mTopPrice = SystemConst.getConfig().getTopJobPrice(isVip)
        mSuperTopPrice = SystemConst.getConfig().getSuperTopJobPrice(isVip)

        // Normal top is preselected whenever it has a positive price. Super top is preselected
        // only when normal is unpriced. If both prices are zero or below, neither row shows and
        // mTopType stays "normal".
        if (mTopPrice > 0) {
            mBinding.cslPopupTop.visibility = View.VISIBLE
            mBinding.tvECoin.visibility = View.VISIBLE
            setNormalTop()
        } else {
            mBinding.cslPopupTop.visibility = View.GONE
            mBinding.tvECoin.visibility = View.GONE
        }

        if (mSuperTopPrice > 0) {
            mBinding.cslPopupSuperTop.visibility = View.VISIBLE
            mBinding.tvECoin.visibility = View.VISIBLE
            if (mTopPrice <= 0) setSuperTop()
        } else {
            mBinding.cslPopupSuperTop.visibility = View.GONE
            if (mTopPrice > 0) mBinding.tvECoin.visibility = View.VISIBLE
            else mBinding.tvECoin.visibility = View.GONE
        }

        mBinding.tvTopTitle.text = jobTitle
        mBinding.tvNeedText.text = "所需${SystemConst.getEbTextName()}："

        // A quote left by an earlier popup is cleared, so this job shows only its own.
        mViewModel?.getTopCaculatePriceLiveData()?.value = null
        mViewModel?.getTopPriceLiveData()?.value = null
        // Server prices overwrite the config ones only when present, then the current type's text
        // is redrawn with them. Both observers are tied to the popup, so they stop once it is
        // dismissed.
        mViewModel?.getTopCaculatePriceLiveData()?.observe(this) {
            // For example, a reply with normal 5 and superX null sets mTopPrice to 5 and keeps the
            // config super price. It then redraws only the selected type's text.
            it?.data?.let { e ->
                e.normal?.let { nor ->
                    mTopPrice = nor
                }
                e.superX?.let { sup ->
                    mSuperTopPrice = sup
                }
                if (mTopType == "normal") {
                    setNormalTop()
                } else {
                    setSuperTop()
                }
            }
        }
        mViewModel?.getTopPriceLiveData()?.observe(this) {
            mBinding.tvNeedNum.text =
                if (it == null || it.data == null || it.data?.sum == null) "" else it.data?.sum.toString()
            mBinding.tvUsable.text = "目前可用${SystemConst.getEbTextName()}：${
                it?.data?.moneys?.toString() ?: ""
            }"
        }

        mViewModel?.getTopCaculatePrice(jobId)
        setNum()
        setListener()
    }

    /**
     * These start from config in onCreate and may later be replaced by per-job prices from the
     * observer.
     */
    private var mTopPrice: Int = 0
    private var mSuperTopPrice: Int = 0
    /**
     * This is either "normal" or "super". It is the same string sent to topPrice and to the
     * listener.
     */
    private var mTopType = "normal"//super

    private fun setNormalTop() {
        mBinding.ivPopupTop.isSelected = true
        mBinding.ivPopupSuperTop.isSelected = false
        mTopType = "normal"
        mBinding.tvECoin.text =
            "急聘职位：${mTopPrice}${SystemConst.getEbTextName()}/天"
    }

    private fun setSuperTop() {
        mBinding.ivPopupTop.isSelected = false
        mBinding.ivPopupSuperTop.isSelected = true
        mTopType = "super"
        mBinding.tvECoin.text =
            "推广职位：位置展示优先级高于急聘，${mSuperTopPrice}${SystemConst.getEbTextName()}/天"
    }

    private fun setListener() {
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.cslPopupTop.setOnClickListener {
            // Tapping the row that is already selected does nothing, so no repeat price request is
            // sent.
            if (mTopType == "super") {
                setNormalTop()
                setNum()
            }
        }
        mBinding.cslPopupSuperTop.setOnClickListener {
            if (mTopType == "normal") {
                setSuperTop()
                setNum()
            }
        }
        mBinding.cslDelegate.setOnClickListener {
            val listTime = ArrayList<CodeValueBean>()
            // These are the day choices 1 to 31. The code holds the number and the value holds the
            // label. The picker opens at index 0, one day, which matches mTopDay's default.
            for (i in 1..31) {
                listTime.add(CodeValueBean("$i", "${i}天"))
            }
            DialogUtils.showCustomSingleSelectPopup(context,
                "设置置顶天数", listTime, 0, object : OnSelectPickedListener {
                    override fun onSelectPicked(position: Int) {
                        var temp = listTime[position]
                        // The code is always one of the digit strings built above, so toInt gets a
                        // number from 1 to 31.
                        mTopDay = temp.code.toInt()
                        mBinding.tvInfoDay.text = temp.value
                        setNum()
                    }
                })
        }
        mBinding.button.setOnClickListener {
            // The listener receives the type and the days as text, for example "super" and "7".
            // With no listener set, the button only closes the sheet.
            mOnCompanyTopPopupListener?.onCompanyTop(
                mTopType,
                mTopDay.toString()
            )
            dismiss()
        }
    }

    var mTopDay = 1//天数
    fun setNum() {
        // This runs once on open and again after every type or day change, so the requested total
        // follows the current selection.
        mViewModel?.topPrice(jobId, mTopDay, mTopType)
    }


    /**
     * This must be set before the user confirms, or the choice is not reported.
     */
    fun setOnCompanyTopPopupListener(l: OnTopCompanyPopupListener) {
        mOnCompanyTopPopupListener = l
    }
}
