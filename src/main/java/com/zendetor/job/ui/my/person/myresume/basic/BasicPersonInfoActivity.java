/*
 * Lets the seeker edit name, gender, education, work experience and whether the résumé is open. On
 * open it loads the résumé and preselects each picker by matching the stored text against its
 * option list. Choices are kept as indexes in mPicked. Save checks the name, sends only the fields
 * that have a chosen index, and on success finishes with RESULT_OK, which the résumé screen uses
 * to reload.
 */
package com.zendetor.job.ui.my.person.myresume.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ActivityBasicPersonInfoBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.HashMap;
import java.util.List;

/** Edits the résumé's basic fields and opens or closes the résumé (privacy 100 = closed), saved with changeResume. */
public class BasicPersonInfoActivity extends BaseActivity<MainViewModel, ActivityBasicPersonInfoBinding> {
    private final List<CodeValueBean> mGenders = SystemConst.getGenderList(true);
    private final List<CodeValueBean> mEdus = SystemConst.getEduList(true);
    private final List<CodeValueBean> mWorkExps = SystemConst.getWorkExpsList(true);
    /** Chosen index of each list, -1 = none. */
    private final int[] mPicked = {-1, -1, -1};

    public static void skipTo(Activity activity, int type, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BasicPersonInfoActivity.class).putExtra("type", type), requestCode);
    }

    public static void skipTo(Fragment fragment, int type, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), BasicPersonInfoActivity.class).putExtra("type", type), requestCode);
    }

    @Override
    protected ActivityBasicPersonInfoBinding getViewBinding() {
        return ActivityBasicPersonInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleBasicInfo.tvTitle.setText("基本信息");
        mViewModel.getResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                cancelLoading();
                binding.etName.setText(data.getName());
                // Gender is matched through its display name; education and work experience are
                // matched by their value text.
                setPicked(0, mGenders, SystemConst.getGenderName(data.getGender()), binding.tvGender);
                setPicked(1, mEdus, data.getEdu_value(), binding.tvEdu);
                setPicked(2, mWorkExps, data.getWork_exp_value(), binding.tvWorkExp);
                // The switch is on for an open résumé, that is, any privacy except 100.
                binding.swOpen.setChecked(data.getPrivacy() != 100);
            }
        }));
        mViewModel.getChangeResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                cancelLoading();
                ToastUtils.showShort("保存成功");
                setResult(RESULT_OK);
                finish();
            }
        }));
        loadData();
    }

    /**
     * Compares value with each entry's getValue(); on a match it records the index in mPicked and
     * shows the text. With no match the old index and text stay. If two entries share a value the
     * later one wins, because the loop does not stop at the first match.
     */
    private void setPicked(int which, List<CodeValueBean> list, String value, TextView view) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals(value)) {
                mPicked[which] = i;
                view.setText(value);
            }
        }
    }

    private void pick(String title, int which, List<CodeValueBean> list, TextView view) {
        // The picker opens on the current choice, or on the first entry when none is chosen (index
        // -1 clamps to 0). The chosen item goes back through setPicked.
        showSinglePicker(title, list, Math.max(mPicked[which], 0), (position, item) -> setPicked(which, list, list.get(position).getValue(), view));
    }

    @Override
    protected void setListener() {
        binding.titleBasicInfo.ivLeft.setOnClickListener(v -> finish());
        binding.tvGender.setOnClickListener(v -> pick("性别", 0, mGenders, binding.tvGender));
        binding.tvEdu.setOnClickListener(v -> pick("最高学历", 1, mEdus, binding.tvEdu));
        binding.tvWorkExp.setOnClickListener(v -> pick("工作经验", 2, mWorkExps, binding.tvWorkExp));
        binding.btSave.setOnClickListener(v -> {
            String name = getStringByUI(binding.etName);
            // Length is counted in Java chars, so the name must have 2 to 20 UTF-16 units.
            if (name.length() < 2 || name.length() > 20) {
                ToastUtils.showShort("请输入2-20个字符的姓名");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", name);
            // Gender is sent as an int parsed from its code; education and work experience are
            // sent as code strings. A field with no chosen index is left out of the map.
            if (mPicked[0] >= 0) map.put("gender", Integer.parseInt(mGenders.get(mPicked[0]).getCode()));
            if (mPicked[1] >= 0) map.put("edu", mEdus.get(mPicked[1]).getCode());
            if (mPicked[2] >= 0) map.put("work_exp", mWorkExps.get(mPicked[2]).getCode());
            // Open maps to 1 and closed to 100, the same values the loaded privacy is read with.
            map.put("privacy", binding.swOpen.isChecked() ? 1 : 100);
            showLoading();
            mViewModel.changeResume(map);
        });
    }

    @Override
    protected void loadData() {
        showLoading();
        mViewModel.getResume();
    }
}
