/*
 * Shows a dialog-styled list that slides up from the bottom, lets the user pick one entry, and
 * returns that entry's code and label to the caller as the activity result. skipTo puts the filter
 * type and the currently selected code into the intent. initData reads them, builds the list, and
 * observes the view model's position and subarea lists before calling loadData. loadData either
 * asks the view model for one of those lists or adds three fixed remark rows itself. Each row is a
 * CodeValueBean, and its select flag is the shared state that item taps, reset and confirm all
 * read or rewrite.
 */
package com.zendetor.job.ui.person.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanySubareaBean;
import com.zendetor.job.bean.ResumePositionBean;
import com.zendetor.job.databinding.ActivityFilterPositionBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选筛选页（dialog样式）
 */
public class SingleLabelActivity extends BaseActivity<MainViewModel, ActivityFilterPositionBinding> {

    /**
     * 筛选类型——收到简历（职位）
     */
    public static final int TYPE_RECEIVE_RESUME_POSITION = 1001;
    /**
     * 筛选类型——收到简历（备注）
     */
    public static final int TYPE_RECEIVE_RESUME_REMARK = 1002;

    /**
     * 筛选类型——行业分类
     */
    public static final int TYPE_SUBAREA = 1003;

    /**
     * Bundle keys written by skipTo and read back in initData; the positionId value is the
     * preselected code as a string, not an index.
     */
    public static final String TYPE = "type";
    public static final String POSITION_ID = "positionId";

    /**
     * Picks which list loadData fills; it stays 0 when the intent has no extras, so no switch case
     * matches and the list stays empty.
     */
    private int mType;
    /**
     * Code of the preselected row; when it is empty or null, the leading 全部 row of a fetched list
     * is selected instead.
     */
    String mPositionId;
    BinderAdapter mBinderAdapter;


    /**
     * 启动Activity
     *
     * @param activity    启动的activity
     * @param type        筛选类型
     * @param positionId  当前选中的id，空字符表示全部
     * @param requestCode requestCode, 有回传
     */
    public static void skipTo(Activity activity, int type, String positionId, int requestCode) {
        Intent intent = new Intent(activity, SingleLabelActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(POSITION_ID, positionId);

        intent.putExtras(bundle);
        // The caller receives RESULT_OK with "id" and "name" extras when confirm is pressed.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation and a slide_out_bottom exit, so closing mirrors the slide-in used by
        // skipTo.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    protected ActivityFilterPositionBinding getViewBinding() {
        return ActivityFilterPositionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActivityToDialogUI();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getInt(TYPE);
            mPositionId = bundle.getString(POSITION_ID);
        }

        //设置按钮样式
        MyThemeUtils.setButton(binding.bottomBt.btCancel, 0.1f);
        MyThemeUtils.setButtonBackground(binding.bottomBt.btConfirm);

        Glide.with(getContext()).load(R.drawable.back_title).into(binding.titleFilterPosition.ivLeft);
        binding.bottomBt.btCancel.setText("重置");
        binding.bottomBt.btConfirm.setText("确定");

        // Only CodeValueBean rows are registered, which the click handlers rely on when they cast
        // every adapter item to CodeValueBean.
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(CodeValueBean.class, new SingleLabelBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);

        // Runs after getResumePosition() in loadData; it inserts an id-0 全部 row at index 0 of the
        // received list and then converts every entry into a CodeValueBean.
        mViewModel.getResumePositionLiveData().observe(this, listResource -> listResource.handler(new OnCallback<List<ResumePositionBean>>() {
            @Override
            public void onSuccess(List<ResumePositionBean> positionBeans) {
                positionBeans.add(0, new ResumePositionBean(0, "全部"));
                List<CodeValueBean> data = new ArrayList<>();
                for (int i = 0; i < positionBeans.size(); i++) {
                    ResumePositionBean p = positionBeans.get(i);
                    // A row is selected when its id string equals mPositionId, or when it is row 0
                    // and mPositionId is empty. For example, with ids 0,3,5 and "5" only the id-5
                    // row is marked; with null only 全部 is marked; with "0" 全部 matches by id.
                    if (String.valueOf(p.getId()).equals(mPositionId) || (TextUtils.isEmpty(mPositionId) && i == 0)) {
                        data.add(new CodeValueBean(String.valueOf(p.getId()), p.getTitle(), true));
                    } else {
                        data.add(new CodeValueBean(String.valueOf(p.getId()), p.getTitle(), false));
                    }
                }
                mBinderAdapter.setList(data);
            }
        }));

        // Same conversion for industry subareas, which uses getName for the label and is triggered
        // by getCompanySubareaList() in loadData.
        mViewModel.getCompanySubareaLiveData().observe(this, listResource -> listResource.handler(new OnCallback<List<CompanySubareaBean>>() {
            @Override
            public void onSuccess(List<CompanySubareaBean> companySubareaBeans) {
                companySubareaBeans.add(0, new CompanySubareaBean(0, "全部"));
                List<CodeValueBean> data = new ArrayList<>();
                for (int i = 0; i < companySubareaBeans.size(); i++) {
                    CompanySubareaBean p = companySubareaBeans.get(i);
                    if (p.getId().toString().equals(mPositionId) || (TextUtils.isEmpty(mPositionId) && i == 0)) {
                        data.add(new CodeValueBean(String.valueOf(p.getId()), p.getName(), true));
                    } else {
                        data.add(new CodeValueBean(String.valueOf(p.getId()), p.getName(), false));
                    }
                }
                // setList replaces whatever rows were shown before rather than appending.
                mBinderAdapter.setList(data);
            }
        }));

        loadData();
    }

