/*
 * Wrap-content popup menu with two items that tells a listener which item was tapped. show() asks
 * PopupUtils for a position based on the anchor and content views and shifts it 30 pixels left and
 * 20 up. It then shows at that offset from the top-start of the anchor or, when no anchor is set,
 * of the activity window. A tap on either item dismisses the popup before the callback runs.
 */
package com.daltevel.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.daltevel.R;
import com.daltevel.utils.PopupUtils;

public class HomeLocationPopup extends PopupWindow implements View.OnClickListener {

    private OnMenuClickListener listener;

    public HomeLocationPopup setListener(OnMenuClickListener listener) {
        this.listener = listener;
        return this;
    }

    private Context context;
    private View contentView, anchorView;

    public HomeLocationPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's layout params are ignored and the size comes
        // from setWidth and setHeight below.
        contentView = inflater.inflate(R.layout.popup_home_location, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable());

        contentView.findViewById(R.id.menu_item1).setOnClickListener(this);
        contentView.findViewById(R.id.menu_item2).setOnClickListener(this);
    }

    public interface OnMenuClickListener {
        void onChangeAddressClick();

        void onDeleteAddressClick();
    }

    public HomeLocationPopup setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public void show() {
        // The position is computed before the null check, so a null anchor is passed to PopupUtils
        // as is.
        int[] location = PopupUtils.calculatePopupPosition(anchorView, contentView);
        // E.g. a computed position of (400, 900) becomes (370, 880).
        location[0] = location[0] - 30;
        location[1] = location[1] - 20;
        if (anchorView != null) {
            showAtLocation(anchorView, Gravity.TOP | Gravity.START, location[0], location[1]);
        } else {
            // Without an anchor, the activity's window is the parent view.
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP | Gravity.START, location[0], location[1]);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback, so the popup is already closing when the listener runs;
        // taps on other views only dismiss.
        dismiss();
        switch (v.getId()) {
            case R.id.menu_item1:
                if (listener != null) {
                    listener.onChangeAddressClick();
                }
                break;
            case R.id.menu_item2:
                if (listener != null) {
                    listener.onDeleteAddressClick();
                }
                break;
        }
    }
}
