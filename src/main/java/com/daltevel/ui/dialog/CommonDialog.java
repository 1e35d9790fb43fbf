/*
 * Reusable centred confirm dialog, 90 percent of screen width and wrapping its height, with a
 * title, optional tips text, an image and confirm, cancel and close controls. The constructor
 * inflates the layout and looks up every view, so the fluent setters work at any point after
 * construction. Confirm and cancel taps report to the listener and then dismiss. The close icon
 * dismisses without any callback.
 */
package com.daltevel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltevel.R;
import com.daltevel.utils.ScreenUtils;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnCommonDialogClickListener listener;
    private TextView tipsView, cancelButton, confirmButton, titleView;
    private ImageView imageView;

    /**
     * Empty or null text leaves the layout's default label in place.
     */
    public CommonDialog setConfirmText(String confirmText) {
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        return this;
    }

    /**
     * The tips view is made visible only when text is given; empty text leaves its visibility as
     * the layout set it.
     */
    public CommonDialog setTipsText(String tipsText) {
        if (!TextUtils.isEmpty(tipsText)) {
            tipsView.setText(tipsText);
            tipsView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonDialog setImageResource(int imageResource) {
        imageView.setImageResource(imageResource);
        return this;
    }

    public CommonDialog setTitleText(String titleText) {
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        return this;
    }

    /**
     * Unlike the other setters, empty or null text hides the cancel button with GONE, so
     * setCancelText("") gives a single-button dialog.
     */
    public CommonDialog setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonDialog setListener(OnCommonDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_common);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
        if (window != null) {
            //设置dialog位置
            window.setGravity(Gravity.CENTER);
        }
        // 设置宽高
        if (lp != null) {
            // E.g. a 1080-pixel-wide screen gives a 972-pixel-wide dialog.
            lp.width = (int) (0.9 * ScreenUtils.getScreenWidth(context));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        imageView = findViewById(R.id.image);
        tipsView = findViewById(R.id.tips);
        confirmButton = findViewById(R.id.bt_ok);
        cancelButton = findViewById(R.id.tvCancel);
        titleView = findViewById(R.id.text1);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses the dialog; a null listener only skips the callback.
        switch (v.getId()) {
            case R.id.bt_ok:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            case R.id.tvCancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            // Close reports neither onConfirm nor onCancel, so the caller gets no signal for this
            // path.
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    /**
     * Both callbacks run before dismiss(), while the dialog is still showing.
     */
    public interface OnCommonDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
