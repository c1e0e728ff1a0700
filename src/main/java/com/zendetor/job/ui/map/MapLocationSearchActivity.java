/*
 * Lets the user pick a place on an AMap map and returns it to the calling activity as a result.
 * Both start paths end in initMap: caller coordinates go straight there, and otherwise the first
 * location fix does, once permission is granted. initMap centres the camera and installs a
 * listener that runs a 200 m nearby search whenever a camera move ends. Typing and the search key
 * run keyword searches instead, and every search result lands in onPoiSearched, which replaces the
 * list. Tapping a row stores that place and moves the camera without refreshing the list; save
 * returns the stored values only once a name is set.
 */
package com.zendetor.job.ui.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.MapSearchBean;
import com.zendetor.job.databinding.ActivityMapLocationSearchBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MapUtil;
import com.zendetor.job.utils.MyUtils;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;

/**
 * 高德地图位置搜索：
 * 进入后先取当前定位纬精度进入地图，获取周边地点列表，可以搜索关键词
 * 1.拖动地图视为滑动到目标点，获取周边地点列表，以拖动结束时的视图中心为地理位置坐标
 * 2.选中地点列表item时，以该地点为中心移动视图，同时默认使用该地点坐标。
 */
public class MapLocationSearchActivity extends BaseActivity<MainViewModel, ActivityMapLocationSearchBinding> implements PoiSearch.OnPoiSearchListener {

    /**
     * Request code checked in onActivityResult: when a result with this code returns and location
     * is enabled, loc(true) runs again so the map is set up at the new fix.
     */
    public static final int REQUEST_LOC_SETTING = 3;
    private static final String TAG = "MapLocationSearchActivity";
    private AMap mAMap;
    private MapView mMapView;
    /**
     * Kept so initMap, which may run later from the location callback, can hand it to
     * MapView.onCreate.
     */
    private Bundle mSavedInstanceState;
    /**
     * Device position from the last fix, used only by the locate button; drags and item taps never
     * change it.
     */
    private LatLng mMyLocation;
    /**
     * City for every POI query, taken from the location callback; it stays null until the first
     * fix arrives.
     */
    private String mSearchCityCode;
    /**
     * mLat and mLng hold the point that save returns. They come from the extras, the camera centre
     * after each move, or a tapped row, and 0 in either one counts as unset.
     */
    private double mLat;
    private double mLng;
    private int mCityId;
    /**
     * mAddressName is set only by tapping a row and cleared by a refreshing camera move, so saving
     * needs a row chosen after the last drag.
     */
    private String mAddressName;
    private String mAddressDetails;

    /**
     * Gate for the nearby search in the camera listener; it starts false when the intent carried
     * no extras.
     */
    private boolean isRefreshNearby;
    /**
     * Time of the last search started by typing, used to allow at most one such search per second.
     */
    private long mStartTime;
    private BinderAdapter mBinderAdapter;

    /**
     * Starts the picker for a result at the given point. The name fills the search box, and the
     * point is used only if neither coordinate is 0.
     */
    public static void skipTo(Activity context, double lat, double lng, String addressName, int request) {
        Intent intent = new Intent(context, MapLocationSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        bundle.putString("name", addressName);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, request);
        context.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }


    /**
     * Starts the picker for a result with no extras, so it opens at the device location after
     * permission is granted.
     */
    public static void skipTo(Activity context, int request) {
        Intent intent = new Intent(context, MapLocationSearchActivity.class);
        context.startActivityForResult(intent, request);
        context.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * Applies the slide-out animation on every close, including after save.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActivityToDialogUI();
        mSavedInstanceState = savedInstanceState;
        Bundle bundle = getIntent().getExtras();
        String address = "";
        if (bundle != null) {
            mLat = bundle.getDouble("lat");
            mLng = bundle.getDouble("lng");
            address = bundle.getString("name");
            isRefreshNearby = true; // 是否更新附近的地点列表
        }
        // Example: lat 0 with lng 116 counts as missing, so the device location is used instead.
        // With valid coordinates, loc(false) still fetches a fix to fill mMyLocation and the city
        // code, but it leaves the camera where it is.
        if (mLat != 0 && mLng != 0) {
            binding.etSearch.setText(address);
            initMap();
            loc(false);
        } else {
            loc(true);
        }

        // Each MapSearchBean row is drawn by MapLocationSearchBinder. setList and the item click
        // handler both work on this adapter's data.
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(MapSearchBean.class, new MapLocationSearchBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);

    }

