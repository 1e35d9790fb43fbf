/*
 * Walks the VIP purchase path. On a logged-in host, VipDialog starts PayActivity, which lists
 * three products and refuses payment with a toast; the screen stays open and the BEIDOU feature
 * stays unavailable. The second test covers the login-first dialog on a logged-out host. It also
 * checks the warning PayActivity shows when the login data already carries BEIDOU. tearDown
 * dismisses the dialogs each test showed.
 */
package com.daltevel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.daltevel.ui.activity.PayActivity;
import com.daltevel.ui.dialog.VipDialog;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying VIP ends unpaid and the VIP check still refuses. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void tearDown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    /**
     * row indexes the RecyclerView's current child views, not adapter positions, so it only
     * reaches rows that are laid out.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void buyVipShowsProductsAndEndsUnpaid() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AccountTest.register(host, "erin", "secret1", "secret1", true);
        VipDialog vip = new VipDialog(host);
        vip.show();
        vip.findViewById(R.id.cardGoVip).performClick();
        // This intent is reused to build PayActivity, so any extras the dialog put on it reach the
        // pay screen.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started).setup().get();
        // Idles the main looper so the product list is bound before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = pay.findViewById(R.id.recycler);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("月度会员", text(list, 0, R.id.tv_product_name));
        // The first row is the monthly product; its price is checked in the exact text shown.
        assertEquals("12.00元", text(list, 0, R.id.tv_current_price));

        pay.findViewById(R.id.btAliyPay).performClick();
        // The unavailable-service toast is shown, and nothing afterwards unlocks the feature.
        assertEquals("支付服务不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // BEIDOU stays locked because no purchase completed.
        assertFalse(CacheUtils.canUse(FeatureEnum.BEIDOU));
    }

    @Test
    public void vipDialogAsksToLogInFirstAndVipIsWarned() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VipDialog vip = new VipDialog(host);
        vip.show();
        vip.findViewById(R.id.cardGoVip).performClick();
        // With no login, the go-VIP card opens a dialog asking the user to log in first instead of
        // starting PayActivity.
        assertEquals("当前还未登录，请先登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).getText().toString());

        // Adds BEIDOU to the current login data through the test hook, so PayActivity treats the
        // account as VIP when it is created.
        CacheUtils.setLoginData(CacheUtils.getLoginData().addFeatureForTest(FeatureEnum.BEIDOU));
        // Only setup is called: the warning dialog must already be showing after creation, before
        // any click.
        Robolectric.buildActivity(PayActivity.class).setup();
        assertEquals("当前已是VIP，请谨慎购买。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).getText().toString());
    }
}
