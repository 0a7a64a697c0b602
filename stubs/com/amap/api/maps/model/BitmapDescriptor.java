// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that is not rebuilt here:
// names the image of a marker.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
