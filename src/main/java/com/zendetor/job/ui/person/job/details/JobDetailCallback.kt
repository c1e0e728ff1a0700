/*
 * Stores the job detail on the activity and decides when the layout gets built. Page type 1, or a
 * job without a category, builds it at once. Otherwise the build waits for the related-jobs
 * request. Any failure or error closes the screen.
 */
package com.zendetor.job.ui.person.job.details

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel

class JobDetailCallback(private val activity: JobDetailActivity, private val savedInstanceState: Bundle?) :
    BaseActivity.Callback<JobDetailBean>(activity) {
    override fun onSuccess(data: JobDetailBean) {
        activity.mJobDetailBean = data
        if (activity.mJobDetailBean == null) {
            ToastUtils.showShort("职位信息加载出错，请尝试重新打开")
            return
        }
        if (activity.mPageType == 1) {
            activity.setJobInfoLayout(savedInstanceState, null)
            activity.cancelLoading()
        } else {
            // With a category, the layout is built once the related jobs arrive
            if (activity.mJobDetailBean?.info_category?.id != null) {
                activity.mJobDetailBean?.info_category?.let {
                    activity.mViewModel?.getJobDetailInterest(it.id)
                }
                // Verification requests are sent only in the category branch, and only when the
                // config enables platform verification. Both requests take company_id converted to
                // a string.
                if (activity.mConfigBean.isPlatform_verification) {
                    activity.mViewModel.companyVerificationStatus(activity.mJobDetailBean?.company_id.toString())
                    activity.mViewModel.siteVerification(activity.mJobDetailBean?.company_id.toString())
                }
            } else {
                activity.setJobInfoLayout(savedInstanceState, null)
                activity.cancelLoading()
            }
        }
    }

    /**
     * After the base failure handling, loading is hidden and the activity finishes, so a failed
     * load closes the detail screen.
     */
    override fun onFailure(code: String, msg: String) {
        super.onFailure(code, msg)
        activity.cancelLoading()
        activity.finish()
    }

    /**
     * Unlike onFailure, this hides loading before the base handling runs. Both end by finishing
     * the activity.
     */
    override fun onError(throwable: Throwable?) {
        activity.cancelLoading()
        super.onError(throwable)
        activity.finish()
    }
}
