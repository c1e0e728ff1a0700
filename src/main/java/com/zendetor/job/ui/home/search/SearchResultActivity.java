/*
 * Hosts a JobFragment that shows job results. Each static entry point puts a different extra into
 * a Bundle: keyWord, lat and lng, jobType, or fresh_graduate. initData passes the whole extras
 * bundle to the fragment as its arguments, so the fragment reads whichever keys the chosen entry
 * point set. Activity results are forwarded to that fragment.
 */
package com.zendetor.job.ui.home.search;

import android.content.Intent;
import android.os.Bundle;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivitySearchResultBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.job.list.JobFragment;

public class SearchResultActivity extends BaseActivity<MainViewModel, ActivitySearchResultBinding> {

    public static void skipTo(BaseActivity activity, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", keyWord);
        activity.skipIntent(SearchResultActivity.class, bundle);
    }

    public static void skipTo(BaseActivity activity, String latitude, String longitude) {
        Bundle bundle = new Bundle();
        bundle.putString("lat", latitude);
        bundle.putString("lng", longitude);
        activity.skipIntent(SearchResultActivity.class, bundle);
    }

    public static void skipToJobType(BaseActivity activity, String jobType) {
        Bundle bundle = new Bundle();
        bundle.putString("jobType", jobType);
        activity.skipIntent(SearchResultActivity.class, bundle);
    }

    public static void skipToSchool(BaseActivity activity, int fresh_graduate) {
        Bundle bundle = new Bundle();
        bundle.putInt("fresh_graduate", fresh_graduate);
        activity.skipIntent(SearchResultActivity.class, bundle);
    }

    /**
     * A new instance is made with every activity instance. On recreation it is replaced by the
     * fragment the system restored.
     */
    private JobFragment jobFragment = new JobFragment();

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Any extras go through unchanged, so the keys set by the skipTo methods are what the
            // fragment receives.
            jobFragment.setArguments(bundle);
        }
        // A recreated activity keeps the fragment the system restored; only a fresh start adds one.
        if (savedInstanceState != null) {
            // findFragmentById can return null if no fragment sits in the container, which is why
            // onActivityResult checks for null.
            jobFragment = (JobFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainerView, jobFragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so that requests the fragment started through this activity still
        // reach the fragment.
        if (jobFragment != null) {
            jobFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected ActivitySearchResultBinding getViewBinding() {
        return ActivitySearchResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {

    }
}
