/*
 * Takes an uploaded avatar image and writes its id, not its URL, into the resume's photo field
 * through changeResume; a null result sends nothing.
 */
package com.zendetor.job.ui.person.job.details

import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.UploadImageBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.LogUtils

// 头像上传
class AvatarUploadCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<UploadImageBean>(activity) {
    override fun onSuccess(data: UploadImageBean?) {
        LogUtils.v("头像上传成功: " + data?.url)
        val hashMap = HashMap<String, Any>()
        if (data != null) {
            hashMap["photo"] = data.id
            activity.mViewModel?.changeResume(hashMap)
        }
    }
}
