/*
 * Holds one fragment per tab route in R.id.fl_main, tagged with the route, and switches tabs by
 * hiding and showing them so each tab keeps its state. Routes come from the "path" extra, at start
 * or in onNewIntent, and from InnerJumpBean events; all of them go through jump, which calls
 * showTab for tab routes. onActivityResult compares mToken with SystemConst's token to spot a
 * login change, then removes every tab fragment and rebuilds the tab at mIndex. A company
 * account's fifth tab uses "/companyMine" instead of "/mine".
 */
package com.zendetor.job.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.databinding.ActivityMainBinding;
import com.zendetor.job.ui.home.adapter.ImmediateJobListActivity;
import com.zendetor.job.ui.home.announcement.list.AnnouncementListActivity;
import com.zendetor.job.ui.home.search.SearchResultActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.widget.popup.OnPrivacyPolicyListener;
import com.zendetor.job.widget.popup.PrivacyPolicyDialog;

/**
 * The start: bottom tabs (home, jobs, companies, messages, mine) over one container. An InnerJumpBean
 * event or the "path" extra switches to the tab of its route, or opens the screen of a route that is no tab.
 */
public class MainActivity extends BaseActivity<MainViewModel, ActivityMainBinding> {
    /**
     * Tab i of mTabs shows route PATHS[i], so both arrays must keep the same order.
     */
    private static final String[] PATHS = {"/home", "/job", "/enterprise", "/msg", "/mine"};
    private TextView[] mTabs;
    private int mIndex;
    /** The login the tabs were built for. */
    private String mToken;

