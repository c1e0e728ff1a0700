// Stand-in for AMap map SDK UiSettings: map controls; only the gesture switch has an effect (no drag when off).
package com.amap.api.maps;

public class UiSettings {
    boolean gestures = true;

    /**
     * Ignored here; AMap shows or hides its zoom buttons.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }
}
