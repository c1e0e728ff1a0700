package com.zendetor.job.ui.chat.chatdetails;

import com.blankj.utilcode.util.GsonUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.IMChatConvBean;

class ChatActivity$14 extends BaseActivity.OnCallback {
    final ChatActivity chatActivity;

    ChatActivity$14(final ChatActivity chatActivity) {
        chatActivity.super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(Object data) {
        // Nothing to confirm unless an interview log was stashed before the request. This also
        // guards against a duplicate callback sending twice.
        if (chatActivity.mPreInterviewLogBean == null) {
            return;
        }
        IMChatConvBean imChatConvBean = chatActivity.createConfirmInterview(chatActivity.mPreInterviewLogBean, chatActivity.mPreFromMsgNum);
        chatActivity.sendMessageCustom(GsonUtils.toJson(imChatConvBean));
        // Both pending fields are cleared so the confirmation is sent only once.
        chatActivity.mPreInterviewLogBean = null;
        chatActivity.mPreFromMsgNum = null;
    }

}
