/*
 * Shows the list of previously used addresses as a bottom-sliding dialog screen and returns the
 * one the user saves to the caller. MainViewModel supplies the list, and the row whose id matches
 * mAddressId is marked selected before it is shown. Tapping a row moves the single selection. The
 * selected row's buttons delete (after a confirm dialog, then reload), edit in
 * MapAddressInfoActivity, or send back the address id, point, name and detail with RESULT_OK.
 * Adding or editing an address reloads the list and preselects the id that MapAddressInfoActivity
 * returns.
 */
package com.zendetor.job.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.AddressUsedBean;
import com.zendetor.job.databinding.ActivityMapAddressSelectBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.List;

/**
 * 描述：选择地址页面，可以添加地址
 */
public class MapAddressSelectActivity extends BaseActivity<MainViewModel, ActivityMapAddressSelectBinding> {

    /**
     * Id of the address to show as selected; 0 means none. It is replaced by the id returned after
     * an add or edit.
     */
    int mAddressId;
    /**
     * Request code for MapAddressInfoActivity, used by both the add button and each row's edit
     * button.
     */
    public static final int REQUEST_MAP = 1;

    /**
     * The caller's current address id goes in as "id" so the list can preselect it.
     */
    public static void skipTo(Activity activity, int addressId, int requestCode) {
        Intent intent = new Intent(activity, MapAddressSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", addressId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    public static void skipTo(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MapAddressSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    protected ActivityMapAddressSelectBinding getViewBinding() {
        return ActivityMapAddressSelectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActivityToDialogUI();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAddressId = bundle.getInt("id");
        }

        mBinderAdapter = new BinderAdapter();
        // Registers the row binder for AddressUsedBean, the only item type the list holds.
        mBinderAdapter.addItemBinder(AddressUsedBean.class, new MapAddressSelectBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);

        MyThemeUtils.setImageViewColor(binding.ivReleaseAddressAdd);
        MyThemeUtils.setTextViewColor(binding.tvReleaseAddressAdd);

        //已用地址
        mViewModel.getAddressUsedLiveData().observe(this, listResource -> listResource.handler(new OnCallback<List<AddressUsedBean>>() {
            @Override
            public void onSuccess(List<AddressUsedBean> data) {
                mAddressUsedBeans = data;
                // An empty list hides both the "used addresses" title and the list instead of
                // showing an empty list.
                if (mAddressUsedBeans.size() > 0) {
                    binding.tvAddressUsedTitle.setVisibility(View.VISIBLE);
                    binding.rl.setVisibility(View.VISIBLE);

                    // Marks every bean whose id equals mAddressId; for example, with mAddressId 7
                    // the row with id 7 is drawn selected. With mAddressId 0 nothing is marked.
                    if (mAddressId != 0) {
                        for (AddressUsedBean bean : mAddressUsedBeans) {
                            if (bean.getId() == mAddressId) {
                                bean.setSelect(true);
                            }
                        }
                    }

                    // The whole list is replaced on each load, so the selection set just above is
                    // what the rows show after a reload.
                    mBinderAdapter.setList(mAddressUsedBeans);
                } else {
                    binding.tvAddressUsedTitle.setVisibility(View.GONE);
                    binding.rl.setVisibility(View.GONE);
                }

            }
        }));

        //删除地址
        mViewModel.getDeleteAddressLiveData().observe(this, baseStateBeanResource -> baseStateBeanResource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                // After a delete succeeds, the list is fetched again so the removed row
                // disappears.
                ToastUtils.showShort("移除成功");
                //重新加载数据
                loadData();
            }
        }));

        // Both observers are attached before this first request, so its answer reaches the list
        // handler.
        loadData();

    }

    BinderAdapter mBinderAdapter;
    List<AddressUsedBean> mAddressUsedBeans;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加或编辑地址后返回
        if (requestCode == REQUEST_MAP && resultCode == RESULT_OK) {
            // MapAddressInfoActivity returns the saved address id as "id"; storing it here lets
            // the reload preselect that address.
            mAddressId = data.getIntExtra("id", 0);
            loadData();
        }

    }


    @Override
    protected void loadData() {
        mViewModel.getAddressUsed();
    }

    @Override
    protected void setListener() {
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });

        binding.cslReleaseAddressAdd.setOnClickListener(v -> {
            MapAddressInfoActivity.skipTo(this, REQUEST_MAP);
        });

        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Keeps a single selection: the tapped row is set, and any other row that was selected
            // is cleared. Only those rows are redrawn; for example, with row 0 selected, tapping
            // row 2 redraws rows 0 and 2 only.
            for (int i = 0; i < mBinderAdapter.getData().size(); i++) {
                AddressUsedBean bean = (AddressUsedBean) mBinderAdapter.getData().get(i);
                if (i == position) {
                    bean.setSelect(true);
                    mBinderAdapter.notifyItemChanged(i);
                } else if (bean.isSelect()) {
                    bean.setSelect(false);
                    mBinderAdapter.notifyItemChanged(i);
                }
            }

        });

        // Clicks on these child views are only delivered to the listener below once their ids are
        // registered here.
        mBinderAdapter.addChildClickViewIds(R.id.btn_edit, R.id.btn_delete, R.id.btn_save);
        mBinderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddressUsedBean item = (AddressUsedBean) adapter.getItem(position);
            int id = view.getId();
            if (id == R.id.btn_delete) {
                DialogUtils.INSTANCE.showMessage(getContext(), "提示", "删除这条地址吗？", "确定删除", "取消", () -> mViewModel.deleteAddress(item.getId()), null);
            } else if (id == R.id.btn_edit) {
                // The stored location list holds longitude at index 0 and latitude at index 1, so
                // index 1 is passed as lat and index 0 as lng.
                MapAddressInfoActivity.skipTo(this, item.getId(), item.getAdcode(), item.getLocation().get(1), item.getLocation().get(0),
                        item.getName(),
                        item.getAddress(), REQUEST_MAP);
            } else if (id == R.id.btn_save) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Result keys are "addressId", "lat", "lng", "addressName" and "addressDetails";
                // the caller reads the saved address from these.
                bundle.putInt("addressId", item.getId());
                bundle.putDouble("lat", item.getLocation().get(1));
                bundle.putDouble("lng", item.getLocation().get(0));
                bundle.putString("addressName", item.getName());
                bundle.putString("addressDetails", item.getAddress());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

}
