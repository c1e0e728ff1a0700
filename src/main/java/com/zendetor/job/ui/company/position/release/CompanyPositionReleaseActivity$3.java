package com.zendetor.job.ui.company.position.release;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ReleasePositionEditBean;
import com.zendetor.job.databinding.ActivityPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * Callback for saving edits to an existing job; it closes the screen with RESULT_OK after a
 * successful save.
 */
class CompanyPositionReleaseActivity$3
        extends BaseActivity<MainViewModel, ActivityPositionReleaseBinding>.OnCallback<ReleasePositionEditBean> {
    final CompanyPositionReleaseActivity companyActivity;

    CompanyPositionReleaseActivity$3(final CompanyPositionReleaseActivity companyActivity) {
        companyActivity.super();
        this.companyActivity = companyActivity;
    }

    @Override
    public void onSuccess(ReleasePositionEditBean releasePositionEditBean) {
        companyActivity.cancelLoading();
        ToastUtils.showShort("保存成功");
        companyActivity.setResult(Activity.RESULT_OK);
        companyActivity.finish();
    }
}
