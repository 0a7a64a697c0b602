// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that is not rebuilt here:
// what a marker is made from.
package com.amap.api.maps.model;

public class MarkerOptions {

    BitmapDescriptor mIcon;
    LatLng mPosition;

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }
}
