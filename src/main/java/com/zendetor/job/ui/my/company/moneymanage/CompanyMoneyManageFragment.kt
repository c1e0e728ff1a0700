/*
 * Shows one of six paged company account histories in a list, picking the kind from an int passed
 * in through getInstance. initView registers one row binder for that kind's bean class and adds a
 * matching header row of grey column titles. loadData asks the MainViewModel for the current page
 * of that kind, and the observers set in initCallBack hand each answer to setDataList or
 * setDataFailed. mPageIndex and mPageSize are shared by each request and by the handling of its
 * answer: onRefresh resets the index to 1, onLoadMore raises it, and a failed later page lowers it
 * again.
 */
package com.zendetor.job.ui.my.company.moneymanage

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseFragment
import com.zendetor.job.bean.CompanyMealOrderBean
import com.zendetor.job.bean.CompanyMoneyLogBean
import com.zendetor.job.bean.CompanyReleaseNumLogBean
import com.zendetor.job.bean.CompanyResumeLogBean
import com.zendetor.job.databinding.FragmentMoneyManageListBinding
import com.zendetor.job.databinding.ItemLogMoneyPayBinding
import com.zendetor.job.databinding.ItemLogMoneyRechargeBinding
import com.zendetor.job.databinding.ItemLogReleaseNumrBinding
import com.zendetor.job.databinding.ItemLogVipOrderBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.my.company.moneymanage.adapter.CompanyLogMealOrderBinder
import com.zendetor.job.ui.my.company.moneymanage.adapter.CompanyLogMoneyPayBinder
import com.zendetor.job.ui.my.company.moneymanage.adapter.CompanyLogMoneyRechargeBinder
import com.zendetor.job.ui.my.company.moneymanage.adapter.CompanyLogReleaseNumBinder
import com.zendetor.job.ui.my.company.moneymanage.adapter.CompanyLogResumePayBinder
import com.zendetor.job.ui.my.company.moneymanage.adapter.CompanyLogResumeRechargeBinder

/**
 * Acts as its own swipe-refresh and load-more listener, both registered in setListener, and both
 * paths end in loadData.
 */
