// Stand-in for AMap map SDK Marker: a marker kept by the map; its changes are reported to the map view.
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;
    private final Runnable changed;
    private boolean infoShown, removed;

    public Marker(MarkerOptions options, Runnable changed) {
        this.options = options;
        this.changed = changed;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public void showInfoWindow() {
        infoShown = !removed;
        changed.run();
    }

    public void hideInfoWindow() {
        infoShown = false;
        changed.run();
    }

    public boolean isInfoWindowShown() {
        return infoShown;
    }

    /**
     * A removed marker stays in the map's list and is still drawn here; AMap takes it off the map.
     */
    public void remove() {
        removed = true;
        infoShown = false;
        changed.run();
    }

    public boolean isRemoved() {
        return removed;
    }
}
