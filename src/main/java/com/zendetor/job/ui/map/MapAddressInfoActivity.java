/*
 * Lets the user place and name one work address on an AMap map, then saves it as a new address or
 * as an edit of an existing one. When launched without coordinates, it asks for location
 * permission, reads the current position through MapUtil, shows the map there and fills both text
 * fields from the first result of a nearby POI search. Otherwise it shows the passed-in name,
 * detail and point. mLat and mLng follow the map centre whenever the camera settles, and are
 * replaced by the values MapLocationSearchActivity sends back after a map touch. Pressing save
 * sends the fields and point through MainViewModel, and the LiveData observer hands the address id
 * back to the caller and closes the screen.
 */
package com.zendetor.job.ui.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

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
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CreateAddressBean;
import com.zendetor.job.databinding.ActivityMapAddressInfoBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MapUtil;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;

/**
 * 描述：编辑地址
 */
public class MapAddressInfoActivity extends BaseActivity<MainViewModel, ActivityMapAddressInfoBinding> implements PoiSearch.OnPoiSearchListener {
    private static final String TAG = "MapAddressInfoActivity";
    /**
     * Id of the address being edited; it stays 0 when the screen was opened to create a new
     * address, and that 0 is what picks createAddress over editAddress on save.
     */
    int mId;
    private int mCityId;
    /**
     * Current point of the address; 0 in either coordinate is read as "no point yet" both at
     * startup and when bounding the POI search.
     */
    private double mLat;
    private double mLng;
    private String mAddressName;
    private String mAddressDetail;
    /**
     * Request code for the address search screen opened by touching the map; onActivityResult
     * copies its result into the fields.
     */
    public static final int REQUEST_LOC_SEARCH = 2;
    /**
     * Request code checked on return from the location settings screen, after which locating is
     * retried if location is now enabled.
     */
    public static final int REQUEST_LOC_SETTING = 3;

