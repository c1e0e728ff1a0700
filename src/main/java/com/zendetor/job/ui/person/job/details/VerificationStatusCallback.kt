/*
 * Shows the company's verification badges on the job detail screen. onSuccess saves the status
 * bean and makes the verification container visible. setStatus then shows each passed check as an
 * icon-marked label and hides each failed one.
 */
package com.zendetor.job.ui.person.job.details

import android.view.View
import android.widget.TextView
import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.CompanyVerificationStatusBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.DensityUtil

class VerificationStatusCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<CompanyVerificationStatusBean>(activity) {
    override fun onSuccess(data: CompanyVerificationStatusBean?) {
        // A null result leaves both the saved bean and the container untouched.
        if (data == null) return
        activity.companyVerificationStatusBean = data
        activity.flVerification.visibility = View.VISIBLE
        // validCount counts the passed checks. If it is 0 of 3, the container is hidden again, so
        // it stays visible only while at least one badge shows.
        var validCount = 0
        setStatus(activity.tvQualificationVerification, data.isCompanyAuth, "资质核验")
        if (data.isCompanyAuth) validCount++
        setStatus(activity.tvRealNameVerification, data.isRealNameAuth, "实名核验")
        if (data.isRealNameAuth) validCount++
        setStatus(activity.tvOnSiteVerification, data.isFieldAuth, "实地核验")
        if (data.isFieldAuth) validCount++
        if (validCount == 0) activity.flVerification.visibility = View.GONE
    }

    /**
     * A passed badge gets the verification icon on its left, a 4dp gap and a fixed text color. Its
     * label is set from tipText on every call.
     */
    private fun setStatus(textView: TextView, isVerificationPass: Boolean, tipText: String) {
        if (isVerificationPass) {
            textView.visibility = View.VISIBLE
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verification_detail, 0, 0, 0)
            textView.setTextColor(activity.resources.getColor(R.color.color_749ead))
            textView.compoundDrawablePadding = DensityUtil.dp2px(activity, 4f)
            textView.text = tipText
        } else {
            textView.visibility = View.GONE
        }
    }
}
