/*
 * Shows a short success toast when an info-save request completes, and ignores the returned data,
 * which this override accepts as null.
 */
package com.zendetor.job.ui.person.job.details

import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel

class InfoSaveCallback(activity: JobDetailActivity) :
    BaseActivity.Callback<Any>(activity) {
    override fun onSuccess(data: Any?) {
        ToastUtils.showShort("信息保存成功")
    }
}
