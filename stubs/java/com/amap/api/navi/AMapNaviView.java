// Stand-in for the AMap navigation SDK's AMapNaviView: the guidance screen, here a plain view (a
// solid background; guidance goes out by AMapNavi's callbacks only). It reports
// onNaviViewLoaded once onCreate has run and it is attached.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapNaviViewListener listener;
    private boolean created;
    private boolean loaded;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A solid colour fills the view in this stub, unlike AMap's AMapNaviView, which draws a
        // navigation map.
        setBackgroundColor(0xFF2B3440);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (isAttachedToWindow()) {
            reportLoaded();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        created = false;
        listener = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing in this stub, unlike AMap's AMapNaviView, which shows or hides traffic lights
     * on its map.
     */
    public void setTrafficLightsVisible(boolean visible) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (created) {
            reportLoaded();
        }
    }

    private void reportLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        // Posted, so a listener set right after onCreate still hears it.
        handler.post(() -> {
            if (listener != null) {
                listener.onNaviViewLoaded();
            }
        });
    }
}
