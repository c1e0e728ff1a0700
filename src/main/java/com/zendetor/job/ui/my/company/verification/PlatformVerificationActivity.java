/*
 * Shows the employer's platform verification state for company, real-name and on-site checks, and
 * starts the flows that complete the first two. initData first fetches user info. Only when a
 * phone is bound does it store the user id and request verification status; otherwise it closes
 * the screen. Each status result repaints the badges through verificationStatus and shows or hides
 * the child rows. The two flags it sets decide whether the click listeners in setListener do
 * anything. onResume asks for the status again once an id is known, so coming back from a
 * verification flow refreshes the badges.
 */
package com.zendetor.job.ui.my.company.verification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CompanyVerificationBean;
import com.zendetor.job.bean.CompanyVerificationStatusBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityPlatformVerificationBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.PhoneFormatCheckUtils;

import java.net.URLEncoder;

public class PlatformVerificationActivity extends BaseActivity<MainViewModel, ActivityPlatformVerificationBinding> {
    /**
     * Empty until user info arrives, and onResume skips its refresh while it is still empty.
     */
    String mCompanyID = "";
    /**
     * Both flags start true, so tapping either row does nothing until the first status result sets
     * the real values.
     */
    boolean isCompanyVerification = true;
    boolean isRealNameVerification = true;

    public static void skipTo(BaseActivity baseActivity) {
        baseActivity.skipIntent(PlatformVerificationActivity.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titlePlatformVerification.tvTitle.setText("平台核验");
        // Starts the chain: user info leads to the status request, which fills the badges.
        mViewModel.getUserInfo();
        mViewModel.getUserInfoLiveData().observe(this, userInfoBeanResource -> userInfoBeanResource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // With no phone, the screen closes after a toast, no status request is sent, and
                // mCompanyID stays empty.
                if (TextUtils.isEmpty(data.getPhone())) {
                    ToastUtils.showShort("请先绑定手机号");
                    finish();
                } else {
                    mCompanyID = String.valueOf(data.getId());
                    binding.tvRealNameDes.setText("通过手机号运营商验证手机号及实名信息，当前绑定手机号："+ PhoneFormatCheckUtils.hidePhone(data.getPhone()));
                    mViewModel.companyVerificationStatus(mCompanyID);
                }
            }
        }));
        mViewModel.getCompanyVerificationStatusLiveData().observe(this, companyVerificationStatusBeanResource -> companyVerificationStatusBeanResource.handler(new OnCallback<CompanyVerificationStatusBean>() {
            @Override
            public void onSuccess(CompanyVerificationStatusBean data) {
                if (data != null) {
                    // The company flag colours its badge and decides whether the clickable child
                    // row appears. The row is visible only when unverified, and in that case the
                    // description gains a trailing colon.
                    isCompanyVerification = companyVerificationStatusBeanResource.data.isCompanyAuth();
                    verificationStatus(isCompanyVerification, binding.tvCompanyVerificationStatus);
                    if (isCompanyVerification) {
                        binding.tvCompanyDes.setText("通过支付宝芝麻企业信用验证企业信息的真实性和合法性，点击下方芝麻企业信用快速认证");
                        binding.rlCompanyVerificationChild.setVisibility(View.GONE);
                    } else {
                        binding.tvCompanyDes.setText("通过支付宝芝麻企业信用验证企业信息的真实性和合法性，点击下方芝麻企业信用快速认证:");
                        binding.rlCompanyVerificationChild.setVisibility(View.VISIBLE);
                    }
                    isRealNameVerification = companyVerificationStatusBeanResource.data.isRealNameAuth();
                    verificationStatus(isRealNameVerification, binding.tvRealNameVerificationStatus);
                    if (isRealNameVerification) {
                        binding.rlRealNameChild.setVisibility(View.GONE);
                    } else {
                        binding.rlRealNameChild.setVisibility(View.VISIBLE);
                    }
                    // The on-site result is only displayed; no flag is kept for it and no click
                    // handler reads it.
                    verificationStatus(companyVerificationStatusBeanResource.data.isFieldAuth(), binding.tvOnSiteVerificationStatus);
                }
            }
        }));
        mViewModel.getCompanyVerificationLiveData().observe(this, companyVerificationBeanResource -> companyVerificationBeanResource.handler(new OnCallback<CompanyVerificationBean>() {
            @Override
            public void onSuccess(CompanyVerificationBean data) {
                // Only a non-empty apply result opens a page; otherwise nothing opens, though
                // onCompleted still dismisses the loading indicator.
                if (data != null && !StringUtils.isEmpty(data.getApply_result())) {
                    LogUtils.v("resource : " + data.getBiz_no());
                    String url = "https://render.alipay.com/p/s/i/?scheme=";
                    // The apply result is URL-encoded inside the inner deep link, and that whole
                    // link is encoded again as the scheme parameter, so its characters survive
                    // both layers of decoding.
                    url += URLEncoder.encode("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(data.getApply_result()));
                    WebViewActivity.skipTo(getContext(), url, "", false);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Clears the loading indicator that companyVerification shows, whether or not a
                // page was opened.
                cancelLoading();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends no request before user info has set an id, so the first resume never queries with
        // an empty id.
        if (!TextUtils.isEmpty(mCompanyID)) {
            mViewModel.companyVerificationStatus(mCompanyID);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Verified sets the verification_bg drawable, colour color_00B389 and "已核验"; unverified sets
     * unverification_bg, color_FF6000 and "未核验".
     */
    final void verificationStatus(boolean verified, TextView tv) {
        if (verified) {
            tv.setBackground(getResources().getDrawable(R.drawable.verification_bg));
            tv.setTextColor(getResources().getColor(R.color.color_00B389));
            tv.setText("已核验");
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.unverification_bg));
            tv.setTextColor(getResources().getColor(R.color.color_FF6000));
            tv.setText("未核验");
        }
    }

    @Override
    protected void setListener() {
        binding.rlCompanyVerification.setOnClickListener(view -> {
            if (!isCompanyVerification) {
                //企业验证
                companyVerification();
            }
        });
        binding.rlRealName.setOnClickListener(view -> {
            // On return from RealNameAuthActivity, the badge is refreshed by onResume rather than
            // by a result handler.
            if (!isRealNameVerification) {
                //个人验证
                RealNameAuthActivity.skipTo(this, 11);
            }
        });

        binding.titlePlatformVerification.ivLeft.setOnClickListener(view -> {
            finish();
        });
    }

    private void companyVerification() {
        // This indicator stays up until the company verification observer's onCompleted runs.
        showLoading();
        mViewModel.companyVerification(mCompanyID);
    }

    @Override
    protected ActivityPlatformVerificationBinding getViewBinding() {
        return ActivityPlatformVerificationBinding.inflate(getLayoutInflater());
    }
}