    @Override
    protected void setListener() {
        binding.titleFilterPosition.ivLeft.setOnClickListener(view -> finish());
        // Rewrites every flag so that only the tapped position is selected, keeping at most one
        // selection, then redraws all rows.
        mBinderAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            List<Object> items = mBinderAdapter.getData();
            for (int j = 0; j < items.size(); j++) {
                CodeValueBean t = (CodeValueBean) items.get(j);
                t.setSelect(j == position);
            }
            mBinderAdapter.notifyDataSetChanged();
        });

        // Clears every flag; only the position type reselects row 0 (全部). For remark and subarea
        // lists nothing stays selected, so confirm would then return empty strings.
        binding.bottomBt.btCancel.setOnClickListener(view -> {
            //点击重置按钮
            List<Object> items = mBinderAdapter.getData();
            for (int j = 0; j < items.size(); j++) {
                CodeValueBean t = (CodeValueBean) items.get(j);
                t.setSelect(false);
            }
            if (mType == TYPE_RECEIVE_RESUME_POSITION && !items.isEmpty()) {
                ((CodeValueBean) mBinderAdapter.getData().get(0)).setSelect(true);
            }
            mBinderAdapter.notifyDataSetChanged();
        });

        //点击确定按钮
        ClickUtils.viewClick(binding.bottomBt.btConfirm, view -> {
            List<Object> items = mBinderAdapter.getData();
            // Keeps the last selected row found; with the single-selection rule above that is the
            // only one.
            CodeValueBean itemValue = null;
            for (int j = 0; j < items.size(); j++) {
                CodeValueBean t = (CodeValueBean) items.get(j);
                if (t.isSelect()) {
                    itemValue = t;
                }
            }
            Intent intent = new Intent();
            if (itemValue != null) {
                intent.putExtra("id", itemValue.getCode());
                intent.putExtra("name", itemValue.getValue());
            } else {
                // With no selection, both extras are empty strings rather than missing, so the
                // caller can always read them.
                intent.putExtra("id", "");
                intent.putExtra("name", "");
            }
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void loadData() {
        // Sets the title and requests or builds the rows for mType; an unknown type leaves the
        // list empty.
        switch (mType) {
            case TYPE_RECEIVE_RESUME_POSITION:
                //收到简历 （选择职位）
                binding.titleFilterPosition.tvTitle.setText("职位");
                mViewModel.getResumePosition();
                break;
            case TYPE_RECEIVE_RESUME_REMARK:
                //收到简历 （选择备注）
                binding.titleFilterPosition.tvTitle.setText("备注");
                // Fixed remark codes 1 to 3 with no 全部 row, so an empty mPositionId leaves all
                // three unselected.
                mBinderAdapter.addData(new CodeValueBean("1", "待沟通", "1".equals(mPositionId)));
                mBinderAdapter.addData(new CodeValueBean("2", "不合适", "2".equals(mPositionId)));
                mBinderAdapter.addData(new CodeValueBean("3", "面试通过", "3".equals(mPositionId)));
                break;
            case TYPE_SUBAREA:
                //行业分类
                binding.titleFilterPosition.tvTitle.setText("行业分类");
                mViewModel.getCompanySubareaList();
                break;
        }
    }
}
