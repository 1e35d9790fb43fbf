/*
 * Drives the login, register and account deletion dialogs on a bare AppCompatActivity, typing into
 * their fields and clicking their buttons, then checks the latest toast and the login state kept
 * by CacheUtils. The static helpers type, logIn and register build each dialog, fill it and press
 * its action button. Each test registers its own user first, because the later steps need a stored
 * account.
 */
package com.daltevel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daltevel.R;
import com.daltevel.ui.dialog.LoginDialog;
import com.daltevel.ui.dialog.LogoutDialog;
import com.daltevel.ui.dialog.RegisterLoginDialog;
import com.viewstreetvr.net.net.CacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register and log in, wrong password, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // A plain AppCompatActivity is enough as the dialogs' host; no screen of the app is
        // started.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Dismissed dialogs leave the EventBus.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    /**
     * A missing id or a view that is not a TextView fails here with an exception, not an
     * assertion.
     */
    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static LoginDialog logIn(AppCompatActivity activity, String user, String password, Runnable onSuccess) {
        // The method reference turns the Runnable into the listener setListener expects, so the
        // caller sees the success callback.
        LoginDialog dialog = new LoginDialog(activity).setListener(onSuccess::run);
        dialog.show();
        type(dialog, R.id.etPhone, user);
        // The password goes into the field with id etName.
        type(dialog, R.id.etName, password);
        // Assertions follow the click directly, so these checks rely on the login finishing inside
        // the click handler.
        dialog.findViewById(R.id.tvLogin).performClick();
        return dialog;
    }

    /** Registers through the login dialog's register entry. */
    static void register(AppCompatActivity activity, String user, String password, String again, boolean agree) {
        LoginDialog login = new LoginDialog(activity);
        login.show();
        login.findViewById(R.id.tvRegisterAndLogin).performClick();
        // The register entry opens a second dialog, which is then the latest one shown.
        Dialog register = ShadowDialog.getLatestDialog();
        assertTrue(register instanceof RegisterLoginDialog);
        type(register, R.id.etPhone, user);
        type(register, R.id.etName, password);
        type(register, R.id.etName2, again);
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(agree);
        register.findViewById(R.id.tvRegisterAndLogin).performClick();
    }

    @Test
    public void registerThenLogInAgain() {
        register(activity, "alice", "secret1", "secret1", true);
        assertEquals("注册并登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CacheUtils.isLogin());
        assertEquals("alice", CacheUtils.getUserPassword().getUserName());

        // exitLogin ends the session while the account stays stored, so the login below can find
        // it.
        CacheUtils.exitLogin();
        // A one-element array lets the lambda record the callback, since locals it captures must
        // be effectively final.
        boolean[] done = {false};
        LoginDialog dialog = logIn(activity, "alice", "secret1", () -> done[0] = true);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(done[0]);
        // Success closes the login dialog, while a wrong password leaves it open.
        assertFalse(dialog.isShowing());
        assertTrue(CacheUtils.isLogin());
    }

    @Test
    public void registerRefusesMismatchAndMissingConsent() {
        register(activity, "bob", "secret1", "secret2", true);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        register(activity, "bob", "secret1", "secret1", false);
        // The agreement reminder opens instead of a request.
        assertEquals("你还未同意并勾选用户协议 ！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).getText().toString());
        assertFalse(CacheUtils.isLogin());
    }

    @Test
    public void wrongPasswordIsRefused() {
        register(activity, "carol", "secret1", "secret1", true);
        CacheUtils.exitLogin();
        LoginDialog dialog = logIn(activity, "carol", "wrong", () -> { });
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(CacheUtils.isLogin());
        // A password of a single space gets the empty-password toast, so blank input counts as
        // empty.
        logIn(activity, "carol", " ", () -> { });
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAccountNeedsItsPassword() {
        register(activity, "dave", "secret1", "secret1", true);
        boolean[] deleted = {false};
        LogoutDialog dialog = new LogoutDialog(activity).setListener(() -> deleted[0] = true);
        dialog.show();
        type(dialog, R.id.etName, "wrong");
        dialog.findViewById(R.id.tvLogin).performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves both the session and the account in place, and the same dialog
        // accepts a second try.
        assertTrue(CacheUtils.isLogin());

        type(dialog, R.id.etName, "secret1");
        dialog.findViewById(R.id.tvLogin).performClick();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(deleted[0]);
        assertFalse(CacheUtils.isLogin());
        // After deletion the stored user is gone, so logging in gets the no-such-user toast.
        logIn(activity, "dave", "secret1", () -> { });
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }
}
