/*
 * Shows the company's open-position count on tab 1 and on the bottom button, and hands the job
 * list to the job adapter.
 */
package com.zendetor.job.ui.person.company.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.JobBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel

class CompanyJobHandleCallback(private val activity: CompanyDetailActivity) :
    BaseActivity.Callback<JobBean>(activity) {
    override fun onSuccess(data: JobBean?) {
        if (data == null)
            return
        activity.setTabText(1, "在招职位 · ${data.items.size}")
        // Twelve jobs read 在招职位 · 12 in style 3 and 在招职位(12) in the other styles.
        activity.btCompanyBottom.text =
            if (activity.mCompanyDetailStyle == 3) "在招职位 · ${data.items.size}" else "在招职位(${data.items.size})"
        activity.mJobList = data.items
        // The adapter may not exist yet; the list is still kept in mJobList.
        activity.mJobAdapter?.setList(activity.mJobList)
    }
}
