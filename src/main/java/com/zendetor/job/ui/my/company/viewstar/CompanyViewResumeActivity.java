/*
 * Lists resumes the employer viewed, starred, or that follow the employer, chosen by the type
 * extra, in one paged list with pull-to-refresh. initData picks the title and the single LiveData
 * stream to observe for that type, then loads page one. loadData maps the type to the matching
 * view model request, and every result passes through setListData, which replaces or appends items
 * and tells the load-more module whether more pages exist. mPageIndex is shared: onRefresh resets
 * it, onLoadMore advances it, and setListData overwrites it with the page index in the response.
 */
package com.zendetor.job.ui.my.company.viewstar;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.ViewStarResumeBean;
import com.zendetor.job.databinding.ActivityCompanyViewStarResumeBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.company.resumes.details.CompanyResumeDetailActivity;

public class CompanyViewResumeActivity extends BaseActivity<MainViewModel, ActivityCompanyViewStarResumeBinding> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Bundle key holding one of the three type values below.
     */
    public static final String TYPE = "type";
    public static final int TYPE_VIEW = 1;
    public static final int TYPE_STAR = 2;
    public static final int TYPE_FOLLOW = 3;
    private int mType;
    private BinderAdapter mBinderAdapter;

    public static void skipTo(BaseFragment baseFragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        baseFragment.skipIntent(CompanyViewResumeActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // All setup and the first load happen only when extras exist; otherwise mType keeps its
        // default 0, which no branch here or in loadData handles.
        if (null != bundle) {
            mType = bundle.getInt(TYPE);
            // Sets the inherited refresh layout field, which setListener then wires to onRefresh.
            mSwipeRefreshLayout = binding.srl;
            mBinderAdapter = new BinderAdapter();
            mBinderAdapter.addItemBinder(ViewStarResumeBean.Items.class, new CompanyViewStarResumeBinder());
            binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rl.setAdapter(mBinderAdapter);

            // Only the stream for this type is observed, so results for the other types never
            // reach setListData here.
            switch (mType) {
                case TYPE_VIEW:
                    binding.titleStarResume.tvTitle.setText("查看的简历");
                    mViewModel.getViewResumeLiveData().observe(this, viewStarResumeBeanResource -> viewStarResumeBeanResource.handler(new OnCallback<ViewStarResumeBean>() {
                        @Override
                        public void onSuccess(ViewStarResumeBean data) {
                            // Only the viewed list passes true; starred and follow both mark items
                            // as not viewed.
                            setListData(data, true);
                        }
                    }));
                    break;
                case TYPE_STAR:
                    binding.titleStarResume.tvTitle.setText("收藏的简历");
                    mViewModel.getStarResumeLiveData().observe(this, viewStarResumeBeanResource -> viewStarResumeBeanResource.handler(new OnCallback<ViewStarResumeBean>() {
                        @Override
                        public void onSuccess(ViewStarResumeBean data) {
                            setListData(data, false);
                        }
                    }));
                    break;
                case TYPE_FOLLOW:
                    binding.titleStarResume.tvTitle.setText("关注我的简历");
                    mViewModel.getFollowResumeLiveData().observe(this, viewStarResumeBeanResource -> viewStarResumeBeanResource.handler(new OnCallback<ViewStarResumeBean>() {
                        @Override
                        public void onSuccess(ViewStarResumeBean data) {
                            setListData(data, false);
                        }
                    }));
                    break;
            }

            loadData();
        }
    }

    final void setListData(ViewStarResumeBean data, boolean isViewType) {
        // The flag is set before the items reach the adapter, so each item carries it when bound.
        for (ViewStarResumeBean.Items item : data.getItems()) {
            item.setView(isViewType);
        }
        // The response's page index replaces the local counter. Page 1 replaces the whole list,
        // and any later page is appended.
        mPageIndex = data.getPageIndex();
        if (mPageIndex == 1) {
            mBinderAdapter.setList(data.getItems());
            // The empty view is set only when the first page comes back empty.
            if (data.getItems().size() == 0) {
                mBinderAdapter.setEmptyView(R.layout.empty);
            }
        } else {
            mBinderAdapter.addData(data.getItems());
        }
        // A page shorter than mPageSize marks the end. For example, 13 items against a size of 20
        // calls loadMoreEnd and stops further loads, while exactly 20 calls loadMoreComplete, so
        // one more page is requested.
        if (data.getItems().size() < mPageSize) {
            mBinderAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mBinderAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadData() {
        switch (mType) {
            case TYPE_VIEW:
                mViewModel.getViewResume(mPageIndex, mPageSize);
                break;
            case TYPE_STAR:
                mViewModel.getStarResume(mPageIndex, mPageSize);
                break;
            case TYPE_FOLLOW:
                mViewModel.getFollowResume(mPageIndex, mPageSize);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen opened with REQUEST_RESUME_DETAIL that returns RESULT_OK reloads
        // the list from page 1.
        if (requestCode == REQUEST_RESUME_DETAIL && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    protected void setListener() {
        binding.titleStarResume.ivLeft.setOnClickListener(view -> {
            finish();
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mBinderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> {
            ViewStarResumeBean.Items item = (ViewStarResumeBean.Items) adapter.getItem(position);
            // Uses resume_id when it is positive, otherwise the nested resume's id; for example,
            // resume_id 0 with a nested id of 57 opens 57.
            int id = item.getResume_id() > 0 ? item.getResume_id() : item.getResume().getId();
            // The follow type opens details as TYPE_RESUME_CENTER; viewed and starred open as
            // TYPE_RESUME_VIEW_STAR.
            CompanyResumeDetailActivity.skipTo(this, String.valueOf(id), mType != TYPE_VIEW && mType != TYPE_STAR ? CompanyResumeDetailActivity.TYPE_RESUME_CENTER : CompanyResumeDetailActivity.TYPE_RESUME_VIEW_STAR, true, REQUEST_RESUME_DETAIL);
        });
    }
    /**
     * Request code for the detail screen, checked in onActivityResult.
     */
    public static final int REQUEST_RESUME_DETAIL = 0x1;
    private int mPageIndex = 1;// 默认页码
    /**
     * Also the threshold setListData uses to detect the last page.
     */
    private int mPageSize = 20;// 默认每页大小
    @Override
    protected ActivityCompanyViewStarResumeBinding getViewBinding() {
        return ActivityCompanyViewStarResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes setListData replace the list instead of appending to it.
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The counter moves ahead before the request is sent; the response's pageIndex then
        // confirms the value in setListData.
        ++mPageIndex;
        loadData();
    }
}
