/*
 * Shows the job seeker's account tab: a header with name, avatar and résumé completeness, a guide
 * list, and seven fixed setting rows. Each time the tab becomes visible, loadData clears the
 * cached user, résumé and guides and redraws the logged-out state. If a token exists, it then
 * requests user info, résumé and guides. Each reply stores its bean and calls showAccount again,
 * so the header and rows are rebuilt from whatever data has arrived so far. Login state depends
 * only on a non-empty token in SystemConst, and row clicks are dispatched by label text in
 * openRow.
 */
package com.zendetor.job.ui.my;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.GuideBean;
import com.zendetor.job.bean.MySettingBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.FragmentMineBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.browsingrecords.BrowsingRecordsActivity;
import com.zendetor.job.ui.chat.receiveinterview.ReceiveInterviewActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.my.kefu.KefuActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.my.settings.autoreply.AutoReplyPhraseActivity;
import com.zendetor.job.ui.my.settings.greet.GreetPhraseActivity;
import com.zendetor.job.ui.my.settings.logoff.LogOffActivity;

import java.util.ArrayList;
import java.util.List;

/** The job seeker's mine tab: account and résumé summary, guide cards and the setting rows. */
public class MineFragment extends BaseFragment<MainViewModel, FragmentMineBinding> {
    /**
     * Request codes passed to the screens that this tab opens for a result.
     */
    private static final int REQUEST_LOGIN = 1, REQUEST_RESUME = 2, REQUEST_LOG_OFF = 3;
    private final BinderAdapter mGuideAdapter = new BinderAdapter();
    private final BinderAdapter mSettingAdapter = new BinderAdapter();
    /**
     * The latest user info and résumé received since the last loadData. Both are null until their
     * replies arrive and are reset on every reload.
     */
    private UserInfoBean mUser;
    private ResumeBean mResume;

    @Override
    protected FragmentMineBinding getViewBinding() {
        return FragmentMineBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mGuideAdapter.addItemBinder(GuideBean.class, new MyGuideBinder());
        mSettingAdapter.addItemBinder(MySettingBean.class, new MySettingBinder());
        binding.rvMineGuide.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMineGuide.setAdapter(mGuideAdapter);
        binding.rvMineSetting.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMineSetting.setAdapter(mSettingAdapter);
        mViewModel.getUserInfoLiveData().observe(getViewLifecycleOwner(), resource -> resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                mUser = data;
                showAccount();
            }
        }));
        mViewModel.getResumeLiveData().observe(getViewLifecycleOwner(), resource -> resource.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                mResume = data;
                showAccount();
            }
        }));
        mViewModel.getMineGuideLiveData().observe(getViewLifecycleOwner(), resource -> resource.handler(new OnCallback<List<GuideBean>>() {
            @Override
            public void onSuccess(List<GuideBean> data) {
                mGuideAdapter.setList(data);
            }
        }));
    }

    @Override
    protected void setListener() {
        binding.llMineUser.setOnClickListener(v -> {
            if (!isLogin()) LoginActivity.skipTo(requireActivity(), "", REQUEST_LOGIN);
        });
        // Every guide card opens the résumé screen, whatever its position.
        mGuideAdapter.setOnItemClickListener((adapter, view, position) -> MyResumeActivity.skipTo(this, REQUEST_RESUME));
        mSettingAdapter.setOnItemClickListener((adapter, view, position) -> openRow(((MySettingBean) adapter.getItem(position)).getName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onHiddenChanged cover the two ways this tab comes back: returning to the
        // host activity, and being shown again by a hide/show fragment switch. The isHidden check
        // prevents loading while another tab is on screen.
        if (!isHidden()) loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) loadData();
    }

    @Override
    protected void loadData() {
        // Clearing first means data from an earlier session is not shown after a reload, and a
        // logged-out user ends up with the placeholder texts from showAccount.
        mUser = null;
        mResume = null;
        mGuideAdapter.setList(null);
        showAccount();
        if (!isLogin()) return;
        mViewModel.getUserInfo();
        mViewModel.getResume();
        mViewModel.getMineGuide();
    }

    private boolean isLogin() {
        return !TextUtils.isEmpty(SystemConst.getToken());
    }

    private void showAccount() {
        // A loaded user shows its name. A logged-in user whose data has not arrived yet shows a
        // blank. A logged-out user sees the login prompt.
        binding.tvMineName.setText(mUser != null ? mUser.getUsername() : isLogin() ? "" : "登录 / 注册");
        // The score is a fraction. For example, 0.856 gives Math.round(85.6) = 86 and is shown as
        // "简历完善度 86%".
        binding.tvMineResume.setText(mResume != null ? "简历完善度 " + Math.round(mResume.getScore() * 100) + "%" : isLogin() ? "" : "登录后查看简历和设置");
        if (mUser != null) Glide.with(this).load(mUser.getAvatar()).placeholder(R.drawable.avatat_default_circle).into(binding.ivMineAvatar);
        UserInfoBean.Settings settings = mUser == null ? null : mUser.getSettings();
        List<MySettingBean> rows = new ArrayList<>();
        // A score below 1 marks the résumé as needing completion, and 1 or more marks it complete.
        // The status stays blank until the résumé has loaded.
        rows.add(new MySettingBean(R.drawable.ic_mine_resume, "我的简历", mResume == null ? "" : mResume.getScore() < 1 ? "待完善" : "已完善"));
        rows.add(new MySettingBean(R.drawable.ic_mine_record, "浏览记录", ""));
        rows.add(new MySettingBean(R.drawable.ic_mine_interview, "收到的面试", ""));
        // Both settings switches are compared with 1; any other value shows the "off" text.
        rows.add(new MySettingBean(R.drawable.ic_mine_greet, "打招呼语", settings == null ? "" : settings.getAuto_send_im_greet_switch() == 1 ? "自动发送" : "不自动发送"));
        rows.add(new MySettingBean(R.drawable.ic_mine_reply, "自动回复", settings == null ? "" : settings.getIm_auto_reply() == 1 ? "已开启" : "已关闭"));
        rows.add(new MySettingBean(R.drawable.ic_mine_kefu, "联系客服", SystemConst.getKefuPhone()));
        // These labels also serve as keys in openRow, so changing a label here requires changing
        // the matching equals check there.
        rows.add(new MySettingBean(R.drawable.ic_mine_log_off, "注销账号", ""));
        mSettingAdapter.setList(rows);
    }

    private void openRow(String name) {
        BaseActivity<?, ?> activity = (BaseActivity<?, ?>) requireActivity();
        // Customer service is checked before login, so it opens even for logged-out users; every
        // other row asks for login first.
        if (name.equals("联系客服")) {
            activity.skipIntent(KefuActivity.class);
        } else if (!isLogin()) {
            activity.showLogin("提示", "请先登录");
        } else if (name.equals("我的简历")) {
            MyResumeActivity.skipTo(this, REQUEST_RESUME);
        } else if (name.equals("浏览记录")) {
            activity.skipIntent(BrowsingRecordsActivity.class);
        } else if (name.equals("收到的面试")) {
            activity.skipIntent(ReceiveInterviewActivity.class);
        } else if (name.equals("打招呼语")) {
            GreetPhraseActivity.skipTo(activity);
        } else if (name.equals("自动回复")) {
            AutoReplyPhraseActivity.skipTo(activity);
        } else if (name.equals("注销账号")) {
            LogOffActivity.skipTo(activity, REQUEST_LOG_OFF);
        }
    }
}
