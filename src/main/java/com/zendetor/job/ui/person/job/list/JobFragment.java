/*
 * Loads jobs page by page through MainViewModel with one shared filter map, built from the
 * fragment arguments and later changed by the search box and location fixes. Every load goes
 * through onRefresh, which restarts at page 1 and replaces the list, or onLoadMore, which fetches
 * the next page and appends it; both call loadData with the current mPageIndex and mFilter. The
 * map view is drawn from whatever the list adapter already holds, so it is redrawn after each
 * reply while it is visible. Choosing the map without a stored point first asks the host activity
 * for a location and waits for it on the event bus.
 */
package com.zendetor.job.ui.person.job.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.FragmentJobBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.person.job.list.map.JobCardBinder;
import com.zendetor.job.ui.person.job.list.map.JobMapListAdapter;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Jobs tab and search results: a paged list of jobs matching the arguments (keyWord, lat/lng, jobType,
 * fresh_graduate), or the same jobs as cards over a map around the point (or the device's position).
 */
public class JobFragment extends BaseFragment<MainViewModel, FragmentJobBinding> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Request code for opening job details; a RESULT_OK reply carrying it reloads the list from
     * page 1.
     */
    public static final int REQUEST_JOB = 1;
    private final BinderAdapter mAdapter = new BinderAdapter();
    /**
     * Sent with every page request under the keys keyword, lat, lng, job_type and fresh_graduate;
     * lat and lng are strings, empty while no point is known.
     */
    private final Map<String, Object> mFilter = new HashMap<>();
    /**
     * One-based page number. onRefresh resets it, onLoadMore raises it before the request, and
     * onSuccess reads it to choose between replacing and appending.
     */
    private int mPageIndex = 1;
    /**
     * True only between a map-tab tap without a point and the next location event, so location
     * fixes posted at other times are ignored.
     */
    private boolean mLocating;
    /**
     * A reply shorter than this is treated as the last page.
     */
    private final int mPageSize = 20;

    @Override
    protected FragmentJobBinding getViewBinding() {
        return FragmentJobBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments every key takes its default: empty strings for the text filters and 0
        // for fresh_graduate.
        Bundle args = getArguments() == null ? Bundle.EMPTY : getArguments();
        mFilter.put("keyword", args.getString("keyWord", ""));
        mFilter.put("lat", args.getString("lat", ""));
        mFilter.put("lng", args.getString("lng", ""));
        mFilter.put("job_type", args.getString("jobType", ""));
        mFilter.put("fresh_graduate", args.getInt("fresh_graduate"));
        binding.search.etSearch.setText(args.getString("keyWord"));
        mSwipeRefreshLayout = binding.srl;
        mAdapter.addItemBinder(JobBean.Items.class, new JobCardBinder());
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(mAdapter);
        // The AMap MapView must get onCreate with the saved state before its map is used; the
        // lifecycle overrides below forward the rest.
        binding.mapView.onCreate(savedInstanceState);
        binding.banner.isAutoLoop(false);
        // Starts on the list tab; showMap(false) never touches the map, so no point is needed yet.
        showMap(false);

        // Tied to the view lifecycle, so replies are not delivered once this view is destroyed.
        mViewModel.getJobListLiveData().observe(getViewLifecycleOwner(), resource -> resource.handler(new OnCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean data) {
                cancelLoading();
                // Page 1 replaces the list and shows the empty layout when nothing matched; later
                // pages are appended.
                if (mPageIndex == 1) {
                    mAdapter.setList(data.getItems());
                    if (data.getItems().isEmpty()) mAdapter.setEmptyView(R.layout.empty);
                } else {
                    mAdapter.addData(data.getItems());
                }
                // With 20 per page, a reply of 20 items lets another page load, while a reply of
                // 13 ends loading.
                if (data.getItems().size() < mPageSize) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The map redraw runs after setList or addData, so the visible map shows every
                // page loaded so far.
                if (binding.flMap.getVisibility() == View.VISIBLE) showMapJobs();
            }
        }));
        // The device's position, asked for when the map is chosen without a point.
        LiveEventBus.get("location3", LatLng.class).observe(getViewLifecycleOwner(), latLng -> {
            if (!mLocating) return;
            mLocating = false;
            // Stored as strings like the argument values, because showMapJobs parses both keys
            // back to doubles.
            mFilter.put("lat", String.valueOf(latLng.latitude));
            mFilter.put("lng", String.valueOf(latLng.longitude));
            // Shows the map, then reloads page 1 around the new point; that reply redraws the map
            // again.
            showMap(true);
            onRefresh();
        });
    }

    @Override
    protected void setListener() {
        binding.srl.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // JobBean.Items is the only type bound to the adapter, so the cast holds for every row.
        ClickUtils.adapterItemClick(mAdapter, bean -> openJob(((JobBean.Items) bean.adapter.getItem(bean.position)).getId()));
        binding.search.tvSearch.setOnClickListener(view -> search());
        binding.search.etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search();
            // Returning false keeps the editor's default action handling after the search.
            return false;
        });
        binding.search.ivSearchClose.setOnClickListener(view -> {
            // An empty box makes search store an empty keyword and reload page 1.
            binding.search.etSearch.setText("");
            search();
        });
        binding.tagList.getRoot().setOnClickListener(view -> showMap(false));
        binding.tagMap.getRoot().setOnClickListener(view -> {
            // A point from the arguments or from an earlier location fix is enough to show the map
            // at once.
            if (!TextUtils.isEmpty((String) mFilter.get("lat"))) {
                showMap(true);
                return;
            }
            // Set before asking the host activity, so the location event that follows is accepted.
            mLocating = true;
            ((BaseActivity<?, ?>) requireActivity()).getLocation();
        });
    }

    @Override
    protected void loadData() {
        mViewModel.getJobList(mPageIndex, mPageSize, mFilter);
    }

    @Override
    public void onRefresh() {
        // Resetting first makes onSuccess replace the list instead of appending to it.
        mPageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        mPageIndex++;
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_JOB && resultCode == Activity.RESULT_OK) onRefresh();
    }

    private void search() {
        mFilter.put("keyword", binding.search.etSearch.getText().toString().trim());
        onRefresh();
    }

    private void openJob(int id) {
        // Started from the fragment so its result comes back here in either host (MainActivity forwards none).
        JobDetailActivity.Companion.skipTo(this, id, REQUEST_JOB);
    }

    /**
     * Swaps the selected tab and the visible container. Only the map case redraws, and it needs
     * lat and lng to be set.
     */
    private void showMap(boolean map) {
        binding.tagList.getRoot().setSelected(!map);
        binding.tagMap.getRoot().setSelected(map);
        binding.srl.setVisibility(map ? View.GONE : View.VISIBLE);
        binding.flMap.setVisibility(map ? View.VISIBLE : View.GONE);
        if (map) showMapJobs();
    }

    /** A marker per loaded job around the point, and the same jobs as a pager of cards. */
    private void showMapJobs() {
        AMap aMap = binding.mapView.getMap();
        // Clearing drops the old markers, because each redraw adds one marker per loaded job
        // again. The camera is centred on the filter point at zoom 13.
        aMap.clear();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble((String) mFilter.get("lat")), Double.parseDouble((String) mFilter.get("lng"))), 13));
        List<JobBean.Items> jobs = new ArrayList<>();
        for (Object item : mAdapter.getData()) {
            JobBean.Items job = (JobBean.Items) item;
            jobs.add(job);
            aMap.addMarker(new MarkerOptions().position(new LatLng(job.getLat(), job.getLng())).title(job.getTitle())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc)));
        }
        // A new card adapter is built on each redraw, so the pager keeps the list's order. Tapping
        // a card opens its job the same way a list tap does.
        binding.banner.setAdapter(new JobMapListAdapter(getContext(), jobs));
        binding.banner.setOnBannerListener((data, position) -> openJob(((JobBean.Items) data).getId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment itself, the reverse of the order used in onResume.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed before super, while the binding's MapView can still be reached.
        binding.mapView.onDestroy();
        super.onDestroyView();
    }
}
