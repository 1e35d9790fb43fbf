/*
 * Shows a full-screen registration dialog that collects a username, password and confirmation,
 * checks them locally, and sends a combined register-and-login request through
 * LoginInterface.registerLogin2. The reply comes back as a RegisterLoginEvent on the EventBus. The
 * dialog subscribes to it from construction until its window detaches. Success notifies
 * LoginSuccessListener and dismisses; failure toasts the message and keeps the form open. Links on
 * the form open the privacy policy and user agreement in PrivacyActivity without closing the
 * dialog.
 */
package com.daltevel.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.daltevel.R;
import com.daltevel.ui.activity.PrivacyActivity;
import com.daltevel.utils.AppInfo;
import com.daltevel.utils.ScreenUtils;
import com.viewstreetvr.net.net.InterfaceManager.LoginInterface;
import com.viewstreetvr.net.net.event.RegisterLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册登录弹窗
 */

public class RegisterLoginDialog extends LoadingDialog implements View.OnClickListener {
    private Context context;
    /**
     * Optional; when null, a successful registration only toasts and dismisses.
     */
    private LoginSuccessListener listener;
    private AppCompatEditText usernameInput;
    private AppCompatEditText passwordInput;
    private AppCompatEditText confirmPasswordInput;
    /**
     * Must be checked before any request is sent; attemptRegister enforces this as its last check.
     */
    private CheckBox agreementCheckBox;

    public interface LoginSuccessListener {
        void onLoginSuccess();
    }

    public RegisterLoginDialog setListener(LoginSuccessListener listener) {
        this.listener = listener;
        return this;
    }

    public RegisterLoginDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        // Guard avoids the exception EventBus raises when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_register_login);
        Window window = getWindow();
        WindowManager.LayoutParams wp = null;
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            wp = window.getAttributes();
        }

        if (null != wp) {

            // Width and height both take the full screen size, so the layout fills the display
            // rather than floating as a box.
            wp.width = ScreenUtils.getScreenWidth(context);
            wp.height = ScreenUtils.getScreenHeight(context);
            window.setAttributes(wp);
        }
        ((TextView) findViewById(R.id.tvSplashText)).setText(String.format("欢迎注册\n%s", AppInfo.getAppName()));
        confirmPasswordInput = findViewById(R.id.etName2);
        passwordInput = findViewById(R.id.etName);
        usernameInput = findViewById(R.id.etPhone);
        agreementCheckBox = findViewById(R.id.checkbox);
        findViewById(R.id.tvRegisterAndLogin).setOnClickListener(this);
        findViewById(R.id.tvGoLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.tvPrivacy).setOnClickListener(this);
        findViewById(R.id.tvAgreement).setOnClickListener(this);
    }

    /**
     * Main-thread delivery lets the toasts and dismiss touch the UI directly. Progress is cleared
     * before the event is checked for null. On failure, every server message gets a fixed prefix
     * saying the user may already exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(RegisterLoginEvent event) {
        dismissProgress();
        if (null != event) {
            if (!event.isSuccess()) {
                Toast.makeText(context, "用户已存在或" + event.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "注册并登录成功", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onLoginSuccess();
                }
                dismiss();
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
            // tvGoLogin falls through to close: both only dismiss, and no navigation happens here.
            case R.id.tvGoLogin:
                dismiss();
                break;
            case R.id.tvRegisterAndLogin:
                // Each field is trimmed first, so " abc " and "abc" are the same username and a
                // password of only spaces is treated as empty.
                attemptRegister(
                        usernameInput.getText().toString().trim(),
                        passwordInput.getText().toString().trim(),
                        confirmPasswordInput.getText().toString().trim());
                break;
            case R.id.tvPrivacy:
                //隐私政策
                PrivacyActivity.startIntent(context, PrivacyActivity.PROTOCOL);
                break;
            case R.id.tvAgreement:
                //用户协议
                PrivacyActivity.startIntent(context, PrivacyActivity.USER_AGREEMENT);
                break;
        }
    }

    //用户名和密码不能为空
    private void attemptRegister(String username, String password, String confirmPassword) {
        // Checks run in a fixed order and stop at the first failure with a single message:
        // username, password, confirmation, match, then the agreement box. For example, an empty
        // username together with mismatched passwords reports only the empty username.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(context, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Compared after trimming, so "pass1 " and "pass1" count as matching.
        if (!password.equals(confirmPassword)) {
            Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // An unchecked agreement box brings up a CommonDialog prompt instead of a toast, and no
        // request is sent.
        if (!agreementCheckBox.isChecked()) {
            new CommonDialog(context)
                    .setImageResource(R.mipmap.privacy_icon)
                    .setTitleText("你还未同意并勾选用户协议 ！")
                    .setConfirmText("知道了")
                    .setCancelText("")
                    .show();
            return;
        }
        //网络请求
        showProgress();
        // Returns at once; the result arrives later in loginEvent, which also dismisses the
        // progress shown above.
        LoginInterface.registerLogin2(username, password);
    }

    @Override
    public void onDetachedFromWindow() {
        // After unregistering here, event delivery to this dialog ends, so a reply that arrives
        // after the window detaches is not handled by it.
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
