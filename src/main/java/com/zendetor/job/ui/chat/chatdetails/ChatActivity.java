/*
 * Runs a one-to-one chat with the IM user named in the intent: history comes from IMUtils, live
 * messages from MsgListener, and structured cards go out as custom messages holding IMChatConvBean
 * JSON. Server calls go through MainViewModel. Each LiveData observed in initData hands its result
 * to a nested callback class that writes into the activity's package-private fields. Answer flows
 * take two steps. A card tap stores the card's message id in mPreFromMsgNum, and the matching
 * success callback then sends an answer card carrying it before clearing it. checkConvRole decides
 * whether the input bar or a payment, real-name or résumé-status panel is shown.
 */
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

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ApplyJobBean;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.bean.IMChatConvRoleBean;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.ResumeRemarkBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.IMUtils;
import com.zendetor.job.ui.chat.chatdetails.adapter.ChatAdapter;
import com.zendetor.job.ui.chat.chatdetails.adapter.ChatItemChildListener;
import com.zendetor.job.ui.chat.chatdetails.adapter.ChatPhraseBottomBinder;
import com.zendetor.job.ui.company.resumes.details.CompanyResumeDetailActivity;
import com.zendetor.job.ui.my.company.resumelabel.ResumeLabelSettingActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.ui.my.vip.BuyVipActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.widget.popup.OnBlackListAddListener;
import com.zendetor.job.widget.popup.OnResumeLabelsListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * One-to-one chat between a job seeker and a company over IM. The LiveData results go to the nested callback
 * classes at the end of this class.
 */
public class ChatActivity extends BaseActivity<MainViewModel, ActivityChatBinding> implements ChatItemChildListener, OnResumeLabelsListener {
    /**
     * Request codes for the real-name and résumé-status screens; onActivityResult rechecks the
     * role when either returns RESULT_OK.
     */
    private static final int REQUEST_REAL_NAME = 1004, REQUEST_RESUME_STATUS = 1005;
    /**
     * Job id from the intent, replaced when a company picks another job; when empty, setConvInfo
     * asks for no job binding.
     */
    String mJobId;
    /**
     * IM id of the other party; history, sends, read marks and the MsgListener filter all key on
     * it.
     */
    String mToImUserId;
    /**
     * Job id of the card being answered, kept from the card tap until ApplyBanCheckCallback calls
     * applyJob.
     */
    int mApplyJobCheckId;
    /**
     * Message id of the card being answered; set by a card tap and cleared once the answer card
     * has been sent.
     */
    String mPreFromMsgNum;
    /**
     * Interview from the tapped invitation, held until AcceptInterviewCallback sends the
     * confirmation.
     */
    IMChatConvBean.InterviewLog mPreInterviewLogBean;
    /**
     * Conversation info from getChatConvInfo; it is null until loaded, and the résumé actions
     * return early while it is null.
     */
    IMChatConvBean mImChatConvBean;
    /**
     * Job the conversation is about; message() copies it into every outgoing card.
     */
    IMChatConvBean.JobInfo mJobInfoBean;
    /**
     * Which request asked for the résumé detail: 1002 opens the label popup and 1001 the
     * video-call résumé popup.
     */
    int mGetResumeDetailType;
    ChatUiHelper mChatUiHelper;
    private ChatAdapter mAdapter;
    private final BaseBinderAdapter mPhraseAdapter = new BaseBinderAdapter();
    /**
     * One instance is kept so that onDestroy removes the same listener object that initData added.
     */
    private final MsgListener mMsgListener = new MsgListener(this);