    /**
     * Edit-mode entry: every value is passed as an extra, so the screen starts on the stored point
     * instead of locating the device.
     */
    public static void skipTo(Activity activity, int id, int cityId, double lat, double lng, String addressName, String addressDetail, int requestCode) {
        Intent intent = new Intent(activity, MapAddressInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("cityId", cityId);
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        bundle.putString("addressName", addressName);
        bundle.putString("addressDetail", addressDetail);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * Create-mode entry: no extras are passed, so mId, mLat and mLng stay 0 and initData falls
     * through to locating the device.
     */
    public static void skipTo(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MapAddressInfoActivity.class);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 as the enter animation and slide_out_bottom as the exit lets the screen slide
        // back down, matching the slide-in used by skipTo.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    protected ActivityMapAddressInfoBinding getViewBinding() {
        return ActivityMapAddressInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActivityToDialogUI();
        // Kept because the map is created later, in initMap, possibly after an asynchronous
        // location fix, and MapView.onCreate needs the bundle then.
        mSavedInstanceState = savedInstanceState;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getInt("id");
            mCityId = bundle.getInt("cityId");
            mLat = bundle.getDouble("lat");
            mLng = bundle.getDouble("lng");
            mAddressName = bundle.getString("addressName");
            mAddressDetail = bundle.getString("addressDetail");
        }

        binding.addressName.tvMapInputTitle.setText("位置名称");
        binding.addressName.etMapInput.setHint("请输入位置名称");


        binding.addressDetails.tvMapInputTitle.setText("工作地点" + "（求职者查看职位时看到的地址）");
        binding.addressDetails.etMapInput.setHint("请输入详细工作地址");


        // getDouble returns 0.0 for a missing key, so a launch with no extras (mLat = mLng = 0)
        // locates the device. A launch with, say, lat 31.2 and lng 121.4 skips locating and shows
        // the given point and texts.
        if (mLat == 0 || mLng == 0) {
            loc();
        } else {
            binding.addressName.etMapInput.setText(mAddressName);
            binding.addressDetails.etMapInput.setText(mAddressDetail);
            initMap();
        }

        /**
         * 创建地址/编辑地址
         */
        mViewModel.getCreateAddressLiveData().observe(this, createAddressBeanResource -> createAddressBeanResource.handler(new OnCallback<CreateAddressBean>() {
            @Override
            public void onSuccess(CreateAddressBean data) {
                // For an edit the id already known is returned; for a new address (mId == 0) the
                // id comes from the bean the server sent back, so the caller can select it.
                int id = mId;
                if (mId == 0) {
                    id = data.getId();
                }
                Intent intent = new Intent();
                intent.putExtra("id", id);
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
    }


    ///////////////////////////////////////////////////////////////////////////
    // map
    ///////////////////////////////////////////////////////////////////////////
    private MapView mMapView;
    private AMap mAMap;
    private UiSettings mUiSettings;
    private Bundle mSavedInstanceState;
    private long mStartTime;

    private void initMap() {
        // Map setup happens here rather than in onCreate, so the lifecycle overrides below must
        // check mMapView for null until this has run.
        mMapView = binding.mapView;
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(mSavedInstanceState);
        // The null check makes setUpMap run only for the first AMap obtained, even if initMap is
        // entered again.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }
        mUiSettings = mAMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);//去掉缩放按钮
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setLogoBottomMargin(-60);     //隐藏logo

        LatLng latLng = new LatLng(mLat, mLng);
        // Zoom level 16 is also used when a searched address is applied in onActivityResult.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only the coordinates follow the camera; the name and detail fields keep their
                // text, so dragging the map changes the saved point but not the typed address.
                mLat = cameraPosition.target.latitude;
                mLng = cameraPosition.target.longitude;
            }
        });

        // 点击地图进入地址搜索，1.5秒内不重复打开
        mAMap.setOnMapTouchListener(motionEvent -> {
            // mStartTime starts at 0, so the first touch always opens the search. After that,
            // touches within 1500 ms are ignored: a touch at 10 000 ms opens it, one at 11 200 ms
            // (1200 ms later) does nothing, and one at 11 600 ms opens it again.
            if ((System.currentTimeMillis() - mStartTime) > 1500) {
                MapLocationSearchActivity.skipTo(this, mLat, mLng, mAddressName, REQUEST_LOC_SEARCH);
                mStartTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * 定位
     */
    public void loc() {
        // Both coarse and fine location are requested. Only when every permission is granted does
        // locating start; otherwise nothing further happens and the map is not created.
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "需要位置信息，请允许获取位置信息", "确定", "取消");
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "需要前往设置打开定位权限", "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        //定位
                        getCurrLocation();

                    }
                });
    }


    /**
     * 获取当前位置信息
     */
    private void getCurrLocation() {
        // The callback sets the point before initMap, because initMap centres the camera on mLat
        // and mLng. The search then runs around that same point.
        MapUtil.getLocation(this, (latitude, longitude, cityCode) -> {
            mLat = latitude;
            mLng = longitude;
            initMap();
            getSearchPOI(mLat, mLng);
        });
    }

