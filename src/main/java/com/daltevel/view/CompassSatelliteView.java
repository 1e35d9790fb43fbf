/*
 * Draws a satellite sky plot. A background image turns against the compass heading, a fixed
 * overlay sits on top, and each satellite icon is placed by azimuth and elevation. Outside code
 * pushes the heading and satellite list through updateSatellites or setDegree, and each call
 * triggers a redraw. locked blocks only setDegree. haveSatelliteType switches to a radar
 * background with one icon per constellation and hides the heading text. The constructor loads the
 * plain backgrounds, so setHaveSatelliteType must be called afterwards to change the look.
 */
package com.daltevel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.GnssStatus;
import android.util.AttributeSet;
import android.view.View;

import com.daltevel.R;
import com.daltevel.model.SatelliteInfo;
import com.viewstreetvr.net.net.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

public class CompassSatelliteView extends View {

    private Paint degreeTextPaint;
   // 指南针中角度文本
    private Paint directionTextPaint;
    // 指南针中的方向文本
    private Paint strokePaint;
    // 卫星圆形背景边框
    private Paint bitmapPaint;
    // 卫星背景画笔
    private Bitmap backgroundBitmap;
    // 卫星背景图
    private Bitmap background2Bitmap;
    // 卫星背景后图
    private Bitmap satelliteBitmap;
    // 卫星图
    private Bitmap gpsBitmap;
    // G P S 卫星图
    private Bitmap glonassBitmap;
    // 格洛纳斯 卫星图
    private Bitmap beidouBitmap;
    // Beidou卫星图
    private Bitmap otherBitmap;
    // 其他卫星图
    private float degree = 0;
    // 指南针角度
    private List<SatelliteInfo> satelliteList;
    // 卫星信息
    private boolean locked;
    /**
     * Read by onDraw and drawSatellite; change it through setHaveSatelliteType so the background
     * bitmaps are reloaded to match.
     */
    private boolean haveSatelliteType;

