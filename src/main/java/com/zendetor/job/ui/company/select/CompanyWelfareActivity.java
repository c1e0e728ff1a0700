/*
 * Lets the user tick the welfare entries of a job in a multiple-choice list and hands the choice
 * back to the caller. Codes passed in as "ids" are ticked once the list loads. Confirm walks mList
 * in list order and collects the ticked entries. Back finishes without setting a result.
 */
package com.zendetor.job.ui.company.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.databinding.ActivityCompanySelectBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Picks the job's welfare; returns the codes comma separated as "ids" and the entries as "welfare". */
public class CompanyWelfareActivity extends BaseActivity<MainViewModel, ActivityCompanySelectBinding> {
    /**
     * The loaded welfare entries, in the same order as the list rows, so row i is mList.get(i). It
     * stays empty until the list loads, so a confirm before then returns "" and an empty list.
     */
    private List<CodeValueBean> mList = new ArrayList<>();

    /**
     * ids is the comma-separated set of codes to tick at start; null or empty ticks nothing. The
     * result comes back to the caller's onActivityResult with requestCode.
     */
    public static void skipTo(Activity activity, String ids, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CompanyWelfareActivity.class).putExtra("ids", ids), requestCode);
    }

    @Override
    protected ActivityCompanySelectBinding getViewBinding() {
        return ActivityCompanySelectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleSelect.tvTitle.setText("职位福利");
        binding.titleSelect.ivLeft.setImageResource(R.drawable.back_title);
        binding.btConfirm.setVisibility(View.VISIBLE);
        // Multiple choice mode keeps a checked state per row, which isItemChecked reads on confirm
        // and setItemChecked sets on load.
        binding.lvRight.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mViewModel.getWelfareListLiveData().observe(this, resource -> resource.handler(new OnCallback<List<CodeValueBean>>() {
            @Override
            public void onSuccess(List<CodeValueBean> data) {
                mList = data;
                // Splits the passed codes on commas. For example, "2,5" gives ["2","5"], and an
                // empty or missing extra gives an empty list, so no row is ticked.
                List<String> ids = Arrays.asList(TextUtils.isEmpty(getIntent().getStringExtra("ids")) ? new String[0] : getIntent().getStringExtra("ids").split(","));
                List<String> names = new ArrayList<>();
                for (CodeValueBean bean : data) names.add(bean.getValue());
                binding.lvRight.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
                // Ticks happen after setAdapter so that row positions exist; row i is ticked only
                // when its code is among the passed ids.
                for (int i = 0; i < data.size(); i++) binding.lvRight.setItemChecked(i, ids.contains(data.get(i).getCode()));
            }
        }));
        // The request is sent after the observer is in place, so the answer reaches onSuccess
        // above.
        mViewModel.getWelfareList();
    }

    @Override
    protected void setListener() {
        binding.titleSelect.ivLeft.setOnClickListener(v -> finish());
        binding.btConfirm.setOnClickListener(v -> {
            ArrayList<CodeValueBean> welfare = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            // Keeps list order. For example, if rows 0 and 2 are ticked with codes "1" and "4",
            // ids becomes "1,4" and welfare holds those two beans.
            for (int i = 0; i < mList.size(); i++) {
                if (binding.lvRight.isItemChecked(i)) {
                    welfare.add(mList.get(i));
                    ids.add(mList.get(i).getCode());
                }
            }
            // Returns the codes joined by commas under "ids" and the chosen beans as a parcelable
            // list under "welfare".
            setResult(RESULT_OK, new Intent().putExtra("ids", TextUtils.join(",", ids)).putParcelableArrayListExtra("welfare", welfare));
            finish();
        });
    }

    @Override
    protected void loadData() {
    }
}
