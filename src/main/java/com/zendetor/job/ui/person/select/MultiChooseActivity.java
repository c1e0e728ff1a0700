/*
 * Loads the dictionary through MainViewModel and splits it into left-hand groups and right-hand
 * options. The user ticks options in a two-column picker that is rebuilt from scratch on every
 * tap. Ids passed in selectRightIds are preselected and decide which group opens first. The
 * confirm button turns the selection into comma-joined ids and names for the result intent and,
 * for types 1 and 2, also for an event. In type 6 a new tap replaces the current choice; the other
 * types collect any number of options.
 */
package com.zendetor.job.ui.person.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.bean.event.SelectExpectationPositionEvent;
import com.zendetor.job.bean.event.SelectExpectationWorkAddressEvent;
import com.zendetor.job.databinding.ActivityMultiChooseBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks positions (type 1: subarea → category) or regions (type 2, and type 6 with one choice: site → region) from the
 * dictionary. Returns selectLeftIds/selectRightIds/selectRightNames; types 1 and 2 also post their expectation event.
 */
public class MultiChooseActivity extends BaseActivity<MainViewModel, ActivityMultiChooseBinding> {
    /**
     * 1 for positions, otherwise regions; read once from the intent, defaulting to 1.
     */
    private int mType;
    /**
     * Maps group id to group name in dictionary order; the first entry is the group that opens
     * when nothing is preselected.
     */
    private final Map<Integer, String> mLefts = new LinkedHashMap<>();
    /**
     * Every dictionary option whose group exists in mLefts.
     */
    private final List<MultiChooseRightBean> mAll = new ArrayList<>();
    /**
     * Holds the same instances as mAll, so contains and remove match those instances.
     */
    private final List<MultiChooseRightBean> mSelected = new ArrayList<>();
    /**
     * The group whose options fill the right column; 0 when there are no groups.
     */
    private int mLeftId;

    public static void skipTo(Activity activity, int type, String selectIds, int requestCode) {
        skipTo(activity, type, "", selectIds, requestCode);
    }

