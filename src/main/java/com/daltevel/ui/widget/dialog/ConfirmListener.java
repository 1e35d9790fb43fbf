/*
 * An empty ActionListener; subclasses override only onConfirm or onCancel, and the other stays a
 * no-op.
 */
package com.daltevel.ui.widget.dialog;

/**
 * ActionListener that does nothing, so callers override only what they need.
 */
public class ConfirmListener implements ActionListener {
    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
