/*
 * Screen that lists the resume labels and lets the user add, edit and delete them. initData builds
 * the adapter, observes four result LiveData objects on MainViewModel and listens on LiveEventBus
 * for ResumeLabelEditEvent posted from the edit popup. setListener attaches child-click handlers
 * to the mBinderAdapter created there, so it depends on initData having run. Each successful save,
 * edit or delete calls loadData to refetch the list; save and edit also dismiss mPopupView.
 */
package com.zendetor.job.ui.my.company.resumelabel;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeLabelBean;
import com.zendetor.job.bean.ResumeLabelEditEvent;
import com.zendetor.job.databinding.ActivityResumeLabelBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.widget.popup.ResumeLabelEditPopup;

public class ResumeLabelSettingActivity extends BaseActivity<MainViewModel, ActivityResumeLabelBinding> {

    /**
     * These values never change in this class, so loadData always asks for page 1 with a size of
     * 100, and labels past the first 100 are not fetched.
     */
    private int mPageIndex = 1;
    private int mPageSize = 100;
    /**
     * Holds the add or edit popup that was opened most recently. It stays null until the add
     * button or an edit link is first clicked.
     */
    BasePopupView mPopupView;
    BinderAdapter mBinderAdapter;

    /**
     * Starts this screen through BaseActivity.skipIntentForResult with the caller's request code.
     */
    public static void skipTo(BaseActivity activity, int requestCode) {
        activity.skipIntentForResult(ResumeLabelSettingActivity.class, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleResumeLabel.tvTitle.setText("简历标签设置");

        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(ResumeLabelBean.Items.class, new ResumeLabelBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        // A successful fetch replaces the whole list; the empty layout is set only when the
        // returned list has no items.
        mViewModel.getResumeLabelLiveData().observe(this, listResource -> listResource.handler(new OnCallback<ResumeLabelBean>() {
            @Override
            public void onSuccess(ResumeLabelBean data) {
                mBinderAdapter.setList(data.getItems());
                if (data.getItems().size() == 0) {
                    mBinderAdapter.setEmptyView(R.layout.empty);
                }
            }
        }));
        // Save and edit successes are handled the same way: a toast, a refetch, then dismissing
        // the popup that sent the request.
        mViewModel.getSaveResumeLabelLiveData()
                .observe(this, resource -> resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort("保存成功");
                        loadData();
                        mPopupView.dismiss();
                    }
                }));
        mViewModel.getEditResumeLabelLiveData()
                .observe(this, resource -> resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort("保存成功");
                        loadData();
                        mPopupView.dismiss();
                    }
                }));

        // A delete success only refetches, because the delete is confirmed in a separate confirm
        // popup and not in mPopupView.
        mViewModel.getDeleteResumeLabelLiveData()
                .observe(this, resource -> resource.handler(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort("删除成功");
                        loadData();
                    }
                }));

        // A close flag just dismisses the popup. Otherwise id 0 marks a new label, saved with only
        // a name and color, and any other id edits that label and also passes its sort value.
        LiveEventBus.get(ResumeLabelEditEvent.class).observe(this, data -> {
            if (data.isClose()) {
                mPopupView.dismiss();
            } else {
                if (data.getId() == 0) {
                    mViewModel.saveResumeLabel(data.getName(), data.getColor());
                } else {
                    mViewModel.editResumeLabel(data.getId(), data.getName(), data.getColor(), data.getSort());
                }
            }
        });

        loadData();
    }

    @Override
    protected void setListener() {
        binding.titleResumeLabel.ivLeft.setOnClickListener(v -> finish());
        // Each click on the add button builds a fresh popup with no id, replacing whatever
        // mPopupView held.
        binding.btResumeLabel.setOnClickListener(v -> {
            mPopupView = new XPopup.Builder(getContext())
                    .enableDrag(true)
                    .isViewMode(true)
                    .asCustom(new ResumeLabelEditPopup(this));
            mPopupView.show();
        });

        // Registers the edit and delete views so that clicks on them reach the listener below
        // instead of the row click.
        mBinderAdapter.addChildClickViewIds(R.id.tv_resume_label_edit, R.id.tv_resume_label_delete);
        mBinderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is read at the clicked position and captured by the popup and confirm
            // lambdas below.
            ResumeLabelBean.Items item = (ResumeLabelBean.Items) adapter.getItem(position);
            if (view.getId() == R.id.tv_resume_label_edit) {
                // The edit popup is seeded with the item's id, name, color and sort, so its event
                // carries a non-zero id and goes to editResumeLabel.
                mPopupView = new XPopup.Builder(getContext())
                        .enableDrag(true)
                        .isViewMode(true)
                        .asCustom(new ResumeLabelEditPopup(this, item.getId(), item.getName(),
                                item.getIcon_color(), item.getSort()));
                mPopupView.show();
            }

            if (view.getId() == R.id.tv_resume_label_delete) {
                // Tapping outside does not dismiss the confirm dialog; only the confirm button
                // calls deleteResumeLabel with the item id, and cancel has no action.
                ConfirmPopupView popupView = new XPopup.Builder(getContext())
                        .dismissOnTouchOutside(false)
                        .borderRadius(DensityUtil.dp2px(getContext(), 8))
                        .asConfirm("提示", "确认删除该标签",
                                "取消", "确定",
                                () -> mViewModel.deleteResumeLabel(item.getId()), null, false);
                // The confirm popup is handed to BaseActivity before it is shown.
                setConfirmPopupView(popupView);
                popupView.show();
            }
        });

    }

    @Override
    protected ActivityResumeLabelBinding getViewBinding() {
        return ActivityResumeLabelBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {
        // The result arrives through the getResumeLabelLiveData observer set up in initData, which
        // fills the adapter.
        mViewModel.getResumeLabel(mPageIndex, mPageSize);
    }

}