    public static void skipTo(Activity activity, String imUserId, String jobId, String name, String companyName, String avatar) {
        // All five values travel as string extras, and initData reads them back under the same
        // keys.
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
        // The title is the name, plus " · " and the company only when a company name is given;
        // name A with company B reads A · B.
        binding.title.tvTitle.setText(intent.getStringExtra("name") + (TextUtils.isEmpty(companyName) ? "" : " · " + companyName));
        // Returns early when this user is already logged in to IM, so calling it on every open
        // does not log in twice.
        IMUtils.login();
        mChatUiHelper = new ChatUiHelper(binding.etContent, binding.rvPhrase);
        String avatar = intent.getStringExtra("avatar");
        mAdapter = new ChatAdapter(avatar == null ? "" : avatar);
        mAdapter.setChatItemChildListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest message at the bottom, matching the oldest-first
        // order from getHistory.
        layoutManager.setStackFromEnd(true);
        binding.rl.setLayoutManager(layoutManager);
        binding.rl.setAdapter(mAdapter);
        mPhraseAdapter.addItemBinder(IMChatPhraseBean.ChatPhraseBean.class, new ChatPhraseBottomBinder());
        binding.rvPhrase.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPhrase.setAdapter(mPhraseAdapter);
        boolean company = isCompanyAccount();
        binding.btnChangeJob.setVisibility(company ? View.VISIBLE : View.GONE);
        binding.llCompanyOpt.setVisibility(company ? View.VISIBLE : View.GONE);
        // A stored user is required here because getUserInfoBean is dereferenced; the VIP link
        // shows only for a company account without VIP.
        binding.clBuy.tvBuyVip.setVisibility(company && !SystemConst.getUserInfoBean().isIs_vip() ? View.VISIBLE : View.GONE);

        // Observers are attached before loadData issues the first requests; each wraps a result in
        // a callback class bound to this activity.
        mViewModel.getCompanyJobListLiveData().observe(this, r -> r.handler(new CompanyJobListCallback(this)));
        mViewModel.getConvRoleLiveData().observe(this, r -> r.handler(new RoleCheckCallback(this)));
        mViewModel.getBuyRecordLiveData().observe(this, r -> r.handler(new BuyRecordCallback(this)));
        mViewModel.getChatWithJobLiveData().observe(this, r -> r.handler(new ChatWithJobCallback(this)));
        mViewModel.getInviteApplyLiveData().observe(this, r -> r.handler(new InviteApplyCallback(this)));
        mViewModel.getApplyJobRefreshCheckLiveData().observe(this, r -> r.handler(new ApplyRefreshCheckCallback(this)));
        mViewModel.getApplyJobIsBanLiveData().observe(this, r -> r.handler(new ApplyBanCheckCallback(this)));
        mViewModel.getApplyJobLiveData().observe(this, r -> r.handler(new ApplyJobCallback(this)));
        mViewModel.authenticationPayLiveData().observe(this, r -> r.handler(new BuyVipCallback(this)));
        mViewModel.getAcceptInterviewLiveData().observe(this, r -> r.handler(new AcceptInterviewCallback(this)));
        mViewModel.getIMChatPhraseLiveData().observe(this, r -> r.handler(new PhraseCallback(this)));
        mViewModel.getResumeDetailLiveData().observe(this, r -> r.handler(new ResumeDetailCallback(this)));
        mViewModel.getChatConvInfoLiveData().observe(this, r -> {
            // Only a successful result is used; loading and failure states leave the current info
            // untouched.
            if (r.status == Resource.SUCCESS) setConvInfo(r.data);
        });
        mViewModel.getAddBlackListLiveData().observe(this, r -> {
            // Loading shows nothing, success shows a fixed toast and failure shows the server's
            // message.
            if (r.status != Resource.LOADING) ToastUtils.showShort(r.status == Resource.SUCCESS ? "已加入黑名单" : r.msg);
        });
        // Stays registered for the activity's lifetime; MsgListener drops messages from other
        // conversations.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btnSend.setOnClickListener(v -> {
            String text = getStringByUI(binding.etContent);
            // Blank input sends nothing; the field is cleared before the message goes out.
            if (text.isEmpty()) return;
            binding.etContent.setText("");
            send(V2TIMManager.getMessageManager().createTextMessage(text));
        });
        binding.btnPhrase.setOnClickListener(v -> mChatUiHelper.toggleBottomLayout());
        mPhraseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Picking a phrase closes the phrase panel and sends the phrase text as a plain text
            // message.
            mChatUiHelper.hideBottomLayout(false);
            send(V2TIMManager.getMessageManager().createTextMessage(((IMChatPhraseBean.ChatPhraseBean) adapter.getItem(position)).getContent()));
        });
        binding.btnChangeJob.setOnClickListener(v -> {
            CompanyBean company = SystemConst.getCompanyBean();
            // Without a stored company the tap does nothing; otherwise the job list goes to
            // CompanyJobListCallback for the switch popup.
            if (company != null) mViewModel.getCompanyJobList(String.valueOf(company.getId()));
        });
        binding.btnInviteApply.setOnClickListener(v -> {
            // An invitation needs a current job, which comes from the conversation info or a job
            // switch.
            if (mJobInfoBean == null) {
                ToastUtils.showShort("请先选择沟通职位");
            } else {
                mViewModel.inviteApply(mToImUserId, String.valueOf(mJobInfoBean.id));
            }
        });
        // Type 1002 tells ResumeDetailCallback to open the label popup for the loaded résumé.
        binding.btnResumeLabels.setOnClickListener(v -> getResumeDetail(1002));
        binding.btnBlackList.setOnClickListener(v -> showBlackListPopup());
        // The result goes to BuyVipCallback, which opens the purchase screen or shows a prompt.
        binding.clBuy.tvBuyVip.setOnClickListener(v -> mViewModel.authenticationPay("meal"));
        binding.clRole.btnRoleCall.setOnClickListener(v -> CallPhoneUtils.call(this, "联系客服", SystemConst.getKefuPhone()));
    }

    @Override
    protected void loadData() {
        // Role check, conversation info and phrases are requested together, while the history
        // comes straight from IM.
        mViewModel.checkConvRole(mToImUserId);
        mViewModel.getChatConvInfo(mToImUserId);
        mViewModel.getPhrase();
        IMUtils.getHistory(mToImUserId, list -> {
            mAdapter.setList(list);
            // Scrolls to the newest message once the history replaces the list.
            binding.rl.scrollToPosition(mAdapter.getItemCount() - 1);
        });
    }

    /** The conversation's job and the job seeker's résumé card; a job passed in starts or switches the conversation's job. */
    private void setConvInfo(IMChatConvBean data) {
        mImChatConvBean = data;
        // A conversation without a job keeps any job already chosen.
        if (data.getJobInfo() != null) {
            mJobInfoBean = data.getJobInfo();
            binding.tvJobTitle.setText(mJobInfoBean.getTitle());
        }
        // Only a job seeker who opened the chat from a job binds it; with flag 0 the server may
        // answer needUpdate, which ChatWithJobCallback turns into a prompt that retries with 1.
        if (!TextUtils.isEmpty(mJobId) && isPersonAccount()) mViewModel.chatWithJob(mJobId, mToImUserId, 0);
    }

    private void send(V2TIMMessage msg) {
        // The message is added to the list at once; when the SDK reports the send finished,
        // whether or not it succeeded, the list is redrawn.
        IMUtils.send(msg, mToImUserId, mAdapter::notifyDataSetChanged);
        append(msg);
    }

    void append(V2TIMMessage msg) {
        // Parsing before adding records any answered id, so the redraw below can show the earlier
        // card in its answered state.
        IMChatConvBean bean = IMUtils.formatChatConvBean(msg);
        mAdapter.addData(msg);
        // An answer changes how an earlier card looks, so the whole list is redrawn rather than
        // only the new row.
        if (bean != null && bean.fromMsgNum != null) mAdapter.notifyDataSetChanged();
        binding.rl.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    void sendMessageCustom(String json) {
        // The payload is JSON encoded as UTF-8, the encoding formatChatConvBean decodes.
        send(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Base of every outgoing card: the type string plus the current job, which is null if no job
     * has been chosen yet.
     */
    private IMChatConvBean message(String type) {
        IMChatConvBean bean = new IMChatConvBean();
        bean.type = type;
        bean.jobInfo = mJobInfoBean;
        return bean;
    }

    IMChatConvBean createJobInfoMessage() {
        IMChatConvBean bean = message("JOB");
        // A job seeker's job card also carries the résumé from the conversation info, once it has
        // loaded.
        if (isPersonAccount() && mImChatConvBean != null) bean.resume = mImChatConvBean.getResume();
        return bean;
    }

    IMChatConvBean createInviteApply() {
        return message("INVITE_APPLY");
    }

    /**
     * fromMsgNum links this application card to the card it answers.
     */
    IMChatConvBean createApplyJobMessage(IMChatConvBean.Resume resume, int applyId, String fromMsgNum) {
        IMChatConvBean bean = message("APPLY_JOB");
        bean.resume = resume;
        bean.fromMsgNum = fromMsgNum;
        return bean;
    }

    /**
     * fromMsgNum names the accepted invitation, so formatChatConvBean marks that invitation as
     * answered.
     */
    IMChatConvBean createConfirmInterview(IMChatConvBean.InterviewLog log, String fromMsgNum) {
        IMChatConvBean bean = message("CONFIRM_INTERVIEW");
        bean.interviewLog = log;
        bean.fromMsgNum = fromMsgNum;
        return bean;
    }

    void setPhraseDataList(IMChatPhraseBean data) {
        // Companies get the company greetings and job seekers the user greetings.
        mPhraseAdapter.setList(isCompanyAccount() ? data.getCOMPANY_GREET() : data.getUSER_GREET());
    }

    void showResumeLabelsPopup(ResumeBean data) {
        DialogUtils.INSTANCE.showResumeLabelsPopup(this, data, this);
    }

    private void getResumeDetail(int type) {
        // Without loaded conversation info or a résumé the request is skipped and
        // mGetResumeDetailType keeps its old value.
        if (mImChatConvBean == null || mImChatConvBean.getResume() == null) return;
        mGetResumeDetailType = type;
        mViewModel.getResumeDetail(String.valueOf(mImChatConvBean.getResume().getId()), false, false);
    }

    private void showBlackListPopup() {
        // The blacklist targets the conversation's résumé, so the popup is not offered before it
        // has loaded.
        if (mImChatConvBean == null || mImChatConvBean.getResume() == null) return;
        BlackListListener listener = new BlackListListener(this);
        List<CodeValueBean> items = new ArrayList<>();
        items.add(new CodeValueBean("0", "拉黑"));
        items.add(new CodeValueBean("1", "拉黑并举报"));
        // Position 0 blocks at once; any other position first asks for a report reason, then
        // blocks and reports.
        DialogUtils.INSTANCE.showCustomSingleSelectPopup(this, "拉黑", items, -1, position -> {
            if (position == 0) {
                listener.onBlackInfo(false, "");
            } else {
                DialogUtils.INSTANCE.showInputContentDialog(this, "举报", "请输入举报原因", "", 200, reason -> {
                    listener.onBlackInfo(true, reason);
                    // The Kotlin callback must return Unit.
                    return Unit.INSTANCE;
                });
            }
        });
    }

    @Override
    public void onSkipJobDetailsListener(IMChatConvBean chatConvBean, int position) {
        // A card without job info does nothing when tapped.
        if (chatConvBean.getJobInfo() != null) JobDetailActivity.Companion.skipTo(this, chatConvBean.getJobInfo().id);
    }

    @Override
    public void onSkipResumeDetailsListener(@Nullable IMChatConvBean chatConvBean, int position) {
        // Uses the tapped card's résumé and falls back to the conversation's résumé; with neither,
        // nothing opens.
        IMChatConvBean.Resume resume = chatConvBean != null && chatConvBean.getResume() != null ? chatConvBean.getResume()
                : mImChatConvBean != null ? mImChatConvBean.getResume() : null;
        if (resume != null) {
            CompanyResumeDetailActivity.skipTo(this, String.valueOf(resume.getId()), mToImUserId, CompanyResumeDetailActivity.TYPE_RESUME_CENTER);
        }
    }

    @Override
    public void onSkipCompanyDetailsListener(@Nullable IMChatConvBean chatConvBean, int position) {
        // The company id comes from the current job, then from the conversation info; 0 means none
        // is known and nothing opens.
        int companyId = mJobInfoBean != null ? mJobInfoBean.company_id : mImChatConvBean != null ? mImChatConvBean.company_id : 0;
        if (companyId != 0) CompanyDetailActivity.Companion.skipTo(this, companyId);
    }

    /** Copy, and for one's own message also revoke. */
    @Override
    public boolean onTextLongClickListener(View view, int position) {
        V2TIMMessage msg = mAdapter.getItem(position);
        // With no message at that position the long press is not consumed.
        if (msg == null) return false;
        List<CodeValueBean> items = new ArrayList<>();
        items.add(new CodeValueBean("copy", "复制"));
        // Only one's own messages get the revoke option, so index 1 exists only for them.
        if (msg.isSelf()) items.add(new CodeValueBean("revoke", "撤回"));
        DialogUtils.INSTANCE.showCustomSingleSelectPopup(this, "消息", items, -1, index -> {
            if (index == 0) {
                // A non-text message copies an empty string.
                String text = msg.getTextElem() != null ? msg.getTextElem().getText() : "";
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("msg", text));
                ToastUtils.showShort("已复制");
            } else {
                // The revoke result is not awaited; the list is redrawn at once, and MsgListener
                // redraws it again when the revoke is reported.
                V2TIMManager.getMessageManager().revokeMessage(msg, null);
                mAdapter.notifyDataSetChanged();
            }
        });
        return true;
    }

    @Override
    public void onReceiveResumeSendListener(IMChatConvBean chatConvBean, int position) {
        // The tapped card's id is kept so that the application card sent later can name it in
        // fromMsgNum.
        mPreFromMsgNum = IMUtils.msgNum(mAdapter.getItem(position));
        mApplyJobCheckId = chatConvBean.getJobInfo().id;
        // Starts the apply chain: refresh check, then ban check, then applyJob, each started from
        // the previous step's callback.
        mViewModel.applyJobRefreshCheck(mApplyJobCheckId);
    }

    @Override
    public void onReceiveInvitationListener(IMChatConvBean chatConvBean, int position) {
        // The invitation's id and interview are kept for AcceptInterviewCallback, which sends the
        // confirmation card.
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
        // Opens the label settings screen from the label popup.
        ResumeLabelSettingActivity.skipTo(this, 0);
    }

    @Override
    public void onSaveResumeLabels() {
        ToastUtils.showShort("标签已保存");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from real-name auth or the résumé-status edit with RESULT_OK rechecks the
        // role, so the input bar can come back.
        if ((requestCode == REQUEST_REAL_NAME || requestCode == REQUEST_RESUME_STATUS) && resultCode == RESULT_OK) {
            mViewModel.checkConvRole(mToImUserId);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed here so the SDK stops delivering messages to this activity once it is destroyed.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
        super.onDestroy();
    }

    /** New and revoked messages of the open conversation. */
    static class MsgListener extends V2TIMAdvancedMsgListener {
        /**
         * Holds the activity directly and reads its fields, so it must stay registered only
         * between initData and onDestroy.
         */
        private final ChatActivity activity;

        MsgListener(ChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Messages from other conversations are ignored; only the other party's id passes.
            if (!activity.mToImUserId.equals(msg.getUserID())) return;
            activity.append(msg);
            // A message received while the chat is open is marked read straight away.
            IMUtils.markRead(activity.mToImUserId);
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            // The revoked id is not looked up; the whole list is redrawn instead.
            activity.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists the company's jobs and, when one is picked, switches the conversation to it.
     */
    static class CompanyJobListCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<JobBean> {
        final ChatActivity chatActivity;

        CompanyJobListCallback(final ChatActivity chatActivity) {
            // chatActivity.super() supplies the enclosing instance that the inner OnCallback class
            // needs.
            chatActivity.super();
            this.chatActivity = chatActivity;
        }

        @Override
        public void onSuccess(JobBean data) {
            List<JobBean.Items> items = data.getItems();
            List<CodeValueBean> mDatas = new ArrayList<>();
            for (JobBean.Items item : items) {
                mDatas.add(new CodeValueBean(String.valueOf(item.getId()), item.getTitle()));
            }
            // With no jobs a toast is shown instead of the popup.
            if (mDatas.size() > 0) {
                DialogUtils.INSTANCE.showCustomSingleSelectPopup(chatActivity, "选择沟通职位", mDatas, 0, position -> {
                    // The popup index matches items, because mDatas was built from items in the
                    // same order.
                    JobBean.Items itemSel = items.get(position);
                    chatActivity.mJobId = String.valueOf(itemSel.getId());
                    // Passes flag 1, the same value ChatWithJobCallback uses after the user
                    // confirms a new job.
                    chatActivity.mViewModel.chatWithJob(chatActivity.mJobId, chatActivity.mToImUserId, 1);
                });
            } else {
                ToastUtils.showShort("您当前没有在招职位");
            }
        }
    }

    /**
     * Switches the bottom of the screen between the input bar and one prompt panel according to
     * the role code.
     */
    static class RoleCheckCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<IMChatConvRoleBean> {
        final ChatActivity chatActivity;

        RoleCheckCallback(final ChatActivity chatActivity) {
            chatActivity.super();
            this.chatActivity = chatActivity;
        }

        @Override
        public void onSuccess(IMChatConvRoleBean data) {
            // Codes not listed below leave the layout as it is.
            int code = data.getCode();
            MyThemeUtils.setButtonBackground(chatActivity.binding.clBuy.btnBuy);
            switch (code) {
                // 500 hides input and company tools and shows the role panel with the server's
                // reason and a call button.
                case 500: {//账号角色不对
                    String reason = data.getReason();
                    chatActivity.binding.btnChangeJob.setVisibility(View.GONE);
                    chatActivity.binding.llCompanyOpt.setVisibility(View.GONE);
                    chatActivity.binding.llInput.setVisibility(View.GONE);
                    chatActivity.binding.clRole.getRoot().setVisibility(View.VISIBLE);
                    MyThemeUtils.setButtonBackground(chatActivity.binding.clRole.btnRoleCall);
                    chatActivity.binding.clRole.tvRoleContent.setText(reason);
                }
                break;
                case 200: {//正常
                    // 200 allows chatting: input shows, both panels hide, and company tools return
                    // if an earlier code hid them.
                    chatActivity.binding.llInput.setVisibility(View.VISIBLE);
                    chatActivity.binding.clRole.getRoot().setVisibility(View.GONE);
                    chatActivity.binding.clBuy.getRoot().setVisibility(View.GONE);
                    if (chatActivity.isCompanyAccount() && chatActivity.binding.btnChangeJob.getVisibility() == View.GONE) {
                        chatActivity.binding.btnChangeJob.setVisibility(View.VISIBLE);
                    }
                    if (chatActivity.isCompanyAccount() && chatActivity.binding.llCompanyOpt.getVisibility() == View.GONE) {
                        chatActivity.binding.llCompanyOpt.setVisibility(View.VISIBLE);
                    }
                    // Focuses the input and opens the keyboard so the user can type straight away.
                    chatActivity.mChatUiHelper.edtRequestFocus();
                    chatActivity.mChatUiHelper.showSoftInput();
                }
                break;
                // 501 shows the buy panel; its button buys access to this conversation, and
                // BuyRecordCallback then rechecks the role.
                case 501://需要付费
                    String reason = data.getReason();
                    chatActivity.binding.btnChangeJob.setVisibility(View.GONE);
                    chatActivity.binding.llCompanyOpt.setVisibility(View.GONE);
                    chatActivity.binding.llInput.setVisibility(View.GONE);
                    chatActivity.binding.clBuy.getRoot().setVisibility(View.VISIBLE);
                    chatActivity.binding.clBuy.tvBuyContent.setText(reason);
                    chatActivity.binding.clBuy.btnBuy.setText("确认支付");
                    chatActivity.binding.clBuy.btnBuy.setOnClickListener(v -> {
                        chatActivity.mViewModel.buyRecord(chatActivity.mToImUserId);
                    });
                    break;
                // 5001 reuses the buy panel with another label and action; onActivityResult
                // rechecks the role after verification.
                case 5001://未实名认证
                    String reasonRealNameAuth = data.getReason();
                    chatActivity.binding.btnChangeJob.setVisibility(View.GONE);
                    chatActivity.binding.llCompanyOpt.setVisibility(View.GONE);
                    chatActivity.binding.llInput.setVisibility(View.GONE);
                    chatActivity.binding.clBuy.getRoot().setVisibility(View.VISIBLE);
                    chatActivity.binding.clBuy.tvBuyContent.setText(reasonRealNameAuth);
                    chatActivity.binding.clBuy.btnBuy.setText("实名认证");
                    // A consent dialog is shown before the real-name screen opens. REQUEST_REAL_NAME is the
                    // request code used to receive its result.
                    chatActivity.binding.clBuy.btnBuy.setOnClickListener(v -> DialogUtils.INSTANCE.showMessage(chatActivity.getContext(), "提示", "实名认证需要输入您的姓名与身份证信息。但是本平台不会存储您的身份信息，仅用于校验账号实名认证。\n\n您是否同意进行实名认证？", "同意", "取消", () -> {
                        RealNameAuthActivity.skipTo(chatActivity, REQUEST_REAL_NAME);
                    }, null));
                    break;
                // 5002 reuses the buy panel to open the résumé status editor, and a RESULT_OK
                // return rechecks the role.
                case 5002://需修改简历状态
                    String reasonApplyJob = data.getReason();
                    chatActivity.binding.btnChangeJob.setVisibility(View.GONE);
                    chatActivity.binding.llCompanyOpt.setVisibility(View.GONE);
                    chatActivity.binding.llInput.setVisibility(View.GONE);
                    chatActivity.binding.clBuy.getRoot().setVisibility(View.VISIBLE);
                    chatActivity.binding.clBuy.tvBuyContent.setText(reasonApplyJob);
                    chatActivity.binding.clBuy.btnBuy.setText("修改简历状态");
                    chatActivity.binding.clBuy.btnBuy.setOnClickListener(v -> {
                        // REQUEST_RESUME_STATUS is the request code for the resume status edit result.
                        BasicPersonInfoActivity.skipTo(chatActivity, 2, REQUEST_RESUME_STATUS);
                    });
                    break;
            }
        }
    }

    static class BuyRecordCallback extends BaseActivity.OnCallback {
        final ChatActivity chatActivity;

        BuyRecordCallback(final ChatActivity chatActivity) {
            chatActivity.super();
            this.chatActivity = chatActivity;
        }

        @Override
        public void onSuccess(Object data) {
            // After a purchase the bottom panel closes and the role is checked again, so the
            // layout follows the new result.
            chatActivity.mChatUiHelper.hideBottomLayout(false);
            chatActivity.mViewModel.checkConvRole(chatActivity.mToImUserId);
        }
    }

    static class ChatWithJobCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<IMChatConvBean> {
        final ChatActivity chatActivity;

        ChatWithJobCallback(final ChatActivity chatActivity) {
            chatActivity.super();
            this.chatActivity = chatActivity;
        }

        @Override
        public void onSuccess(IMChatConvBean data) {
            if (data != null) {
                // needUpdate 1 means the server reports an earlier conversation with this company;
                // the user is asked before retrying with flag 1.
                if (data.getNeedUpdate() == 1) {
                    DialogUtils.INSTANCE.showMessage(chatActivity, "提示", "您与该企业已沟通过，是否就新职位【" + data.getJobInfo().getTitle() + "】继续沟通？", "沟通新职位", "取消", () -> chatActivity.mViewModel.chatWithJob(chatActivity.mJobId, chatActivity.mToImUserId, 1));
                } else if (data.getNewUpdated() == 1 || data.getUpdated() == 1) {
                    chatActivity.mJobInfoBean = data.getJobInfo();
                    chatActivity.binding.tvJobTitle.setText(chatActivity.mJobInfoBean.getTitle());
                    // The card is built only after mJobInfoBean is set, because message() copies
                    // that field.
                    IMChatConvBean imChatConvBean = chatActivity.createJobInfoMessage();
                    chatActivity.sendMessageCustom(GsonUtils.toJson(imChatConvBean));
                }
            }
        }
    }

    static class InviteApplyCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<IMChatConvBean> {
        final ChatActivity chatActivity;

        InviteApplyCallback(final ChatActivity chatActivity) {
            chatActivity.super();
            this.chatActivity = chatActivity;
        }

        @Override
        public void onSuccess(IMChatConvBean data) {
            // Once the server records the invitation, an INVITE_APPLY card with the current job is
            // sent; the response data is not used.
            IMChatConvBean imChatConvBean = chatActivity.createInviteApply();
            chatActivity.sendMessageCustom(GsonUtils.toJson(imChatConvBean));
        }
    }

    static class ApplyRefreshCheckCallback extends BaseActivity.OnCallback {
        final ChatActivity chatActivity;

        ApplyRefreshCheckCallback(final ChatActivity chatActivity) {
            chatActivity.super();
            this.chatActivity = chatActivity;
        }

        @Override
        public void onSuccess(Object data) {
            // Passing the refresh check moves on to the ban check for the stored user.
            int userId = SystemConst.getUserInfoBean().getId();
            chatActivity.mViewModel.applyJobIsBan(userId);
        }

        @Override
        public void onFailure(String code, String msg) {
            // 202401 offers a résumé refresh first, and either choice continues to the ban check;
            // other failure codes end the chain here.
            if ("202401".equals(code)) {
                int userId = SystemConst.getUserInfoBean().getId();
                DialogUtils.INSTANCE.showMessage(chatActivity.getContext(), "提示", msg, "去刷新", "取消", () -> {
                    // The refresh and the ban check are issued together; the ban check does not
                    // wait for the refresh.
                    chatActivity.mViewModel.refreshResume(userId);
                    chatActivity.mViewModel.applyJobIsBan(userId);
                }, () -> chatActivity.mViewModel.applyJobIsBan(userId));
            }
        }
    }

    static class ApplyBanCheckCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<ResumeRemarkBean> {
        final ChatActivity chatActivity;

        ApplyBanCheckCallback(final ChatActivity chatActivity) {
            chatActivity.super();
            this.chatActivity = chatActivity;
        }

        @Override
        public void onSuccess(ResumeRemarkBean data) {
            // The ban check passed, so the application goes out for the job stored at the card
            // tap.
            chatActivity.mViewModel.applyJob(chatActivity.mApplyJobCheckId, true);
        }

        @Override
        public void onFailureFull(ResumeRemarkBean data, String code, String msg) {
            // Code 1100 offers to edit the résumé and shows the remark when data came with the
            // failure; other codes use the base handling.
            if ("1100".equals(code)) {//简历审核不通过
                DialogUtils.INSTANCE.showMessage(chatActivity.getContext(), "您的简历未通过审核", data != null ? "原因：" + data.getRemark() : "", "去修改", "取消", () -> {
                    MyResumeActivity.skipTo(chatActivity, 0);
                });
            } else {
                super.onFailureFull(data, code, msg);
            }
        }
    }

    static class ApplyJobCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<ApplyJobBean> {
        final ChatActivity chatActivity;

        ApplyJobCallback(final ChatActivity chatActivity) {
            chatActivity.super();
            this.chatActivity = chatActivity;
        }

        @Override
        public void onSuccess(ApplyJobBean data) {
            // The application card names the answered card through mPreFromMsgNum, which is then
            // cleared so a later application does not reuse it.
            IMChatConvBean imChatConvBean = chatActivity.createApplyJobMessage(data.getResume(), data.getId(), chatActivity.mPreFromMsgNum);
            chatActivity.sendMessageCustom(GsonUtils.toJson(imChatConvBean));
            chatActivity.mPreFromMsgNum = null;
        }
    }

    static class BuyVipCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<Boolean> {
        final ChatActivity chatActivity;

        BuyVipCallback(final ChatActivity chatActivity) {
            chatActivity.super();
            this.chatActivity = chatActivity;
        }

        @Override
        public void onSuccess(Boolean data) {
            // true opens the purchase screen; false shows the VIP prompt dialog instead.
            if (data) {
                chatActivity.skipIntent(BuyVipActivity.class);
            } else {
                DialogUtils.INSTANCE.showBuyVipPromptDialog(chatActivity);
            }
        }
    }

    static class AcceptInterviewCallback extends BaseActivity.OnCallback {
        final ChatActivity chatActivity;

        AcceptInterviewCallback(final ChatActivity chatActivity) {
            chatActivity.super();
            this.chatActivity = chatActivity;
        }

        @Override
        public void onSuccess(Object data) {
            // Without a stored interview no confirmation card is sent.
            if (chatActivity.mPreInterviewLogBean == null) {
                return;
            }
            // The confirmation carries the invitation's message id, which marks that invitation as
            // answered once parsed.
            IMChatConvBean imChatConvBean = chatActivity.createConfirmInterview(chatActivity.mPreInterviewLogBean, chatActivity.mPreFromMsgNum);
            chatActivity.sendMessageCustom(GsonUtils.toJson(imChatConvBean));
            // Both fields are cleared, so a repeated success sends no second card.
            chatActivity.mPreInterviewLogBean = null;
            chatActivity.mPreFromMsgNum = null;
        }

    }

    static class PhraseCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<IMChatPhraseBean> {
        final ChatActivity chatActivity;

        PhraseCallback(final ChatActivity chatActivity) {
            chatActivity.super();
            this.chatActivity = chatActivity;
        }

        @Override
        public void onSuccess(IMChatPhraseBean data) {
            // The phrases fill the phrase panel and are also stored in SystemConst.
            chatActivity.setPhraseDataList(data);
            SystemConst.setIMChatPhraseBean(data);
        }
    }

    static class ResumeDetailCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<ResumeBean> {
        final ChatActivity chatActivity;

        ResumeDetailCallback(final ChatActivity chatActivity) {
            chatActivity.super();
            this.chatActivity = chatActivity;
        }

        @Override
        public void onSuccess(ResumeBean data) {
            // The type set by getResumeDetail picks the popup; any other value shows nothing.
            switch (chatActivity.mGetResumeDetailType) {
                case 1002:
                    chatActivity.showResumeLabelsPopup(data);
                    break;
                case 1001:
                    DialogUtils.INSTANCE.showIMChatVideoCallResumeDetailPopup(chatActivity, data);
                    break;
            }
        }
    }

    static class BlackListListener implements OnBlackListAddListener {
        final ChatActivity chatActivity;

        BlackListListener(final ChatActivity chatActivity) {
            this.chatActivity = chatActivity;
        }

        @Override
        public void onBlackInfo(boolean isReport, String reason) {
            // Blacklists the conversation's résumé id; showBlackListPopup checks that it has
            // loaded before this listener is created.
            int itemId = chatActivity.mImChatConvBean.getResume().getId();
            chatActivity.mViewModel.addBlackListByCompany(itemId, isReport, reason);
        }
    }
}
