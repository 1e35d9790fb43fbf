/*
 * Computes where to show a popup's content, relative to an anchor view or to the screen centre.
 */
package com.daltevel.utils;

import android.util.DisplayMetrics;
import android.view.View;

/**
 * Placement of popup windows.
 */
public class PopupUtils {

    /**
     * Screen position {x, y} for showAtLocation(TOP | START): below the anchor and aligned with
     * its right edge, or above it when the screen has no room below. Without an anchor the popup
     * is centred on the screen.
     */
    public static int[] calculatePopupPosition(View anchor, View content) {
        DisplayMetrics metrics = content.getResources().getDisplayMetrics();
        // Measures the content unconstrained so that its natural size is known before it is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        if (anchor == null) {
            return new int[]{(metrics.widthPixels - width) / 2, (metrics.heightPixels - height) / 2};
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // For example, an anchor at (800, 100) that is 200 wide and 50 high, with content 300
        // wide, gives x = 700 and y = 150.
        int x = location[0] + anchor.getWidth() - width;
        int y = location[1] + anchor.getHeight();
        // Flips above the anchor only when the popup's bottom would pass the screen's height.
        if (y + height > metrics.heightPixels) {
            y = location[1] - height;
        }
        return new int[]{x, y};
    }
}
