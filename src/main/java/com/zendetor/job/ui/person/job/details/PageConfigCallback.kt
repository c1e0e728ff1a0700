/*
 * Reads the page configuration JSON for the job detail screen and takes its style when the
 * configured action bar is open and has buttons. It then starts loading the page. initLoad runs
 * after success, failure and error alike, so the job detail request is made whether or not the
 * configuration arrives. Empty data skips parsing and leaves mJobPageData as it was.
 */
package com.zendetor.job.ui.person.job.details

import android.text.TextUtils
import com.hjq.gson.factory.GsonFactory
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.PageConfigData
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel

class PageConfigCallback(private val activity: JobDetailActivity) :

    BaseActivity.Callback<String>(activity) {
    override fun onSuccess(data: String?) {
        val gson = GsonFactory.getSingletonGson()
        if (!TextUtils.isEmpty(data)) {
            activity.mJobPageData = gson.fromJson(data, PageConfigData::class.java)
            val pageData = activity.mJobPageData
            if (pageData != null) {
                // If the bar is closed or has no buttons, mStyle keeps the value it already had.
                if (pageData.is_open && pageData.action_bar.buttons.size > 0) {
                    activity.mStyle = pageData.style
                }
            }
        }
        initLoad()
    }

    override fun onFailure(code: String?, msg: String?) {
        super.onFailure(code, msg)
        initLoad()
    }

    override fun onError(throwable: Throwable?) {
        super.onError(throwable)
        initLoad()
    }

    /**
     * The style views are set up before the listeners and the style layout, after mStyle has been
     * settled by the caller. The banner request is skipped when mPageType is 1.
     */
    private fun initLoad() {
        activity.setStyleTypeView()
        activity.setViewListener()
        activity.initJobStyleLayout()

        // 获取职位详情
        activity.mViewModel?.getJobDetail("1", activity.mId)

        if (activity.mPageType != 1) {
            activity.mViewModel?.getBanner("36,37")
        }
    }
}
