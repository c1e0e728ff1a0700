package com.zendetor.job.ui.company.position.release;

import android.text.TextUtils;
import android.view.View;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.databinding.ActivityPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * Callback for company info on screen open; it fills defaults for a new job or loads the existing
 * job when mId is set.
 */
class CompanyPositionReleaseActivity$6
        extends BaseActivity<MainViewModel, ActivityPositionReleaseBinding>.OnCallback<CompanyBean> {
    final CompanyPositionReleaseActivity companyActivity;

    CompanyPositionReleaseActivity$6(final CompanyPositionReleaseActivity companyActivity) {
        companyActivity.super();
        this.companyActivity = companyActivity;
    }

    @Override
    public void onSuccess(CompanyBean companyBean) {
        companyActivity.mCompanyBean = companyBean;
        // Privacy options depend on VIP state, so they are built before any job data reads
        // mPrivacyCode.
        companyActivity.initPrivacyBeansByIsVip(companyBean.isIs_vip());
        // An empty mId means a new job: the form is prefilled from the company profile.
        if (TextUtils.isEmpty(companyActivity.mId)) {
            if (companyActivity.mCompanyBean.getIs_service() == 1) {
                // 预设的标题
                companyActivity.mViewModel.getPreTitles();
                // 有服务，可以输入自定义标题
                companyActivity.binding.positionCompany.cslMenu.setVisibility(View.VISIBLE);
            } else {
                companyActivity.binding.positionCompany.cslMenu.setVisibility(View.GONE);
            }
            // mWorkTypeBeans and mFreshGraduateBeans must not be empty here; index 0 is the
            // default entry (full time for work type).
            companyActivity.mWorkTypeCode = companyActivity.mWorkTypeBeans.get(0).getCode();//默认全职
            companyActivity.mPartTime = false;
            companyActivity.binding.positionNature.tvInfoValue.setText(companyActivity.mWorkTypeBeans.get(0).getValue());

            companyActivity.mPeoples = 1;
            companyActivity.binding.peoples.tvPeopleNum.setText(String.valueOf(companyActivity.mPeoples));

            // Code "0" with the text "不限" is the default for both education and work experience.
            companyActivity.mEduCode = "0";
            companyActivity.mEduValue = "不限";
            companyActivity.binding.peoples.tvEduValue.setText(companyActivity.mEduValue);

            companyActivity.mWorkExpCode = "0";
            companyActivity.mWorkExpValue = "不限";
            companyActivity.binding.peoples.tvWoekExpValue.setText(companyActivity.mWorkExpValue);
            // A region of 0 means the company has none set, so the area stays empty and no subsite
            // check runs.
            if (companyBean.getRegion() != 0) {
                companyActivity.mRegionId = String.valueOf(companyBean.getRegion());
                companyActivity.binding.positionArea.tvInfoValue.setText(SystemConst.getResumeRegionName(companyBean.getRegion()));
            }
            companyActivity.binding.positionWorkAddress.edtInfoValue.setText(companyBean.getAddress());
            companyActivity.binding.positionContact.edtInfoValue.setText(companyBean.getContact_name());
            companyActivity.binding.positionPhone1.edtInfoValue.setText(companyBean.getMobile());
            companyActivity.binding.positionPhone2.edtInfoValue.setText(companyBean.getPhone());

            companyActivity.mFreshGraduateCode = companyActivity.mFreshGraduateBeans.get(0).getCode();
            companyActivity.binding.graduate.tvInfoValue.setText(companyActivity.mFreshGraduateBeans.get(0).getValue());

            companyActivity.mWelfareIds = companyBean.getWelfare();
            if (companyBean.getWelfare_value() != null) {
                companyActivity.binding.positionWelfare.tvWelfareValue.setVisibility(View.GONE);
                companyActivity.binding.positionWelfare.lvWelfare.setVisibility(View.VISIBLE);
                companyActivity.binding.positionWelfare.lvWelfare.setLabels(SystemConst.getWelfare(companyBean.getWelfare_value()), (label, position, data) -> ((CodeValueBean) data).getValue());
            } else {
                companyActivity.binding.positionWelfare.tvWelfareValue.setVisibility(View.VISIBLE);
                companyActivity.binding.positionWelfare.lvWelfare.setVisibility(View.GONE);
            }

            companyActivity.binding.email.edtInfoValue.setText(companyBean.getEmail());
            companyActivity.binding.qq.edtInfoValue.setText(companyBean.getQq());
            // An empty string makes the privacy setting fall back to its default for a new job.
            companyActivity.setPositionContractVisibleOrInvisible("");
            if (!TextUtils.isEmpty(companyActivity.mRegionId)) {
                companyActivity.mViewModel.getCompanySubsite();
            }
        } else {
            // For an existing job, the form is filled when the detail callback arrives, after
            // mCompanyBean is set.
            companyActivity.mViewModel.getReleasePositionDetail(companyActivity.mId);
        }
        // Auto refresh is shown for serviced companies, and for unserviced companies only when
        // they are VIP.
        if (companyBean.getIs_service() == 1 || (companyBean.getIs_service() == 0 && companyBean.isIs_vip())) {
            companyActivity.binding.llJobRefresh.setVisibility(View.VISIBLE);
        } else {
            companyActivity.binding.llJobRefresh.setVisibility(View.GONE);
        }
    }

}
