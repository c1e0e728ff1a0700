package com.zendetor.job.ui.company.position.release;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.JobDetailBean;
import com.zendetor.job.databinding.ActivityPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * Callback for a successful job publish; it either closes the screen or moves on to the paid top
 * flow.
 */
class CompanyPositionReleaseActivity$2
        extends BaseActivity<MainViewModel, ActivityPositionReleaseBinding>.OnCallback<JobDetailBean> {
    final CompanyPositionReleaseActivity companyActivity;

    CompanyPositionReleaseActivity$2(final CompanyPositionReleaseActivity companyActivity) {
        companyActivity.super();
        this.companyActivity = companyActivity;
    }

    @Override
    public void onSuccess(JobDetailBean bean) {
        companyActivity.cancelLoading();
        // A price of zero or below means topping is free or off, so the screen closes at once with
        // success.
        int topPrice= SystemConst.getConfig().getTopJobPrice(companyActivity.mCompanyBean.isIs_vip());//后台配置的收费标准
        if(topPrice<=0){
            ToastUtils.showShort("发布成功");
            companyActivity.setResult(Activity.RESULT_OK);
            companyActivity.finish();
            return;
        }
        // Job id and type are stored on the activity because later callbacks read them from there
        // instead of getting them passed in.
        companyActivity.mAuthenticationJobId=bean.getId();
        companyActivity.mAuthenticationJobType= "topInfoInAll";
        //是否需要走支付再认证
        companyActivity.mPreTop=(bean.getIs_validated()!=1);
        companyActivity.mViewModel.companyAuthenticationCenter(companyActivity.mAuthenticationJobType);

    }
}
