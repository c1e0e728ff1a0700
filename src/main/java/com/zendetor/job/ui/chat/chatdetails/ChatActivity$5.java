package com.zendetor.job.ui.chat.chatdetails;

import com.zendetor.job.base.BaseActivity;

class ChatActivity$5 extends BaseActivity.OnCallback {
    final ChatActivity chatActivity;

    ChatActivity$5(final ChatActivity chatActivity) {
        chatActivity.super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(Object data) {
        // After the action succeeds, the bottom panel is closed and the permission is rechecked so
        // the panel state matches the server.
        chatActivity.mChatUiHelper.hideBottomLayout(false);
        chatActivity.mViewModel.checkConvRole(chatActivity.mToImUserId);
    }
}
