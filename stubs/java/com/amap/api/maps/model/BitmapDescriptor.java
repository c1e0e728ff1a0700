// Stand-in for AMap map SDK BitmapDescriptor: an icon, kept as a drawable resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
