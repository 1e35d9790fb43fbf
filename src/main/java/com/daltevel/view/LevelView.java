/*
 * Draws a bubble level as an outer limit ring, an inner ring and a dot whose offset comes from the
 * two tilt values given to setPosition. loadStyle reads colours, radii and stroke widths from XML
 * attributes and builds the paints. When both tilt values round to zero, the outer ring and the
 * dot switch to the active colour. The dot is kept inside the outer ring by reusing the last
 * accepted point whenever a corner of its bounding square falls outside.
 */
package com.daltevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.daltevel.R;

/**
 * 水平仪
 *
 */
public class LevelView extends View {

    /**
     * Ring centre, set in updateCenter with the same value on both axes.
     */
    private PointF center = new PointF();

    private float outerRadius = 0.0f;


    private float innerRadius;

    private float dotRadius;
    //内环中小球的颜色
    private int fillColor;
    //内环颜色
    private int innerRingColor;
    //外环颜色
    private int ringColor;
    //水平时的颜色
    private int activeColor;

    /**
     * Last dot point that fitted inside the outer ring; null until the first in-range draw.
     */
    private PointF lastPoint;
    private Paint ringPaint;
    private Paint innerRingPaint;
    private Paint crossPaint;
    private Paint fillPaint;
    // 外环宽度  内环宽度
    private float ringStrokeWidth;
    private float innerStrokeWidth;
    /**
     * Raw tilt values from setPosition, created once in loadStyle and changed in place.
     */
    private PointF position;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadStyle(attrs, 0);
    }


    /**
     * Missing attributes keep the field defaults of 0.
     */
    private void loadStyle(AttributeSet attrs, int defStyle) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LevelView, defStyle, 0);
        innerRingColor = ta.getColor(R.styleable.LevelView_bubbleRuleColor, innerRingColor);
        fillColor = ta.getColor(R.styleable.LevelView_bubbleColor, fillColor);
        ringColor = ta.getColor(R.styleable.LevelView_limitColor, ringColor);
        activeColor = ta.getColor(R.styleable.LevelView_horizontalColor, activeColor);
        outerRadius = ta.getDimension(R.styleable.LevelView_limitRadius, outerRadius);
        dotRadius = ta.getDimension(R.styleable.LevelView_bubbleRadius, dotRadius);
        ringStrokeWidth = ta.getDimension(R.styleable.LevelView_limitCircleWidth, ringStrokeWidth);
        innerStrokeWidth = ta.getDimension(R.styleable.LevelView_bubbleRuleWidth, innerStrokeWidth);
        innerRadius = ta.getDimension(R.styleable.LevelView_bubbleRuleRadius, innerRadius);
        ta.recycle();

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setAntiAlias(true);

        innerRingPaint = new Paint();
        innerRingPaint.setColor(innerRingColor);
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setStrokeWidth(innerStrokeWidth);
        innerRingPaint.setAntiAlias(true);
        position = new PointF();

        crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crossPaint.setStrokeWidth(innerStrokeWidth);
        crossPaint.setColor(innerRingColor);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        updateCenter(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateCenter(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
        // Half of the smaller value is used for both x and y, so the rings sit at the centre of a
        // square anchored at the top-left.
        int size = Math.min(w, h) / 2;
        center.set(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //计算出中心位置
        int cx, cy;
        cx = getWidth() / 2;
        cy = getHeight() / 2;
        int cxy = Math.min(cx, cy);
        // Uses the raw tilt rather than pixels, so the active colour depends only on the input
        // values.
        boolean isOrigin = isAtOrigin(position);
        int drawColor = isOrigin ? activeColor : ringColor;
        int dotDrawColor = isOrigin ? activeColor : fillColor;
        fillPaint.setColor(dotDrawColor);
        ringPaint.setColor(drawColor);
        canvas.drawCircle(center.x, center.y, outerRadius, ringPaint);
        canvas.drawCircle(center.x, center.y, innerRadius, innerRingPaint);
        if (position != null) {
            // This local shadows the field; the field keeps the raw tilt while the local holds
            // pixel coordinates.
            PointF position = computeDotPosition(cxy);
            PointF rightTop = new PointF(position.x + dotRadius, position.y + dotRadius);
            PointF rightBottom = new PointF(position.x + dotRadius, position.y - dotRadius);
            PointF leftBottom = new PointF(position.x - dotRadius, position.y - dotRadius);
            PointF leftTop = new PointF(position.x - dotRadius, position.y + dotRadius);
            // Checking the four corners needs the dot's whole bounding square inside the ring; on
            // a diagonal the centre must stay about dotRadius times 1.41 inside the ring.
            if (!isWithinRadius(rightTop, center, outerRadius)
                    || !isWithinRadius(rightBottom, center, outerRadius)
                    || !isWithinRadius(leftBottom, center, outerRadius)
                    || !isWithinRadius(leftTop, center, outerRadius)) {
                //超出范围时使用缓存的点
                position = lastPoint;
            }
            lastPoint = position;
            // If the first position computed is already out of range there is no cached point, so
            // no dot is drawn.
            if (position == null) return;
            canvas.drawCircle(position.x, position.y, dotRadius, fillPaint);
        }
    }

    /**
     * 计算出小球点位置
     */
    private PointF computeDotPosition(int maxRadius) {
        // Tilt is divided by 90, so ±90 reaches full travel. For example, maxRadius 300,
        // innerRadius 50 and tilt (45, -18) give x 125 and y -50, so the point is (175, 250). A
        // positive x moves the dot left and a positive y moves it down.
        float x = (position.x / 90) * (maxRadius - innerRadius);
        float y = (position.y / 90) * (maxRadius - innerRadius);
        return new PointF((int) ((maxRadius - x)), (int) (maxRadius + y));
    }

    /**
     * 是否在0.0
     */
    private boolean isAtOrigin(PointF p) {
        if (p == null) return false;
        // Math.round maps [-0.5, 0.5) to 0, so 0.4 counts as level but 0.5 does not.
        if (Math.round(p.x) == 0f && Math.round(p.y) == 0f) {
            return true;
        }
        return false;
    }

    public void setPosition(double x, double y) {
        position.x = (float) x;
        position.y = (float) y;
        invalidate();
    }

    /**
     * 判断一点是否在圆内
     *
     * @param target       要判断的点
     * @param center       区域中心点
     * @param circleRadius 区域半径（单位pix）
     * @return 是否在园内
     */
    private boolean isWithinRadius(PointF target, PointF center, float circleRadius) {
        // Compares squared distances, so no square root is taken. A point on the boundary counts
        // as inside, e.g. centre (200,200), radius 100, point (260,280) gives 3600+6400 = 10000.
        double distance = Math.pow(target.x - center.x, 2) + Math.pow(target.y - center.y, 2);
        double radius2 = Math.pow(circleRadius, 2);
        return distance <= radius2;
    }
}
