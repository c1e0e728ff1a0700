package com.zendetor.job.ui.chat.chatdetails;

import android.view.View;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.IMChatConvRoleBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;

/**
 * Switches the bottom area by the conversation permission code. 200 shows input, 500 shows the
 * role panel, and 501, 5001 and 5002 reuse the buy panel with different text and actions.
 */
class ChatActivity$3 extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<IMChatConvRoleBean> {
    final ChatActivity chatActivity;

    ChatActivity$3(final ChatActivity chatActivity) {
        chatActivity.super();
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(IMChatConvRoleBean data) {
        int code = data.getCode();
        // The buy button is styled before the switch, because three different cases reuse it.
        MyThemeUtils.setButtonBackground(chatActivity.binding.clBuy.btnBuy);
        switch (code) {
            case 500: {//账号角色不对
                String reason = data.getReason();
                // Company-only controls and the input are hidden whenever chatting is blocked, so
                // the user cannot send.
                chatActivity.binding.btnChangeJob.setVisibility(View.GONE);
                chatActivity.binding.llCompanyOpt.setVisibility(View.GONE);
                chatActivity.binding.llInput.setVisibility(View.GONE);
                chatActivity.binding.clRole.getRoot().setVisibility(View.VISIBLE);
                MyThemeUtils.setButtonBackground(chatActivity.binding.clRole.btnRoleCall);
                chatActivity.binding.clRole.tvRoleContent.setText(reason);
            }
            break;
            case 200: {//正常
                chatActivity.binding.llInput.setVisibility(View.VISIBLE);
                chatActivity.binding.clRole.getRoot().setVisibility(View.GONE);
                chatActivity.binding.clBuy.getRoot().setVisibility(View.GONE);
                // The company controls are shown again only for company accounts, because an
                // earlier blocked state may have hidden them.
                if (chatActivity.isCompanyAccount() && chatActivity.binding.btnChangeJob.getVisibility() == View.GONE) {
                    chatActivity.binding.btnChangeJob.setVisibility(View.VISIBLE);
                }
                if (chatActivity.isCompanyAccount() && chatActivity.binding.llCompanyOpt.getVisibility() == View.GONE) {
                    chatActivity.binding.llCompanyOpt.setVisibility(View.VISIBLE);
                }
                // Focus and the keyboard appear only once chatting is allowed.
                chatActivity.mChatUiHelper.edtRequestFocus();
                chatActivity.mChatUiHelper.showSoftInput();
            }
            break;
            case 501://需要付费
                String reason = data.getReason();
                chatActivity.binding.btnChangeJob.setVisibility(View.GONE);
                chatActivity.binding.llCompanyOpt.setVisibility(View.GONE);
                chatActivity.binding.llInput.setVisibility(View.GONE);
                chatActivity.binding.clBuy.getRoot().setVisibility(View.VISIBLE);
                chatActivity.binding.clBuy.tvBuyContent.setText(reason);
                chatActivity.binding.clBuy.btnBuy.setText("确认支付");
                // The listener is replaced on every call, so the buy button's action always
                // matches the latest code.
                chatActivity.binding.clBuy.btnBuy.setOnClickListener(v -> {
                    // Pays for this conversation with mToImUserId.
                    chatActivity.mViewModel.buyRecord(chatActivity.mToImUserId);
                });
                break;
            case 5001://未实名认证
                String reasonRealNameAuth = data.getReason();
                chatActivity.binding.btnChangeJob.setVisibility(View.GONE);
                chatActivity.binding.llCompanyOpt.setVisibility(View.GONE);
                chatActivity.binding.llInput.setVisibility(View.GONE);
                chatActivity.binding.clBuy.getRoot().setVisibility(View.VISIBLE);
                chatActivity.binding.clBuy.tvBuyContent.setText(reasonRealNameAuth);
                chatActivity.binding.clBuy.btnBuy.setText("实名认证");
                // A consent dialog is shown before the real-name screen opens. 1004 is the request
                // code used to receive its result.
                chatActivity.binding.clBuy.btnBuy.setOnClickListener(v -> DialogUtils.INSTANCE.showMessage(chatActivity.getContext(), "提示", "实名认证需要输入您的姓名与身份证信息。但是本平台不会存储您的身份信息，仅用于校验账号实名认证。\n\n您是否同意进行实名认证？", "同意", "取消", () -> {
                    RealNameAuthActivity.skipTo(chatActivity, 1004);
                }, null));
                break;
            case 5002://需修改简历状态
                String reasonApplyJob = data.getReason();
                chatActivity.binding.btnChangeJob.setVisibility(View.GONE);
                chatActivity.binding.llCompanyOpt.setVisibility(View.GONE);
                chatActivity.binding.llInput.setVisibility(View.GONE);
                chatActivity.binding.clBuy.getRoot().setVisibility(View.VISIBLE);
                chatActivity.binding.clBuy.tvBuyContent.setText(reasonApplyJob);
                chatActivity.binding.clBuy.btnBuy.setText("修改简历状态");
                chatActivity.binding.clBuy.btnBuy.setOnClickListener(v -> {
                    // 1005 is the request code for the resume status edit result.
                    BasicPersonInfoActivity.skipTo(chatActivity, 2, 1005);
                });
                break;
        }
    }
}
