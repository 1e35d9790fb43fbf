/*
 * Checks that starting drive navigation is gated: with no free trial left and no feature on the
 * login data, the start tap shows the VIP dialog and navigation does not begin. openNavigationPage
 * reaches the navigation page the way a user does, from a planned drive route's navigation button.
 * tapStart presses the SDK's start button with a touch pair and reads AMapNavi's state. The trial
 * count and login data live in CacheUtils and carry across the attempts within a test.
 */
package com.daltevel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.navi.AMapNavi;
import com.daltevel.R;
import com.daltevel.model.NavigationType;
import com.daltevel.ui.activity.MyRouteActivity;
import com.daltevel.ui.activity.RouteActivity;
import com.daltevel.ui.dialog.VipDialog;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.constants.SysConfigEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DriveNavigationTest {

    /** Drive navigation from the route overlay: the navigation page, with its route planned. */
    private static MyRouteActivity openNavigationPage() {
        RouteActivity route = RouteOverlayTest.route(RouteOverlayTest.TIANANMEN, RouteOverlayTest.GUOMAO, NavigationType.DRIVE);
        route.findViewById(R.id.btnNavigation).performClick();
        Intent started = shadowOf(route).getNextStartedActivity();
        assertEquals(MyRouteActivity.class.getName(), started.getComponent().getClassName());
        MyRouteActivity page = Robolectric.buildActivity(MyRouteActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** A tap on the page's start button; true when navigation started. */
    private static boolean tapStart(MyRouteActivity page) {
        // The start button is the navigation SDK's own view, found through the SDK's resource id,
        // not the app's.
        View start = page.findViewById(com.amap.api.navi.R.id.navi_sdk_route_select_foot_gpsnavi_btn);
        long now = SystemClock.uptimeMillis();
        // A down/up touch pair, 50 ms apart, is dispatched instead of performClick, so the
        // button's touch handling runs.
        start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // AMapNavi is a singleton, so this reads the state that the page's start changed.
        return AMapNavi.getInstance(page).isNavigating();
    }

    @Test
    public void startIsRefusedWithoutTrialsOrVip() {
        MyRouteActivity page = openNavigationPage();
        assertFalse(tapStart(page));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTrialOrVipLetsItStart() {
        String key = SysConfigEnum.FREE_TRIALS.getKeyName();
        // One trial: the first start spends it, leaving 0; -1 is only the default returned if the
        // key were missing.
        CacheUtils.setFreeCountConfigInt(key, 1);
        assertTrue(tapStart(openNavigationPage()));
        assertEquals(0, CacheUtils.getFreeCount(key, -1));

        // Navigation is stopped between attempts so the next isNavigating reading reflects only
        // the next tap.
        AMapNavi.getInstance(null).stopNavi();
        // With the trial spent and no feature, the start is refused again.
        assertFalse(tapStart(openNavigationPage()));

        // Adding the BEIDOU feature to the stored login data lets the start through with no trials
        // left.
        CacheUtils.setLoginData(CacheUtils.getLoginData().addFeatureForTest(FeatureEnum.BEIDOU));
        assertTrue(tapStart(openNavigationPage()));
    }
}
