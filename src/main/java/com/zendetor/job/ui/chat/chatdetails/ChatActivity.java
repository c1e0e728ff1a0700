package com.zendetor.job.ui.chat.chatdetails;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.IMUtils;
import com.zendetor.job.ui.chat.chatdetails.adapter.ChatAdapter;
import com.zendetor.job.ui.chat.chatdetails.adapter.ChatItemChildListener;
import com.zendetor.job.ui.chat.chatdetails.adapter.ChatPhraseBottomBinder;
import com.zendetor.job.ui.company.resumes.details.CompanyResumeDetailActivity;
import com.zendetor.job.ui.my.company.resumelabel.ResumeLabelSettingActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.widget.popup.OnResumeLabelsListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * One-to-one chat between a job seeker and a company over IM. The LiveData results go to the ChatActivity$N
 * classes, so this class holds no anonymous class (their names would clash).
 */
public class ChatActivity extends BaseActivity<MainViewModel, ActivityChatBinding> implements ChatItemChildListener, OnResumeLabelsListener {
    private static final int REQUEST_REAL_NAME = 1004, REQUEST_RESUME_STATUS = 1005;
    String mJobId;
    String mToImUserId;
    int mApplyJobCheckId;
    String mPreFromMsgNum;
    IMChatConvBean.InterviewLog mPreInterviewLogBean;
    IMChatConvBean mImChatConvBean;
    IMChatConvBean.JobInfo mJobInfoBean;
    int mGetResumeDetailType;
    ChatUiHelper mChatUiHelper;
    private ChatAdapter mAdapter;
    private final BaseBinderAdapter mPhraseAdapter = new BaseBinderAdapter();
    private final MsgListener mMsgListener = new MsgListener(this);

