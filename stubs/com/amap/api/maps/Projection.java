// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that is not rebuilt here:
// turns a point on the map into a pixel of the view (Web Mercator scale, 256 px tiles).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {

    private final LatLng mTarget;
    private final double mPixelsPerDegree;
    private final int mWidth;
    private final int mHeight;

    Projection(LatLng target, float zoom, int width, int height) {
        mTarget = target;
        mPixelsPerDegree = 256 * Math.pow(2, zoom) / 360;
        mWidth = width;
        mHeight = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        int x = (int) Math.round(mWidth / 2.0 + (latLng.longitude - mTarget.longitude) * mPixelsPerDegree);
        int y = (int) Math.round(mHeight / 2.0 - (mercatorY(latLng.latitude) - mercatorY(mTarget.latitude)) * mPixelsPerDegree);
        return new Point(x, y);
    }

    private static double mercatorY(double latitude) {
        double radians = Math.toRadians(latitude);
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + radians / 2)));
    }
}
