package com.zendetor.job.ui.chat.chatdetails;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.vip.BuyVipActivity;
import com.zendetor.job.utils.DialogUtils;

class ChatActivity$12 extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<Boolean> {
    final ChatActivity chatActivity;

    ChatActivity$12(final ChatActivity chatActivity) {
        chatActivity.super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(Boolean data) {
        // True opens the purchase screen directly. Otherwise a prompt dialog is shown first.
        if (data) {
            chatActivity.skipIntent(BuyVipActivity.class);
        } else {
            DialogUtils.INSTANCE.showBuyVipPromptDialog(chatActivity);
        }
    }
}