class CompanyMoneyManageFragment : BaseFragment<MainViewModel, FragmentMoneyManageListBinding>(),
    SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Starts as the VIP purchase list and is replaced in initData from the arguments.
     */
    private var mType: Int = TYPE_VIP_BUY
    private var mAdapter: BinderAdapter? = null

    /**
     * A 1-based page number sent with each request: page 1 replaces the list, and higher pages
     * append to it.
     */
    private var mPageIndex: Int = 1
    /**
     * Also the threshold in setDataList, where a page shorter than this ends load-more.
     */
    private var mPageSize: Int = 20

    companion object {

        const val TYPE_VIP_BUY: Int = 1001// vip购买记录
        const val TYPE_EB_BUY: Int = 1002//EB豆充值
        const val TYPE_EB_OUTLAY: Int = 1003// EB豆支出
        const val TYPE_RESUME_BUY: Int = 1004// 简历豆充值
        const val TYPE_RESUME_OUTLAY: Int = 1005// 简历豆支出
        const val TYPE_POST_REFRESH: Int = 1006// 职位刷新

        /**
         * Stores the type under the "type" key that initData reads back. A number that is not one
         * of the six constants leaves the list without a binder, header or request, since no
         * branch of initView or loadData matches it.
         */
        fun getInstance(type: Int): CompanyMoneyManageFragment {
            val bundle = Bundle()
            val fragment = CompanyMoneyManageFragment()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getViewBinding(): FragmentMoneyManageListBinding {
        return FragmentMoneyManageListBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The default applies only when there are no arguments at all. If a bundle lacks the key,
        // getInt gives 0, which matches none of the types.
        mType = arguments?.getInt("type") ?: TYPE_VIP_BUY
        // initView builds the adapter that every result handler registered in initCallBack writes
        // into.
        initView()
        initCallBack()
    }

    /* 初始化view
    * */
    private fun initView() {
        mSwipeRefreshLayout = binding.list.srl
        // Each instance registers only one binder, so the adapter renders rows of the single bean
        // class chosen in the matching branch below.
        mAdapter = BinderAdapter()
        when (mType) {
            TYPE_VIP_BUY -> {
                mAdapter?.addItemBinder(
                    CompanyMealOrderBean.ItemsBean::class.java,
                    CompanyLogMealOrderBinder()
                )
                // The header is inflated from the same row layout its rows use, so the column
                // titles line up with the data. It is not attached on inflate because addView
                // attaches it.
                val headerBinding = ItemLogVipOrderBinding.inflate(
                    layoutInflater, binding.headerTitle, false
                )
                headerBinding.apply {
                    setItemTitle(tvTime, "购买时间")
                    setItemTitle(tvPrice, "价格")
                    setItemTitle(tvStatus, "状态")
                }
                binding.headerTitle.addView(headerBinding.root)
            }
            TYPE_EB_BUY -> {
                mAdapter?.addItemBinder(
                    CompanyMoneyLogBean.ItemsBean::class.java,
                    CompanyLogMoneyRechargeBinder()
                )
                val headerBinding = ItemLogMoneyRechargeBinding.inflate(
                    layoutInflater, binding.headerTitle, false
                )
                headerBinding.apply {
                    setItemTitle(tvTime, "充值时间")
                    setItemTitle(tvNum, "充值数量")
                }
                binding.headerTitle.addView(headerBinding.root)
            }
            TYPE_EB_OUTLAY -> {
                mAdapter?.addItemBinder(
                    CompanyMoneyLogBean.ItemsBean::class.java,
                    CompanyLogMoneyPayBinder()
                )
                val headerBinding = ItemLogMoneyPayBinding.inflate(
                    layoutInflater, binding.headerTitle, false
                )
                headerBinding.apply {
                    setItemTitle(tvTime, "支出时间")
                    setItemTitle(tvNum, "支出数量")
                    setItemTitle(tvRemark, "备注")
                }
                binding.headerTitle.addView(headerBinding.root)
            }
            TYPE_RESUME_BUY -> {
                mAdapter?.addItemBinder(
                    CompanyResumeLogBean.ItemsBean::class.java,
                    CompanyLogResumeRechargeBinder()
                )
                // The resume recharge list reuses the recharge row layout, so its header has the
                // same two columns as the EB recharge list.
                val headerBinding = ItemLogMoneyRechargeBinding.inflate(
                    layoutInflater, binding.headerTitle, false
                )
                headerBinding.apply {
                    setItemTitle(tvTime, "充值时间")
                    setItemTitle(tvNum, "充值数量")
                }
                binding.headerTitle.addView(headerBinding.root)
            }
            TYPE_RESUME_OUTLAY -> {
                mAdapter?.addItemBinder(
                    CompanyResumeLogBean.ItemsBean::class.java,
                    CompanyLogResumePayBinder()
                )
                // The resume spending list reuses the pay row layout, giving time, amount and
                // remark columns like the EB spending list.
                val headerBinding = ItemLogMoneyPayBinding.inflate(
                    layoutInflater, binding.headerTitle, false
                )
                headerBinding.apply {
                    setItemTitle(tvTime, "消耗时间")
                    setItemTitle(tvNum, "消耗数量")
                    setItemTitle(tvRemark, "备注")
                }
                binding.headerTitle.addView(headerBinding.root)
            }
            TYPE_POST_REFRESH -> {
                mAdapter?.addItemBinder(
                    CompanyReleaseNumLogBean.ItemsBean::class.java,
                    CompanyLogReleaseNumBinder()
                )
                val headerBinding = ItemLogReleaseNumrBinding.inflate(
                    layoutInflater, binding.headerTitle, false
                )
                headerBinding.apply {
                    setItemTitle(tvTitle, "职位名称")
                    setItemTitle(tvType, "类型")
                    setItemTitle(tvTime, "消耗时间")
                }
                binding.headerTitle.addView(headerBinding.root)
            }
        }
        binding.list.rl.layoutManager = LinearLayoutManager(context)
        binding.list.rl.adapter = mAdapter
    }

    private fun setItemTitle(textView: TextView, text: String) {
        // Grey text sets the header apart from data rows built from the same layout.
        textView.setTextColor(resources.getColor(R.color.color_999999))
        textView.text = text
    }

    private fun initCallBack() {
        mViewModel.companyMealOrderLiveData.observe(this) {
            // Only this result is unwrapped through a callback. Here a success with null data or
            // null items counts as a failure, while the four observers below pass null items on to
            // setDataList.
            it.handler(object : OnCallback<CompanyMealOrderBean>() {
                override fun onSuccess(data: CompanyMealOrderBean?) {
                    data?.items?.let { items -> setDataList(items) } ?: setDataFailed()
                }

                override fun onFailure(code: String?, msg: String?) {
                    super.onFailure(code, msg)
                    setDataFailed()
                }

                override fun onError(throwable: Throwable?) {
                    super.onError(throwable)
                    setDataFailed()
                }
            })
        }
        mViewModel.companyMoneyRechargeLogLiveData.observe(this) {
            // A failed request or a response with null data ends the refresh or load-more as failed.
            it.data?.let { data -> setDataList(data.items) } ?: setDataFailed()
        }

        mViewModel.companyMoneyPayLogLiveData.observe(this) {
            it.data?.let { data -> setDataList(data.items) } ?: setDataFailed()
        }

        mViewModel.companyResumeLogLiveData.observe(this) {
            it.data?.let { data -> setDataList(data.items) } ?: setDataFailed()
        }
        mViewModel.companyReleaseNumLogLiveData.observe(this) {
            it.data?.let { data -> setDataList(data.items) } ?: setDataFailed()
        }
    }

    /**
     * Stops the refresh spinner; a failed later page marks load-more failed and takes the page
     * index back, so a retry asks for the same page.
     */
    private fun setDataFailed() {
        cancelLoading()
        if (mPageIndex > 1) {
            mPageIndex--
            mAdapter?.loadMoreModule?.loadMoreFail()
        }
    }

    /**
     * Page 1 replaces the whole list and stops the refresh spinner; later pages only append rows.
     * Either way, load-more is then ended or completed by size.
     */
    fun setDataList(list: List<Any>?) {
        if (mPageIndex == 1) {
            if (!list.isNullOrEmpty()) {
                mAdapter?.setList(list)
            } else {
                // If page 1 has no rows, the adapter shows the empty layout instead.
                mAdapter?.setEmptyView(R.layout.empty)
            }
            // Only page 1 comes from the first load or a pull-to-refresh, so only here is the
            // spinner stopped.
            if (mSwipeRefreshLayout.isRefreshing) {
                mSwipeRefreshLayout.isRefreshing = false
            }
        } else {
            // A null list on a later page adds nothing. Its size then counts as 0 below, which
            // ends load-more.
            list?.let {
                mAdapter?.addData(it)
            }
        }
        // With a page size of 20, a page 3 of 12 rows calls loadMoreEnd, so no further page is
        // requested. A full 20 rows calls loadMoreComplete, and the next scroll to the end asks
        // for page 4.
        if ((list?.size ?: 0) < mPageSize) {
            mAdapter?.loadMoreModule?.loadMoreEnd()
        } else {
            mAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun loadData() {
        // Uses the same type switch as initView. The request for page mPageIndex goes out here,
        // and its answer comes back through the matching LiveData observer in initCallBack.
        when (mType) {
            TYPE_VIP_BUY -> {
                mViewModel.getCompanyMealOrderList(mPageIndex, mPageSize)
            }
            TYPE_EB_BUY -> {
                mViewModel.getCompanyMoneyRechargeLogList(mPageIndex, mPageSize)
            }
            TYPE_EB_OUTLAY -> {
                mViewModel.getCompanyMoneyPayLogList(mPageIndex, mPageSize)
            }
            TYPE_RESUME_BUY -> {
                mViewModel.getCompanyResumeRechargeLogList(mPageIndex, mPageSize)
            }
            TYPE_RESUME_OUTLAY -> {
                mViewModel.getCompanyResumePayLogList(mPageIndex, mPageSize)
            }
            TYPE_POST_REFRESH -> {
                mViewModel.getCompanyReleaseNumLogList(mPageIndex, mPageSize)
            }
        }
    }

    override fun setListener() {
        // mSwipeRefreshLayout is set in initView, so this wiring relies on initView having run
        // first.
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(this)
        // Load-more is enabled only after its listener is set, so the first scroll to the end
        // already reaches onLoadMore.
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
    }

    override fun onRefresh() {
        mPageIndex = 1
        // The old rows are cleared (and the list told) before the reload so page 1 starts from an
        // empty adapter, even if the reload brings back no rows.
        mAdapter?.setList(null)
        loadData()
    }

    override fun onLoadMore() {
        // The index is raised before the request so that the answer is handled as a later page. If
        // that page fails, setDataFailed lowers it again, for example from 3 back to 2, and the
        // next load-more asks for page 3 again.
        mPageIndex++
        loadData()
    }
}
