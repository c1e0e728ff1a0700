/*
 * Base class for activities. onCreate builds the view binding, sets it as the content view,
 * creates the ViewModel from the subclass's first type argument, then runs initData and
 * setListener in that order; it never calls loadData, so each subclass must call it itself
 * (BaseFragment does call it). One lazily made ProgressDialog serves showLoading and
 * cancelLoading, and cancelLoading also stops the pull-to-refresh held in mSwipeRefreshLayout.
 * Login and account type are read from SystemConst. The Callback classes hand a Resource result to
 * a callback whose failure and error paths close these indicators.
 */
package com.zendetor.job.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.utils.MapUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class BaseActivity<VM extends ViewModel, VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    public VM mViewModel;
    /**
     * A subclass with pull-to-refresh sets this so cancelLoading can end the refresh; it stays
     * null otherwise.
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressDialog mLoading;
    private ConfirmPopupView mConfirmPopupView;

    protected abstract VB getViewBinding();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void loadData();

    /**
     * The ViewModel is made after setContentView and before initData, so initData and setListener
     * can already use both binding and mViewModel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        mViewModel = createViewModel(this, getClass(), BaseActivity.class);
        initData(savedInstanceState);
        setListener();
    }

    /**
     * Climbs from cls to the class whose direct superclass is base and takes the first type
     * argument of that generic superclass as the ViewModel class. Example: a screen declared as X
     * extends BaseActivity<MyViewModel, MyBinding> gets MyViewModel from a ViewModelProvider on
     * owner. BaseFragment shares it with its own base class.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewModel> T createViewModel(ViewModelStoreOwner owner, Class<?> cls, Class<?> base) {
        while (cls != null && cls.getSuperclass() != base) cls = cls.getSuperclass();
        // cls becomes null when base never appears above the starting class, and then no ViewModel
        // is made.
        Type type = cls == null ? null : cls.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) return null;
        Type vm = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A type argument that is a type variable or a parameterized type is not a Class, so the
        // result is null.
        return vm instanceof Class ? new ViewModelProvider(owner).get((Class<T>) vm) : null;
    }

    public Context getContext() {
        return this;
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        // A dialog shown while the activity is finishing has no live window to attach to, so the
        // call is skipped.
        if (isFinishing()) return;
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            // Not cancelable by the user, so only cancelLoading or onDestroy can close it.
            mLoading.setCancelable(false);
        }
        mLoading.setMessage(msg);
        mLoading.show();
    }

    public void cancelLoading() {
        if (mLoading != null && mLoading.isShowing()) mLoading.dismiss();
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
    }

    public boolean isLogin() {
        // Logged in means a stored token that is not empty; the cached user info is not checked.
        return !TextUtils.isEmpty(SystemConst.getToken());
    }

    public boolean isCompanyAccount() {
        UserInfoBean user = SystemConst.getUserInfoBean();
        return isLogin() && user != null && user.isCompanyAccount();
    }

    public boolean isPersonAccount() {
        // A token with no cached user counts as a person account here, whereas
        // BaseFragment.isPersonAccount returns false in that case.
        return isLogin() && !isCompanyAccount();
    }

    public void showLogin(String title, String msg) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", (d, w) -> LoginActivity.skipTo(this, "", 1)).show();
    }

    public void clearUserInfo() {
        // Wipes the stored session state; only the API base address is kept.
        SystemConst.clear();
    }

    public void skipIntent(Class<?> cls) {
        skipIntent(cls, null);
    }

    public void skipIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void skipIntentForResult(Class<?> cls, int requestCode) {
        skipIntentForResult(cls, null, requestCode);
    }

    public void skipIntentForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public String getStringByUI(TextView view) {
        // Returns the text with leading and trailing whitespace removed, so input made only of
        // spaces becomes empty.
        return view.getText().toString().trim();
    }

    /**
     * Turns the activity window into a bottom sheet: full width, as tall as its content, with the
     * screen behind it dimmed.
     */
    public void setActivityToDialogUI() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public boolean isLocEnable() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is on; false if the service is
        // unavailable.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** One location fix, posted on the bus key "location" + type (3: the jobs map of JobFragment). */
    public void startLoc(int type) {
        // The callback's cityCode is dropped; for example, type 3 posts the LatLng on the key
        // "location3".
        MapUtil.getLocation(this, (lat, lng, cityCode) -> LiveEventBus.get("location" + type, LatLng.class).post(new LatLng(lat, lng)));
    }

    public void getLocation() {
        // Requests coarse and fine location, explains the need before asking, and offers the
        // settings page after a permanent denial; only when every permission is granted does it
        // start the type-3 location fix, and a partial grant does nothing.
        PermissionX.init(this)
                .permissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .explainReasonBeforeRequest()
                .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "地图职位需要位置信息，请允许获取位置信息", "确定", "取消");
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "地图职位需要位置信息，请前往设置打开定位权限", "确定", "取消");
                }).request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        startLoc(3);
                    }
                });
    }

    public void removeFromSuperview(View view) {
        // Detaches the view so it can be added to another parent; does nothing when it has no
        // ViewGroup parent.
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    public void setConfirmPopupView(ConfirmPopupView popupView) {
        // Kept only so onDestroy can dismiss the popup.
        mConfirmPopupView = popupView;
    }

    public OptionPicker getOptionPicker(String title) {
        OptionPicker picker = new OptionPicker(this);
        picker.getTitleView().setText(title);
        return picker;
    }

    public void showSinglePicker(String title, List<CodeValueBean> list, int index, OnOptionPickedListener listener) {
        OptionPicker picker = getOptionPicker(title);
        // The wheel shows each entry's toString, which is its value; index picks the row selected
        // at first.
        picker.setData(list);
        picker.setDefaultPosition(index);
        picker.setOnOptionPickedListener(listener);
        picker.show();
    }

    @Override
    protected void onDestroy() {
        // The dialogs are closed before super.onDestroy so none outlives the activity's window.
        cancelLoading();
        if (mConfirmPopupView != null) mConfirmPopupView.dismiss();
        super.onDestroy();
    }

    /** The callback form for classes outside an activity (the Kotlin callbacks), given the activity they serve. */
    public abstract static class Callback<T> extends Resource.Callback<T> {
        /**
         * Binds the base callback's cancel step to this activity's cancelLoading.
         */
        protected Callback(BaseActivity<?, ?> activity) {
            super(activity::cancelLoading);
        }
    }

    /**
     * Inner form for use inside the activity: it binds itself to the enclosing instance.
     */
    public abstract class OnCallback<T> extends Callback<T> {
        public OnCallback() {
            super(BaseActivity.this);
        }
    }
}
