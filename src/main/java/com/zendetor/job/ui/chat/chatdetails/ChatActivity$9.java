package com.zendetor.job.ui.chat.chatdetails;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeRemarkBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.utils.DialogUtils;

class ChatActivity$9 extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<ResumeRemarkBean> {
    final ChatActivity chatActivity;

    ChatActivity$9(final ChatActivity chatActivity) {
        chatActivity.super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(ResumeRemarkBean data) {
        // true is passed once the resume remark check has passed, so the apply continues.
        chatActivity.mViewModel.applyJob(chatActivity.mApplyJobCheckId, true);
    }

    @Override
    public void onFailureFull(ResumeRemarkBean data, String code, String msg) {
        // 1100 is a rejected resume. The remark is shown as the reason when present, and other
        // codes get the default failure handling.
        if ("1100".equals(code)) {//简历审核不通过
            DialogUtils.INSTANCE.showMessage(chatActivity.getContext(), "您的简历未通过审核", data != null ? "原因：" + data.getRemark() : "", "去修改", "取消", () -> {
                MyResumeActivity.skipTo(chatActivity, 0);
            });
        } else {
            super.onFailureFull(data, code, msg);
        }
    }
}
