// Stand-in for AMap map SDK MapView: a plain view that draws the markers and the device position around the camera, with info windows as child views.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapView extends FrameLayout {
    private AMap map;
    private final Map<Marker, View> windows = new HashMap<>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        // The stub only paints this flat colour and draws markers over it, while the SDK view
        // renders a tiled map.
        setBackgroundColor(0xFFE6EDE1);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    /**
     * The lifecycle calls do nothing in this stub, whereas the SDK view needs onCreate before its
     * map works and onDestroy to release it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Adds and drops info window views to follow the markers, then redraws. */
    void sync() {
        for (Iterator<Map.Entry<Marker, View>> it = windows.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Marker, View> w = it.next();
            if (!w.getKey().isInfoWindowShown() || !map.markers.contains(w.getKey())) {
                removeView(w.getValue());
                it.remove();
            }
        }
        for (Marker m : map.markers) {
            if (!m.isInfoWindowShown() || windows.containsKey(m)) continue;
            AMap.InfoWindowAdapter a = map.infoWindowAdapter;
            View v = a == null ? null : a.getInfoWindow(m);
            if (v == null && a != null) v = a.getInfoContents(m);
            if (v == null) {
                TextView t = new TextView(getContext());
                t.setBackgroundColor(0xFFFFFFFF);
                t.setText(m.getTitle() == null ? m.getSnippet() : m.getSnippet() == null ? m.getTitle() : m.getTitle() + "\n" + m.getSnippet());
                v = t;
            }
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            windows.put(m, v);
        }
        requestLayout();
        invalidate();
    }

    private double scale() {
        // Pixels per degree are 256·2^zoom/360 times density, applied linearly around the camera
        // target rather than through the SDK's Mercator projection; zoom 10 at density 2 gives
        // about 1456.
        return 256 * Math.pow(2, map.camera.zoom) / 360 * getResources().getDisplayMetrics().density;
    }

    PointF center() {
        return map != null && map.center != null ? map.center : new PointF(getWidth() / 2f, getHeight() / 2f);
    }

    PointF toScreen(LatLng p) {
        LatLng t = map.camera.target;
        double s = scale();
        PointF c = center();
        return new PointF((float) (c.x + (p.longitude - t.longitude) * s), (float) (c.y - (p.latitude - t.latitude) * s / Math.cos(Math.toRadians(t.latitude))));
    }

    LatLng at(float x, float y) {
        LatLng t = map.camera.target;
        double s = scale();
        PointF c = center();
        return new LatLng(t.latitude + (c.y - y) / s * Math.cos(Math.toRadians(t.latitude)), t.longitude + (x - c.x) / s);
    }

    private Drawable icon(BitmapDescriptor d) {
        return d == null ? null : getContext().getDrawable(d.resId);
    }

    private static int size(Drawable d, boolean width) {
        int n = d == null ? 0 : width ? d.getIntrinsicWidth() : d.getIntrinsicHeight();
        return d == null ? 0 : n > 0 ? n : 40;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (Map.Entry<Marker, View> w : windows.entrySet()) {
            PointF p = toScreen(w.getKey().getPosition());
            View v = w.getValue();
            int bottom = (int) p.y - size(icon(w.getKey().getIcon()), false), left = (int) p.x - v.getMeasuredWidth() / 2;
            v.layout(left, bottom - v.getMeasuredHeight(), left + v.getMeasuredWidth(), bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) return;
        if (map.myLocation != null && map.myLocationStyle != null && map.myLocationStyle.isMyLocationShowing()) {
            draw(canvas, icon(map.myLocationStyle.getMyLocationIcon()), toScreen(map.myLocation), false);
        }
        for (Marker m : map.markers) draw(canvas, icon(m.getIcon()), toScreen(m.getPosition()), true);
    }

    private void draw(Canvas canvas, Drawable d, PointF p, boolean bottom) {
        if (d == null) return;
        int w = size(d, true), h = size(d, false);
        int top = (int) (bottom ? p.y - h : p.y - h / 2f);
        d.setBounds((int) (p.x - w / 2f), top, (int) (p.x + w / 2f), top + h);
        d.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getMap().touch(event);
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        getMap().click();
        return true;
    }
}
