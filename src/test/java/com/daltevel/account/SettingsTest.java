/*
 * Checks that SettingActivity writes each choice straight to MapSettings, where the map screens
 * read it, and that a new SettingActivity loads the saved values back into its controls. One click
 * on the night-map box changes both the map style and the map type, and a second click brings the
 * style back to 0. The second test opens AboutActivity and FeedbackActivity. It checks their
 * titles, the empty-feedback toast, and the text of the send intent wrapped in a chooser.
 */
package com.daltevel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daltevel.R;
import com.daltevel.cache.MapSettings;
import com.daltevel.ui.activity.AboutActivity;
import com.daltevel.ui.activity.FeedbackActivity;
import com.daltevel.ui.activity.SettingActivity;
import com.daltevel.utils.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings saved where the maps read them; feedback and about open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsAreSavedWhereTheMapsReadThem() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RadioGroup modes = activity.findViewById(R.id.rgNavigationMode);
        // The first navigation mode is checked by default.
        assertTrue(((RadioButton) modes.getChildAt(0)).isChecked());
        // Clicks the fifth radio button; the saved navigation mode is that button's index, 4.
        modes.getChildAt(4).performClick();
        activity.findViewById(R.id.cbNightMap).performClick();
        activity.findViewById(R.id.cbScaleControls).performClick();
        activity.findViewById(R.id.cbControlsRight).performClick();
        // One click on cbNightMap gives style 2 and type 2. The scale and right-side boxes read
        // false after one click each, so both start checked.
        assertEquals(4, MapSettings.getNavigationMode());
        assertEquals(2, MapSettings.getMapStyle());
        assertEquals(2, MapSettings.getMapType());
        assertFalse(MapSettings.isScaleControlsEnabled());
        assertFalse(MapSettings.isControlsOnRight());

        // Opened again, the screen shows what was saved.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Built after the clicks, this screen must check child 4 and the night-map box from the
        // stored values.
        assertTrue(((RadioButton) ((RadioGroup) again.findViewById(R.id.rgNavigationMode)).getChildAt(4)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cbNightMap)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cbScaleControls)).isChecked());
        // Unchecking night map on the new screen sets the style back to 0.
        again.findViewById(R.id.cbNightMap).performClick();
        assertEquals(0, MapSettings.getMapStyle());
    }

    @Test
    public void aboutAndFeedbackOpen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The app name shown must come from AppInfo, the same source the test reads.
        assertEquals(AppInfo.getAppName(), ((TextView) about.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.centerTitle)).getText().toString());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btSubmit).performClick();
        // Submitting with an empty content field is refused with a toast.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.etContent)).setText("路线不准");
        ((EditText) feedback.findViewById(R.id.etContact)).setText("qq 10000");
        feedback.findViewById(R.id.btSubmit).performClick();
        // The feedback leaves as a chooser whose EXTRA_INTENT is the send intent. Its text is the
        // content, a newline, a contact label and the contact.
        Intent send = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("路线不准\n联系方式：qq 10000", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
