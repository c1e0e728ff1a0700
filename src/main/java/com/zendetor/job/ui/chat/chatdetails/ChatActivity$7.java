package com.zendetor.job.ui.chat.chatdetails;

import com.blankj.utilcode.util.GsonUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;

class ChatActivity$7 extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<IMChatConvBean> {
    final ChatActivity chatActivity;

    ChatActivity$7(final ChatActivity chatActivity) {
        chatActivity.super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(IMChatConvBean data) {
        // The response body is unused. Success only triggers sending the invitation message.
        IMChatConvBean imChatConvBean = chatActivity.createInviteApply();
        chatActivity.sendMessageCustom(GsonUtils.toJson(imChatConvBean));
    }
}