    /**
     * 周边搜索
     */
    private void getSearchPOI(double lat, double lng) {
        try {
            PoiSearch.Query query = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            // Twenty results per page are requested, though onPoiSearched only reads the first
            // one.
            query.setPageSize(20);
            query.setExtensions("all");
            PoiSearch poiSearch = new PoiSearch(MapAddressInfoActivity.this, query);
            // The 200 m bound is only applied when both coordinates are non-zero; with a zero
            // coordinate the query has no bound at all.
            if (lat != 0 && lng != 0) {
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 200));
            }
            poiSearch.setOnPoiSearchListener(MapAddressInfoActivity.this);
            // The search runs asynchronously and reports back through onPoiSearched on this
            // activity, which was registered as the listener just above.
            poiSearch.searchPOIAsyn();
        } catch (
                AMapException e) {
            // If the search cannot be built, the error is only printed; the fields and point keep
            // the values that getCurrLocation already set.
            e.printStackTrace();
        }
    }

    /**
     * POI 信息查询回调方法 POI搜索回调
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only the first, nearest result is used to prefill the fields; after a failed search (null
        // result, code other than 1000) or with an empty or null list the fields keep what they had.
        if (rCode != 1000 || poiResult == null) return;
        ArrayList<PoiItem> poiList = poiResult.getPois();
        if (poiList != null && poiList.size() > 0) {
            PoiItem poiItem = poiList.get(0);
            // The POI's area code string becomes the int city id that is later sent with
            // createAddress or editAddress.
            mCityId = Integer.parseInt(poiItem.getAdCode());
            mLat = poiItem.getLatLonPoint().getLatitude();
            mLng = poiItem.getLatLonPoint().getLongitude();
            mAddressName = poiItem.getTitle();
            mAddressDetail = poiItem.getSnippet();
            // The POI title and snippet are written into the two input fields, so the user sees a
            // prefilled name and detail they can still edit before saving.
            binding.addressName.etMapInput.setText(mAddressName);
            binding.addressDetails.etMapInput.setText(mAddressDetail);
        }
    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The icon, circle colours and stroke width below all belong to this one MyLocationStyle,
        // which is only applied to the map at the end.
        myLocationStyle.myLocationType(6);
        // 设置小蓝点的图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.gps_point));
        myLocationStyle.strokeColor(getResources().getColor(R.color.color_330078FF));  //设置圆形的边框颜色
        //设置圆形的边框粗细
        myLocationStyle.strokeWidth(0);
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.color_330078FF));
        myLocationStyle.showMyLocation(true);
        mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        // Location display is switched on only after the style is set, so the blue dot appears
        // with the custom icon.
        mAMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // mMapView is null if initMap never ran, for example when location permission was
            // refused. Any exception thrown while tearing down the map is caught and not reported.
            if (mMapView != null) {
                mAMap.clear();
                mAMap = null;
                mMapView.onDestroy();
                mMapView = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume地图控件时执行mMapView.onResume ()，重新绘制加载地图。
        if (mMapView != null) {
            // MapView has to be told about resume and pause itself; the null check covers the time
            // before initMap has created it.
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制。
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * 保存地图当前的状态及属性设置
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            // Map state goes into the same bundle that initData later hands to MapView.onCreate
            // through mSavedInstanceState.
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 选择地址后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择地址
        if (requestCode == REQUEST_LOC_SEARCH && resultCode == RESULT_OK) {
            // The detail is read under the key "addressDetails", while this activity's own skipTo
            // uses "addressDetail".
            Bundle bundle = data.getExtras();
            mCityId = bundle.getInt("cityId");
            mLat = bundle.getDouble("lat");
            mLng = bundle.getDouble("lng");
            mAddressName = bundle.getString("addressName");
            mAddressDetail = bundle.getString("addressDetails");
            binding.addressName.etMapInput.setText(mAddressName);
            binding.addressDetails.etMapInput.setText(mAddressDetail);
            LatLng latLng = new LatLng(mLat, mLng);
            // mAMap exists here because the search screen can only be opened by touching the map,
            // which initMap set up.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }

        //定位设置
        if (requestCode == REQUEST_LOC_SETTING) {
            // isLocEnable is checked so that the permission and locating flow is only retried once
            // location has been turned on in settings.
            if (isLocEnable()) {
                loc();
            }
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListener() {
        binding.ivMapBack.setOnClickListener(v -> {
            finish();
        });
        binding.btnMapSave.setOnClickListener(v -> {
            // Both fields are trimmed before sending. A non-zero mId edits that address and 0
            // creates a new one, and both answers arrive in the observer set up in initData.
            if (mId != 0) {
                mViewModel.editAddress(mId, mCityId, binding.addressName.etMapInput.getText().toString().trim(), binding.addressDetails.etMapInput.getText().toString().trim(), "", mLat, mLng);
            } else {
                mViewModel.createAddress(mCityId, binding.addressName.etMapInput.getText().toString().trim(), binding.addressDetails.etMapInput.getText().toString().trim(), "", mLat, mLng);
            }
        });
    }

    /**
     * Required by OnPoiSearchListener; only the nearby searchPOIAsyn query is issued here, so no
     * single-item results are expected.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }


}
