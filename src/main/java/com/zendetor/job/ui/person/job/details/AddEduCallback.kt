/*
 * Handles the result of saving resume data from the job detail screen: success shows a short toast
 * and ignores the returned integer.
 */
package com.zendetor.job.ui.person.job.details

import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel

// 修改简历
class AddEduCallback(activity: JobDetailActivity) :
    BaseActivity.Callback<Int>(activity) {

    override fun onSuccess(data: Int?) {
        ToastUtils.showShort("保存成功")
    }
}
