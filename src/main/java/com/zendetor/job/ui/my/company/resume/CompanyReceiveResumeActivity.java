/*
 * A paged list of applications the company has received, with pull-to-refresh, load-more, and two
 * filters chosen in SingleLabelActivity. mPageIndex, mPositionId and mRemarkType together define
 * each request. onRefresh resets to page 1 and onLoadMore moves to the next page. The single
 * observer then replaces the list or appends to it, depending on the page index when the reply
 * arrives. A returned filter pick updates its field and label, then refreshes. Any return from the
 * detail screen also refreshes.
 */
package com.zendetor.job.ui.my.company.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ReceiveResumeBean;
import com.zendetor.job.databinding.ActivityCompanyReceiveResumeBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.company.resumes.details.CompanyResumeDetailActivity;
import com.zendetor.job.ui.person.select.SingleLabelActivity;

/** The company's received applications, paged, filtered by position and by remark. */
public class CompanyReceiveResumeActivity extends BaseActivity<MainViewModel, ActivityCompanyReceiveResumeBinding> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * PAGE_SIZE is both the page size requested and the threshold for detecting the last page.
     */
    private static final int REQUEST_POSITION = 1, REQUEST_REMARK = 2, REQUEST_DETAIL = 3, PAGE_SIZE = 20;
    private BinderAdapter mAdapter;
    /**
     * Pages start at 1. The observer reads this field to choose between replacing and appending,
     * so it must still hold the requested page when the reply arrives.
     */
    private int mPageIndex = 1;
    /**
     * An empty string means the filter is off.
     */
    private String mPositionId = "", mRemarkType = "";

    @Override
    protected ActivityCompanyReceiveResumeBinding getViewBinding() {
        return ActivityCompanyReceiveResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.titleReceiveResume.tvTitle.setText("收到的简历");
        // Assigns the base-class refresh field from the list layout; setListener later registers
        // this activity on it.
        mSwipeRefreshLayout = binding.list.srl;
        mAdapter = new BinderAdapter();
        mAdapter.addItemBinder(ReceiveResumeBean.Items.class, new CompanyReceiveResumeBinder());
        binding.list.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.list.rl.setAdapter(mAdapter);
        mViewModel.getReceiveResumeLiveData().observe(this, resource -> resource.handler(new OnCallback<ReceiveResumeBean>() {
            @Override
            public void onSuccess(ReceiveResumeBean data) {
                if (mPageIndex == 1) {
                    mAdapter.setList(data.getItems());
                    // The empty view is set only when the first page comes back empty.
                    if (data.getItems().isEmpty()) mAdapter.setEmptyView(R.layout.empty);
                } else {
                    mAdapter.addData(data.getItems());
                }
                // A short page ends paging. With 20 per page, a reply of 7 items calls
                // loadMoreEnd. Exactly 20 calls loadMoreComplete, which keeps load-more active for
                // another request.
                if (data.getItems().size() < PAGE_SIZE) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }));
        // The first request is sent only after the observer is attached.
        loadData();
    }

    @Override
    protected void setListener() {
        binding.titleReceiveResume.ivLeft.setOnClickListener(v -> finish());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        binding.tvFilterPosition.setOnClickListener(v -> SingleLabelActivity.skipTo(this, SingleLabelActivity.TYPE_RECEIVE_RESUME_POSITION, mPositionId, REQUEST_POSITION));
        binding.tvFilterRemark.setOnClickListener(v -> SingleLabelActivity.skipTo(this, SingleLabelActivity.TYPE_RECEIVE_RESUME_REMARK, mRemarkType, REQUEST_REMARK));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReceiveResumeBean.Items item = (ReceiveResumeBean.Items) adapter.getItem(position);
            CompanyResumeDetailActivity.skipTo(this, String.valueOf(item.getResume().getId()), String.valueOf(item.getId()),
                    item.getInfo().getId(), item.getInfo().getTitle(), item.getCreated_at(), REQUEST_DETAIL);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is checked before the result code, so every return from the detail
        // screen refreshes, including a cancelled one.
        if (requestCode == REQUEST_DETAIL) {
            onRefresh();
        } else if (resultCode == RESULT_OK && data != null) {
            // An id of "0" from the picker means "all". It becomes an empty filter, and the label
            // shows 全部 instead of the returned name. For example, id "12" keeps both the id and
            // the name, while id "0" clears the filter.
            String id = "0".equals(data.getStringExtra("id")) ? "" : data.getStringExtra("id");
            String name = TextUtils.isEmpty(id) ? "全部" : data.getStringExtra("name");
            // Any other request code that returns RESULT_OK with data is treated as the remark
            // picker.
            if (requestCode == REQUEST_POSITION) {
                mPositionId = id;
                binding.tvFilterPosition.setText("职位：" + name);
            } else {
                mRemarkType = id;
                binding.tvFilterRemark.setText("备注：" + name);
            }
            onRefresh();
        }
    }

    @Override
    protected void loadData() {
        mViewModel.getReceiveResume(mPageIndex, PAGE_SIZE, mPositionId, mRemarkType);
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page index is increased before the request, so when the reply arrives the observer
        // appends, because the index is no longer 1.
        mPageIndex++;
        loadData();
    }
}
