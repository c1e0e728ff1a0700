// Stand-in for AMap location SDK AMapLocation: the position taken from the setting, with city and address from the nearest local place.
package com.amap.api.location;

import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

public class AMapLocation {
    private final double latitude, longitude;
    private final String city, cityCode, adCode, address;

    AMapLocation() {
        String[] v = LocalPlaces.location();
        latitude = Double.parseDouble(v[0]);
        longitude = Double.parseDouble(v[1]);
        PoiItem near = LocalPlaces.nearest(latitude, longitude);
        city = v[2];
        cityCode = near.getCityCode();
        adCode = near.getAdCode();
        address = v[3] != null ? v[3] : near.getSnippet();
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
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
