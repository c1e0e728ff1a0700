/*
 * Shows the support phone number and dials it on request. The number already held by SystemConst
 * appears at once. loadData then asks the view model for the site config. When the config arrives
 * it is stored back into SystemConst and the shown number is replaced.
 */
package com.zendetor.job.ui.my.kefu;

import android.os.Bundle;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.databinding.ActivityKefuBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.CallPhoneUtils;

/** 联系客服: the support phone from the site config, called after a confirm. */
public class KefuActivity extends BaseActivity<MainViewModel, ActivityKefuBinding> {

    @Override
    protected ActivityKefuBinding getViewBinding() {
        return ActivityKefuBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleKefu.tvTitle.setText("联系客服");
        binding.titleKefu.ivLeft.setImageResource(R.drawable.back_title);
        // Filled before the config request so the number is visible while the config loads.
        binding.tvKefuPhone.setText(SystemConst.getKefuPhone());
        mViewModel.getConfigLiveData().observe(this, resource -> resource.handler(new OnCallback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data) {
                SystemConst.setConfig(data);
                binding.tvKefuPhone.setText(data.getKefu_mobile());
            }
        }));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.titleKefu.ivLeft.setOnClickListener(v -> finish());
        // Reads the number from SystemConst at tap time, so the dialled number does not depend on
        // what tvKefuPhone currently shows.
        binding.btnKefuCall.setOnClickListener(v -> CallPhoneUtils.call(this, "联系客服", SystemConst.getKefuPhone()));
    }

    @Override
    protected void loadData() {
        mViewModel.getConfig();
    }
}
