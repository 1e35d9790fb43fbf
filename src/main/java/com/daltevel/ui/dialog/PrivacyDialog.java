/*
 * Shows a centered privacy-consent dialog that the back key cannot cancel, welcoming the user by
 * app name. Two text links open PrivacyActivity on the privacy policy or the user agreement and
 * leave the dialog up. The agree and disagree buttons dismiss the dialog and then report the
 * choice through PrivacyListener.
 */
package com.daltevel.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltevel.R;
import com.daltevel.ui.activity.PrivacyActivity;
import com.daltevel.utils.AppInfo;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Optional; with no listener set, the agree and disagree buttons only dismiss.
     */
    private PrivacyListener listener;

    public interface PrivacyListener {
        void onAgree();

        void onDisagree();
    }

    public PrivacyDialog setListener(PrivacyListener listener) {
        this.listener = listener;
        return this;
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_privacy);
        // Non-cancelable, so the back key does not close it and the user has to choose with one of
        // the two buttons.
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams wp = null;
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            wp = window.getAttributes();
        }
        // 设置宽
        if (null != wp) {
            // The context must be an Activity for the cast below, or it fails at runtime; width
            // becomes 90% of the display, e.g. 1080 pixels gives 972.
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            int screenWidth = mDisplayMetrics.widthPixels;
            wp.width = (int) (screenWidth * 0.9);
            window.setAttributes(wp);
        }
        findViewById(R.id.tvPrivacy).setOnClickListener(this);
        findViewById(R.id.tvUserAgreement).setOnClickListener(this);
        findViewById(R.id.btOpen).setOnClickListener(this);
        findViewById(R.id.btClose).setOnClickListener(this);

        ((TextView) findViewById(R.id.tvWelcome)).setText("感谢您使用" + AppInfo.getAppName());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Neither link dismisses, so the user comes back to this dialog after reading the
            // page.
            case R.id.tvPrivacy:
                // 隐私政策
                PrivacyActivity.startIntent(context, PrivacyActivity.PROTOCOL);
                break;
            case R.id.tvUserAgreement:
                // 用户协议
                PrivacyActivity.startIntent(context, PrivacyActivity.USER_AGREEMENT);
                break;
            // The dialog is dismissed before the callback, so anything the listener opens appears
            // after this dialog is gone; the disagree branch keeps the same order.
            case R.id.btOpen:
                // 同意
                dismiss();
                if (null != listener) {
                    listener.onAgree();
                }
                break;
            case R.id.btClose:
                // 不同意
                dismiss();
                if (null != listener) {
                    listener.onDisagree();
                }
                break;
        }
    }
}
