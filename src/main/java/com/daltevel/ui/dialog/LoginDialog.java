/*
 * Login form dialog that validates the typed username and password, starts a login call and
 * receives the result as an AutoLoginEvent on the main thread through EventBus. It subscribes when
 * built and unsubscribes when detached from the window. Between the call and the event it shows
 * the LoadingDialog progress spinner. A register-and-login path opens RegisterLoginDialog instead,
 * and success there also ends in notifyLoginSuccess.
 */
package com.daltevel.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.daltevel.R;
import com.daltevel.utils.AppInfo;
import com.daltevel.utils.ScreenUtils;
import com.viewstreetvr.net.net.InterfaceManager.LoginInterface;
import com.viewstreetvr.net.net.event.AutoLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen login form. Success is reported through OnLoginSuccessListener, either from an
 * AutoLoginEvent or from RegisterLoginDialog.
 */
public class LoginDialog extends LoadingDialog implements View.OnClickListener {
	private Context context;
	private OnLoginSuccessListener listener;
	private AppCompatEditText passwordInput, usernameInput;

	public LoginDialog setListener(OnLoginSuccessListener listener) {
		this.listener = listener;
		return this;
	}

	public LoginDialog(Context context) {
		super(context, R.style.dialogTheme);
		this.context = context;
		initView();
	}

	private void initView() {
		// Guarded because EventBus throws when an already registered subscriber registers again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.dialog_login);
		Window window = getWindow();
		WindowManager.LayoutParams lp = null;
		if (window != null) {
			//设置dialog位置
			window.setGravity(Gravity.BOTTOM);
			lp = window.getAttributes();
		}
		// 设置宽高
		if (lp != null) {
			// Both sizes are set to the full screen size, so the dialog covers the whole display.
			lp.width = ScreenUtils.getScreenWidth(context);
			lp.height = ScreenUtils.getScreenHeight(context);
			window.setAttributes(lp);
		}
		((TextView) findViewById(R.id.tvSplashText)).setText(String.format("欢迎登录\n%s", AppInfo.getAppName()));
		// etPhone feeds the username and etName feeds the password.
		usernameInput = findViewById(R.id.etPhone);
		passwordInput = findViewById(R.id.etName);
		findViewById(R.id.tvRegisterAndLogin).setOnClickListener(this);
		findViewById(R.id.tvLogin).setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loginEvent(AutoLoginEvent loginEvent) {
		dismissProgress();
		if (loginEvent == null) {
			return;
		}
		if (!loginEvent.isSuccess()) { //登录失败
			// Concatenating with "" turns a null message into the text "null" instead of throwing.
			Toast.makeText(context, "" + loginEvent.getMsg(), Toast.LENGTH_SHORT).show();
		} else { //登录成功
			Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
			if(listener!=null){
				listener.onLoginSuccess();
			}
			dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvRegisterAndLogin:
				new RegisterLoginDialog(context)
						.setListener(() -> {
							notifyLoginSuccess();
						})
						.show();
				break;
			case R.id.tvLogin:
				// Both values are trimmed, so input made only of spaces is rejected as empty by
				// login().
				login(usernameInput.getText().toString().trim(), passwordInput.getText().toString().trim());
				break;
			case R.id.close:
				dismiss();
				break;
		}
	}

	private void notifyLoginSuccess() {
		if (listener != null) {
			listener.onLoginSuccess();
		}
		dismiss();
	}

	public interface OnLoginSuccessListener {
		void onLoginSuccess();
	}

	/**
	 * Checks username first, then password, showing one toast and returning at the first empty
	 * value. On success the result arrives later through loginEvent.
	 */
	private void login(String name, String pwd) {
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		showProgress();
		LoginInterface.login(name, pwd);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
