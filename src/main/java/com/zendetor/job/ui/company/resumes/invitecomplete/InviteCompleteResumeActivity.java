/*
 * Lets the company choose which résumé sections to ask the job seeker to fill in. The caller
 * passes the sections as a Serializable list. initData adds one checkbox per entry in list order,
 * marks whether each is filled, and pre-checks it from select. The invite button collects the keys
 * of the checked rows and sends them with the résumé id. Success returns RESULT_OK.
 */
package com.zendetor.job.ui.company.resumes.invitecomplete;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.InviteCompleteResumeBean;
import com.zendetor.job.databinding.ActivityInviteCompleteResumeBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/** Asks the job seeker to complete the chosen résumé sections (empty ones preselected). */
public class InviteCompleteResumeActivity extends BaseActivity<MainViewModel, ActivityInviteCompleteResumeBinding> {
    private int mResumeId;
    /**
     * In the same order as the checkboxes in llItems, so checkbox i is matched to entry i when the
     * keys are collected.
     */
    private List<InviteCompleteResumeBean> mList;

    /**
     * The list is an ArrayList so that it can travel in the Intent as a Serializable extra.
     */
    public static void skipTo(Activity activity, int resumeId, String name, ArrayList<InviteCompleteResumeBean> list, int requestCode) {
        activity.startActivityForResult(new Intent(activity, InviteCompleteResumeActivity.class)
                .putExtra("resumeId", resumeId).putExtra("name", name).putExtra("list", list), requestCode);
    }

    @Override
    protected ActivityInviteCompleteResumeBinding getViewBinding() {
        return ActivityInviteCompleteResumeBinding.inflate(getLayoutInflater());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData(Bundle savedInstanceState) {
        mResumeId = getIntent().getIntExtra("resumeId", 0);
        // Read back as the Serializable extra written by skipTo. The cast is unchecked.
        mList = (List<InviteCompleteResumeBean>) getIntent().getSerializableExtra("list");
        binding.titleInvite.tvTitle.setText("邀请完善简历");
        binding.tvInviteTips.setText("邀请 " + getIntent().getStringExtra("name") + " 完善以下简历内容");
        for (InviteCompleteResumeBean item : mList) {
            CheckBox cb = new CheckBox(this);
            cb.setText(item.name + (item.complete ? "（已填写）" : "（未填写）"));
            cb.setChecked(item.select);
            binding.llItems.addView(cb);
        }
        mViewModel.getInviteCompleteResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("邀请已发送");
                setResult(RESULT_OK);
                finish();
            }
        }));
    }

    @Override
    protected void setListener() {
        binding.titleInvite.ivLeft.setOnClickListener(v -> finish());
        binding.btInvite.setOnClickListener(v -> {
            List<String> keys = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                // Relies on llItems holding exactly the checkboxes added in initData, in list
                // order.
                if (((CheckBox) binding.llItems.getChildAt(i)).isChecked()) keys.add(mList.get(i).key);
            }
            // With nothing checked, no request is sent.
            if (keys.isEmpty()) {
                ToastUtils.showShort("请选择需要完善的内容");
            } else {
                // Keys are joined with commas, so two checked keys a and b are sent as "a,b".
                mViewModel.inviteCompleteResume(mResumeId, TextUtils.join(",", keys));
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
