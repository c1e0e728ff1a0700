/*
 * Decides whether a job application can go ahead once the resume's missing fields are known. If
 * fields are reported, a dialog collects them, and each part the user submits goes to the view
 * model as its own request; nothing here applies after that. If none are missing, the application
 * for mApplyJobCheckId is submitted. Failures close the loading indicator and are only logged.
 */
package com.zendetor.job.ui.person.job.details

import com.blankj.utilcode.util.ToastUtils
import com.zendetor.job.R
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.bean.EducateExperiencedBean
import com.zendetor.job.bean.ResumeMissInfoBean
import com.zendetor.job.bean.WorkExperiencedBean
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.LogUtils
import java.io.File

// 重要信息缺失检查
class MissInfoCallback(private val activity: JobDetailActivity) :
    BaseActivity.Callback<ResumeMissInfoBean>(activity) {
    override fun onSuccess(data: ResumeMissInfoBean) {
        activity.cancelLoading()

        // A null errorFields list and an empty one both count as complete and lead to applyJob
        // below.
        if (data.errorFields != null && data.errorFields.size > 0) {
            // 有缺失的，弹窗填写
            DialogUtils.showPerfectResumeInfoDialog(activity.context, data, object : PerfectResumeInfoDialog.PerfectResumeInfoDialogCallBack {

                override fun onSelectAvatarUpload(file: File?) {
                    // Without a file, the user gets a toast and no upload request is made.
                    if (file == null) {
                        ToastUtils.showShort(R.string.str_please_upload_avatar)
                        return
                    }
                    activity.mViewModel?.uploadImage(false, file)
                }

                override fun onSubmitWorkExperienced(bean: WorkExperiencedBean) {
                    activity.mViewModel?.addResumeWorks(
                        bean.companyName,
                        bean.positionName,
                        bean.joinTime,
                        bean.leaveTime,
                        bean.content
                    )
                }

                override fun onSubmitEducateExperienced(bean: EducateExperiencedBean) {
                    activity.mViewModel?.addResumeEdu(
                        bean.schoolName,
                        bean.degree,
                        bean.professionalName,
                        bean.joinTime,
                        bean.leaveTime
                    )
                }

                override fun onSubmitUserInfo(hashMap: HashMap<String, Any>) {
                    activity.mViewModel?.changeResume(hashMap)
                }

                // Unlike onSubmitUserInfo, this map may be null, and it is passed on unchanged.
                override fun onSubmitCustomUserInfo(hashMap: HashMap<String, Any>?) {
                    activity.mViewModel?.changeResume(hashMap)
                }
            })
        } else {
            // This is reached only when no required fields are missing.
            activity.mViewModel?.applyJob(activity.mApplyJobCheckId, false)
        }
    }

    /**
     * The user sees no message here, and the application is not submitted.
     */
    override fun onFailure(code: String, msg: String) {
        activity.cancelLoading()
        LogUtils.v("MissInfo : msg:$msg code : $code")
    }
}