    public static void skipTo(Activity activity, String imUserId, String jobId, String name, String companyName, String avatar) {
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("imUserId", imUserId).putExtra("jobId", jobId)
                .putExtra("name", name).putExtra("companyName", companyName).putExtra("avatar", avatar));
    }

    @Override
    protected ActivityChatBinding getViewBinding() {
        return ActivityChatBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mToImUserId = intent.getStringExtra("imUserId");
        mJobId = intent.getStringExtra("jobId");
        String companyName = intent.getStringExtra("companyName");
        binding.title.tvTitle.setText(intent.getStringExtra("name") + (TextUtils.isEmpty(companyName) ? "" : " · " + companyName));
        IMUtils.login();
        mChatUiHelper = new ChatUiHelper(binding.etContent, binding.rvPhrase);
        String avatar = intent.getStringExtra("avatar");
        mAdapter = new ChatAdapter(avatar == null ? "" : avatar);
        mAdapter.setChatItemChildListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        binding.rl.setLayoutManager(layoutManager);
        binding.rl.setAdapter(mAdapter);
        mPhraseAdapter.addItemBinder(IMChatPhraseBean.ChatPhraseBean.class, new ChatPhraseBottomBinder());
        binding.rvPhrase.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPhrase.setAdapter(mPhraseAdapter);
        boolean company = isCompanyAccount();
        binding.btnChangeJob.setVisibility(company ? View.VISIBLE : View.GONE);
        binding.llCompanyOpt.setVisibility(company ? View.VISIBLE : View.GONE);
        binding.clBuy.tvBuyVip.setVisibility(company && !SystemConst.getUserInfoBean().isIs_vip() ? View.VISIBLE : View.GONE);

        mViewModel.getCompanyJobListLiveData().observe(this, r -> r.handler(new ChatActivity$1(this)));
        mViewModel.getConvRoleLiveData().observe(this, r -> r.handler(new ChatActivity$3(this)));
        mViewModel.getBuyRecordLiveData().observe(this, r -> r.handler(new ChatActivity$5(this)));
        mViewModel.getChatWithJobLiveData().observe(this, r -> r.handler(new ChatActivity$6(this)));
        mViewModel.getInviteApplyLiveData().observe(this, r -> r.handler(new ChatActivity$7(this)));
        mViewModel.getApplyJobRefreshCheckLiveData().observe(this, r -> r.handler(new ChatActivity$8(this)));
        mViewModel.getApplyJobIsBanLiveData().observe(this, r -> r.handler(new ChatActivity$9(this)));
        mViewModel.getApplyJobLiveData().observe(this, r -> r.handler(new ChatActivity$10(this)));
        mViewModel.authenticationPayLiveData().observe(this, r -> r.handler(new ChatActivity$12(this)));
        mViewModel.getAcceptInterviewLiveData().observe(this, r -> r.handler(new ChatActivity$14(this)));
        mViewModel.getIMChatPhraseLiveData().observe(this, r -> r.handler(new ChatActivity$15(this)));
        mViewModel.getResumeDetailLiveData().observe(this, r -> r.handler(new ChatActivity$16(this)));
        mViewModel.getChatConvInfoLiveData().observe(this, r -> {
            if (r.status == Resource.SUCCESS) setConvInfo(r.data);
        });
        mViewModel.getAddBlackListLiveData().observe(this, r -> {
            if (r.status != Resource.LOADING) ToastUtils.showShort(r.status == Resource.SUCCESS ? "已加入黑名单" : r.msg);
        });
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btnSend.setOnClickListener(v -> {
            String text = getStringByUI(binding.etContent);
            if (text.isEmpty()) return;
            binding.etContent.setText("");
            send(V2TIMManager.getMessageManager().createTextMessage(text));
        });
        binding.btnPhrase.setOnClickListener(v -> mChatUiHelper.toggleBottomLayout());
        mPhraseAdapter.setOnItemClickListener((adapter, view, position) -> {
            mChatUiHelper.hideBottomLayout(false);
            send(V2TIMManager.getMessageManager().createTextMessage(((IMChatPhraseBean.ChatPhraseBean) adapter.getItem(position)).getContent()));
        });
        binding.btnChangeJob.setOnClickListener(v -> {
            CompanyBean company = SystemConst.getCompanyBean();
            if (company != null) mViewModel.getCompanyJobList(String.valueOf(company.getId()));
        });
        binding.btnInviteApply.setOnClickListener(v -> {
            if (mJobInfoBean == null) {
                ToastUtils.showShort("请先选择沟通职位");
            } else {
                mViewModel.inviteApply(mToImUserId, String.valueOf(mJobInfoBean.id));
            }
        });
        binding.btnResumeLabels.setOnClickListener(v -> getResumeDetail(1002));
        binding.btnBlackList.setOnClickListener(v -> showBlackListPopup());
        binding.clBuy.tvBuyVip.setOnClickListener(v -> mViewModel.authenticationPay("meal"));
        binding.clRole.btnRoleCall.setOnClickListener(v -> CallPhoneUtils.call(this, "联系客服", SystemConst.getKefuPhone()));
    }

    @Override
    protected void loadData() {
        mViewModel.checkConvRole(mToImUserId);
        mViewModel.getChatConvInfo(mToImUserId);
        mViewModel.getPhrase();
        IMUtils.getHistory(mToImUserId, list -> {
            mAdapter.setList(list);
            binding.rl.scrollToPosition(mAdapter.getItemCount() - 1);
        });
    }

    /** The conversation's job and the job seeker's résumé card; a job passed in starts or switches the conversation's job. */
    private void setConvInfo(IMChatConvBean data) {
        mImChatConvBean = data;
        if (data.getJobInfo() != null) {
            mJobInfoBean = data.getJobInfo();
            binding.tvJobTitle.setText(mJobInfoBean.getTitle());
        }
        if (!TextUtils.isEmpty(mJobId) && isPersonAccount()) mViewModel.chatWithJob(mJobId, mToImUserId, 0);
    }

    private void send(V2TIMMessage msg) {
        IMUtils.send(msg, mToImUserId, mAdapter::notifyDataSetChanged);
        append(msg);
    }

    void append(V2TIMMessage msg) {
        IMChatConvBean bean = IMUtils.formatChatConvBean(msg);
        mAdapter.addData(msg);
        if (bean != null && bean.fromMsgNum != null) mAdapter.notifyDataSetChanged();
        binding.rl.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    void sendMessageCustom(String json) {
        send(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)));
    }

    private IMChatConvBean message(String type) {
        IMChatConvBean bean = new IMChatConvBean();
        bean.type = type;
        bean.jobInfo = mJobInfoBean;
        return bean;
    }

    IMChatConvBean createJobInfoMessage() {
        IMChatConvBean bean = message("JOB");
        if (isPersonAccount() && mImChatConvBean != null) bean.resume = mImChatConvBean.getResume();
        return bean;
    }

    IMChatConvBean createInviteApply() {
        return message("INVITE_APPLY");
    }

    IMChatConvBean createAppleJobMessage(IMChatConvBean.Resume resume, int applyId, String fromMsgNum) {
        IMChatConvBean bean = message("APPLY_JOB");
        bean.resume = resume;
        bean.fromMsgNum = fromMsgNum;
        return bean;
    }

    IMChatConvBean createConfirmInterview(IMChatConvBean.InterviewLog log, String fromMsgNum) {
        IMChatConvBean bean = message("CONFIRM_INTERVIEW");
        bean.interviewLog = log;
        bean.fromMsgNum = fromMsgNum;
        return bean;
    }

    void setPhraseDataList(IMChatPhraseBean data) {
        mPhraseAdapter.setList(isCompanyAccount() ? data.getCOMPANY_GREET() : data.getUSER_GREET());
    }

    void showResumeLabelsPopup(ResumeBean data) {
        DialogUtils.INSTANCE.showResumeLabelsPopup(this, data, this);
    }

    private void getResumeDetail(int type) {
        if (mImChatConvBean == null || mImChatConvBean.getResume() == null) return;
        mGetResumeDetailType = type;
        mViewModel.getResumeDetail(String.valueOf(mImChatConvBean.getResume().getId()), false, false);
    }

    private void showBlackListPopup() {
        if (mImChatConvBean == null || mImChatConvBean.getResume() == null) return;
        ChatActivity$19 listener = new ChatActivity$19(this);
        List<CodeValueBean> items = new ArrayList<>();
        items.add(new CodeValueBean("0", "拉黑"));
        items.add(new CodeValueBean("1", "拉黑并举报"));
        DialogUtils.INSTANCE.showCustomSingleSelectPopup(this, "拉黑", items, -1, position -> {
            if (position == 0) {
                listener.onBlackInfo(false, "");
            } else {
                DialogUtils.INSTANCE.showInputContentDialog(this, "举报", "请输入举报原因", "", 200, reason -> {
                    listener.onBlackInfo(true, reason);
                    return Unit.INSTANCE;
                });
            }
        });
    }

    @Override
    public void onSkipJobDetailsListener(IMChatConvBean chatConvBean, int position) {
        if (chatConvBean.getJobInfo() != null) JobDetailActivity.Companion.skipTo(this, chatConvBean.getJobInfo().id);
    }

    @Override
    public void onSkipResumeDetailsListener(@Nullable IMChatConvBean chatConvBean, int position) {
        IMChatConvBean.Resume resume = chatConvBean != null && chatConvBean.getResume() != null ? chatConvBean.getResume()
                : mImChatConvBean != null ? mImChatConvBean.getResume() : null;
        if (resume != null) {
            CompanyResumeDetailActivity.skipTo(this, String.valueOf(resume.getId()), mToImUserId, CompanyResumeDetailActivity.TYPE_RESUME_CENTER);
        }
    }

    @Override
    public void onSkipCompanyDetailsListener(@Nullable IMChatConvBean chatConvBean, int position) {
        int companyId = mJobInfoBean != null ? mJobInfoBean.company_id : mImChatConvBean != null ? mImChatConvBean.company_id : 0;
        if (companyId != 0) CompanyDetailActivity.Companion.skipTo(this, companyId);
    }

    /** Copy, and for one's own message also revoke. */
    @Override
    public boolean onTextLongClickListener(View view, int position) {
        V2TIMMessage msg = mAdapter.getItem(position);
        if (msg == null) return false;
        List<CodeValueBean> items = new ArrayList<>();
        items.add(new CodeValueBean("copy", "复制"));
        if (msg.isSelf()) items.add(new CodeValueBean("revoke", "撤回"));
        DialogUtils.INSTANCE.showCustomSingleSelectPopup(this, "消息", items, -1, index -> {
            if (index == 0) {
                String text = msg.getTextElem() != null ? msg.getTextElem().getText() : "";
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("msg", text));
                ToastUtils.showShort("已复制");
            } else {
                V2TIMManager.getMessageManager().revokeMessage(msg, null);
                mAdapter.notifyDataSetChanged();
            }
        });
        return true;
    }

    @Override
    public void onReceiveResumeSendListener(IMChatConvBean chatConvBean, int position) {
        mPreFromMsgNum = IMUtils.msgNum(mAdapter.getItem(position));
        mApplyJobCheckId = chatConvBean.getJobInfo().id;
        mViewModel.applyJobRefreshCheck(mApplyJobCheckId);
    }

    @Override
    public void onReceiveInvitationListener(IMChatConvBean chatConvBean, int position) {
        mPreFromMsgNum = IMUtils.msgNum(mAdapter.getItem(position));
        mPreInterviewLogBean = chatConvBean.interviewLog;
        mViewModel.acceptInterview(chatConvBean.interviewLog.id);
    }

    /** A location message holds no coordinates to show on a map. */
    @Override
    public void onSkipLocationDetailListener(IMChatConvBean chatConvBean, int position) {
    }

    @Override
    public boolean onLocationLongClickListener(View view, int position) {
        return false;
    }

    @Override
    public void onSkipLabelPage() {
        ResumeLabelSettingActivity.skipTo(this, 0);
    }

    @Override
    public void onSaveResumeLabels() {
        ToastUtils.showShort("标签已保存");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_REAL_NAME || requestCode == REQUEST_RESUME_STATUS) && resultCode == RESULT_OK) {
            mViewModel.checkConvRole(mToImUserId);
        }
    }

    @Override
    protected void onDestroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
        super.onDestroy();
    }

    /** New and revoked messages of the open conversation. */
    static class MsgListener extends V2TIMAdvancedMsgListener {
        private final ChatActivity activity;

        MsgListener(ChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (!activity.mToImUserId.equals(msg.getUserID())) return;
            activity.append(msg);
            IMUtils.markRead(activity.mToImUserId);
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            activity.mAdapter.notifyDataSetChanged();
        }
    }
}
