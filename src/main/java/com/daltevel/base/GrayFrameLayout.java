/*
 * Renders its whole subtree in grayscale by routing all drawing through a filtered layer.
 */
package com.daltevel.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Content root of the gray theme: draws itself and its children without colour.
 */
public class GrayFrameLayout extends FrameLayout {
    private final Paint paint = new Paint();

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each colour into its luminance, so red, green and blue alike become
        // shades of gray.
        matrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    @Override
    public void draw(Canvas canvas) {
        // Children draw into an offscreen layer first; restore then composites that layer through
        // the paint's filter.
        canvas.saveLayer(null, paint);
        super.draw(canvas);
        canvas.restore();
    }
}
