/*
 * Loads the full category list once and groups it by left name in first-seen order. Group names
 * show on the left and the open group's categories on the right. The passed id chooses which group
 * opens first and which category is highlighted. Tapping a right entry returns that bean and
 * finishes.
 */
package com.zendetor.job.ui.company.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.databinding.ActivityCompanySelectBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks one job category (type 2) under its subarea: subareas on the left, their categories on the
 * right. Returns the pick as the Serializable "result".
 */
public class CompanyChooseCategoryActivity extends BaseActivity<MainViewModel, ActivityCompanySelectBinding> {
    /**
     * The LinkedHashMap keeps groups in the order they first appear, so a position in the left
     * list is also an index into values().
     */
    private final Map<String, List<MultiChooseRightBean>> mGroups = new LinkedHashMap<>();
    /**
     * Categories currently shown on the right. The right-click handler reads the tapped position
     * from here, so this must match the adapter built in showRight.
     */
    private List<MultiChooseRightBean> mRight = new ArrayList<>();

    public static void skipTo(Activity activity, int type, String rightId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CompanyChooseCategoryActivity.class).putExtra("id", rightId), requestCode);
    }

    @Override
    protected ActivityCompanySelectBinding getViewBinding() {
        return ActivityCompanySelectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleSelect.tvTitle.setText("选择职位类别");
        binding.titleSelect.ivLeft.setImageResource(R.drawable.back_title);
        binding.lvLeft.setVisibility(View.VISIBLE);
        mViewModel.getCategoryListLiveData().observe(this, resource -> resource.handler(new OnCallback<List<MultiChooseRightBean>>() {
            @Override
            public void onSuccess(List<MultiChooseRightBean> data) {
                String id = getIntent().getStringExtra("id");
                int left = 0;
                for (MultiChooseRightBean bean : data) {
                    if (!mGroups.containsKey(bean.getLeftName())) mGroups.put(bean.getLeftName(), new ArrayList<>());
                    mGroups.get(bean.getLeftName()).add(bean);
                    // Takes the index of the most recently added group at the moment of the match.
                    // With no match, group 0 opens.
                    if (String.valueOf(bean.getId()).equals(id)) left = mGroups.size() - 1;
                }
                binding.lvLeft.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, new ArrayList<>(mGroups.keySet())));
                // An empty result leaves both sides without entries and skips showRight, whose
                // get(left) needs at least one group.
                if (!mGroups.isEmpty()) showRight(left, id);
            }
        }));
        mViewModel.getCategoryList();
    }

    /** Lists the categories of the left entry at that index and marks the one with the given id. */
    private void showRight(int left, String id) {
        binding.lvLeft.setItemChecked(left, true);
        // Copying the values gives indexed access in insertion order, the same order as the left
        // list.
        mRight = new ArrayList<>(mGroups.values()).get(left);
        List<String> names = new ArrayList<>();
        for (MultiChooseRightBean bean : mRight) names.add(bean.getName());
        binding.lvRight.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, names));
        for (int i = 0; i < mRight.size(); i++) {
            if (String.valueOf(mRight.get(i).getId()).equals(id)) binding.lvRight.setItemChecked(i, true);
        }
    }

    @Override
    protected void setListener() {
        binding.titleSelect.ivLeft.setOnClickListener(v -> finish());
        // Switching groups re-marks the passed-in id, which is highlighted only if it belongs to
        // the newly shown group.
        binding.lvLeft.setOnItemClickListener((parent, view, position, id) -> showRight(position, getIntent().getStringExtra("id")));
        binding.lvRight.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("result", mRight.get(position)));
            finish();
        });
    }

    @Override
    protected void loadData() {
    }
}
