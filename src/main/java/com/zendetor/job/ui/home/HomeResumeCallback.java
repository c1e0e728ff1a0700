/*
 * Applies a fetched resume to the home screen. It caches the resume on the fragment and refreshes
 * the stored avatar for personal accounts. It shows at most one bottom tip: a closed-resume
 * warning, or a prompt to complete the resume gated by showHomeTipsComplete. When the fragment
 * flags it, it also pushes the resume's job categories into every JobTab row.
 */
package com.zendetor.job.ui.home;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.utils.MyUtils;

import java.util.List;

class HomeResumeCallback extends BaseFragment<MainViewModel, FragmentHomeBinding>.OnCallback<ResumeBean> {
    /**
     * Not private because ResumeTipHighlightSpan reads it to reach the fragment's resources.
     */
    final HomeFragment homeFragment;

    HomeResumeCallback(final HomeFragment homeFragment) {
        homeFragment.super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(ResumeBean resumeBean) {
        homeFragment.mResumeBean = resumeBean;
        // Only personal accounts whose resume photo has a non-empty URL get the avatar copied into
        // the cached UserInfoBean, which is then written back through setUserInfoBean.
        if (homeFragment.isPersonAccount() && resumeBean.getUser_photo() != null && !TextUtils.isEmpty(resumeBean.getUser_photo().getUrl())) {
            UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
            userInfoBean.setAvatar(resumeBean.getUser_photo().getUrl());
            SystemConst.setUserInfoBean(userInfoBean);
        }
        // A privacy value of 100 takes precedence, so the completion prompt below is skipped even
        // when the score is low.
        if (resumeBean.getPrivacy() == 100) {
            homeFragment.binding.bottomTips.csl.setVisibility(View.VISIBLE);
            homeFragment.binding.bottomTips.tvTipsTitle.setText("您的简历当前为关闭状态");
            homeFragment.binding.bottomTips.tvTipsContent.setText("关闭状态的简历无法投递且无法被查看");
            homeFragment.binding.bottomTips.btTips.setText("去修改");

            homeFragment.binding.bottomTips.ivTipsClose.setOnClickListener(view -> homeFragment.binding.bottomTips.csl.setVisibility(View.GONE));
            // The close icon and the button both hide the tip; the button also opens
            // BasicPersonInfoActivity, passing 2 and REQUEST_RESUME.
            homeFragment.binding.bottomTips.btTips.setOnClickListener(view -> {
                BasicPersonInfoActivity.skipTo(homeFragment, 2, HomeFragment.REQUEST_RESUME);
                homeFragment.binding.bottomTips.csl.setVisibility(View.GONE);
            });
        } else if (resumeBean.getScore() < 0.8 && SystemConst.showHomeTipsComplete()) {
            //提示完善简历
            homeFragment.binding.bottomTips.csl.setVisibility(View.VISIBLE);
            homeFragment.binding.bottomTips.tvTipsTitle.setText("完善简历，让好工作主动找你！");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("填写完整简历，可将求职时间缩短47%");
            // The span range is end-exclusive over the 18-character text, so indexes 13 to 17
            // colour the four characters just before the final percent sign.
            spannableStringBuilder.setSpan(new ResumeTipHighlightSpan(this), 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the TextView pass touches to the ClickableSpan, and the
            // fully transparent highlight colour hides the pressed background.
            homeFragment.binding.bottomTips.tvTipsContent.setMovementMethod(LinkMovementMethod.getInstance());
            homeFragment.binding.bottomTips.tvTipsContent.setHighlightColor(MyUtils.parseColor("#00FFFFFF"));
            homeFragment.binding.bottomTips.tvTipsContent.setText(spannableStringBuilder);
            homeFragment.binding.bottomTips.btTips.setText("去完善");

            homeFragment.binding.bottomTips.ivTipsClose.setOnClickListener(view -> homeFragment.binding.bottomTips.csl.setVisibility(View.GONE));
            homeFragment.binding.bottomTips.btTips.setOnClickListener(view -> {
                MyResumeActivity.skipTo(homeFragment, HomeFragment.REQUEST_RESUME);
                homeFragment.binding.bottomTips.csl.setVisibility(View.GONE);
            });

            // Records through SystemConst that the prompt was shown; the showHomeTipsComplete gate
            // above reads the same store.
            SystemConst.setHomeTipsComplete();
        }

        if (homeFragment.isUpdateTabJob) {
            // The flag is cleared first, so only the first resume after it is set updates the
            // tabs.
            homeFragment.isUpdateTabJob = false;

            //修改Tab职位分类数据
            HomeData.JobTab jobTab = null;
            List list = homeFragment.mJobAdapter.getData();
            // Every JobTab row gets the resume's categories and its own notifyItemChanged; jobTab
            // ends as the last one found, and that is the row setTabJobCatefory receives.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof HomeData.JobTab) {
                    jobTab = (HomeData.JobTab) homeFragment.mJobAdapter.getData().get(i);
                    jobTab.infoCateforyArrObj = homeFragment.mResumeBean.getInfoCateforyArrObj();
                    homeFragment.mJobAdapter.notifyItemChanged(i);
                }
            }
            if (jobTab != null) {
                homeFragment.setTabJobCatefory(jobTab);
            }
        }
    }
}
