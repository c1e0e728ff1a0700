/*
 * Base class for fragments, parallel to BaseActivity. The binding is made in onCreateView. After
 * the view exists, onViewCreated creates the ViewModel from the subclass's first type argument and
 * runs initData, setListener and loadData in that order. A lazily made ProgressDialog and an
 * optional SwipeRefreshLayout are both reset by cancelLoading, which onDestroyView calls and
 * OnCallback runs on failure or error.
 */
package com.zendetor.job.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.bean.UserInfoBean;

public abstract class BaseFragment<VM extends ViewModel, VB extends ViewBinding> extends Fragment {
    public VB binding;
    public VM mViewModel;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressDialog mLoading;

    protected abstract VB getViewBinding();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are not passed on, so getViewBinding must inflate the binding
        // by itself.
        binding = getViewBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is the owner, so the ViewModel is scoped to this fragment and is not shared
        // with its activity.
        mViewModel = BaseActivity.createViewModel(this, getClass(), BaseFragment.class);
        initData(savedInstanceState);
        setListener();
        loadData();
    }

    public void showLoading() {
        // The message is set once and never changes, and unlike the activity version there is no
        // finishing check before show.
        if (mLoading == null) {
            mLoading = new ProgressDialog(requireContext());
            mLoading.setCancelable(false);
            mLoading.setMessage("加载中...");
        }
        mLoading.show();
    }

    public void cancelLoading() {
        if (mLoading != null && mLoading.isShowing()) mLoading.dismiss();
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
    }

    public boolean isPersonAccount() {
        UserInfoBean user = SystemConst.getUserInfoBean();
        // Needs both a token and cached user info; a token without user info gives false here.
        return !TextUtils.isEmpty(SystemConst.getToken()) && user != null && !user.isCompanyAccount();
    }

    public void skipIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void skipIntentForResult(Class<?> cls, int requestCode) {
        skipIntentForResult(cls, null, requestCode);
    }

    public void skipIntentForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        // Closes the spinner before the view is torn down, so it does not stay on screen after the
        // fragment's view is gone.
        cancelLoading();
        super.onDestroyView();
    }

    public abstract class OnCallback<T> extends Resource.Callback<T> {
        public OnCallback() {
            super(BaseFragment.this::cancelLoading);
        }
    }
}
