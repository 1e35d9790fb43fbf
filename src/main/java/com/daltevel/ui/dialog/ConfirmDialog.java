/*
 * Collects the texts and the listener through the constructor and chained setters. show then
 * builds a new AlertDialog from them on each call and forwards the button taps to the listener.
 * The Builder subclass and the OnConfirmListener subinterface add nothing beyond other names.
 */
package com.daltevel.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.daltevel.ui.widget.dialog.ActionListener;

/**
 * The app's own confirm dialog, shown before a system prompt or settings screen: a title, a
 * message, a confirm and a cancel button, answered through an ActionListener.
 */
public class ConfirmDialog {
    private final Context context;
    private final String title;
    private final String content;
    private final String confirmText;
    /**
     * Optional, unlike the three final texts. It is read when show runs, so it must be set before
     * that.
     */
    private String cancelText;
    private ActionListener listener;

    public ConfirmDialog(Context context, String title, String content, String confirmText) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With cancelable false, only the two buttons close the dialog.
     */
    public void show(boolean cancelable) {
        // Each call creates a new dialog, so later setCancelText or setListener calls affect only
        // later shows.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(confirmText, (d, which) -> {
                    // With a null listener the buttons only close the dialog.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(cancelText, (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        // setCancelable covers the Back key and setCanceledOnTouchOutside covers taps outside the
        // dialog; neither way calls the listener.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /**
     * The same dialog under the builder form some callers use.
     */
    public static class Builder extends ConfirmDialog {
        public Builder(Context context, String title, String content, String confirmText) {
            super(context, title, content, confirmText);
        }
    }

    public interface OnConfirmListener extends ActionListener {
    }
}
