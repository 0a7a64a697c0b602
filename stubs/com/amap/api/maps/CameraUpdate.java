// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that is not rebuilt here:
// a camera move: a new target, a new zoom, or both.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    private final LatLng mTarget;
    private final Float mZoom;

    CameraUpdate(LatLng target, Float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    void applyTo(AMap map) {
        if (mTarget != null) {
            map.mTarget = mTarget;
        }
        if (mZoom != null) {
            map.mZoom = mZoom;
        }
    }
}
