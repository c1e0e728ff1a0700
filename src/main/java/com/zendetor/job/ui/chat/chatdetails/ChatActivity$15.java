package com.zendetor.job.ui.chat.chatdetails;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.IMChatPhraseBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;

class ChatActivity$15 extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<IMChatPhraseBean> {
    final ChatActivity chatActivity;

    ChatActivity$15(final ChatActivity chatActivity) {
        chatActivity.super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(IMChatPhraseBean data) {
        // The phrases are shown here and also cached globally so other screens can read them
        // without another request.
        chatActivity.setPhraseDataList(data);
        SystemConst.setIMChatPhraseBean(data);
    }
}
