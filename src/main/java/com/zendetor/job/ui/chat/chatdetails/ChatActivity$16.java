package com.zendetor.job.ui.chat.chatdetails;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;

class ChatActivity$16 extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<ResumeBean> {
    final ChatActivity chatActivity;

    ChatActivity$16(final ChatActivity chatActivity) {
        chatActivity.super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(ResumeBean data) {
        // mGetResumeDetailType records why the resume was fetched. 1002 shows the labels popup,
        // 1001 the video call detail popup, and any other value is ignored.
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
