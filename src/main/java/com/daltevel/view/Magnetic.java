/*
 * Draws a half-ring gauge: a grey 180-degree track starting at the left and sweeping clockwise
 * over the top, a blue arc proportional to progress over maxValue, and the value text centred near
 * the bottom. setData clamps progress to the range 0 to maxValue but formats the raw value for the
 * text. setMaxAndUnit does not redraw, and the unit is appended only when setData formats. The
 * first onDraw starts a two-second ValueAnimator whose updates each call invalidate.
 */
package com.daltevel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.daltevel.utils.AppInfo;

/**
 * 罗盘
 *
 */

public class Magnetic extends View {

    //起始角度
    public int startAngle;
    //绘制最大圆环的画笔
    private Paint outerRingPaint;
    //绘制内圆的画笔
    private Paint innerFillPaint;
    //绘制进度条背景的画笔
    private Paint progressBackPaint;
    //绘制进度条的画笔
    private Paint progressPaint;
    //绘制指针小球的画笔
    private Paint dotPaint;
    //绘制扫动弧线的画笔
    private Paint borderPaint;
    //绘制高光的画笔
    private Paint highlightPaint;
    // 绘制text的画笔
    private Paint textPaint;
    //进度条背景的弧度
    private int backgroundSweep = 180;
    //进度条的当前值
    private float progress;
    // 最大值显示
    private int maxValue = 120;
    //文本
    private String valueText;
    //单位
    private String unit;

    /**
     * -1000 marks that the animation has not started yet; the first onDraw replaces it.
     */
    private float animatedFraction = -1000f;

    public Magnetic(Context context, AttributeSet attrs) {
        super(context, attrs);
        startAngle = 180;
        progress = 0f;
        valueText = "0";
        unit = "";
        initPaints();
    }

    /**
     * 设置最大值和单位
     */
    public void setMaxAndUnit(int max, String unit) {
        // max should be positive because onDraw divides the sweep by it; the unit appears only
        // after the next setData.
        this.maxValue = max;
        this.unit = unit;
    }

    private void initPaints() {
        outerRingPaint = new Paint();
        outerRingPaint.setColor(Color.TRANSPARENT);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setAntiAlias(true);

        innerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerFillPaint.setColor(Color.TRANSPARENT);

        progressBackPaint = new Paint();
        progressBackPaint.setColor(Color.parseColor("#BBE1E8DE"));
        progressBackPaint.setStyle(Paint.Style.STROKE);
        progressBackPaint.setAntiAlias(true);
        progressBackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#3656FF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.parseColor("#1297DA"));

        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Color.parseColor("#3780FF"));
        borderPaint.setAntiAlias(true);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(Color.parseColor("#B4E3EA"));
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#00A419"));
        textPaint.setTextSize(50f);
    }

    /**
     * 设置数值
     * <p>
     * 注意:进度限制在0到最大值之间
     */
    public void setData(float angle) {
        // 进度限制在0到最大值之间
        if (angle < 0) {
            progress = 0f;
        } else if (angle > maxValue) {
            progress = maxValue;
        } else {
            progress = angle;
        }
        // The text uses the raw angle, so 130 with a max of 120 fills the arc but still shows 130.
        valueText = AppInfo.formatNumber(angle, 1) + unit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division happens before widening, e.g. a width of 301 gives 150.0.
        float cx = getWidth() / 2;
        float cy = getHeight() / 2;
        float maxRadius = Math.min(cx, cy);
        if (animatedFraction == -1000f) {
            animatedFraction = 0f;
            // 绘制动画
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.0f);
            animator.setDuration(2000);
            animator.addUpdateListener(animation -> updateAnimation(animation));
            animator.start();
        }
        //画外圈
        outerRingPaint.setStrokeWidth(2f);
        canvas.drawCircle(cx, cy, maxRadius, outerRingPaint);
        //画内圈
        canvas.drawCircle(cx, cy, (maxRadius - 2), innerFillPaint);
        // Far edge of the arc rectangle. For a 500 px view, maxRadius 250 gives 426, so the arc
        // spans 74 to 426 and is centred at 250.
        float width = maxRadius * 2f - 72f - 2f;
        //进度条
        progressBackPaint.setStrokeWidth(50f);
        progressPaint.setStrokeWidth(50f);
        RectF rectF = new RectF(74f, 74f, width, width);
        canvas.drawArc(rectF, startAngle, backgroundSweep, false, progressBackPaint);
        // Sweep is progress times 180 over max, e.g. 60 of 120 gives 90 degrees, ending at the
        // top.
        canvas.drawArc(rectF, startAngle, progress * backgroundSweep / maxValue, false, progressPaint);
        //text文本
        float strWidth = measureTextWidth(textPaint, valueText);
        // Text baseline sits 122 px above the bottom, centred horizontally by the measured width.
        canvas.drawText(valueText, cx - (strWidth / 2f), getHeight() - 72f - 50f, textPaint);
    }

    private void updateAnimation(ValueAnimator animation) {
        animatedFraction = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        int d = Math.min(width, height);
        setMeasuredDimension(d, d);
    }

    /**
     * As in a plain square gauge: UNSPECIFIED gives 250 px, otherwise the spec size.
     */
    protected int measureSize(int measureSpec) {
        int result = 0;
        // Decode the measurement specifications.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.UNSPECIFIED) {
            result = 250;
        } else {
            result = specSize;
        }
        return result;
    }

    private float measureTextWidth(Paint paint, String str) {
        return paint.measureText(str, 0, str.length());
    }
}
