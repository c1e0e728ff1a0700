/*
 * Lists the entries of the follow-me browsing list, each naming a company, and opens that
 * company's detail page when a row is tapped. initData registers the LiveData observer and then
 * calls loadData. Each successful result replaces the whole list and shows the empty text when
 * there are no items.
 */
package com.zendetor.job.ui.chat.browsingrecords;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BrowseListBean;
import com.zendetor.job.databinding.ActivityMsgListBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;

/** Browsing records: the companies that followed the job seeker; a row opens the company. */
public class BrowsingRecordsActivity extends BaseActivity<MainViewModel, ActivityMsgListBinding> {
    private final BaseBinderAdapter mAdapter = new BaseBinderAdapter();

    @Override
    protected ActivityMsgListBinding getViewBinding() {
        return ActivityMsgListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("浏览记录");
        // Rows are BrowseListBean.ItemsBean, the element type of the data.items list set on
        // success.
        mAdapter.addItemBinder(BrowseListBean.ItemsBean.class, new BrowsingRecordFollowMeBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(this));
        binding.rl.setAdapter(mAdapter);
        mViewModel.getBrowseFollowMeListLiveData().observe(this, r -> r.handler(new OnCallback<BrowseListBean>() {
            @Override
            public void onSuccess(BrowseListBean data) {
                // setList replaces the previous rows rather than appending, so a reload does not
                // duplicate entries.
                mAdapter.setList(data.items);
                binding.tvEmpty.setVisibility(data.items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        // Tapping a row opens the company by the id nested in that item's company.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                CompanyDetailActivity.Companion.skipTo(this, ((BrowseListBean.ItemsBean) adapter.getItem(position)).company.id));
    }

    @Override
    protected void loadData() {
        // Only page 1 with a size of 100 is requested, and no further pages are loaded.
        mViewModel.getBrowseFollowMeList(1, 100);
    }
}
