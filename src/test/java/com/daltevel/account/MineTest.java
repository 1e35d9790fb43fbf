package com.daltevel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** A1: log out from the account page. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void tearDown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    @Test
    public void logOut() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AccountTest.register(activity, "grace", "secret1", "secret1", true);
        MineFragment mine = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView type = mine.getView().findViewById(R.id.tvUserType);
        assertEquals("普通用户", type.getText().toString());
        assertEquals("grace", ((TextView) mine.getView().findViewById(R.id.tvUserId)).getText().toString());

        mine.getView().findViewById(R.id.tvExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertFalse(CacheUtils.isLogin());
        assertEquals("去登录", type.getText().toString());
        assertTrue(mine.getView().findViewById(R.id.llUserInfoContainer).isEnabled());
    }
}
