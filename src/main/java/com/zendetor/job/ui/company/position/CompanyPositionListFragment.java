/*
 * Lists the signed-in company's jobs and routes each row action. Loading takes two steps: loadData
 * asks for the company, and only that request's success callback asks for the job list by company
 * id. The list result then replaces the adapter's rows. Successful top and refresh calls show the
 * server message and call loadData again, so the whole chain reruns. Publishing or editing opens
 * the release screen for a result, and an OK result also reruns loadData.
 */
package com.zendetor.job.ui.company.position;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.FragmentCompanyPositionListBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.company.position.release.CompanyPositionReleaseActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.widget.popup.RefreshModePopup;
import com.zendetor.job.widget.popup.TopCompanyPopup;

/** The company's own jobs ("my jobs"): publish a new one; edit, promote or refresh each. */
public class CompanyPositionListFragment extends BaseFragment<MainViewModel, FragmentCompanyPositionListBinding> {
    /**
     * Request code shared by the publish, edit and auto-refresh launches of the release screen, so
     * the one check in onActivityResult reloads after any of them.
     */
    private static final int REQUEST_RELEASE = 1;
    /**
     * Set only when the company request succeeds. The top and refresh handlers read its VIP and
     * service flags, so those actions depend on the company having loaded first.
     */
    private CompanyBean mCompany;
    /**
     * Binds each row's title, salary display and info update time. The edit, top and refresh views
     * in this layout are wired as child clicks in setListener.
     */
    private final BaseQuickAdapter<JobBean.Items, BaseViewHolder> mAdapter = new BaseQuickAdapter<JobBean.Items, BaseViewHolder>(R.layout.item_company_position) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, JobBean.Items item) {
            holder.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_salary, item.getSalary_display()).setText(R.id.tv_time, item.getInfo_updated_at());
        }
    };

    @Override
    protected FragmentCompanyPositionListBinding getViewBinding() {
        return FragmentCompanyPositionListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titlePosition.tvTitle.setText("我的职位");
        binding.titlePosition.ivLeft.setImageResource(R.drawable.back_title);
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mAdapter);
        // The company must load before the job list can be requested, because the list call needs
        // the company id as a string.
        mViewModel.getMyCompanyLiveData().observe(getViewLifecycleOwner(), resource -> resource.handler(new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                mCompany = data;
                mViewModel.getCompanyJobList(String.valueOf(data.getId()));
            }
        }));
        mViewModel.getCompanyJobListLiveData().observe(getViewLifecycleOwner(), resource -> resource.handler(new OnCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean data) {
                // setList replaces all rows instead of appending, so each reload shows the current
                // server list.
                mAdapter.setList(data.getItems());
            }
        }));
        // A promotion or refresh shows the API's message and reloads the list.
        Observer<Resource<Object>> reload = resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccessFull(Object data, String msg) {
                ToastUtils.showShort(msg);
                loadData();
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
        // The same observer serves both results, so a promotion and a refresh behave the same on
        // success.
        mViewModel.getTopJobLiveData().observe(getViewLifecycleOwner(), reload);
        mViewModel.getRefreshJobLiveData().observe(getViewLifecycleOwner(), reload);
    }

    @Override
    protected void setListener() {
        binding.titlePosition.ivLeft.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        // An empty id opens the release screen for a new job. The edit branch passes the row's id
        // instead.
        binding.btRelease.setOnClickListener(v -> CompanyPositionReleaseActivity.skipTo(this, "", REQUEST_RELEASE));
        // Only these three child views raise item-child clicks, so the final else branch below
        // always means the refresh view.
        mAdapter.addChildClickViewIds(R.id.tv_edit, R.id.tv_top, R.id.tv_refresh);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            JobBean.Items item = mAdapter.getItem(position);
            // The id goes as a string to the popups and the release screen, while refreshJob gets
            // the numeric value from the item.
            String id = String.valueOf(item.getId());
            if (view.getId() == R.id.tv_edit) {
                CompanyPositionReleaseActivity.skipTo(this, id, REQUEST_RELEASE);
            } else if (view.getId() == R.id.tv_top) {
                TopCompanyPopup popup = new TopCompanyPopup(requireActivity(), id, item.getTitle(), mCompany.isIs_vip());
                // The popup reports the chosen promotion type and day count, which go to topJob
                // together with the row's job id.
                popup.setOnCompanyTopPopupListener((topType, days) -> mViewModel.topJob(id, days, topType));
                new XPopup.Builder(getContext()).asCustom(popup).show();
            } else {
                // Auto refresh is set in the job's form, which shows it only to service or VIP companies
                // (others are offered VIP); "now" refreshes it at once.
                new XPopup.Builder(getContext()).asCustom(new RefreshModePopup(getContext(), refreshType -> {
                    if (refreshType == RefreshModePopup.REFRESH_NOW) {
                        mViewModel.refreshJob(item.getId());
                    } else if (mCompany.getIs_service() == 1 || (mCompany.getIs_service() == 0 && mCompany.isIs_vip())) {
                        CompanyPositionReleaseActivity.skipTo(this, id, REQUEST_RELEASE);
                    } else {
                        DialogUtils.INSTANCE.showBuyVipPromptDialog(requireActivity());
                    }
                })).show();
            }
        });
    }

    @Override
    protected void loadData() {
        mViewModel.getMyCompany();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or any other request code, leaves the list as it is.
        if (requestCode == REQUEST_RELEASE && resultCode == Activity.RESULT_OK) loadData();
    }
}
