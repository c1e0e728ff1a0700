/*
 * Fills the company page's Alipay enterprise section when the lookup returns a record with a
 * non-null epName; any other response leaves the page untouched.
 */
package com.zendetor.job.ui.person.company.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.CompanyInfoAlipayBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel

class AlipayInfoHandleCallback(private val activity: CompanyDetailActivity) :
    BaseActivity.Callback<CompanyInfoAlipayBean>(activity) {
    override fun onSuccess(data: CompanyInfoAlipayBean?) {
        if (data?.epName != null)
            activity.setAlipayCompanyDetailsLayout(data)
    }

    /**
     * Overrides failure with no action, so the base handling does not run and a failed lookup
     * shows nothing.
     */
    override fun onFailure(code: String?, msg: String?) {
    }
}
