// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that is not rebuilt here:
// makes marker images.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
