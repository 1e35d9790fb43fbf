/*
 * Walks the start-up chain under Robolectric. SplashPermissionActivity waits for consent, requests
 * fine and coarse location, and on a granted result starts WelcomeActivity and finishes;
 * WelcomeActivity then starts MainActivity and finishes. A stored "firstLogin" of false together
 * with a held permission skips the wait. The agreement links open PrivacyActivity, and assertPage
 * checks its title, the URL its WebView loaded and, for bundled pages, that the asset file exists.
 */
package com.daltevel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltevel.R;
import com.daltevel.WelcomeActivity;
import com.daltevel.ui.activity.MainActivity;
import com.daltevel.ui.activity.PrivacyActivity;
import com.daltevel.ui.activity.SplashPermissionActivity;
import com.daltevel.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Consent and permission, then welcome, then the main screen; and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * JUnit builds a fresh instance for each test, so this reads the application Robolectric set
     * up for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunAsksForLocationThenGoesThroughWelcomeToMain() {
        SplashPermissionActivity splash = Robolectric.buildActivity(SplashPermissionActivity.class).setup().get();
        // On a first run with nothing granted, the splash starts nothing and waits.
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.btOpen).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The request must name fine location first and coarse location second.
        assertEquals(Arrays.asList(FINE, COARSE), Arrays.asList(request.requestedPermissions));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int[2] holds two zeros, which equal PERMISSION_GRANTED, so this reports both
        // requested permissions as granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[2]);

        Intent welcome = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        WelcomeActivity welcomeActivity = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(welcomeActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcomeActivity.isFinishing());
    }

    @Test
    public void returningUserWithPermissionGoesStraightOn() {
        // Marks the user as returning; with only fine location granted, the splash still moves on
        // right after setup, with no click.
        SpUtils.put("firstLogin", false);
        shadowOf(app).grantPermissions(FINE);
        SplashPermissionActivity splash = Robolectric.buildActivity(SplashPermissionActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLinksOpenTheAgreementAndPolicyPages() throws Exception {
        SplashPermissionActivity splash = Robolectric.buildActivity(SplashPermissionActivity.class).setup().get();
        splash.findViewById(R.id.tvUserAgreement).performClick();
        assertPage(shadowOf(splash).getNextStartedActivity(), "用户协议", "file:///android_asset/user_agreement.html");
        splash.findViewById(R.id.tvPrivacy).performClick();
        assertPage(shadowOf(splash).getNextStartedActivity(), "隐私政策", "https://privacy.example/navigation.html?n=");
        // No link is clicked to reach this page, so its intent is built by hand with the type
        // extra.
        assertPage(new Intent(app, PrivacyActivity.class).putExtra("type", PrivacyActivity.USER_AGREEMENT_AND_PROTOCOL), "用户协议和隐私政策",
                "file:///android_asset/user_agreement_and_privacy.html");
    }

    private void assertPage(Intent intent, String title, String url) throws Exception {
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.centerTitle)).getText().toString());
        String loaded = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // A prefix match lets the policy URL carry whatever follows its trailing query parameter;
        // the loaded URL doubles as the failure message.
        assertTrue(loaded, loaded.startsWith(url));
        if (url.startsWith("file:///android_asset/")) {
            // Opening the asset throws if the bundled file is missing, which fails the test; the
            // stream is closed at once since only its existence matters.
            app.getAssets().open(url.substring("file:///android_asset/".length())).close();
        }
    }
}
