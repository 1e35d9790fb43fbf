/*
 * Draws a compass dial that turns by -degree: tick marks every 2°, with a major tick and a label
 * every 30°, a red north triangle and a grey cross. A fixed red needle at the top marks the
 * heading. setDegree moves the dial unless the view is locked. A press in the top-right area, as
 * wide as the lock text and one text line tall, toggles the lock and tells the LockListener.
 */
package com.daltevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daltevel.R;

import java.util.Arrays;
import java.util.List;

public class CompassView extends View {

    private Paint lockTextPaint;
    private Paint tickPaint;
    // 小刻度
    private Paint majorTickPaint;
    // 大刻度
    private Paint labelPaint;
    private Paint needlePaint;
    private Paint trianglePaint;
    private Paint circlePaint;
    private Paint crossPaint;
    // 画十字
    private Paint centerPaint;
    // 中间十字
    private float degree;
    /**
     * There are 12 entries, one for each major tick drawn in onDraw.
     */
    private List<String> directions;
    private String lockText;
    /**
     * When true, setDegree is ignored until a touch or setLock clears it.
     */
    private boolean locked;
    private LockListener lockListener;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ticks and cross in grey and white on the dark dial, the needle and pointer in red.
        lockTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lockTextPaint.setColor(Color.WHITE);
        // In the shown code this paint only sizes the touch area checked in onTouchEvent.
        lockTextPaint.setTextSize(38);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.parseColor("#A2A2A2"));
        majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        majorTickPaint.setColor(Color.WHITE);
        majorTickPaint.setStrokeWidth(3f);
        // Its colour and size are set for each label in drawDirectionLabel.
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        needlePaint.setColor(Color.RED);
        needlePaint.setStrokeWidth(5.5f);
        trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trianglePaint.setColor(Color.RED);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.STROKE);
        crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crossPaint.setColor(Color.parseColor("#A2A2A2"));
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(Color.WHITE);
        // One label every 30° clockwise from north, as onDraw places them.
        directions = Arrays.asList("北", "30", "60", "东", "120", "150", "南", "210", "240", "西", "300", "330");
        // Used only for measuring the width of the touch area.
        lockText = context.getString(R.string.tools_lock);
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        if (locked) {
            return;
        }
        this.degree = degree;
        this.invalidate();
    }

    public void setLock(boolean locked) {
        this.locked = locked;
        this.invalidate();
    }

    public void setLockListener(LockListener listener) {
        lockListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferMeasure = Math.min(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
        setMeasuredDimension(preferMeasure, preferMeasure);
    }

    protected int measureSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = 250;
        if (specMode == MeasureSpec.UNSPECIFIED) {
            specSize = 250;
        } else {
            specSize = MeasureSpec.getSize(measureSpec);
        }
        return specSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getMeasuredWidth() / 2;
        // 指南针的长和宽是一样的，
        int centerY = getMeasuredHeight() / 2;

        int radius = Math.min(centerX, centerY);
        // For an 800 px view, radius becomes 300 and compassR 120; the tick ring, however, uses
        // fixed y offsets from the top edge.
        radius = radius - 100;
        // 指南针中心圆的半径
        int compassR = (int) (radius * 0.4);

        //绘制指南针背景
        // 绘制指南针圆圈
        canvas.drawCircle(centerX, centerY, compassR, circlePaint);

        canvas.save();
        //绘制罗盘
        canvas.rotate(-degree, centerX, centerY);

        //绘制顶部指针三角形

        Path path = new Path();
        // The triangle spans y 30 to 58 and 42 px in width, just above the ticks. It is drawn in
        // the rotated frame, so it always points to north.
        path.moveTo(centerX - 21, 58);
        path.lineTo(centerX + 21, 58);
        path.lineTo(centerX, 30);
        path.close();

        canvas.drawPath(path, trianglePaint);

        // Ticks run from y 68 to 100, drawn at the top and then rotated around the centre.
        int innerStartY = 68;
        int outerStartY = 100;
        // 绘制刻度
        int nodeIndex = 0;
        // 180 steps of 2° each. i%15 == 0 holds for even i only at multiples of 30, so 12 major
        // ticks consume exactly the 12 labels.
        for (int i = 0; i < 360; i += 2) {
            canvas.drawLine(centerX, innerStartY, centerX, outerStartY,
                    tickPaint);
            canvas.save();
            // 画大刻度
            if (i % 15 == 0) {
                canvas.drawLine(centerX, innerStartY, centerX, outerStartY,
                        majorTickPaint);

                //绘制方向文本
                drawDirectionLabel(canvas, directions.get(nodeIndex), centerX,
                        outerStartY, 25);

                nodeIndex++;
            }
            canvas.restore();
            // 循环旋转画布形成指南针的刻度
            canvas.rotate(2, centerX, centerY);

        }

        // After 180 rotations of 2°, the canvas is back at -degree, so the cross below turns with
        // the dial.
        radius = radius - 25;
        // 横线两端留出最后一个方向文本的宽度
        float textPad = radius - measureTextWidth(labelPaint, directions.get(directions.size() - 1));

        canvas.drawLine(centerX - textPad, centerY, centerX + textPad, centerY, crossPaint);
        canvas.drawLine(centerX, centerY - compassR - 5, centerX,
                centerY + compassR + 5, crossPaint);

        int centerLineLen = (int) (compassR * 0.23);
        // 23%处画小十字
        canvas.drawLine(centerX - centerLineLen, centerY, centerX + centerLineLen, centerY, centerPaint);
        canvas.drawLine(centerX, centerY - centerLineLen, centerX, centerY + centerLineLen, centerPaint);
        // This drops the dial rotation so the needle below stays vertical on screen.
        canvas.restore();

        //绘制顶部指针
        canvas.save();
        // The needle runs from the top edge down to the tick ring's outer end.
        canvas.drawLine(centerX, 100, centerX, 0, needlePaint);
    }

    private void drawDirectionLabel(Canvas canvas, String direction, int centerX, int outerStartY, int additionY) {
        // Cardinal letters get white 48 px text; numeric labels get grey 38 px text.
        if (direction.equals("东") || direction.equals("南") || direction.equals("西") || direction.equals("北")) {
            labelPaint.setColor(getResources().getColor(R.color.white));
            labelPaint.setTextSize(48);
        } else {
            labelPaint.setColor(Color.parseColor("#A2A2A2"));
            labelPaint.setTextSize(38);
        }
        // 它把 “东南西北” 画在圆盘上，
        canvas.drawText(direction,
                centerX - measureTextWidth(labelPaint, direction) / 2,
                outerStartY + getTextHeight(labelPaint) / 2 + additionY,
                labelPaint);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 手指是否触摸消息，事件
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下手势
                if (event.getX() >= getMeasuredWidth() - measureTextWidth(lockTextPaint, lockText) &&
                        event.getY() <= getTextHeight(lockTextPaint)) {
                    // setLock redraws, and the listener then gets the new state.
                    setLock(!locked);
                    if (lockListener != null) {
                        lockListener.onLockChanged(locked);
                    }
                    // Consuming the down event keeps the toggle from reaching the default
                    // handling.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 离开手势
                return true;
        }
        // Other actions, and presses outside the lock area, fall to the default View handling.
        return super.onTouchEvent(event);
    }

    private float measureTextWidth(Paint textPaint, String text) {
        return textPaint.measureText(text, 0, text.length());
    }

    private float getTextHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        // This is the font's line height (descent minus ascent, rounded up), which is the same for
        // any text drawn with this paint.
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Called once for each lock toggle made by touch; setLock on its own does not call it.
     */
    public interface LockListener {
        public void onLockChanged(boolean locked);
    }
}
