// Stand-in for AMap location SDK AMapLocationListener: receives the position.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
