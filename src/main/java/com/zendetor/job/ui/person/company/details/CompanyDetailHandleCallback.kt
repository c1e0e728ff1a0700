/*
 * Handles the company detail response. A valid bean is stored, starts the Alipay info request and
 * the info layout, and reveals the scroll view. A failure only ends the loading, and an error also
 * leaves the page.
 */
package com.zendetor.job.ui.person.company.details

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.CompanyDetailBean
import com.zendetor.job.databinding.ActivityCompanyDetailBinding
import com.zendetor.job.ui.MainViewModel

class CompanyDetailHandleCallback(private val activity: CompanyDetailActivity) :
    BaseActivity.Callback<CompanyDetailBean>(activity) {
    override fun onSuccess(data: CompanyDetailBean?) {
        if (data == null) {
            ToastUtils.showShort("数据加载失败，请稍后再试")
            return
        }
        // Stored first because the Alipay request right after reads mCompanyBean.name, and
        // IMUserIdHandleCallback later reads its contact name, name and logo.
        activity.mCompanyBean = data
        with(activity) {
            mViewModel.getAlipayCompanyInfo(mCompanyBean.name)
            setCompanyInfoLayout()
            nsv.visibility = View.VISIBLE
            cancelLoading()
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        super.onFailure(code, msg)
        activity.cancelLoading()
    }

    override fun onError(throwable: Throwable?) {
        super.onError(throwable)
        activity.run {
            cancelLoading()
            // After an error the page is closed through onBackPressed.
            activity.onBackPressed()
        }
    }
}
