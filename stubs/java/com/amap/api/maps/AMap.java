// Stand-in for AMap map SDK AMap: the state of one map view (camera, markers, listeners); drags pan the camera, taps are map clicks.
package com.amap.api.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler main = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<>();
    CameraPosition camera;
    PointF center;
    MyLocationStyle myLocationStyle;
    LatLng myLocation;
    InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraListener;
    private OnMapTouchListener touchListener;
    private OnMapClickListener clickListener;
    private float lastX, lastY;
    private boolean dragged;

    AMap(MapView view) {
        this.view = view;
        String[] here = LocalPlaces.location();
        camera = new CameraPosition(new LatLng(Double.parseDouble(here[0]), Double.parseDouble(here[1])), 10);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves at once; the change listener hears of it on the main thread afterwards. */
    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.sync();
        moved();
    }

    private void moved() {
        CameraPosition p = camera;
        main.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(p);
                cameraListener.onCameraChangeFinish(p);
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view::sync);
        markers.add(marker);
        view.sync();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.sync();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        view.sync();
    }

    /** Shows the device position (from the location setting). */
    public void setMyLocationEnabled(boolean enabled) {
        String[] here = LocalPlaces.location();
        myLocation = enabled ? new LatLng(Double.parseDouble(here[0]), Double.parseDouble(here[1])) : null;
        view.sync();
    }

    /** The screen point (px) the camera target is drawn at; the view's middle until set. */
    public void setPointToCenter(int x, int y) {
        center = new PointF(x, y);
        view.sync();
    }

    /**
     * Gestures are simulated here. A move beyond 8 dp, 16 px at density 2, pans the camera. The
     * change-finish callback fires only on release. A release without a drag is a map click at the
     * touched point.
     */
    void touch(MotionEvent e) {
        if (touchListener != null) touchListener.onTouch(e);
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (uiSettings.gestures && (dragged || Math.abs(x - lastX) + Math.abs(y - lastY) > 8 * view.getResources().getDisplayMetrics().density)) {
                    PointF c = view.center();
                    camera = new CameraPosition(view.at(c.x - (x - lastX), c.y - (y - lastY)), camera.zoom);
                    lastX = x;
                    lastY = y;
                    dragged = true;
                    view.sync();
                    if (cameraListener != null) cameraListener.onCameraChange(camera);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) moved();
                else if (clickListener != null) clickListener.onMapClick(view.at(x, y));
                break;
        }
    }

    /**
     * The SDK has no such method. Here the click lands on the camera target.
     */
    void click() {
        if (clickListener != null) clickListener.onMapClick(camera.target);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }
}
