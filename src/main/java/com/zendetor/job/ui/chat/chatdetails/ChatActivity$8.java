package com.zendetor.job.ui.chat.chatdetails;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.utils.DialogUtils;

class ChatActivity$8 extends BaseActivity.OnCallback {
    final ChatActivity chatActivity;

    ChatActivity$8(final ChatActivity chatActivity) {
        chatActivity.super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(Object data) {
        // On success, the job ban check runs next.
        int userId = SystemConst.getUserInfoBean().getId();
        chatActivity.mViewModel.applyJobIsBan(userId);
    }

    @Override
    public void onFailure(String code, String msg) {
        // 202401 asks the user to refresh their resume. Either choice still runs the ban check, so
        // the flow continues. Other codes are dropped silently.
        if ("202401".equals(code)) {
            int userId = SystemConst.getUserInfoBean().getId();
            DialogUtils.INSTANCE.showMessage(chatActivity.getContext(), "提示", msg, "去刷新", "取消", () -> {
                chatActivity.mViewModel.refreshResume(userId);
                chatActivity.mViewModel.applyJobIsBan(userId);
            }, () -> chatActivity.mViewModel.applyJobIsBan(userId));
        }
    }
}
