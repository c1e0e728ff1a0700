/*
 * Adapter for the paged company list (LoadMoreModule). It picks one layout style from config when
 * it is constructed and uses that style for every row. convert first calls the style-specific
 * method, which fills the job preview area. It then fills the views that all three layouts share
 * by id: logo, name, service and auth tags, one company label, scale and subarea. Label names are
 * resolved through a dictionary that is loaded lazily and cached for the adapter's lifetime.
 */
package com.zendetor.job.ui.person.company.list

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.google.gson.JsonObject
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CompanyListBean
import com.zendetor.job.ui.person.job.details.JobDetailActivity
import com.zendetor.job.utils.MyThemeUtils

class CompanyListAdapter() :
    BaseDelegateMultiAdapter<CompanyListBean.ItemsBean?, BaseViewHolder>(), LoadMoreModule {

    /**
     * There are three item types, and init registers each one to exactly one layout.
     */
    companion object {
        private const val TYPE_STYLE_1 = 0x3E9
        private const val TYPE_STYLE_2 = 0x3EA
        private const val TYPE_STYLE_3 = 0x3EB
    }

    /**
     * Stays null until the first label lookup. If the dictionary yields null, the lookup is tried
     * again on the next call.
     */
    private var mCompanyLabelList: JsonObject? = null

    init {
        val config = SystemConst.getConfig()
        // The config is read once at construction, and a missing config or style falls back to 1.
        // A later config change does not affect an existing adapter.
        val companyListStyle = config?.system_app_layout?.company_list_style ?: 1
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<CompanyListBean.ItemsBean?>() {
            override fun getItemType(
                data: List<CompanyListBean.ItemsBean?>,
                position: Int
            ): Int {
                // Data and position are ignored, so every row has the same type. For example,
                // style 3 maps to TYPE_STYLE_3 and item_company_list_3, while style 5 falls back
                // to TYPE_STYLE_1.
                return when (companyListStyle) {
                    2 -> TYPE_STYLE_2
                    3 -> TYPE_STYLE_3
                    else -> TYPE_STYLE_1
                }
            }
        })
        getMultiTypeDelegate()?.addItemType(TYPE_STYLE_1, R.layout.item_company_list_1)
            ?.addItemType(TYPE_STYLE_2, R.layout.item_company_list_2)
            ?.addItemType(TYPE_STYLE_3, R.layout.item_company_list_3)
    }

    private fun getCompanyLabelList(): JsonObject? {
        if (mCompanyLabelList == null) {
            val dict = SystemConst.getDict()
            mCompanyLabelList = dict?.getcOMPANY_LABEL_LIST()
        }
        return mCompanyLabelList
    }

    override fun convert(
        holder: BaseViewHolder,
        item: CompanyListBean.ItemsBean?
    ) {
        // A null item returns before anything is set, so the holder keeps whatever it showed
        // before.
        if (item == null) {
            return
        }

        // The style-specific views are bound first. The shared views below rely on all three
        // layouts using the same ids.
        when (holder.itemViewType) {
            TYPE_STYLE_1 -> {
                setStyle1(holder, item)
            }

            TYPE_STYLE_2 -> {
                setStyle2(holder, item)
            }

            TYPE_STYLE_3 -> {
                setStyle3(holder, item)
            }
        }
        Glide.with(context).load(item.logo?.url ?: "")
            .placeholder(R.drawable.avatat_default_company).into(holder.getView<ImageView>(R.id.iv_logo))
        holder.setText(R.id.tv_company_name, item.name)

        val isService = item.is_service
        // The service tag is shown only when is_service is exactly 1.
        holder.setGone(R.id.tag_service, isService == null || isService != 1)

        // The auth tag is hidden for service companies and for companies marked as non-VIP
        val isAuth = item.auth
        // is_vip must be exactly false to hide the tag. For example, auth 1, is_service 0 and
        // is_vip null shows it, while is_vip false hides it.
        holder.setGone(
            R.id.tag_auth,
            isAuth == null || isAuth != 1 || isService == 1 || item.is_vip == false
        )

        // Commas are stripped only to test for real content, so labels like "," or ",," go to the
        // else branch.
        val labelsStr = item.labels?.replace(",", "") ?: ""
        if (!TextUtils.isEmpty(labelsStr)) {
            // The tag starts hidden and is shown only if some id resolves. For example, "3,7" with
            // only 3 in the dictionary shows label 3.
            holder.setGone(R.id.tag_label, true)
            // Each id is looked up in turn and writes to the same tv_label, so the last known
            // label wins; unknown ids are skipped, and the tag shows once any id is known.
            item.labels?.split(",")?.filter {
                !TextUtils.isEmpty(it)
            }?.forEach {
                val label = (getCompanyLabelList()?.get(it)?.asString ?: "")
                if (!label.isBlank()) {
                    holder.setText(R.id.tv_label, label)
                    holder.setGone(R.id.tag_label, false)
                }
            }
        } else {
            holder.setGone(R.id.tag_label, true)
        }
        // Scale and subarea are set on every bind, and a null subarea gives empty text.
        holder.setText(R.id.tv_scale, item.scale_value)

        holder.setText(R.id.tv_subarea, item.subarea?.name ?: "")
    }

    private fun setStyle1(
        holder: BaseViewHolder,
        data: CompanyListBean.ItemsBean,
    ) {
        // Welfare tags are shown until their total length exceeds 12 characters, then an ellipsis
        val labels = mutableListOf<String>()
        var len = 0
        val welfareValue = data.welfare_value
        if (welfareValue != null) {
            for (entry in welfareValue.entries) {
                // The running length is checked before the value is added, so the entry that
                // crosses 12 is replaced by "...". For example, lengths 4, 5, 4 give totals 4, 9,
                // 13, which keeps two tags and then adds "...". The order of the tags follows the
                // map's iteration order.
                len += entry.value.length
                if (len > 12) {
                    labels.add("...")
                    break
                }
                labels.add(entry.value)
            }
        }
        val labelsView = holder.getView<LabelsView>(R.id.lv_tags)
        labelsView.setLabels(labels)

        val infoList = data.infoList
        if (infoList != null && infoList.size > 0) {
            holder.setGone(R.id.ll_job, false)
            MyThemeUtils.setTextViewColor(holder.getView(R.id.tv_job_title))
            val jobBean = infoList.firstOrNull()
            holder.setText(R.id.tv_job_title, jobBean?.title)
            // The count is the whole list size, including the job whose title is shown.
            holder.setText(R.id.tv_job_count, "等${infoList.size}个职位")
        } else {
            holder.setGone(R.id.ll_job, true)
        }
    }

    private fun setStyle2(
        holder: BaseViewHolder,
        data: CompanyListBean.ItemsBean,
    ) {
        val infoList = data.infoList
        if (infoList != null && infoList.size > 0) {
            holder.setGone(R.id.ll_job, false)
            // This test is always true inside the non-empty branch, so the first slot is always
            // bound.
            if (infoList.size >= 1) {
                val jobBean = infoList[0]
                holder.setText(R.id.tv_job_details1_title, jobBean.title)
                holder.setText(R.id.tv_job_details1_price, jobBean.salary_display)
                // Listeners are replaced on every bind, so a recycled row opens the job it
                // currently shows.
                holder.getView<LinearLayout>(R.id.ll_job_detail_1).setOnClickListener {
                    JobDetailActivity.skipTo(context, jobBean.id!!)
                }
            }
            if (infoList.size >= 2) {
                // The second slot uses setVisible rather than setGone, unlike ll_job. It is turned
                // off when there is only one job.
                holder.setVisible(R.id.ll_job_detail_2, true)
                val jobBean = infoList[1]
                holder.setText(R.id.tv_job_details2_title, jobBean.title)
                holder.setText(R.id.tv_job_details2_price, jobBean.salary_display)
                holder.getView<LinearLayout>(R.id.ll_job_detail_2).setOnClickListener {
                    JobDetailActivity.skipTo(context, jobBean.id!!)
                }
            } else {
                holder.setVisible(R.id.ll_job_detail_2, false)
            }
        } else {
            // With no jobs only ll_job is hidden, and the detail slots are left as they were.
            holder.setGone(R.id.ll_job, true)
        }
    }

    private fun setStyle3(
        holder: BaseViewHolder,
        data: CompanyListBean.ItemsBean,
    ) {
        val infoList = data.infoList
        if (infoList != null && infoList.size > 0) {
            holder.setGone(R.id.ll_job, false)
            // Style 3 shows the first job's title with the total count. It also shows a detail
            // card for that same first job, with its salary and resolved region name.
            val jobBean = infoList.firstOrNull()
            holder.setText(R.id.tv_job_title, jobBean?.title)
            holder.setText(R.id.tv_job_count, "等${infoList.size}个职位")
            holder.setGone(R.id.ll_job_detail, false)
            // This is the same element as jobBean, and it is non-null here because the list is
            // non-empty.
            val jobBean1 = infoList[0]
            holder.setText(R.id.tv_job_details_title, jobBean1.title)
            holder.setText(R.id.tv_job_details_price, jobBean1.salary_display)
            holder.setText(
                R.id.tv_job_details_content,
                SystemConst.getResumeRegionName(jobBean1.region!!)
            )
            holder.getView<LinearLayout>(R.id.ll_job_detail).setOnClickListener {
                JobDetailActivity.skipTo(context, jobBean1.id!!)
            }
        } else {
            // With no jobs both the summary and the detail card are hidden.
            holder.setGone(R.id.ll_job, true)
            holder.setGone(R.id.ll_job_detail, true)
        }
    }
}
