/*
 * Logs a user in with a phone number and an SMS code. setListener validates the input and calls
 * the view model, and the three observers in initData react to the replies. A sent code disables
 * the send button and starts a 60-second countdown, and each countdown update relabels the button
 * until it completes. A successful login stores the token and the user in SystemConst, logs in to
 * the chat layer, returns RESULT_OK and finishes. Callers reach this screen through skipTo with a
 * request code so they can read that result.
 */
package com.zendetor.job.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityLoginBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * Phone + SMS code login; the caller gets RESULT_OK once the user and token are stored.
 */
public class LoginActivity extends BaseActivity<MainViewModel, ActivityLoginBinding> {

    /**
     * The from argument is not forwarded; only the request code comes back to the caller's
     * onActivityResult.
     */
    public static void skipTo(Activity activity, String from, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    @Override
    protected ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mViewModel.getLoginSmsCodeLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                binding.tvSend.setEnabled(false);
                mViewModel.countDown(60);
                ToastUtils.showShort("发送成功");
            }
        }));
        // While the countdown runs, the label shows the value from getMsg plus the retry suffix,
        // e.g. "42s后重试". On completion the button is enabled again and gets its original label
        // back.
        mViewModel.getCountDownLivaData().observe(this, countDown -> {
            binding.tvSend.setEnabled(countDown.isCompleted());
            binding.tvSend.setText(countDown.isCompleted() ? "获取验证码" : countDown.getMsg() + "s后重试");
        });
        mViewModel.getLoginLiveData().observe(this, resource -> resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean user) {
                cancelLoading();
                // The token and user are stored before the chat login and before RESULT_OK is set,
                // so the stored session already exists when the caller receives the result.
                SystemConst.setToken(user.getToken());
                SystemConst.setUserInfoBean(user);
                com.zendetor.job.ui.chat.IMUtils.login();
                ToastUtils.showShort("登录成功");
                setResult(RESULT_OK);
                finish();
            }
        }));
    }

    @Override
    protected void setListener() {
        binding.tvSend.setOnClickListener(v -> {
            String phone = getStringByUI(binding.etPhone);
            // The same PHONE_REGEX check guards both sending the code and logging in, so neither
            // request is sent with a number that fails the pattern.
            if (phone.matches(SystemConst.PHONE_REGEX)) {
                mViewModel.sendLoginSmsCode(phone);
            } else {
                ToastUtils.showShort("请输入正确的手机号");
            }
        });
        binding.btLogin.setOnClickListener(v -> {
            String phone = getStringByUI(binding.etPhone);
            String code = getStringByUI(binding.etCode);
            if (!phone.matches(SystemConst.PHONE_REGEX)) {
                ToastUtils.showShort("请输入正确的手机号");
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
            } else {
                showLoading("登录中...");
                mViewModel.login(phone, code);
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
