// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that is not rebuilt here:
// keeps markers, texts and the camera (target and zoom); draws nothing.
package com.amap.api.maps;

import android.view.MotionEvent;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Text> mTexts = new ArrayList<>();
    LatLng mTarget = new LatLng(0, 0);
    float mZoom = 10;

    AMap(MapView view) {
        mView = view;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void showIndoorMap(boolean enabled) {
    }

    public void setMapType(int type) {
    }

    public Text addText(TextOptions options) {
        Text text = new Text(options);
        mTexts.add(text);
        return text;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    /** The markers added so far. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    /** The texts added so far. */
    public List<Text> getMapTexts() {
        return new ArrayList<>(mTexts);
    }

    public void moveCamera(CameraUpdate update) {
        update.applyTo(this);
    }

    /** Moves at once; nothing is animated, so the callback hears onFinish straight away. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        update.applyTo(this);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Projection getProjection() {
        return new Projection(mTarget, mZoom, mView.getWidth(), mView.getHeight());
    }
}
