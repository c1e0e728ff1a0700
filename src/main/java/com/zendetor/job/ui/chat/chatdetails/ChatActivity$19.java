package com.zendetor.job.ui.chat.chatdetails;

import com.zendetor.job.widget.popup.OnBlackListAddListener;

class ChatActivity$19 implements OnBlackListAddListener {
    final ChatActivity chatActivity;

    ChatActivity$19(final ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onBlackInfo(boolean isReport, String reason) {
        // This assumes the conversation already holds a resume. The blocked id is the resume id,
        // not the IM user id.
        int itemId = chatActivity.mImChatConvBean.getResume().getId();
        chatActivity.mViewModel.addBlackListByCompany(itemId, isReport, reason);
    }
}
