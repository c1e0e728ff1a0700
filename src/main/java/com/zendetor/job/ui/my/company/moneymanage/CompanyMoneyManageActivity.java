/*
 * Account-log screen with six category tabs above one content area. initData adds the tabs in a
 * fixed order and shows the first one, and each tab selection replaces the content with a new
 * fragment for that category. Tab position maps to fragment type as an offset from TYPE_VIP_BUY,
 * so the label order must follow the order of the consecutive type values.
 */
package com.zendetor.job.ui.my.company.moneymanage;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.databinding.ActivityCompanyMoneyManageBinding;
import com.zendetor.job.ui.MainViewModel;

/** Money logs: one CompanyMoneyManageFragment tab per log type 1001-1006. */
public class CompanyMoneyManageActivity extends BaseActivity<MainViewModel, ActivityCompanyMoneyManageBinding> {

    @Override
    protected ActivityCompanyMoneyManageBinding getViewBinding() {
        return ActivityCompanyMoneyManageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleMoney.tvTitle.setText("账户明细");
        // The currency name is read once and placed into the recharge and spending labels.
        String eb = SystemConst.getEbTextName();
        for (String t : new String[]{"会员订单", eb + "充值", eb + "支出", "简历充值", "简历消耗", "发布/刷新"}) {
            binding.tlMoney.addTab(binding.tlMoney.newTab().setText(t));
        }
        show(0);
    }

    private void show(int index) {
        // For example, position 2 gives TYPE_VIP_BUY + 2. commitNowAllowingStateLoss runs the
        // replace synchronously and does not throw if the state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_money, CompanyMoneyManageFragment.Companion.getInstance(CompanyMoneyManageFragment.TYPE_VIP_BUY + index))
                .commitNowAllowingStateLoss();
    }

    @Override
    protected void setListener() {
        binding.titleMoney.ivLeft.setOnClickListener(v -> finish());
        binding.tlMoney.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
