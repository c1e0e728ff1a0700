// Stand-in for AMap location SDK AMapLocation: the position taken from the setting, with city and address from the nearest local place;
// or an error with no position.
package com.amap.api.location;

import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

public class AMapLocation {
    private final double latitude, longitude;
    private final String city, cityCode, adCode, address;
    private final int errorCode;
    private final String errorInfo;

    /**
     * In this stub the fix comes from LocalPlaces rather than from the device, as it would in the
     * AMap SDK. An errorCode of 0 is that SDK's success code.
     */
    AMapLocation() {
        String[] v = LocalPlaces.location();
        latitude = Double.parseDouble(v[0]);
        longitude = Double.parseDouble(v[1]);
        PoiItem near = LocalPlaces.nearest(latitude, longitude);
        city = v[2];
        cityCode = near.getCityCode();
        adCode = near.getAdCode();
        address = v[3] != null ? v[3] : near.getSnippet();
        errorCode = 0;
        errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        latitude = longitude = 0;
        city = cityCode = adCode = address = null;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }
}
