// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that is not rebuilt here:
// a marker kept by the map, at a map position or pinned to a pixel.
package com.amap.api.maps.model;

public class Marker {

    private LatLng mPosition;

    public Marker(MarkerOptions options) {
        mPosition = options.mPosition;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    /** Pins the marker to a pixel of the view until setPosition; the map position is kept. */
    public void setPositionByPixels(int x, int y) {
    }

    /** There is no window to show here. */
    public void showInfoWindow() {
    }
}
