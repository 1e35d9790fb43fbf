/*
 * Shows a "donate or later" dialog on a screen unless the screen is finishing, was the last screen
 * asked, or the saved donation flag is already set. Confirming opens the donation screen, through
 * the login dialog when no user is logged in. Cancelling does nothing. A screen can be asked again
 * once another screen has been asked in between.
 */
package com.daltevel.helper;

import android.app.Activity;

import com.daltevel.ui.activity.DaShangActivity;
import com.daltevel.ui.dialog.CommonDialog;
import com.daltevel.ui.dialog.LoginDialog;
import com.daltevel.utils.PreferenceHelper;
import com.viewstreetvr.net.net.CacheUtils;

import java.lang.ref.WeakReference;

/**
 * Asks the user to donate until a donation has succeeded (DaShangActivity's "dashang" flag).
 */
public class DonationPrompt {
    /** The screen last asked; each screen is asked once, however often it resumes. */
    private static WeakReference<Activity> asked = new WeakReference<>(null);

    public static void showDonationPrompt(Activity activity) {
        if (activity.isFinishing() || asked.get() == activity
                || new PreferenceHelper(activity).getBoolean("dashang", false)) {
            return;
        }
        // The screen is recorded before the dialog shows, so every later call for this screen
        // returns early, even if the dialog was dismissed unanswered.
        asked = new WeakReference<>(activity);
        new CommonDialog(activity)
                .setTitleText("如果觉得好用，欢迎打赏支持我们！")
                .setConfirmText("去打赏")
                .setCancelText("下次再说")
                .setListener(new CommonDialog.OnCommonDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // As in the drawer: log in first, then the donation screen.
                        if (!CacheUtils.isLogin()) {
                            new LoginDialog(activity).setListener(() -> DaShangActivity.startIntent(activity, false)).show();
                        } else {
                            DaShangActivity.startIntent(activity, false);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }
}
