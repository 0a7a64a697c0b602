// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that is not rebuilt here:
// a text label kept by the map.
package com.amap.api.maps.model;

public class Text {

    public static final int ALIGN_CENTER_HORIZONTAL = 4;
    public static final int ALIGN_CENTER_VERTICAL = 32;

    private final LatLng mPosition;
    private final String mText;

    public Text(TextOptions options) {
        mPosition = options.mPosition;
        mText = options.mText;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getText() {
        return mText;
    }
}
