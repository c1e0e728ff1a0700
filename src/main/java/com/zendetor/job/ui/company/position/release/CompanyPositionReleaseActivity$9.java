package com.zendetor.job.ui.company.position.release;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;

/**
 * Callback for a plain publish; it shows a toast and closes with RESULT_OK so the caller can
 * reload.
 */
class CompanyPositionReleaseActivity$9 extends BaseActivity.OnCallback {
    final CompanyPositionReleaseActivity companyActivity;

    CompanyPositionReleaseActivity$9(final CompanyPositionReleaseActivity companyActivity) {
        companyActivity.super();
        this.companyActivity = companyActivity;
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showShort("职位已发布!");
        companyActivity.setResult(Activity.RESULT_OK);
        companyActivity.finish();
    }

}
