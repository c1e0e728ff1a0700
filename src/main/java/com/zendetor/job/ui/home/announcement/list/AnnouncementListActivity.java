/*
 * Shows a paged list of announcements. initData builds the adapter, subscribes to the view model's
 * announcement LiveData and requests page mPageIndex. Pull-to-refresh resets the page to 1 and
 * load-more advances it, and both call loadData. The observer takes the page index from the
 * response: page 1 replaces the list and later pages are appended. A short page ends load-more,
 * and tapping a row opens either a web view or a detail screen.
 */
package com.zendetor.job.ui.home.announcement.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.databinding.ActivityAnnouncementListBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.home.announcement.details.AnnouncementDetailActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;

public class AnnouncementListActivity extends BaseActivity<MainViewModel, ActivityAnnouncementListBinding> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initData, but setListener also uses it, so initData has to run before
     * setListener.
     */
    BinderAdapter mAnnouncementAdapter;

    /**
     * The 1-based page for the next request. Each response overwrites it with the page index the
     * response carries.
     */
    int mPageIndex = 1;
    /**
     * Sent with every request and also used as the full-page threshold for deciding whether more
     * pages exist.
     */
    int mPageSize = 20;

    public static void skipTo(Context context) {
        Intent intent = new Intent(context, AnnouncementListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected ActivityAnnouncementListBinding getViewBinding() {
        return ActivityAnnouncementListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("网站公告");
        // Stored in the base-class field so that setListener can attach this activity as the
        // refresh listener.
        mSwipeRefreshLayout = binding.srl;
        mAnnouncementAdapter = new com.zendetor.job.adapter.BinderAdapter();
        mAnnouncementAdapter.addItemBinder(AnnouncementBean.Items.class, new AnnouncementListBinder());

        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mAnnouncementAdapter);
        mViewModel.getAnnouncementLiveData().observe(this, resource -> {
            resource.handler(new OnCallback<AnnouncementBean>() {
                @Override
                public void onSuccess(AnnouncementBean data) {
                    cancelLoading();
                    // The page index in the response picks the branch. After a refresh the reply
                    // is page 1, so the list is replaced; a reply for page 3 is appended after the
                    // rows already shown.
                    mPageIndex = data.getPageIndex();
                    if (mPageIndex == 1) {
                        mAnnouncementAdapter.setList(data.getItems());
                    } else {
                        mAnnouncementAdapter.addData(data.getItems());
                    }

                    // With 20 requested, a reply of 13 items calls loadMoreEnd and stops further
                    // paging. A reply of exactly 20 calls loadMoreComplete, so the next scroll to
                    // the bottom fires onLoadMore.
                    if (data.getItems().size() < mPageSize) {
                        mAnnouncementAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAnnouncementAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            });
        });
        // The first request uses page 1 and size 20.
        loadData();
    }


    @Override
    public void loadData() {
        mViewModel.getAnnouncement(mPageIndex, mPageSize);
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mAnnouncementAdapter.setOnItemClickListener((adapter, view, position) -> {
            AnnouncementBean.Items item = (AnnouncementBean.Items) adapter.getItem(position);
            // Type 2 items open their content and title in WebViewActivity. Every other type opens
            // the detail screen by id.
            if (item.getType() == 2) {
                WebViewActivity.skipTo(this, item.getContent(), item.getTitle(), false);
            } else {
                AnnouncementDetailActivity.skipTo(this, item.getId());
            }
        });

        //加载更多
        mAnnouncementAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mAnnouncementAdapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request goes out. The response's page index then decides
        // whether its rows are appended.
        mPageIndex++;
        loadData();
    }
}
