package com.zendetor.job.ui.company.position.release;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.widget.popup.OnTopCompanyReleasePopupListener;

/**
 * Listener for the top-promotion popup shown after a job is saved; it either closes the screen or
 * starts the paid top request for that job.
 */
class CompanyPositionReleaseActivity$10$1 implements OnTopCompanyReleasePopupListener {
    final CompanyPositionReleaseActivity$10 callback;

    CompanyPositionReleaseActivity$10$1(final CompanyPositionReleaseActivity$10 callback) {
        this.callback = callback;
    }

    @Override
    public void onOnlyRelease() {
        // Closing with RESULT_OK lets the caller refresh its job list even when no promotion is
        // bought.
        ToastUtils.showShort("发布成功");
        callback.companyActivity.setResult(Activity.RESULT_OK);
        callback.companyActivity.finish();
    }

    @Override
    public void onReleaseAndTop(String topType, String day) {
        // mPreTop is set when the job is not yet validated, so preTopJob is used instead of topJob
        // for such a job.
        if(callback.companyActivity.mPreTop){
            callback.companyActivity.mViewModel.preTopJob(String.valueOf(callback.companyActivity.mAuthenticationJobId),day,topType);
        }else{
            callback.companyActivity.mViewModel.topJob(String.valueOf(callback.companyActivity.mAuthenticationJobId),day,topType);
        }
    }
}
