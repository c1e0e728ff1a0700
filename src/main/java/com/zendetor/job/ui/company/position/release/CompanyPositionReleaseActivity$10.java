package com.zendetor.job.ui.company.position.release;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.databinding.ActivityPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;

/**
 * Callback for the company info request made after saving a job; it opens the top-promotion popup
 * with the current balance and VIP state.
 */
class CompanyPositionReleaseActivity$10
        extends BaseActivity<MainViewModel, ActivityPositionReleaseBinding>.OnCallback<CompanyInfoBean> {
    final CompanyPositionReleaseActivity companyActivity;

    CompanyPositionReleaseActivity$10(final CompanyPositionReleaseActivity companyActivity) {
        companyActivity.super();
        this.companyActivity = companyActivity;
    }

    @Override
    public void onSuccess(CompanyInfoBean bean) {
        // The saved job id is passed as a string because the popup and the top requests take it as
        // a string.
        DialogUtils.INSTANCE
            .showTopCompanyReleasePopup(companyActivity, String.valueOf(companyActivity.mAuthenticationJobId), bean.getE_balance(), bean.isIs_vip(), new CompanyPositionReleaseActivity$10$1(this));
    }

}
