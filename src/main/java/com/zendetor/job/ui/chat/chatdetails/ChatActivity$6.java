package com.zendetor.job.ui.chat.chatdetails;

import com.blankj.utilcode.util.GsonUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;

class ChatActivity$6 extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<IMChatConvBean> {
    final ChatActivity chatActivity;

    ChatActivity$6(final ChatActivity chatActivity) {
        chatActivity.super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(IMChatConvBean data) {
        if (data != null) {
            // needUpdate means an earlier conversation was tied to another job, so the user
            // confirms before switching to mJobId.
            if (data.getNeedUpdate() == 1) {
                DialogUtils.INSTANCE.showMessage(chatActivity, "提示", "您与该企业已沟通过，是否就新职位【" + data.getJobInfo().getTitle() + "】继续沟通？", "沟通新职位", "取消", () -> chatActivity.mViewModel.chatWithJob(chatActivity.mJobId, chatActivity.mToImUserId, 1));
            } else if (data.getNewUpdated() == 1 || data.getUpdated() == 1) {
                chatActivity.mJobInfoBean = data.getJobInfo();
                chatActivity.binding.tvJobTitle.setText(chatActivity.mJobInfoBean.getTitle());
                IMChatConvBean imChatConvBean = chatActivity.createJobInfoMessage();
                chatActivity.sendMessageCustom(GsonUtils.toJson(imChatConvBean));
            }
        }
    }
}
