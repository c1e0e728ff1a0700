package com.zendetor.job.ui.chat.chatdetails;

import com.blankj.utilcode.util.GsonUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ApplyJobBean;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;

class ChatActivity$10 extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<ApplyJobBean> {
    final ChatActivity chatActivity;

    ChatActivity$10(final ChatActivity chatActivity) {
        chatActivity.super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(ApplyJobBean data) {
        // mPreFromMsgNum links the apply message to the message that prompted it. It is cleared
        // after sending so a later message does not reuse it.
        IMChatConvBean imChatConvBean = chatActivity.createAppleJobMessage(data.getResume(), data.getId(), chatActivity.mPreFromMsgNum);
        chatActivity.sendMessageCustom(GsonUtils.toJson(imChatConvBean));
        chatActivity.mPreFromMsgNum = null;
    }
}
