/*
 * Runs account deletion. Startup requests the user info, which supplies the phone number, and a
 * picture captcha. The send-code button checks the typed captcha text and then asks whether the
 * phone exists. A yes, or a 404 failure, trades the picture code for a captcha, which is then sent
 * with the SMS request, and success starts a 60 second countdown. Submitting needs a reason and
 * the SMS code plus a confirmation; success clears local login state, logs out of chat, closes all
 * screens and opens the main screen. Fields mPicVerify, mPicCode and mCurrentPhone carry values
 * between these callbacks.
 */
package com.zendetor.job.ui.my.settings.logoff;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CaptchaBean;
import com.zendetor.job.bean.ExistPhoneBean;
import com.zendetor.job.bean.PicVerifyBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityLogOffBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.IMUtils;
import com.zendetor.job.ui.my.kefu.KefuActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;

/**
 * 账号注销
 */
public class LogOffActivity extends BaseActivity<MainViewModel, ActivityLogOffBinding> {


    public static void skipTo(BaseActivity activity, int requestCode) {
        activity.skipIntentForResult(LogOffActivity.class, requestCode);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        binding.titleLogOff.tvTitle.setText("账号注销");

        MyThemeUtils.setButtonBackground(binding.btLogOff);

        mViewModel.getLogOffLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("账号注销已申请");
                XPopup.setPrimaryColor(MyThemeUtils.mMainColorRes);
                clearUserInfo();
                SystemConst.setAgreePrivacyAgreement(true);
                IMUtils.logOut(null);
                ActivityUtils.finishAllActivities();
                // All activities are already finished at this point, so this opens a fresh main
                // screen, with request code 1001.
                MainActivity.skipTo(LogOffActivity.this,"",1001);
            }
        }));

        mViewModel.getUserInfo();

        getPic();

        mViewModel.getPicVerifyLiveData().observe(this, picVerifyBeanResource -> {
            picVerifyBeanResource.handler(new OnCallback<PicVerifyBean>() {
                @Override
                public void onSuccess(PicVerifyBean data) {
                    // The picture's code is kept so getCaptcha can pair it with the text the user
                    // types.
                    mPicCode = data.getCode();
                    // Only the text after the first comma of the image string is Base64-decoded
                    // into the picture bytes.
                    Glide.with(getContext()).load(Base64.decode(data.getImage().split(",")[1], Base64.DEFAULT)).into(binding.etPic.ivVerify);
                }
            });
        });

        mViewModel.getUserInfoLiveData().observe(this, userInfoBeanResource -> {
            userInfoBeanResource.handler(new OnCallback<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean userInfoBean) {
                    // mCurrentPhone stays null until this reply arrives, and both getExistPhone
                    // and sendSmsCode use it.
                    mCurrentPhone = userInfoBean.getPhone();
                }
            });
        });

        mViewModel.getExistPhoneLiveData().observe(this, existPhoneBeanResource -> {
            existPhoneBeanResource.handler(new OnCallback<ExistPhoneBean>() {
                @Override
                public void onSuccess(ExistPhoneBean data) {
                    // A success whose isId is false does nothing; a true one runs the same checks
                    // as a 404 failure below.
                    if (data.isId()) {
                        if (TextUtils.isEmpty(mPicVerify)) {
                            ToastUtils.showShort("请输入图形验证码");
                        } else if (mPicVerify.length() != mPicLen) {
                            ToastUtils.showShort("请输入4位图形验证码");
                        } else {
                            mViewModel.getCaptcha(mPicVerify, mPicCode);
                        }
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    // Only a 404 goes on to the captcha step; any other failure shows the server's
                    // message.
                    if (code.equals("404")) {
                        if (TextUtils.isEmpty(mPicVerify)) {
                            ToastUtils.showShort("请输入图形验证码");
                        } else if (mPicVerify.length() != mPicLen) {
                            ToastUtils.showShort("请输入4位图形验证码");
                        } else {
                            mViewModel.getCaptcha(mPicVerify, mPicCode);
                        }
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            });
        });

        mViewModel.getCaptchaLiveData().observe(this, captchaBeanResource -> {
            captchaBeanResource.handler(new OnCallback<CaptchaBean>() {
                @Override
                public void onSuccess(CaptchaBean data) {
                    // The captcha from the reply goes out with the SMS request for mCurrentPhone.
                    mViewModel.sendSmsCode(mCurrentPhone, data.getCaptcha(), 4, mCodeType);
                }

                @Override
                public void onFailure(String code, String msg) {
                    // A rejected captcha clears the input and fetches a new picture, so the user
                    // retries with a fresh one.
                    binding.etPic.etVerify.setText("");
                    ToastUtils.showShort("请输入正确的图形验证码");
                    mViewModel.getPicVerify(4);
                }
            });
        });

        mViewModel.getSmsCodeLiveData().observe(this, resource -> {
            resource.handler(new OnCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The send button stays disabled until the countdown reports completion.
                    binding.etSms.tvSend.setEnabled(false);
                    mViewModel.countDown(60);
                    ToastUtils.showShort("发送成功");
                }
            });
        });

        mViewModel.getCountDownLivaData().observe(this, countDownBean -> {
            if (countDownBean.isCompleted()) {
                binding.etSms.tvSend.setEnabled(true);
                binding.etSms.tvSend.setText("获取验证码");
            } else {
                // While running, the countdown message is shown with a retry suffix.
                binding.etSms.tvSend.setText(countDownBean.getMsg() + "s后重试");
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
        binding.titleLogOff.ivLeft.setOnClickListener(v -> finish());
        binding.etPic.ivVerify.setOnClickListener(v -> {
            getPic();
        });
        binding.etSms.tvSend.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(v);
            // Stored in a field because the existPhone and captcha callbacks read it later, not
            // this click.
            mPicVerify = getStringByUI(binding.etPic.etVerify);
            if (TextUtils.isEmpty(mPicVerify)) {
                ToastUtils.showShort("请输入图形验证码");
            } else {
                mViewModel.getExistPhone(mCurrentPhone);
            }
        });

        // Reason and SMS code must be filled in before the confirmation dialog; the SMS code is
        // sent with logOff so the server can verify it.
        binding.btLogOff.setOnClickListener(v -> {
            String reason = getStringByUI(binding.etLogOff);
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showShort("请输入账号注销原因");
                return;
            }
            String sms = getStringByUI(binding.etSms.etCode);
            if (TextUtils.isEmpty(sms)) {
                ToastUtils.showShort("请输入短信验证码");
                return;
            }
            DialogUtils.INSTANCE.showMessage(getContext(), "警告",
                    "您确定要注销账户吗？",
                    "取消",
                    "确定",
                    null,
                    () -> {
                        // logOff runs only from the dialog's confirm button; cancel does nothing.
                        mViewModel.logOff(reason, sms);
                    });
        });

        binding.tvTips.setOnClickListener(v -> {
           skipIntent(KefuActivity.class);
        });
    }

    @Override
    protected ActivityLogOffBinding getViewBinding() {
        return ActivityLogOffBinding.inflate(getLayoutInflater());
    }

    /**
     * Captcha text typed at the last send-code click.
     */
    private String mPicVerify;
    /**
     * Required length of the captcha text, checked before requesting a captcha.
     */
    private final int mPicLen = 4;
    private final int mCodeType = 1;
    /**
     * Code of the picture now shown, replaced on each new picture.
     */
    private String mPicCode;

    String mCurrentPhone;

    /**
     * Also bound to tapping the image, so the user can request a new picture at any time.
     */
    public void getPic() {
        mViewModel.getPicVerify(4);
    }
}
