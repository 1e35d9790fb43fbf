/*
 * Extends a themed Dialog with showConfirm, which builds a separate AlertDialog on the same
 * context and shows it at once; this dialog keeps no handle to the alert.
 */
package com.daltevel.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog base that can ask for a confirmation on top of itself.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Shows a 确定 / 取消 alert; a null listener leaves its button out.
     */
    public void showConfirm(String title, String message,
                            DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        if (positive != null) {
            builder.setPositiveButton("确定", positive);
        }
        if (negative != null) {
            builder.setNegativeButton("取消", negative);
        }
        // A new alert is created on every call; with both listeners null it shows only the title
        // and message.
        builder.create().show();
    }
}
