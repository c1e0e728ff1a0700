// Stand-in for AMap search SDK PoiItem: one place of the local list.
package com.amap.api.services.core;

public class PoiItem {
    private final String title, snippet, adCode, cityCode;
    private final LatLonPoint latLonPoint;
    private final int distance;

    PoiItem(LatLonPoint latLonPoint, String title, String snippet, String adCode, String cityCode, int distance) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.adCode = adCode;
        this.cityCode = cityCode;
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** Metres from the search centre (from the default location when the search had no bound). */
    public int getDistance() {
        return distance;
    }
}
