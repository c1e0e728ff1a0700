package com.zendetor.job.ui.chat.chatdetails;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the account's jobs so the user can pick one to start the chat with. The chosen job becomes
 * the conversation's job.
 */
class ChatActivity$1 extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<JobBean> {
    final ChatActivity chatActivity;

    ChatActivity$1(final ChatActivity chatActivity) {
        chatActivity.super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(JobBean data) {
        List<JobBean.Items> items = data.getItems();
        List<CodeValueBean> mDatas = new ArrayList<>();
        for (JobBean.Items item : items) {
            mDatas.add(new CodeValueBean(String.valueOf(item.getId()), item.getTitle()));
        }
        // With no jobs there is nothing to pick, so a toast is shown and no request is sent.
        if (mDatas.size() > 0) {
            DialogUtils.INSTANCE.showCustomSingleSelectPopup(chatActivity, "选择沟通职位", mDatas, 0, position -> {
                // The popup indexes the same order as items, because mDatas is built one entry per
                // item in sequence.
                JobBean.Items itemSel = items.get(position);
                chatActivity.mJobId = String.valueOf(itemSel.getId());
                chatActivity.mViewModel.chatWithJob(chatActivity.mJobId, chatActivity.mToImUserId, 1);
            });
        } else {
            ToastUtils.showShort("您当前没有在招职位");
        }
    }
}
