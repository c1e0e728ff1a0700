/*
 * Hands navigation to the AMap or Baidu Maps app through a deep-link VIEW intent pinned to that
 * app's package. It also checks whether a package is installed and takes a location fix with the
 * AMap client. The listener destroys its client on the first callback, so each getLocation call
 * yields at most one result.
 */
package com.zendetor.job.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.ToastUtils;

public class MapUtil {
    public interface OnLocationListener {
        void onLocation(double latitude, double longitude, String cityCode);
    }

    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Route to the point in AMap (GCJ-02 coordinates). */
    public static void openGaoDe(Context context, double lat, double lng) {
        open(context, "com.autonavi.minimap", "androidamap://route?sourceApplication=" + context.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=目的地&dev=0&t=0");
    }

    public static void openBaidu(Context context, double lat, double lng) {
        // coord_type=gcj02 puts Baidu on the same coordinates as the AMap link, so one lat/lng
        // pair serves both apps.
        open(context, "com.baidu.BaiduMap", "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:目的地&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
    }

    private static void open(Context context, String pkg, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg);
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. With
        // setPackage, an absent app makes startActivity throw ActivityNotFoundException, a
        // RuntimeException caught below.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            ToastUtils.showShort("尚未安装");
        }
    }

    /** One location fix, delivered on the main thread. */
    public static void getLocation(Activity activity, OnLocationListener listener) {
        AMapLocationClient client = new AMapLocationClient(activity.getApplicationContext());
        client.setLocationListener(location -> {
            client.onDestroy();
            if (location == null || location.getErrorCode() != 0) {
                ToastUtils.showShort("定位失败");
                return;
            }
            // Skips the callback once the activity is finishing, so the listener never touches a
            // closing screen.
            if (!activity.isFinishing()) listener.onLocation(location.getLatitude(), location.getLongitude(), location.getCityCode());
        });
        client.startLocation();
    }
}
