/*
 * Opens street view for a coordinate against a local data server started once for the class, whose
 * address reaches the app through the LocalHosts system property. openStreetView waits until the
 * web layout gets its WebView and checks that the loading label is gone. It then reads the last
 * URL loaded and destroys the activity, so each call leaves no screen behind. The tests check
 * which panorama id ends that URL.
 */
package com.daltevel.scenic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daltevel.R;
import com.daltevel.cache.AppStore;
import com.daltevel.model.PoiBean;
import com.daltevel.ui.activity.PanoramaActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.DataServer;
import stubserver.LocalHosts;

/** Street view near a place, through the local street-view lookup. */
@RunWith(RobolectricTestRunner.class)
public class PanoramaActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The port from DataServer.start goes into the base address; @BeforeClass sets the
        // property before any activity does a lookup.
        System.setProperty(LocalHosts.PROPERTY, "http://127.0.0.1:" + DataServer.start(0));
    }

    /** Opens street view for a GCJ-02 point and waits for the page the lookup's panorama gives. */
    static String openStreetView(double lat, double lng) throws InterruptedException {
        Intent intent = new Intent().putExtra("poi", new PoiBean().setLatitude(lat).setLongitude(lng));
        ActivityController<PanoramaActivity> controller = Robolectric.buildActivity(PanoramaActivity.class, intent).setup();
        PanoramaActivity activity = controller.get();
        ViewGroup webLayout = activity.findViewById(R.id.web_layout);
        // The lookup is awaited by polling until the web layout holds a child.
        Waiting.until(() -> webLayout.getChildCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.textLoading).getVisibility());
        // The WebView sits one level down, inside the layout's first child.
        WebView webView = (WebView) ((ViewGroup) webLayout.getChildAt(0)).getChildAt(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        controller.destroy();
        return url;
    }

    @Test
    public void streetViewOfAPlaceLoadsTheNearestPanorama() throws Exception {
        // Tiananmen (GCJ-02); a plain spherical Mercator point would be nearer to 颐和园.
        String url = openStreetView(39.9092, 116.3974);
        assertTrue(url, url.startsWith("https://map.baidu.com/mobile/webapp/index/streetview/"));
        assertTrue(url, url.endsWith("&pid=pano-bj-tiananmen"));
    }

    @Test
    public void placeWithoutCoordinatesUsesTheStoredLocation() throws Exception {
        AppStore.setLatitude(31.2392);
        AppStore.setLongitude(121.4905);
        // Coordinates of 0,0 are taken as none, so the stored AppStore location decides the
        // panorama.
        String url = openStreetView(0, 0);
        assertTrue(url, url.endsWith("&pid=pano-sh-waitan"));
    }
}