    public static void skipTo(Context context, String path, int requestCode) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("path", path);
        // Only an Activity can get a result back; any other context needs FLAG_ACTIVITY_NEW_TASK,
        // which Android requires when starting an activity from outside one.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The screen of each tab route. */
    static Fragment tabFragment(String path) {
        // Builds a new fragment on each call; showTab calls it only when no fragment has the
        // route's tag yet, and unlisted routes get an empty Fragment.
        switch (path) {
            case "/mine":
                return new com.zendetor.job.ui.my.MineFragment();
            case "/companyMine":
                return new com.zendetor.job.ui.my.company.CompanyMineFragment();
            case "/job":
                return new com.zendetor.job.ui.person.job.list.JobFragment();
            case "/enterprise":
                return new com.zendetor.job.ui.person.company.list.CompanyListFragment();
            case "/msg":
                return new com.zendetor.job.ui.chat.MsgFragment();
            case "/home":
                return new com.zendetor.job.ui.home.HomeFragment();
            default:
                return new Fragment();
        }
    }

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTabs = new TextView[]{binding.tabHome, binding.tabJob, binding.tabEnterprise, binding.tabMsg, binding.tabMine};
        mToken = SystemConst.getToken();
        com.zendetor.job.ui.chat.IMUtils.login();
        // jump answers false for an empty path and for routes that open other screens, so e.g.
        // "/urgent" opens the urgent-job list over the home tab.
        if (!jump(getIntent().getStringExtra("path"))) showTab(0, PATHS[0]);
        // Bound to this activity's lifecycle; unlike the start path, a non-tab route here shows no
        // fallback tab.
        LiveEventBus.get(InnerJumpBean.class).observe(this, bean -> jump(bean.getUrl()));
        mViewModel.getMyCompanyLiveData().observe(this, resource -> resource.handler(new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                SystemConst.setCompanyBean(data);
            }
        }));
        if (!SystemConst.isAgreePrivacyAgreement()) showPrivacyPolicy();
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < mTabs.length; i++) {
            int index = i;
            // index is a per-loop copy so each lambda keeps its own tab; a company account's tab 4
            // gets "/companyMine".
            mTabs[i].setOnClickListener(v -> showTab(index, index == 4 && isCompanyAccount() ? "/companyMine" : PATHS[index]));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /** The company of a company account is kept in SystemConst for the screens that read it. */
    @Override
    protected void loadData() {
        // Asks only while nothing is cached, so resumes after a success send no request.
        if (isCompanyAccount() && SystemConst.getCompanyBean() == null) mViewModel.getMyCompany();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jump(intent.getStringExtra("path"));
    }

    /** A login (LoginActivity answers RESULT_OK, as does a screen the user logged in from) builds the tabs again for the account. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TextUtils.equals treats two nulls as equal, so a RESULT_OK with an unchanged token, null
        // included, leaves the tabs as they are.
        if (resultCode != RESULT_OK || TextUtils.equals(mToken, SystemConst.getToken())) return;
        mToken = SystemConst.getToken();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // Removes every tab fragment, not just the shown one, so each tab is built anew for
            // the new account.
            if (f.getId() == R.id.fl_main) ft.remove(f);
        }
        // Committed at once so showTab no longer finds the old fragment by its tag.
        ft.commitNowAllowingStateLoss();
        // E.g. a person on tab 4 who logs in as a company gets tab 4 rebuilt as "/companyMine".
        showTab(mIndex, mIndex == 4 && isCompanyAccount() ? "/companyMine" : PATHS[mIndex]);
    }

    /** Shows the tab of a tab route and answers true; a route to another screen opens it over the tabs. */
    private boolean jump(String path) {
        if (TextUtils.isEmpty(path)) return false;
        Uri uri = Uri.parse(path);
        // Matched on the whole string, so "/urgent?x=1" falls through to the tab search and does
        // nothing.
        if (path.equals("/urgent")) {
            skipIntent(ImmediateJobListActivity.class);
        } else if (path.equals("/notice")) {
            AnnouncementListActivity.skipTo(this);
        } else if (uri.getQueryParameter("fresh_graduate") != null) {
            SearchResultActivity.skipToSchool(this, Integer.parseInt(uri.getQueryParameter("fresh_graduate")));
        } else if (uri.getQueryParameter("job_type") != null) {
            SearchResultActivity.skipToJobType(this, uri.getQueryParameter("job_type"));
        } else {
            for (int i = 0; i < PATHS.length; i++) {
                // && binds before ||, so "/companyMine" matches only at index 4; getPath drops the
                // query, so "/job?x=1" shows tab 1.
                if (PATHS[i].equals(uri.getPath()) || i == 4 && "/companyMine".equals(uri.getPath())) {
                    showTab(i, uri.getPath());
                    return true;
                }
            }
        }
        return false;
    }

    private void showTab(int index, String path) {
        mIndex = index;
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.color_666666));
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(path);
        FragmentTransaction ft = fm.beginTransaction();
        // Hides every other fragment of the manager, so only one tab shows and the hidden ones
        // keep their state.
        for (Fragment f : fm.getFragments()) {
            if (f != fragment) ft.hide(f);
        }
        if (fragment == null) {
            // Tagged with the route so later calls reuse it.
            ft.add(R.id.fl_main, tabFragment(path), path);
        } else {
            ft.show(fragment);
        }
        // Runs synchronously so a following findFragmentByTag sees it, and may run after the state
        // is saved.
        ft.commitNowAllowingStateLoss();
    }

    private void showPrivacyPolicy() {
        String base = SystemConst.getApiBaseUrl();
        new XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(new PrivacyPolicyDialog(this,
                base + "agreement.html", base + "privacy.html", new OnPrivacyPolicyListener() {
            @Override
            public void onSkipPage(String url, String title) {
                WebViewActivity.skipTo(MainActivity.this, url, title, false);
            }

            @Override
            public void onBtnCancel() {
                // Nothing is stored on decline, so the dialog shows again on the next start.
                finish();
            }

            @Override
            public void onBtnConfirm() {
                // Stored so initData skips the dialog from now on.
                SystemConst.setAgreePrivacyAgreement(true);
            }
        })).show();
    }
}
