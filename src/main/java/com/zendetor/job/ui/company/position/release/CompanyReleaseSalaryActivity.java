/*
 * Edits a job's salary and hands it back through setResult. The two skipTo overloads choose the
 * mode. The part-time one sets "partTime" to true and passes the settlement code, amount and unit.
 * The full-time one passes the negotiable flag and the range. initData hides the other mode's
 * widgets and preselects what was passed. The confirm button validates the input and returns an
 * Intent that always carries "partTime", so the caller knows which extras to read.
 */
package com.zendetor.job.ui.company.position.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityCompanyReleaseSalaryBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.Arrays;

/**
 * Salary of a job post: full-time is a monthly range or negotiable; part-time is an amount per
 * unit (1 hour, 2 day, 3 time) with its settlement.
 */
public class CompanyReleaseSalaryActivity extends BaseActivity<MainViewModel, ActivityCompanyReleaseSalaryBinding> {
    /**
     * Settlement codes in the same order as the rgType radio buttons. A checked button's index
     * maps to the code returned, and a passed code maps back to the button to check.
     */
    private static final String[] TYPES = {"day", "week", "month", "endAll"};
    /**
     * Fixed from the launching Intent, whose absence of "partTime" means full-time. It decides
     * both which widgets show and which extras confirm returns.
     */
    private boolean mPartTime;

    public static void skipTo(Activity activity, String type, String low, int unit, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CompanyReleaseSalaryActivity.class).putExtra("partTime", true)
                .putExtra("type", type).putExtra("low", low).putExtra("unit", unit), requestCode);
    }

    public static void skipTo(Activity activity, boolean face, String low, String high, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CompanyReleaseSalaryActivity.class).putExtra("face", face)
                .putExtra("low", low).putExtra("high", high), requestCode);
    }

    @Override
    protected ActivityCompanyReleaseSalaryBinding getViewBinding() {
        return ActivityCompanyReleaseSalaryBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mPartTime = intent.getBooleanExtra("partTime", false);
        binding.titleSalary.tvTitle.setText("薪资待遇");
        binding.titleSalary.ivLeft.setImageResource(R.drawable.back_title);
        binding.etLow.setText(intent.getStringExtra("low"));
        if (mPartTime) {
            binding.cbFace.setVisibility(View.GONE);
            binding.etHigh.setVisibility(View.GONE);
            binding.etLow.setHint("请输入金额");
            // Unit 1..3 maps to radio child 0..2. A missing unit (0) or one out of range checks
            // nothing.
            int unit = intent.getIntExtra("unit", 0);
            if (unit > 0 && unit <= 3) ((RadioButton) binding.rgUnit.getChildAt(unit - 1)).setChecked(true);
            // indexOf gives -1 for a missing or unknown code, which leaves the group unchecked.
            // For example, "month" gives index 2, which checks the third button.
            int type = Arrays.asList(TYPES).indexOf(intent.getStringExtra("type"));
            if (type >= 0) ((RadioButton) binding.rgType.getChildAt(type)).setChecked(true);
        } else {
            binding.rgUnit.setVisibility(View.GONE);
            binding.rgType.setVisibility(View.GONE);
            binding.cbFace.setChecked(intent.getBooleanExtra("face", false));
            binding.etHigh.setText(intent.getStringExtra("high"));
        }
    }

    /**
     * Index of the checked radio within its group, or -1 when none is checked. In that case the id
     * is -1, findViewById finds no view, and indexOfChild of null returns -1.
     */
    private static int checked(RadioGroup group) {
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    /**
     * Accepts one to seven digits with a value above zero. "0", "" and "1.5" fail, and "9999999"
     * passes. The seven-digit cap keeps parseInt within int range.
     */
    private static boolean positive(String amount) {
        return amount.matches("\\d{1,7}") && Integer.parseInt(amount) > 0;
    }

    @Override
    protected void setListener() {
        binding.titleSalary.ivLeft.setOnClickListener(v -> finish());
        binding.btConfirm.setOnClickListener(v -> {
            String low = getStringByUI(binding.etLow);
            String high = getStringByUI(binding.etHigh);
            Intent data = new Intent().putExtra("partTime", mPartTime);
            if (mPartTime) {
                if (!positive(low)) {
                    ToastUtils.showShort("请输入金额");
                    return;
                }
                if (checked(binding.rgUnit) < 0) {
                    ToastUtils.showShort("请选择计薪单位");
                    return;
                }
                if (checked(binding.rgType) < 0) {
                    ToastUtils.showShort("请选择结算方式");
                    return;
                }
                // The unit is returned 1-based, the same form initData expects when the screen is
                // reopened with it.
                data.putExtra("type", TYPES[checked(binding.rgType)]).putExtra("low", low).putExtra("unit", checked(binding.rgUnit) + 1);
            } else if (binding.cbFace.isChecked()) {
                // A negotiable salary returns only the flag. Any typed amounts are dropped.
                data.putExtra("face", true);
            } else {
                if (!positive(low) || !positive(high)) {
                    ToastUtils.showShort("请输入薪资范围");
                    return;
                }
                // Numeric comparison, so low "900" with high "1000" passes. Equal values pass too,
                // and only a higher low is rejected.
                if (Integer.parseInt(low) > Integer.parseInt(high)) {
                    ToastUtils.showShort("最低薪资不能高于最高薪资");
                    return;
                }
                data.putExtra("face", false).putExtra("low", low).putExtra("high", high);
            }
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void loadData() {
    }
}
