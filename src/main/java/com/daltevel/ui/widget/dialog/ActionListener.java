/*
 * Two callbacks a confirm dialog calls, one for confirm and one for cancel.
 */
package com.daltevel.ui.widget.dialog;

/**
 * Answer to a confirm dialog.
 */
public interface ActionListener {
    void onConfirm();

    void onCancel();
}
