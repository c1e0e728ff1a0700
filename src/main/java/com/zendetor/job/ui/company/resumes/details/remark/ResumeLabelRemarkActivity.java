/*
 * Edits a company's notes on one received application through chained requests. loadData fetches
 * the application. Its success fills the remark text and state, keeps the application's label ids,
 * and then requests the label list. The label result builds one checkbox per label, checked when
 * its id was kept. Save gathers the state, the trimmed text and the checked ids. On success it
 * returns RESULT_OK and closes.
 */
package com.zendetor.job.ui.company.resumes.details.remark;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeApplyBean;
import com.zendetor.job.bean.ResumeLabelBean;
import com.zendetor.job.databinding.ActivityResumeLabelRemarkBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Labels, remark state (1 待沟通, 2 不合适, 3 面试通过) and remark text of a received application. */
public class ResumeLabelRemarkActivity extends BaseActivity<MainViewModel, ActivityResumeLabelRemarkBinding> {
    /**
     * Radio ids in remark-state order: index i stands for state i + 1, both when loading and when
     * saving.
     */
    private static final int[] TYPES = {R.id.rb_remark_1, R.id.rb_remark_2, R.id.rb_remark_3};
    private String mApplyId;
    /**
     * Starts empty, so every label shows unchecked when the application has no label ids. Ids are
     * kept as strings to match the comma-separated value.
     */
    private List<String> mLabelIds = new ArrayList<>();

    public static void skipTo(Activity activity, String applyId, String resumeId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ResumeLabelRemarkActivity.class)
                .putExtra("applyId", applyId).putExtra("resumeId", resumeId), requestCode);
    }

    @Override
    protected ActivityResumeLabelRemarkBinding getViewBinding() {
        return ActivityResumeLabelRemarkBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mApplyId = getIntent().getStringExtra("applyId");
        binding.titleRemark.tvTitle.setText("标签/备注");
        mViewModel.getResumeApplyLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeApplyBean>() {
            @Override
            public void onSuccess(ResumeApplyBean data) {
                binding.etRemark.setText(data.getRemark());
                for (int i = 0; i < TYPES.length; i++) {
                    // remark_type is compared as a string. Any value other than "1", "2" or "3"
                    // checks no button.
                    if (String.valueOf(i + 1).equals(data.getRemark_type())) binding.rgRemarkType.check(TYPES[i]);
                }
                // For example, "3,7" becomes ["3", "7"]. The result is a fixed-size list, which is
                // enough here because it is only read.
                if (data.getLabel_ids() != null) mLabelIds = Arrays.asList(data.getLabel_ids().split(","));
                // The labels are requested only after the application has loaded, so mLabelIds is
                // already set when the checkboxes are built.
                mViewModel.getResumeLabel(1, 100);
            }
        }));
        mViewModel.getResumeLabelLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeLabelBean>() {
            @Override
            public void onSuccess(ResumeLabelBean data) {
                // Clears earlier checkboxes, so a repeated result does not add duplicates.
                binding.llLabels.removeAllViews();
                for (ResumeLabelBean.Items item : data.getItems()) {
                    CheckBox cb = new CheckBox(getContext());
                    cb.setText(item.getName());
                    // The tag keeps the label id for saving, where String.valueOf turns it back
                    // into the id text.
                    cb.setTag(item.getId());
                    cb.setChecked(mLabelIds.contains(String.valueOf(item.getId())));
                    binding.llLabels.addView(cb);
                }
            }
        }));
        mViewModel.getSaveResumeRemarkLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("保存成功");
                setResult(RESULT_OK);
                finish();
            }
        }));
        // Runs after all three observers are attached, so every response in the chain has a
        // handler.
        loadData();
    }

    @Override
    protected void setListener() {
        binding.titleRemark.ivLeft.setOnClickListener(v -> finish());
        binding.btSave.setOnClickListener(v -> {
            // Stays empty when no state is chosen, so the save sends an empty state.
            String type = "";
            for (int i = 0; i < TYPES.length; i++) {
                if (binding.rgRemarkType.getCheckedRadioButtonId() == TYPES[i]) type = String.valueOf(i + 1);
            }
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < binding.llLabels.getChildCount(); i++) {
                CheckBox cb = (CheckBox) binding.llLabels.getChildAt(i);
                if (cb.isChecked()) ids.add(String.valueOf(cb.getTag()));
            }
            // Checked ids are joined as "3,7", or as an empty string when none is checked.
            mViewModel.saveResumeRemark(mApplyId, type, binding.etRemark.getText().toString().trim(), TextUtils.join(",", ids));
        });
    }

    @Override
    protected void loadData() {
        mViewModel.getResumeApply(mApplyId);
    }
}
