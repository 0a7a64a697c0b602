// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that is not rebuilt here:
// what a text label is made from.
package com.amap.api.maps.model;

import android.graphics.Typeface;

public class TextOptions {

    LatLng mPosition;
    String mText;

    public TextOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public TextOptions text(String text) {
        mText = text;
        return this;
    }

    public TextOptions fontSize(int size) {
        return this;
    }

    public TextOptions align(int alignX, int alignY) {
        return this;
    }

    public TextOptions zIndex(float zIndex) {
        return this;
    }

    public TextOptions typeface(Typeface typeface) {
        return this;
    }
}