    /**
     * Replaces the whole list, so any earlier selection mark disappears; an empty POI list clears
     * all rows.
     */
    private void setList(ArrayList<PoiItem> pois) {
        ArrayList<MapSearchBean> list = new ArrayList<>();
        for (PoiItem poi : pois) {
            list.add(new MapSearchBean(poi));
        }
        mBinderAdapter.setList(list);
    }

    /**
     * initMap can run more than once, for example after returning from settings. The mAMap check
     * limits setUpMap to the first run, but the camera move and listener are applied on every
     * call.
     */
    private void initMap() {
        mMapView = binding.mapView;
        mMapView.onCreate(mSavedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setLogoBottomMargin(-60);
        uiSettings.setZoomControlsEnabled(false); // 隐藏放大缩小按钮
        LatLng latLng = new LatLng(mLat, mLng);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));


        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The camera centre becomes the point to save even when no row is chosen, but save
                // still needs a name from a tapped row.
                mLat = cameraPosition.target.latitude;
                mLng = cameraPosition.target.longitude;
                // After an item click the flag is false, so the camera move it triggers does not
                // replace the list. The flag is then re-armed so that later drags do refresh it.
                // A drag moves the point away from the selected place, so a place must be chosen
                // again from the refreshed list.
                if (isRefreshNearby) {
                    mAddressName = null;
                    getLocationSearch(mLat, mLng);
                }
                isRefreshNearby = true;
            }
        });
    }

    /**
     * 关键词搜索  没有经纬 则获取全城数据
     */
    private void getKeyWordsSearch(String keywords) {
        // Passing 0,0 leaves the query without a bound, so it covers the whole city in
        // mSearchCityCode.
        getSearchPOI(keywords, 0, 0);
    }

    /**
     * 附近搜索
     */
    private void getLocationSearch(double lat, double lng) {
        // An empty keyword plus a bound makes this a search for anything within 200 m of the
        // point.
        getSearchPOI("", lat, lng);
    }

    /**
     * 搜索附近的POI数据
     */
    private void getSearchPOI(String keywords, double lat, double lng) {
        try {
            PoiSearch.Query query = new PoiSearch.Query(keywords, "", mSearchCityCode);
            query.setPageSize(20);// 设置每页最多返回多少条poi
            query.setExtensions("all");//返回基础+详情信息
            PoiSearch poiSearch = new PoiSearch(this, query);
            // Example: lat 31.2, lng 121.5 limits results to a 200 m circle around that point. If
            // either value is 0, there is no bound.
            if (lat != 0 && lng != 0)
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 200));
            poiSearch.setOnPoiSearchListener(this);
            // Each call builds a new PoiSearch, and nothing is cancelled, so when searches
            // overlap, whichever callback arrives last sets the list.
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            // If the query cannot be built, the error is only printed and the list keeps its rows.
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A failed search (no network, empty keyword without a bound) brings a null result and a
        // code other than 1000; the list then keeps what it shows.
        if (rCode != 1000 || poiResult == null || poiResult.getPois() == null) return;
        setList(poiResult.getPois());
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or location still off, leaves the screen as it is.
        if (requestCode == REQUEST_LOC_SETTING && isLocEnable())
            loc(true);
    }

    @Override
    protected void setListener() {
        binding.ivMapBack.setOnClickListener(view -> finish());
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: keystrokes at 0, 400 and 1500 ms each send the whole current text. The
                // first and third search; the second is dropped, so its text is searched only if a
                // later keystroke or the search key follows.
                if ((System.currentTimeMillis() - mStartTime) > 1000) {
                    getKeyWordsSearch(s.toString());
                    mStartTime = System.currentTimeMillis();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search key bypasses the one-second throttle and searches the trimmed text.
                getKeyWordsSearch(binding.etSearch.getText().toString().trim());
                MyUtils.hideSoftKeyboard(binding.etSearch, getContext());
                return true;
            }
            return false;
        });

        mBinderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                setSelected(position);
                PoiItem poiItem = ((MapSearchBean) mBinderAdapter.getData().get(position)).getPoiItem();
                // The ad code, parsed as an int, is returned to the caller as cityId.
                mCityId = Integer.parseInt(poiItem.getAdCode());
                mLat = poiItem.getLatLonPoint().getLatitude();
                mLng = poiItem.getLatLonPoint().getLongitude();
                mAddressName = poiItem.getTitle();
                mAddressDetails = poiItem.getSnippet();
                isRefreshNearby = false; // 拖动视图时是否更新周边位置列表
                LatLng latLng = new LatLng(mLat, mLng);
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

            }

            // Flips the flag of the previously marked row and of the tapped row, keeping at most
            // one mark. Example: row 2 marked, tap row 5: row 2 is cleared and row 5 is set.
            // Tapping a marked row clears its mark, though the click handler still stores its
            // place.
            private void setSelected(int position) {
                for (int i = 0; i < mBinderAdapter.getData().size(); i++) {
                    MapSearchBean mapSearchBean = (MapSearchBean) mBinderAdapter.getData().get(i);
                    //选中只有一个
                    if (mapSearchBean.isSelect() || position == i) {
                        mapSearchBean.setSelect(!mapSearchBean.isSelect());
                        mBinderAdapter.notifyItemChanged(i);
                    }
                }
            }
        });


        binding.ivMapLoc.setOnClickListener(view -> {
            // Does nothing until a fix with non-zero coordinates has arrived. The camera move it
            // makes then goes through the listener like a drag.
            if (mMyLocation != null && mMyLocation.latitude != 0 && mMyLocation.longitude != 0) {
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mMyLocation, 16));
            }
        });
        binding.tvMapSave.setOnClickListener(view -> {
            // Example: after a drag, mAddressName is null, so the toast shows and nothing is
            // returned until a row is tapped.
            if (mLat == 0 || mLng == 0 || TextUtils.isEmpty(mAddressName)) {
                ToastUtils.showShort("请选择地点");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads these keys from the result intent; cityId is 0 if no row was ever
            // tapped.
            bundle.putInt("cityId", mCityId);
            bundle.putDouble("lat", mLat);
            bundle.putDouble("lng", mLng);
            bundle.putString("addressName", mAddressName);
            bundle.putString("addressDetails", mAddressDetails);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();

        });

    }

    /**
     * search true means centre the map on the fix and search around it; false only records the fix
     * and city code. If any location permission is denied, nothing further happens.
     */
    public void loc(boolean search) {
        PermissionX.init(this)
                .permissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "需要位置信息，请允许获取位置信息", "确定", "取消"))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "需要前往设置打开定位权限", "确定", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // The locate button is shown only after the grant, because mMyLocation can
                        // only be filled from here on.
                        binding.ivMapLoc.setVisibility(View.VISIBLE);
                        getCurrLocation(search);
                    }
                });
    }

    private void getCurrLocation(boolean search) {
        // The callback supplies latitude, longitude and city code; mMyLocation and the city code
        // are refreshed on every fix, whichever mode was asked for.
        MapUtil.getLocation(this, (latitude, longitude, cityCode) -> {
            mMyLocation = new LatLng(latitude, longitude);
            mSearchCityCode = cityCode;
            if (search) {
                mLat = latitude;
                mLng = longitude;
                initMap();
                getLocationSearch(mLat, mLng);
            }
        });
    }

    @Override
    protected ActivityMapLocationSearchBinding getViewBinding() {
        return ActivityMapLocationSearchBinding.inflate(getLayoutInflater());
    }


    /**
     * Shows the device position with a custom icon and a translucent accuracy circle. The built-in
     * locate button is hidden in favour of ivMapLoc.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(6);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.strokeColor(getResources().getColor(R.color.color_330078FF));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.color_330078FF));
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mMapView != null) mMapView.onDestroy();
        } catch (Exception e) {
        }
    }

    /**
     * mMapView stays null until initMap runs, so map lifecycle calls are forwarded only after the
     * map exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) mMapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) mMapView.onSaveInstanceState(outState);
    }

}
