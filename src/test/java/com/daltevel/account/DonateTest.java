/*
 * Drives the donation screen and the donation prompt under Robolectric. It checks toasts, dialogs,
 * preferences and started intents; no payment ever completes. The first test builds
 * DaShangActivity, fills its amount grid by idling the main looper, and then tries an empty custom
 * amount and a valid one. The second test logs an account in through AccountTest.register and
 * calls the prompt repeatedly, before and after the "dashang" preference is set. tearDown
 * dismisses whatever dialogs a test showed.
 */
package com.daltevel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.daltevel.helper.DonationPrompt;
import com.daltevel.ui.activity.DaShangActivity;
import com.daltevel.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Donate a custom amount (ends unpaid), the empty amount, and the donation prompt. */
@RunWith(RobolectricTestRunner.class)
public class DonateTest {

    @After
    public void tearDown() {
        // ShadowDialog keeps every dialog shown in this test, so each one is dismissed and none
        // stays showing when the test ends.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    @Test
    public void customAmountEndsUnpaidAndEmptyAmountIsRefused() {
        DaShangActivity activity = Robolectric.buildActivity(DaShangActivity.class).setup().get();
        // Runs queued main-looper work so the grid's adapter is filled before it is counted; six
        // amount cells are expected.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(6, grid.getAdapter().getItemCount());
        EditText other = activity.findViewById(R.id.etOtherPrice);

        // Focusing the custom field without typing leaves the amount empty, so the pay button must
        // refuse with the empty-amount toast.
        other.performClick();
        activity.findViewById(R.id.btAliyPay).performClick();
        assertEquals("亲，您还没输入赏钱呢！", ShadowToast.getTextOfLatestToast());

        // Three decimals are typed. The field keeps at most two, so 8.888 reads back as 8.88
        // straight after setText.
        other.setText("8.888");
        assertEquals("8.88", other.getText().toString());
        activity.findViewById(R.id.btAliyPay).performClick();
        // A valid amount still ends unpaid: the retry toast appears, the "dashang" preference
        // stays false and the screen does not finish.
        assertEquals("请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(new PreferenceHelper(activity).getBoolean("dashang", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void promptAsksOnceUntilDonated() {
        // Registers and logs in on a throwaway activity; the prompt is then tried on a separate
        // host.
        AccountTest.register(Robolectric.buildActivity(AppCompatActivity.class).setup().get(),
                "frank", "secret1", "secret1", true);
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Counts the dialogs already shown, so the assertion below measures only what the two
        // prompt calls add.
        int before = ShadowDialog.getShownDialogs().size();
        DonationPrompt.showDonationPrompt(main);
        DonationPrompt.showDonationPrompt(main);
        // Two calls add exactly one dialog, so the second call adds nothing while the first prompt
        // is pending.
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("如果觉得好用，欢迎打赏支持我们！", ((TextView) prompt.findViewById(R.id.text1)).getText().toString());
        // Confirming the prompt must start DaShangActivity from the host it was shown on.
        prompt.findViewById(R.id.bt_ok).performClick();
        assertEquals(DaShangActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once "dashang" is true, a fresh host gets neither a started activity nor a new dialog,
        // so the count stays at before + 1.
        new PreferenceHelper(main).putBoolean("dashang", true);
        AppCompatActivity next = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DonationPrompt.showDonationPrompt(next);
        assertNull(shadowOf(next).getNextStartedActivity());
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
    }
}
