/*
 * Shows the paged list of urgent jobs, each drawn by JobImmediateBinder. Pages are requested
 * through the ViewModel with mPageIndex and mPageSize, and results arrive through the observed
 * LiveData: page 1 replaces the list and later pages are appended. Pull-to-refresh and a RESULT_OK
 * return from a job's detail screen both restart from page 1, and load-more asks for the next
 * page.
 */
package com.zendetor.job.ui.home.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ImmediateJobBean;
import com.zendetor.job.databinding.ActivityImmediateJobListBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.utils.click.AdapterItemClickBean;
import com.zendetor.job.utils.click.ClickUtils;

/**
 * 急聘专区
 */
public class ImmediateJobListActivity extends BaseActivity<MainViewModel, ActivityImmediateJobListBinding> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Request code passed to the job detail screen; a RESULT_OK returned under it reloads the
     * list.
     */
    public static final int REQUEST_JOB = 1;
    BinderAdapter mImmediateAdapter;//急聘专区
    /**
     * Current page, counted from 1; onRefresh and onLoadMore change it before calling loadData,
     * and each response overwrites it with its own pageIndex.
     */
    int mPageIndex = 1;
    int mPageSize = 20;


    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("急聘专区");
        mSwipeRefreshLayout = binding.srl;

        //急聘专区
        mImmediateAdapter = new BinderAdapter();
        mImmediateAdapter.addItemBinder(ImmediateJobBean.Items.class, new JobImmediateBinder(R.color.color_FFFFFF));
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mImmediateAdapter);
        mViewModel.getImmediateJobLiveData().observe(this, immediateJobBeanResource -> immediateJobBeanResource.handler(new OnCallback<ImmediateJobBean>() {

            @Override
            public void onSuccess(ImmediateJobBean data) {
                cancelLoading();
                // The page number comes from the response, so the replace-or-append choice follows
                // the page the response reports.
                mPageIndex = data.getPageIndex();
                if (mPageIndex == 1) {
                    mImmediateAdapter.setList(data.getItems());
                    if (data.getItems().size() == 0) {
                        // The empty view is set only when the first page has no items.
                        mImmediateAdapter.setEmptyView(R.layout.empty);
                    }
                } else {
                    mImmediateAdapter.addData(data.getItems());
                }
                // A short page ends loading more: with 45 jobs and mPageSize 20, the pages bring
                // 20, 20 and 5, and the 5 calls loadMoreEnd. A full last page leaves load-more on
                // until a later page comes back short.
                if (data.getItems().size() < mPageSize) {
                    mImmediateAdapter.getLoadMoreModule().loadMoreEnd();//数据全部加载完毕
                } else {
                    mImmediateAdapter.getLoadMoreModule().loadMoreComplete();//成功获取更多数据

                }
            }
        }));

        showLoading();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_JOB && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(view -> finish());//返回
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //跳转至职位页
        ClickUtils.adapterItemClick(mImmediateAdapter, (AdapterItemClickBean adapterItemClickBean) -> {
            ImmediateJobBean.Items items = (ImmediateJobBean.Items) adapterItemClickBean.adapter.getItem(adapterItemClickBean.position);
            // REQUEST_JOB lets onActivityResult recognize this detail screen's return and refresh.
            JobDetailActivity.Companion.skipTo(this, items.getInfo_id(), REQUEST_JOB);
        });

        mImmediateAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mImmediateAdapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    @Override
    public void loadData() {
        //首页急聘专区
        mViewModel.getImmediateJob(mPageIndex, mPageSize);
    }

    @Override
    protected ActivityImmediateJobListBinding getViewBinding() {
        return ActivityImmediateJobListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the coming response replace the list rather than append to it.
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The next page number is sent to loadData; the response then confirms it through its
        // pageIndex.
        mPageIndex = mPageIndex + 1;
        loadData();
    }
}
