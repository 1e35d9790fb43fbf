/*
 * Hosts MineFragment in a bare AppCompatActivity and checks the account page: the logged-in
 * header, logout through a confirmation dialog, and the screen each card starts. The fragment is
 * added with commitNow so its view exists before any findViewById. Logout is confirmed through the
 * latest dialog's bt_ok button and checked both in CacheUtils and in the header views.
 */
package com.daltevel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daltevel.R;
import com.daltevel.ui.frag.MineFragment;
import com.viewstreetvr.net.net.CacheUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log out from the account page; its cards open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void tearDown() {
        // Dismisses every dialog the test showed so none is left showing afterwards.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    @Test
    public void logOut() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The account is logged in before the fragment is added, so the header is first built for
        // "grace".
        AccountTest.register(activity, "grace", "secret1", "secret1", true);
        MineFragment mine = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView type = mine.getView().findViewById(R.id.tvUserType);
        assertEquals("普通用户", type.getText().toString());
        assertEquals("grace", ((TextView) mine.getView().findViewById(R.id.tvUserId)).getText().toString());

        // Logout only asks at first; clicking bt_ok on the confirmation dialog is what clears the
        // login.
        mine.getView().findViewById(R.id.tvExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertFalse(CacheUtils.isLogin());
        // type was looked up before logout, so this shows the page updates its existing views in
        // place.
        assertEquals("去登录", type.getText().toString());
        // After logout the user-info container stays enabled, so it can still be clicked.
        assertTrue(mine.getView().findViewById(R.id.llUserInfoContainer).isEnabled());
    }

    @Test
    public void eachCardOpensItsScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        String pkg = "com.daltevel.ui.activity.";
        // cards and screens are parallel arrays: card i must start screens[i]. Both the privacy
        // card and the user-agreement card start PrivacyActivity.
        int[] cards = {R.id.tvFavorite, R.id.tvSetting, R.id.tvFeedback, R.id.tvPrivacy, R.id.tvAboutSystem, R.id.tvUserAgreement};
        String[] screens = {"HomeCompanyFavoriteActivity", "SettingActivity", "FeedbackActivity", "PrivacyActivity", "AboutActivity", "PrivacyActivity"};
        for (int i = 0; i < cards.length; i++) {
            mine.getView().findViewById(cards[i]).performClick();
            // getNextStartedActivity consumes the intent, so each iteration sees only the start
            // caused by its own click.
            assertEquals(pkg + screens[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // logged out, the donation row asks to log in first
        mine.getView().findViewById(R.id.tvDashang).performClick();
        // No account is logged in here, so the donation row shows a dialog instead of starting a
        // screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
