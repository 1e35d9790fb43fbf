/*
 * Robolectric tests of SubwayBusWebViewActivity in its bus and subway modes: the URL its WebView
 * loads, the title, the city lists posted on EventBus and the JavaScript bridge. setUp points
 * LocalHosts.PROPERTY at a local DataServer and fixes the shared location before any activity
 * starts, and tearDown puts the property back. start() launches a mode by the "type" extra.
 * loadedUrl() pumps the main looper until a WebView in the page's container has loaded something.
 */
package com.daltevel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.model.CityBean;
import com.daltevel.ui.activity.SubwayBusWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import stubserver.DataServer;
import stubserver.LocalHosts;

/** The bus page of the current city and the subway page with its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class BusSubwayTest {

    /**
     * The property as it was before the test, or null if it was unset, for tearDown to restore.
     */
    private String oldUrl;

    @Before
    public void setUp() throws Exception {
        oldUrl = System.getProperty(LocalHosts.PROPERTY);
        // Port 0 lets the server bind any free port; the port that start returns goes into the
        // base URL.
        System.setProperty(LocalHosts.PROPERTY, "http://127.0.0.1:" + DataServer.start(0));
        // MyApplication.myLocation is static, so it is set before start() builds a page from it,
        // and it stays set for later tests.
        MyApplication.myLocation.setCity("广州市");
        MyApplication.myLocation.setAdcode("4401");
        MyApplication.myLocation.setLatitude(23.13).setLongitude(113.26);
    }

    @After
    public void tearDown() {
        // System.setProperty rejects a null value, so a property that was unset is cleared
        // instead.
        if (oldUrl == null) {
            System.clearProperty(LocalHosts.PROPERTY);
        } else {
            System.setProperty(LocalHosts.PROPERTY, oldUrl);
        }
    }

    private static SubwayBusWebViewActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubwayBusWebViewActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(SubwayBusWebViewActivity.class, intent).setup().get();
    }

    /**
     * Searches depth-first and returns the first WebView in child order, or null if the tree has
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The URL the page's WebView loaded, waiting (up to 10 s) for the city list to come in. */
    private static String loadedUrl(SubwayBusWebViewActivity activity) throws InterruptedException {
        // 500 rounds of 20 ms. Each round idles the main looper first, so posted events run before
        // the check; a null result on timeout makes the caller's assertion fail.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WebView web = webView(activity.viewBinding.webContainer);
            if (web != null && shadowOf(web).getLastLoadedUrl() != null) {
                return shadowOf(web).getLastLoadedUrl();
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static String title(SubwayBusWebViewActivity activity) {
        return ((TextView) activity.findViewById(R.id.centerTitle)).getText().toString();
    }

    @Test
    public void busPageLoadsTheChelailePageOfTheCurrentCity() throws Exception {
        SubwayBusWebViewActivity activity = start(SubwayBusWebViewActivity.TYPE_BUS);
        // The expected URL has the city without its 市 suffix, the id the served list gives for
        // that city, 0, and the coordinates set in setUp.
        assertEquals(String.format(SubwayBusWebViewActivity.BUS_URL, "广州", "040", 0, 23.13, 113.26), loadedUrl(activity));
        // The title is the short city name followed by a fixed suffix.
        assertEquals("广州公交", title(activity));
    }

    @Test
    public void anEmptyBusCityListStillOffersTheThreeFixedCities() throws Exception {
        // No server answers, so only the list posted here arrives.
        System.setProperty(LocalHosts.PROPERTY, "http://127.0.0.1:1");
        // Set after setUp, so the page looks for this city; since the posted list is empty, the
        // city can only come from the three fixed ones.
        MyApplication.myLocation.setCity("天津市");
        SubwayBusWebViewActivity activity = start(SubwayBusWebViewActivity.TYPE_BUS);
        CityBean empty = new CityBean();
        empty.setData(new CityBean.DataBean());
        empty.getData().setAllRealtimeCity(new ArrayList<>());
        // The activity receives this as if it were the city-list answer.
        EventBus.getDefault().post(empty);
        assertTrue(loadedUrl(activity).contains("cityName=天津&cityId=006&"));
        // The posted list itself now holds 3 cities, so the activity fills it in place.
        assertEquals(3, empty.getData().getAllRealtimeCity().size());
    }

    @Test
    public void aBusCityAnswerWithoutDataLeavesChangeCityTheListItHas() throws Exception {
        SubwayBusWebViewActivity activity = start(SubwayBusWebViewActivity.TYPE_BUS);
        // Waits for the first load, so the served list is in hand before the answer without data
        // arrives.
        loadedUrl(activity);
        EventBus.getDefault().post(new CityBean());
        // The change-city dialog still opens, so the answer without data did not replace or break
        // the list.
        shadowOf(activity).clickMenuItem(R.id.action_change_city);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void subwayPageLoadsTheAssetAndItsBridgeAnswersTheCity() throws Exception {
        SubwayBusWebViewActivity activity = start(SubwayBusWebViewActivity.TYPE_SUBWAY);
        assertEquals("file:///android_asset/subway.html", loadedUrl(activity));
        assertEquals("广州市地铁路线", title(activity));
        // The bridge is looked up by the name "Android", under which it is registered in the
        // WebView.
        SubwayBusWebViewActivity.JsBridge bridge = (SubwayBusWebViewActivity.JsBridge)
                shadowOf(webView(activity.viewBinding.webContainer)).getJavascriptInterface("Android");
        // The adcode "4401" from setUp comes back as the int 4401.
        assertEquals(4401, bridge.getCode());
        // Longitude comes first, then latitude.
        assertEquals("113.26,23.13", bridge.getPosition());
        assertTrue(bridge.isCenter());
        // The asset must call all three bridge methods on window.Android, so renaming one on
        // either side breaks the page.
        try (InputStream in = activity.getAssets().open("subway.html")) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("window.Android") && page.contains(".getCode()") && page.contains(".getPosition()") && page.contains(".isCenter()"));
        }
    }
}