    public static void skipTo(Activity activity, int type, String selectLeftIds, String selectRightIds, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiChooseActivity.class).putExtra("type", type)
                .putExtra("selectLeftIds", selectLeftIds).putExtra("selectRightIds", selectRightIds), requestCode);
    }

    @Override
    protected ActivityMultiChooseBinding getViewBinding() {
        return ActivityMultiChooseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("type", 1);
        binding.titleMultiChoose.tvTitle.setText(mType == 1 ? "选择期望职位" : "选择工作地点");
        mViewModel.getDictLiveData().observe(this, resource -> resource.handler(new OnCallback<DictBean>() {
            @Override
            public void onSuccess(DictBean data) {
                SystemConst.setDict(data);
                fill(data);
            }
        }));
        mViewModel.getDict();
    }

    private void fill(DictBean dict) {
        // Cleared first, so a repeated dictionary reply does not duplicate groups or options.
        mLefts.clear();
        mAll.clear();
        if (mType == 1) {
            for (JsonObject o : dict.getSUBAREA_LIST()) mLefts.put(o.get("id").getAsInt(), o.get("name").getAsString());
            // A position takes its group from subarea_id and its own id from id.
            for (JsonObject o : dict.getCATEGORY_LIST()) add(o.get("subarea_id").getAsInt(), o.get("id").getAsInt(), o);
        } else {
            for (DictBean.SITELIST s : dict.getSITE_LIST()) mLefts.put(s.getId(), s.getName());
            // A region takes its group from site_id and uses code, not id, as its own id, so
            // preselected and returned region ids are codes.
            for (JsonObject o : dict.getREGION_LIST()) add(o.get("site_id").getAsInt(), o.get("code").getAsInt(), o);
        }
        String ids = getIntent().getStringExtra("selectRightIds");
        // Brackets and spaces are stripped before splitting, so "[12, 15]" and "12,15" both give
        // 12 and 15; an empty or missing extra preselects nothing.
        List<String> selected = Arrays.asList(TextUtils.isEmpty(ids) ? new String[0] : ids.replaceAll("[\\[\\] ]", "").split(","));
        // The selection follows mAll's order, not the order of the incoming ids.
        for (MultiChooseRightBean b : mAll) if (selected.contains(String.valueOf(b.getId()))) mSelected.add(b);
        // Opens the group of the first selected option, else the first group, else 0.
        mLeftId = !mSelected.isEmpty() ? mSelected.get(0).getLeftId() : mLefts.isEmpty() ? 0 : mLefts.keySet().iterator().next();
        show();
    }

    private void add(int leftId, int id, JsonObject o) {
        // Options whose group id is not in mLefts are dropped.
        if (mLefts.containsKey(leftId)) mAll.add(new MultiChooseRightBean(leftId, mLefts.get(leftId), id, o.get("name").getAsString()));
    }

    private void show() {
        LinearLayout left = binding.llLeft, right = binding.llRight;
        left.removeAllViews();
        right.removeAllViews();
        for (Map.Entry<Integer, String> e : mLefts.entrySet()) {
            // Tapping a group only changes which options are listed; choices made in other groups
            // stay selected.
            DialogUtils.INSTANCE.optionRow(left, e.getValue(), e.getKey() == mLeftId, () -> {
                mLeftId = e.getKey();
                show();
                return null;
            });
        }
        for (MultiChooseRightBean b : mAll) {
            if (b.getLeftId() != mLeftId) continue;
            DialogUtils.INSTANCE.optionRow(right, b.getName(), mSelected.contains(b), () -> {
                if (mSelected.contains(b)) {
                    mSelected.remove(b);
                } else {
                    // Clearing before adding leaves type 6 with the one option just tapped.
                    if (mType == 6) mSelected.clear();
                    mSelected.add(b);
                }
                show();
                return null;
            });
        }
        binding.tvSelected.setText(TextUtils.join("、", names()));
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (MultiChooseRightBean b : mSelected) names.add(b.getName());
        return names;
    }

    @Override
    protected void setListener() {
        binding.titleMultiChoose.ivLeft.setOnClickListener(v -> finish());
        binding.btConfirm.setOnClickListener(v -> {
            // An empty selection stops with a toast and returns no result.
            if (mSelected.isEmpty()) {
                ToastUtils.showShort(mType == 1 ? "请选择期望职位" : "请选择工作地点");
                return;
            }
            List<String> leftIds = new ArrayList<>(), leftNames = new ArrayList<>(), rightIds = new ArrayList<>();
            // Each group id and name is kept once, in first-seen order, and each choice adds its
            // own id. Choices (3,31), (3,32) and (5,51) give left ids "3,5" and right ids
            // "31,32,51".
            for (MultiChooseRightBean b : mSelected) {
                if (!leftIds.contains(String.valueOf(b.getLeftId()))) {
                    leftIds.add(String.valueOf(b.getLeftId()));
                    leftNames.add(b.getLeftName());
                }
                rightIds.add(String.valueOf(b.getId()));
            }
            String l = TextUtils.join(",", leftIds), ln = TextUtils.join(",", leftNames), r = TextUtils.join(",", rightIds), n = TextUtils.join(",", names());
            // Type 6 posts no event and gets only the result, and the result carries no group
            // names.
            if (mType == 1) LiveEventBus.get(SelectExpectationPositionEvent.class).post(new SelectExpectationPositionEvent(l, ln, r, n));
            if (mType == 2) LiveEventBus.get(SelectExpectationWorkAddressEvent.class).post(new SelectExpectationWorkAddressEvent(l, ln, r, n));
            setResult(RESULT_OK, new Intent().putExtra("selectLeftIds", l).putExtra("selectRightIds", r).putExtra("selectRightNames", n));
            finish();
        });
    }

    @Override
    protected void loadData() {
    }
}
