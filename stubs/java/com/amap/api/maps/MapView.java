// Stand-in for the AMap SDK's MapView: a plain view (a solid background, no map tiles) holding
// the AMap that keeps the map's state. The map counts as loaded once onCreate has run and the
// view is attached to a window; touches on the view reach the map's touch listener.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

    private AMap map;
    private boolean created;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFE9E5DC);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(getContext());
        }
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState, if any. */
    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (savedInstanceState != null) {
            double[] c = savedInstanceState.getDoubleArray(KEY_CAMERA);
            if (c != null && c.length == 5) {
                getMap().moveCamera(new CameraUpdate(p -> new CameraPosition(new LatLng(c[0], c[1]),
                        (float) c[2], (float) c[3], (float) c[4])));
            }
        }
        if (isAttachedToWindow()) {
            getMap().onViewReady();
        }
    }

    /**
     * Does nothing in this stub, whereas the SDK's MapView resumes drawing the map here; onPause
     * below likewise pauses nothing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && map != null) {
            CameraPosition p = map.getCameraPosition();
            outState.putDoubleArray(KEY_CAMERA, new double[]{p.target.latitude, p.target.longitude, p.zoom, p.tilt, p.bearing});
        }
    }

    /** Stops the map's location and its callbacks. */
    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (created) {
            getMap().onViewReady();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        getMap().onTouch(event);
        super.dispatchTouchEvent(event);
        // The map takes every gesture that starts on it.
        return true;
    }
}
