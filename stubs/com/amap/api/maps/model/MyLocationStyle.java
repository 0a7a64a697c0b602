// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that is not rebuilt here:
// the style of the my-location dot, which is not shown here.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public static final int LOCATION_TYPE_MAP_ROTATE = 3;

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
