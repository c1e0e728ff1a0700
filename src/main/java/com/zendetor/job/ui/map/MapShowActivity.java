/*
 * Shows one fixed place on a map with a marker and its info window, and hands navigation off to an
 * external map app. skipTo packs the name, address and coordinates. initData reads them, centres
 * the camera at zoom 16, installs this activity as the info window adapter before adding the
 * marker, and opens the window at once. getInfoWindow builds the window from the marker's title
 * and snippet. Its navigation icon opens a list of two map apps, each launched with the stored
 * coordinates if its package is installed.
 */
package com.zendetor.job.ui.map;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityMapBinding;
import com.zendetor.job.databinding.CustomInfoWindowBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MapUtil;

/**
 * 显示工作地址
 */
public class MapShowActivity extends BaseActivity<MainViewModel, ActivityMapBinding> implements AMap.InfoWindowAdapter {

    private static final String TAG = "MapActivity";

    private AMap mAMap;
    private MapView mMapView;
    private double mLat;
    private double mLng;
    private String mName;
    private String mAddress;

    /**
     * Opens through BaseActivity.skipIntent rather than for a result; nothing is returned.
     */
    public static void skipTo(BaseActivity context, int jobId, int companyId, String name, String address, double lat, double lng) {
        Bundle bundle = new Bundle();
        bundle.putInt("jobId", jobId);
        bundle.putInt("companyId", companyId);
        bundle.putString("name", name);
        bundle.putString("address", address);
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        context.skipIntent(MapShowActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras, lat and lng stay 0, so the camera and marker sit at 0,0 and name and
        // address are null.
        if (null != bundle) {
            mName = bundle.getString("name");
            mAddress = bundle.getString("address");
            mLat = bundle.getDouble("lat");
            mLng = bundle.getDouble("lng");
            Log.d(TAG, "initData: " + mLat + "    " + mLng);
        }
        binding.titleMap.tvTitle.setText("工作地址");


        mMapView = binding.map;
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }

        UiSettings uiSettings = mAMap.getUiSettings();//UiSettings用于处理地图上的各种UI元素。
        uiSettings.setLogoBottomMargin(-60);//隐藏logo
        uiSettings.setZoomControlsEnabled(false);

        LatLng latLng = new LatLng(mLat, mLng);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        // The adapter must be set before the marker is added and shown, or the opened window would
        // not come from getInfoWindow.
        mAMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
        // 添加一个地点
        Marker marker = mAMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.marker_loc))
                .position(latLng)
                .title(mName)
                .snippet(mAddress));
        marker.showInfoWindow();// 设置默认显示一个infowinfow
        binding.tvMapName.setText(mName);
        binding.tvMapAddress.setText(mAddress);
    }


    @Override
    protected void setListener() {
        binding.titleMap.ivLeft.setOnClickListener(view -> finish());
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected ActivityMapBinding getViewBinding() {
        return ActivityMapBinding.inflate(getLayoutInflater());
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null here leaves the whole window to getInfoWindow, which always returns a view.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated each time AMap asks for the window, so the click listener is
        // bound again each time.
        CustomInfoWindowBinding binding = CustomInfoWindowBinding.inflate(getLayoutInflater());
        binding.tvMarkerName.setText(marker.getTitle());
        binding.tvMarkerAddress.setText(marker.getSnippet());
        binding.ivMarkerNavi.setOnClickListener(view -> {
            String[] strings = {"高德地图", "百度地图"};
            new XPopup.Builder(getContext())
                    .asCenterList("选择以下地图前往", strings, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            // Matches on the displayed text, so these checks must stay in step
                            // with the strings array.
                            if (text.equals("高德地图")) {
                                // Launches only if the app's package is installed; otherwise a
                                // toast shows and nothing opens.
                                if (MapUtil.checkMapAppsIsExist(getContext(), "com.autonavi.minimap")) {
                                    MapUtil.openGaoDe(getContext(), mLat, mLng); // 公司的经纬
                                } else {
                                    ToastUtils.showShort("尚未安装");
                                }
                            }
                            if (text.equals("百度地图")) {
                                if (MapUtil.checkMapAppsIsExist(getContext(), "com.baidu.BaiduMap")) {
                                    MapUtil.openBaidu(getContext(), mLat, mLng); // 公司的经纬
                                } else {
                                    ToastUtils.showShort("尚未安装");
                                }
                            }
                        }
                    }).show();
        });
        return binding.getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mMapView != null) {
                mMapView.onDestroy();
                // Nulling the field makes a repeated destroy skip the map call.
                mMapView = null;
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // mMapView is always set in initData, so lifecycle calls here reach the map directly.
        mMapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

}