    public CompassSatelliteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting with an empty list lets onDraw draw no satellites before the first update.
        satelliteList = new ArrayList<>();
        locked = false;
        // This runs while haveSatelliteType is still false, so both plain background bitmaps are
        // loaded here.
        initResources();
    }

    /**
     * Unlike setDegree, this ignores locked and always overwrites the heading. The given list is
     * kept by reference.
     */
    public void updateSatellites(float degree, List<SatelliteInfo> satInfos) {
        this.degree = degree;
        satelliteList = satInfos;
        this.invalidate();
    }

    public List<SatelliteInfo> getSatelliteList() {
        return satelliteList;
    }

    public void setSatelliteList(List<SatelliteInfo> satelliteList) {
        // This does not invalidate, so the new list appears only at the next redraw.
        this.satelliteList = satelliteList;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        // While locked, heading updates are dropped and the dial stays where it was.
        if (locked) {
            return;
        }
        this.degree = degree;
        this.invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLock(boolean locked) {
        this.locked = locked;
        this.invalidate();
    }

    public boolean isHaveSatelliteType() {
        return haveSatelliteType;
    }

    public void setHaveSatelliteType(boolean haveSatelliteType) {
        this.haveSatelliteType = haveSatelliteType;
        // Only the background bitmap(s) for the chosen mode are decoded again; the icon bitmaps
        // stay as initResources made them.
        if (isHaveSatelliteType()) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.radar_bg);
        } else {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_background);
            background2Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_background2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is always square, using the smaller side: for example, 1080 wide and 1500 high
        // gives 1080 x 1080.
        int preferMeasure = Math.min(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
        setMeasuredDimension(preferMeasure, preferMeasure);
    }

    protected int measureSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = 250;
        // With no parent constraint the default is 250 px; EXACTLY and AT_MOST both simply take
        // the given size.
        if (specMode == MeasureSpec.UNSPECIFIED) {
            specSize = 250;
        } else {
            specSize = MeasureSpec.getSize(measureSpec);
        }
        return specSize;
    }

    protected void initResources() {
        //初始化卫星图
        if (isHaveSatelliteType()) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.radar_bg);
        } else {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_background);
            background2Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_background2);
        }
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        degreeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //初始化指南针内的角度文本
        degreeTextPaint.setColor(getResources().getColor(R.color.white));
        // Text sizes are raw pixels, not scaled for screen density.
        degreeTextPaint.setTextSize(65);
        degreeTextPaint.setAntiAlias(true);
        directionTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //初始化指南针内的方向文本
        directionTextPaint.setColor(getResources().getColor(R.color.white));
        directionTextPaint.setTextSize(45);
        directionTextPaint.setAntiAlias(true);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置边框颜色
        strokePaint.setColor(Color.parseColor("#ffffff"));
        strokePaint.setAntiAlias(true);
        //设置边框粗细
        strokePaint.setStrokeWidth(5.5f);
        //设置画笔样式为空心的矩形
        strokePaint.setStyle(Paint.Style.STROKE);

       // 各个角度卫星图的大小
        satelliteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_icon);
        // Every icon is scaled to the same 70 x 70, which is why drawSatellite can centre any icon
        // using satelliteBitmap's size.
        satelliteBitmap = PublicUtil.changeBitmapSize(satelliteBitmap, 70, 70);
        gpsBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_gps);
        gpsBitmap = PublicUtil.changeBitmapSize(gpsBitmap, 70, 70);
        glonassBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_glonass);
        glonassBitmap = PublicUtil.changeBitmapSize(glonassBitmap, 70, 70);
        beidouBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_bds);
        beidouBitmap = PublicUtil.changeBitmapSize(beidouBitmap, 70, 70);
        otherBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_other);
        otherBitmap = PublicUtil.changeBitmapSize(otherBitmap, 70, 70);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;

        // Half the shorter side; drawSatellite gets this minus 100 as the ring for elevation 0.
        int radius = Math.min(centerX, centerY);
        canvas.save();
        //绘制罗盘
        canvas.rotate(-degree, centerX, centerY);
        //背景
        backgroundBitmap = PublicUtil.changeBitmapSize(backgroundBitmap, getMeasuredWidth() - 100, getMeasuredHeight() - 100);
        // The background is inset by 50 px on each side and drawn under a rotation of -degree, so
        // the dial turns against the heading. For example, a 600 px view gives a 500 x 500 image
        // at (50, 50).
        canvas.drawBitmap(backgroundBitmap, 50, 50, bitmapPaint);
        // Restoring here keeps the overlay, the text and the satellites unrotated, so satellite
        // positions do not turn with the heading.
        canvas.restore();
        canvas.save();
        //绘制背景图
        //背景图
        background2Bitmap = PublicUtil.changeBitmapSize(background2Bitmap, getMeasuredWidth(), getMeasuredHeight());
        // The overlay is stretched to the full view size every frame.
        canvas.drawBitmap(background2Bitmap, 0, 0, bitmapPaint);
        if (!haveSatelliteType) {
            // The heading is rounded to a whole degree, for example 123.6 shows as "124°".
            String degreeText = Math.round(degree) + "°";
            // The text is centred horizontally, and its baseline sits on the vertical centre.
            canvas.drawText(degreeText, centerX - measureTextWidth(degreeTextPaint, degreeText) / 2, centerY
                    , degreeTextPaint);
            canvas.restore();
            canvas.save();
            //方位文本
            String directionStr = getDirectionStr();
            // The direction label's baseline is pushed below the heading by the heading text's
            // height plus half its own height.
            float directionHeight = measureTextHeight(degreeTextPaint, directionStr) + measureTextHeight(directionTextPaint, directionStr) / 2;
            canvas.drawText(directionStr, centerX - measureTextWidth(directionTextPaint, directionStr) / 2, centerY + directionHeight
                    , directionTextPaint);
        }
        // A null list draws only the dial and text.
        if (satelliteList == null) {
            return;
        }
        // 绘制所有卫星
        for (SatelliteInfo satInfo : satelliteList) {
            // For a 600 px view, the radius is 300, so elevation 0 lands 200 px from the centre.
            drawSatellite(canvas, centerX, centerY, radius - 100, satInfo);
        }
        canvas.restore();
        canvas.save();
    }

    /**
     * Maps the heading to one of eight 45° sectors centred on the compass points: 100 gives 东, and
     * 340 or a negative value gives 北.
     */
    private String getDirectionStr() {
        if (degree <= 22.5 || degree >= 337.5) {
            return "北";
        } else if (22.5 < degree && degree <= 67.5) {
            return "东北";
        } else if (67.5 < degree && degree <= 112.5) {
            return "东";
        } else if (112.5 < degree && degree <= 157.5) {
            return "东南";
        } else if (157.5 < degree && degree <= 202.5) {
            return "南";
        } else if (202.5 < degree && degree <= 247.5) {
            return "西南";
        } else if (247.5 < degree && degree <= 292.5) {
            return "西";
        } else if (292.5 < degree && degree <= 337.5) {
            return "西北";
        }
        // Every finite float matches some branch above, so this is reached only for NaN.
        return null;
    }

    private float measureTextWidth(Paint paint, String text) {
        return paint.measureText(text, 0, text.length());
    }

    private float measureTextHeight(final Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // This is the height of the actual glyph bounds, so it differs between strings with
        // different glyph shapes.
        return bounds.height();
    }

    /* 绘制单个卫星 **/
    private void drawSatellite(Canvas canvas, int centerX, int centerY, int radius, SatelliteInfo satInfo) {
        float elevation = satInfo.getElevationDegrees();
        float satDegree = satInfo.getAzimuthDegrees();
        // Distance from the centre is radius * (90 - elevation) / 90, so elevation 90 sits at the
        // centre and 0 on the ring. With radius 300, azimuth 90 and elevation 45, the icon lands
        // 150 px right of centre.
        double distance = (radius * (90 - elevation));

        // Azimuth 0 points up and grows clockwise: sin gives the x offset, and cos is subtracted
        // because screen y grows downward.
        int sat_x = centerX + (int) (distance * Math.sin(satDegree * Math.PI / 180) / 90);
        int sat_y = centerY - (int) (distance * Math.cos(satDegree * Math.PI / 180) / 90);
        if (haveSatelliteType) {
            // Icons are chosen by GnssStatus constellation constant; any other constellation,
            // Galileo for example, gets otherBitmap.
            if (satInfo.getType() == GnssStatus.CONSTELLATION_GPS) {
                canvas.drawBitmap(gpsBitmap, sat_x - satelliteBitmap.getWidth() / 2, sat_y - satelliteBitmap.getHeight() / 2, bitmapPaint);
            } else if (satInfo.getType() == GnssStatus.CONSTELLATION_GLONASS) {
                canvas.drawBitmap(glonassBitmap, sat_x - satelliteBitmap.getWidth() / 2, sat_y - satelliteBitmap.getHeight() / 2, bitmapPaint);
            } else if (satInfo.getType() == GnssStatus.CONSTELLATION_BEIDOU) {
                canvas.drawBitmap(beidouBitmap, sat_x - satelliteBitmap.getWidth() / 2, sat_y - satelliteBitmap.getHeight() / 2, bitmapPaint);
            } else {
                canvas.drawBitmap(otherBitmap, sat_x - satelliteBitmap.getWidth() / 2, sat_y - satelliteBitmap.getHeight() / 2, bitmapPaint);
            }
        } else {
            // Without the type mode, every satellite shares one generic icon.
            canvas.drawBitmap(satelliteBitmap, sat_x - satelliteBitmap.getWidth() / 2, sat_y - satelliteBitmap.getHeight() / 2, bitmapPaint);
        }
    }
}
