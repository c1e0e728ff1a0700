/*
 * Collects a real name and an ID-card number, checks them locally and submits them through the
 * view model. Nothing is loaded on open. The only observer reacts to a successful submission with
 * a toast, RESULT_OK and finish, so the caller learns of success only from the result code.
 */
package com.zendetor.job.ui.my.settings.realname;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityRealNameAuthBinding;
import com.zendetor.job.ui.MainViewModel;

/** Real-name check: name and ID number go to the API; RESULT_OK once it accepts them. */
public class RealNameAuthActivity extends BaseActivity<MainViewModel, ActivityRealNameAuthBinding> {
    public static void skipTo(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RealNameAuthActivity.class), requestCode);
    }

    @Override
    protected ActivityRealNameAuthBinding getViewBinding() {
        return ActivityRealNameAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("实名认证");
        mViewModel.getRealNameAuthLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("认证成功");
                setResult(RESULT_OK);
                finish();
            }
        }));
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btnSubmit.setOnClickListener(v -> {
            String name = getStringByUI(binding.etName), idCard = getStringByUI(binding.etIdCard);
            // For the name only emptiness is checked.
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入真实姓名");
            } else if (!idCard.matches("\\d{17}[\\dXx]")) {
                ToastUtils.showShort("请输入正确的身份证号");
            } else {
                showLoading();
                mViewModel.realNameAuth(name, idCard);
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
