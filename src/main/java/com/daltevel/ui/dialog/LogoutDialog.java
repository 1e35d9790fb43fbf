/*
 * Shows a centered, password-only dialog for deleting the account. A tap on the confirm view
 * checks the trimmed password, shows progress and calls LoginInterface.logoutAccount. The result
 * comes back later as a DeleteUserEvent on the EventBus. The constructor registers the dialog as a
 * subscriber and onDetachedFromWindow unregisters it, so the result handler only runs while that
 * registration holds. On success the listener is told before the dialog dismisses itself; on
 * failure the server message is toasted and the dialog stays open for another try.
 */
package com.daltevel.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.daltevel.R;
import com.daltevel.utils.ScreenUtils;
import com.viewstreetvr.net.net.InterfaceManager.LoginInterface;
import com.viewstreetvr.net.net.event.DeleteUserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注销账号的dialog
 */
public class LogoutDialog extends LoadingDialog implements View.OnClickListener {
    private Context context;
    /**
     * Optional; when it is null, a successful deletion only toasts and dismisses.
     */
    private LogoutSuccessListener listener;
    private AppCompatEditText passwordInput;

    public interface LogoutSuccessListener {
        void onLogoutSuccess();
    }

    public LogoutDialog setListener(LogoutSuccessListener listener) {
        this.listener = listener;
        return this;
    }

    public LogoutDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        // The isRegistered guard keeps EventBus from throwing if the same subscriber is registered
        // a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_logout);
        Window window = getWindow();
        WindowManager.LayoutParams wp = null;
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            wp = window.getAttributes();
        }
        if (null != wp) {
            // Width is 95% of the screen width, truncated by the cast: a 1080-pixel-wide screen
            // gives 1026.
            wp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.95);
            window.setAttributes(wp);
        }

        passwordInput = findViewById(R.id.etName);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    /**
     * Delivered on the main thread, so the toasts and dismiss run on the UI thread whatever thread
     * posted the event; progress is cleared first, for any event including null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteUserEvent(DeleteUserEvent event) {
        dismissProgress();
        if (null != event) {
            if (!event.isSuccess()) {
                Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onLogoutSuccess();
                }
                dismiss();

            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.tvLogin:
                // Leading and trailing spaces are dropped, so an input of only spaces counts as
                // empty.
                attemptLogout(passwordInput.getText().toString().trim());
                break;
        }
    }

    //密码不能为空
    private void attemptLogout(String password) {
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError("");
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        //网络请求
        showProgress();
        // Nothing is returned here; the outcome arrives later through onDeleteUserEvent, which
        // also clears the progress shown above.
        LoginInterface.logoutAccount(password);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
