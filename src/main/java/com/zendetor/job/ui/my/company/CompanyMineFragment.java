/*
 * The company account tab. loadData requests the company profile, and a successful reply both
 * stores it in SystemConst and shows the company name. setListener connects each entry to its
 * screen, through static skipTo helpers or skipIntent. The view, starred and followed résumé
 * entries open the same activity with different type constants. The jobs entry stacks a fragment
 * over the whole activity content instead of starting an activity.
 */
package com.zendetor.job.ui.my.company;

import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.databinding.FragmentCompanyMineBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.company.position.CompanyPositionListFragment;
import com.zendetor.job.ui.my.company.moneymanage.CompanyMoneyManageActivity;
import com.zendetor.job.ui.my.company.resume.CompanyReceiveResumeActivity;
import com.zendetor.job.ui.my.company.resumelabel.ResumeLabelSettingActivity;
import com.zendetor.job.ui.my.company.verification.PlatformVerificationActivity;
import com.zendetor.job.ui.my.company.viewstar.CompanyViewResumeActivity;
import com.zendetor.job.ui.my.company.vip.VipRightsActivity;
import com.zendetor.job.ui.my.settings.autoreply.AutoReplyPhraseActivity;
import com.zendetor.job.ui.my.settings.greet.GreetPhraseActivity;
import com.zendetor.job.ui.my.settings.logoff.LogOffActivity;
import com.zendetor.job.ui.my.vip.BuyVipActivity;

public class CompanyMineFragment extends BaseFragment<MainViewModel, FragmentCompanyMineBinding> {

    @Override
    protected FragmentCompanyMineBinding getViewBinding() {
        return FragmentCompanyMineBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mViewModel.getMyCompanyLiveData().observe(getViewLifecycleOwner(), resource -> resource.handler(new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                // Each successful fetch overwrites the globally stored profile before the name is
                // shown.
                SystemConst.setCompanyBean(data);
                binding.tvCompanyName.setText(data.getName());
            }
        }));
    }

    @Override
    protected void setListener() {
        // The cast requires the host to be a BaseActivity; any other host makes setListener throw
        // ClassCastException.
        BaseActivity<?, ?> act = (BaseActivity<?, ?>) requireActivity();
        binding.tvCompanyMyJobs.setOnClickListener(v -> openMyJobs());
        binding.tvCompanyViewResume.setOnClickListener(v -> CompanyViewResumeActivity.skipTo(this, CompanyViewResumeActivity.TYPE_VIEW));
        binding.tvCompanyStarResume.setOnClickListener(v -> CompanyViewResumeActivity.skipTo(this, CompanyViewResumeActivity.TYPE_STAR));
        binding.tvCompanyFollowResume.setOnClickListener(v -> CompanyViewResumeActivity.skipTo(this, CompanyViewResumeActivity.TYPE_FOLLOW));
        binding.tvCompanyReceiveResume.setOnClickListener(v -> skipIntent(CompanyReceiveResumeActivity.class, null));
        binding.tvCompanyResumeLabel.setOnClickListener(v -> ResumeLabelSettingActivity.skipTo(act, 0));
        binding.tvCompanyVipRights.setOnClickListener(v -> VipRightsActivity.skipTo(this, 0));
        binding.tvCompanyBuyVip.setOnClickListener(v -> skipIntent(BuyVipActivity.class, null));
        binding.tvCompanyMoneyLog.setOnClickListener(v -> skipIntent(CompanyMoneyManageActivity.class, null));
        binding.tvCompanyVerification.setOnClickListener(v -> PlatformVerificationActivity.skipTo(act));
        binding.tvCompanyGreet.setOnClickListener(v -> GreetPhraseActivity.skipTo(act));
        binding.tvCompanyAutoReply.setOnClickListener(v -> AutoReplyPhraseActivity.skipTo(act));
        binding.tvCompanyLogOff.setOnClickListener(v -> LogOffActivity.skipTo(act, 0));
    }

    @Override
    protected void loadData() {
        mViewModel.getMyCompany();
    }

    /**
     * Adding instead of replacing keeps this tab's view underneath. android.R.id.content is the
     * activity's root content container, so the position list covers the whole screen, and the
     * back-stack entry lets Back remove it and return here.
     */
    public void openMyJobs() {
        getParentFragmentManager().beginTransaction().add(android.R.id.content, new CompanyPositionListFragment())
                .addToBackStack(null).commit();
    }
}
