/*
 * Shows the current company's VIP package and its remaining quotas as a list of label/value rows.
 * initData attaches a BinderAdapter to the RecyclerView, registers an observer on
 * companyRightsLiveData and then calls loadData. When the request succeeds, the observer fills the
 * header texts and rebuilds mCodeValueBeans in one pass. setListener identifies clicked rows by
 * their label text and opens the purchase popup for the SMS and ebTextName rows.
 */
package com.zendetor.job.ui.my.company.vip

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.adapter.MoneyBuyEbPopupBinder
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.BaseFragment
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.CompanyRightsBean
import com.zendetor.job.databinding.ActivityVipRightsBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.widget.popup.MoneyBuyEbPopup

class VipRightsActivity : BaseActivity<MainViewModel, ActivityVipRightsBinding>() {

    private var mBinderAdapter: BinderAdapter? = null

    /**
     * Backing list for the adapter; each entry's code is the row label and its value the displayed
     * figure, and click positions index straight into this list.
     */
    private var mCodeValueBeans: ArrayList<CodeValueBean> = ArrayList()

    companion object {
        @JvmStatic
        fun skipTo(
            fragment: BaseFragment<*, *>,
            requestCode: Int
        ) {
            // Launched through the fragment's for-result helper with the caller's requestCode.
            fragment.skipIntentForResult(VipRightsActivity::class.java, requestCode)
        }
    }

    override fun getViewBinding(): ActivityVipRightsBinding {
        return ActivityVipRightsBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mBinderAdapter = BinderAdapter()
        mBinderAdapter!!.addItemBinder(CodeValueBean::class.java, VipRightsBinder())
        binding!!.rl.layoutManager = LinearLayoutManager(context)
        binding!!.rl.adapter = mBinderAdapter
        binding!!.rl.isNestedScrollingEnabled = false
        mViewModel!!.companyRightsLiveData.observe(this) {
            it.handler(object : OnCallback<CompanyRightsBean>() {
                override fun onSuccess(data: CompanyRightsBean) {
                    binding!!.tvVipRightsName.text = data.meal_name
                    val stringBuilder = StringBuilder()
                    // The header shows the expiry and then the days left; for example, remain_days
                    // 30 gives text ending in " · 剩余天数30天".
                    stringBuilder.append("到期时间 ")
                        .append(FormatDateUtils.formatExpireTime(data.vip_expired_at))
                        .append(" · 剩余天数").append(data.remain_days).append("天")
                    binding!!.tvVipRightsTime.text = stringBuilder.toString()
                    // Cleared first so each new emission replaces the rows instead of appending a
                    // second copy.
                    mCodeValueBeans.clear()
                    // A blank entry always occupies position 0, ahead of the data rows.
                    mCodeValueBeans.add(CodeValueBean("", ""))
                    mCodeValueBeans.add(CodeValueBean("会员到期时间", data.vip_expired_at))
                    mCodeValueBeans.add(
                        CodeValueBean(
                            "套餐每日发布/刷新数",
                            data.create_update_count.toString()
                        )
                    )
                    mCodeValueBeans.add(
                        CodeValueBean(
                            "今日剩余发布/刷新数",
                            data.surplus_create_update_count.toString()
                        )
                    )
                    mCodeValueBeans.add(
                        CodeValueBean(
                            String.format("剩余%s", SystemConst.ebTextName),
                            data.e_money.toString()
                        )
                    )
                    mCodeValueBeans.add(CodeValueBean("剩余简历夹", data.view_resumes.toString()))
                    mCodeValueBeans.add(CodeValueBean("剩余短信", data.sms_count.toString()))
                    mCodeValueBeans.add(
                        CodeValueBean(
                            "套餐每日下载简历数",
                            data.max_download_num.toString()
                        )
                    )
                    mCodeValueBeans.add(
                        CodeValueBean(
                            "今日剩余下载简历数",
                            data.surplus_download_num.toString()
                        )
                    )

                    // Remaining number of times the membership can be paused
                    var canPause = 0
                    val companyBean = SystemConst.companyBean
                    // The row appears only when has_stop_num exceeds stop_num: 3 and 1 give 2 and
                    // a row, while 1 and 3 leave canPause at 0 and add no row.
                    if (companyBean.has_stop_num - companyBean.stop_num > 0) {
                        canPause = companyBean.has_stop_num - companyBean.stop_num
                    }
                    if (canPause > 0) {
                        mCodeValueBeans.add(
                            CodeValueBean(
                                "会员可暂停次数",
                                canPause.toString()
                            )
                        )
                    }
                    mCodeValueBeans.add(CodeValueBean("最长有效期至", data.vip_max_time))
                    // The fair-ticket row is added only for a positive count.
                    if (data.fair_ticket > 0) {
                        mCodeValueBeans.add(CodeValueBean("招聘会券", data.fair_ticket.toString()))
                    }
                    // An empty or null site_list is shown as 不限.
                    mCodeValueBeans.add(
                        CodeValueBean(
                            "职位发布区域",
                            if (TextUtils.isEmpty(data.site_list)) "不限" else data.site_list
                        )
                    )
                    mBinderAdapter!!.setList(mCodeValueBeans)
                }
            })
        }
        // Requested after the observer is registered, so the response reaches the callback that
        // fills the list.
        loadData();
    }

    /**
     * Dereferences mBinderAdapter with !!, so it relies on initData having created the adapter
     * first.
     */
    override fun setListener() {
        binding!!.ivVipRightsBack.setOnClickListener { finish() }
        // The SMS and E币 rows open the buy popup.
        mBinderAdapter!!.setOnItemClickListener { _, _, position ->
            when (mCodeValueBeans[position].code) {
                "剩余短信" -> MoneyBuyEbPopup.show(this, MoneyBuyEbPopupBinder.TYPE_BUY_SMS)
                // This label must be built the same way as the one added in onSuccess; if
                // ebTextName differs between building and clicking, the row no longer matches and
                // nothing opens.
                String.format("剩余%s", SystemConst.ebTextName) -> MoneyBuyEbPopup.show(this, MoneyBuyEbPopupBinder.TYPE_BUY_EB)
            }
        }
    }

    /**
     * Only fires the request; the result is delivered through companyRightsLiveData to the
     * observer set up in initData.
     */
    override fun loadData() {
        mViewModel!!.getCompanyRights()
    }
}
