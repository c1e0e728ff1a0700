/*
 * Pages through companies 20 at a time with pull-to-refresh and load-more. mPageIndex is the
 * shared cursor: refresh resets it to 1, load-more increments it, and loadData requests that page
 * with an empty filter map. The single observer uses mPageIndex to decide whether the response
 * replaces or extends the list. It uses the page size to decide whether more pages remain.
 */
package com.zendetor.job.ui.person.company.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.CompanyListBean;
import com.zendetor.job.databinding.FragmentCompanyListBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.HashMap;

/** Companies tab: a paged list of companies; a row opens the company. */
public class CompanyListFragment extends BaseFragment<MainViewModel, FragmentCompanyListBinding> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private final CompanyListAdapter mAdapter = new CompanyListAdapter();
    private int mPageIndex = 1;
    private final int mPageSize = 20;

    @Override
    protected FragmentCompanyListBinding getViewBinding() {
        return FragmentCompanyListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("企业");
        binding.title.ivLeft.setVisibility(View.GONE);
        mSwipeRefreshLayout = binding.srl;
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(mAdapter);
        mViewModel.getCompanyListLiveData().observe(getViewLifecycleOwner(), resource -> resource.handler(new OnCallback<CompanyListBean>() {
            @Override
            public void onSuccess(CompanyListBean data) {
                cancelLoading();
                // Page 1 replaces the rows and shows the empty layout when there are none; later
                // pages append.
                if (mPageIndex == 1) {
                    mAdapter.setList(data.items);
                    if (data.items.isEmpty()) mAdapter.setEmptyView(R.layout.empty);
                } else {
                    mAdapter.addData(data.items);
                }
                // A short page ends paging: 45 companies arrive as 20, 20 and 5, and the 5 ends
                // it. With exactly 40 companies a third, empty request is needed.
                if (data.items.size() < mPageSize) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }));
    }

    @Override
    protected void setListener() {
        binding.srl.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The row's id is read from the adapter by position at click time.
        ClickUtils.adapterItemClick(mAdapter, bean -> CompanyDetailActivity.Companion.skipTo(requireContext(), mAdapter.getItem(bean.position).id));
    }

    @Override
    protected void loadData() {
        mViewModel.getCompanyList(mPageIndex, mPageSize, new HashMap<>());
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        mPageIndex++;
        loadData();
    }
}
