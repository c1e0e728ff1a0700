/*
 * Search entry screen with two wrapping tag lists, search history and recommended terms. Every
 * dictionary response rebuilds the recommended list from category id 2 and reloads history from
 * SystemConst storage, then resets both adapters. onResume and clearing history call loadData,
 * which refetches the dictionary, and that refetch is what refreshes the history shown. Picking a
 * tag or pressing the keyboard's search action opens SearchResultActivity, and setKeyWord moves
 * the keyword to the front of the stored history.
 */
package com.zendetor.job.ui.home.search;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.DictCateBean;
import com.zendetor.job.databinding.ActivitySearchBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchActivity extends BaseActivity<MainViewModel, ActivitySearchBinding> {
    /**
     * Holds history tags and uses the same SearchBinder as the recommended adapter.
     */
    BinderAdapter mHistoryAdapter;

    BinderAdapter mRecommendAdapter;

    /**
     * Cleared and refilled on every dictionary response.
     */
    List<CodeValueBean> mRecommendList;

    /**
     * In-memory copy of the stored history. setKeyWord edits it and writes it back.
     */
    List<CodeValueBean> mHistoryList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mHistoryAdapter = new BinderAdapter();
        mRecommendAdapter = new BinderAdapter();
        mHistoryAdapter.addItemBinder(CodeValueBean.class, new SearchBinder());
        mRecommendAdapter.addItemBinder(CodeValueBean.class, new SearchBinder());
        // ROW with WRAP lays tags out left to right and starts a new line when a row is full.
        FlexboxLayoutManager historyLayoutManager = new FlexboxLayoutManager(getContext());
        historyLayoutManager.setFlexDirection(FlexDirection.ROW);
        historyLayoutManager.setFlexWrap(FlexWrap.WRAP);
        binding.rlHistory.setLayoutManager(historyLayoutManager);
        FlexboxLayoutManager recommendLayoutManager = new FlexboxLayoutManager(getContext());
        recommendLayoutManager.setFlexDirection(FlexDirection.ROW);
        recommendLayoutManager.setFlexWrap(FlexWrap.WRAP);
        binding.rlRecommend.setLayoutManager(recommendLayoutManager);

        binding.rlHistory.setAdapter(mHistoryAdapter);

        binding.rlRecommend.setAdapter(mRecommendAdapter);
        binding.etSearch.requestFocus();
        binding.etSearch.requestFocusFromTouch();
        mRecommendList = new ArrayList<>();
        mHistoryList = new ArrayList<>();

        mViewModel.getDictCateLiveData().observe(this, listResource -> listResource.handler(new OnCallback<List<DictCateBean>>() {
            @Override
            public void onSuccess(List<DictCateBean> data) {
                // Cleared first, because a response arrives after every loadData. Without the
                // clear, tags would repeat on each resume.
                mRecommendList.clear();
                for (DictCateBean dictCateBean : data) {
                    // dictionary category 2 supplies the recommended labels
                    if (dictCateBean.getId() == 2) {
                        for (DictCateBean.SiteDict siteDict : dictCateBean.getSite_dict()) {
                            // The code is the dictionary entry id as text and the value is its
                            // name. Only the value is displayed and used as the search keyword.
                            mRecommendList.add(new CodeValueBean(String.valueOf(siteDict.getId()), siteDict.getName()));
                        }
                    }
                }

                mHistoryList.clear();
                // History is reread from storage on each response, so changes saved by setKeyWord
                // or by clearing appear here.
                mHistoryList.addAll(SystemConst.getJobHistory());
                mHistoryAdapter.setList(mHistoryList);
                mRecommendAdapter.setList(mRecommendList);
            }
        }));
        mViewModel.getDictCate();
    }

    @Override
    protected void setListener() {
        binding.tvCancel.setOnClickListener(view -> finish());

        //删除历史记录
        binding.ivSearchDelete.setOnClickListener(view -> {
            // Storing an empty list and then calling loadData makes the next response reload an
            // empty history into the adapter.
            SystemConst.setJobHistory(new ArrayList<>());
            loadData();
        });

        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CodeValueBean codeValueBean = (CodeValueBean) adapter.getItem(position);
            // Opens results for the tag's value, then puts that value in the search box and
            // records it in history.
            SearchResultActivity.skipTo(this, codeValueBean.getValue());
            binding.etSearch.setText(codeValueBean.getValue());
            setKeyWord(codeValueBean.getValue());
        });

        mRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            CodeValueBean codeValueBean = (CodeValueBean) adapter.getItem(position);
            SearchResultActivity.skipTo(this, codeValueBean.getValue());
            binding.etSearch.setText(codeValueBean.getValue());
            setKeyWord(codeValueBean.getValue());
        });

        binding.etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the keyboard's search action triggers a search. Returning false leaves the
            // event to the default editor handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SearchResultActivity.skipTo(this, getStringByUI(binding.etSearch));
                setKeyWord(getStringByUI(binding.etSearch));
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void loadData() {
        mViewModel.getDictCate();
    }

    @Override
    protected ActivitySearchBinding getViewBinding() {
        return ActivitySearchBinding.inflate(getLayoutInflater());
    }

    /**
     * Removes every history entry whose value equals the keyword, then inserts it at index 0 with
     * an empty code, so each keyword appears once with the most recent first. Example: [a, b, c]
     * with keyword b becomes [b, a, c]. The Iterator's remove is used because removing through the
     * list during a for-each throws ConcurrentModificationException. The adapter is not reset
     * here, so the new order shows when a later response reloads history.
     */
    public void setKeyWord(String keyWord) {
        Iterator<CodeValueBean> iterator = mHistoryList.iterator();
        while (iterator.hasNext()) {
            CodeValueBean next = iterator.next();
            if (next.getValue().equals(keyWord)) {
                iterator.remove(); // 使用Iterator的remove方法删除元素
            }
        }
        mHistoryList.add(0, new CodeValueBean("", keyWord));

        SystemConst.setJobHistory(mHistoryList);
    }
}
