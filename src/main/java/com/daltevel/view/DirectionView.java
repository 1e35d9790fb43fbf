/*
 * Draws a square, rotatable sky view: a background image turned by the negative of a heading, with
 * satellite icons placed by elevation and azimuth, and a fixed red marker line at the top.
 * setDegree and setLock control the rotation. setSatelliteList and setHaveSatelliteType change
 * what is drawn but do not call invalidate, so their effect appears on the next redraw.
 * setHaveSatelliteType also chooses between one default icon and per-constellation icons.
 */
package com.daltevel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.GnssStatus;
import android.util.AttributeSet;
import android.view.View;

import com.daltevel.R;
import com.daltevel.model.SatelliteInfo;
import com.viewstreetvr.net.net.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 定向View
 */
public class DirectionView extends View {

    /**
     * Starts as direction_bg from init and is replaced by setHaveSatelliteType; onDraw reassigns
     * it to the result of PublicUtil.changeBitmapSize at the view size less 25 pixels.
     */
    private Bitmap background;
    //默认卫星图标
    private Bitmap satelliteIcon;
    /**
     * Per-constellation icons, drawn only when haveSatelliteType is true; init scales each to
     * 70x70 like the default icon.
     */
    private Bitmap gpsIcon;
    private Bitmap glonassIcon;
    private Bitmap bdsIcon;
    private Bitmap otherIcon;

    private Paint bitmapPaint;
    private Paint ringPaint;

    /**
     * Heading in degrees; onDraw rotates the canvas by its negative about the centre, so a larger
     * value turns the picture counter-clockwise.
     */
    private float degree = 0.0f;
    //卫星数据源
    private List<SatelliteInfo> satelliteList = new ArrayList<SatelliteInfo>();

    private boolean locked = false;//锁定后不再更新角度


    /**
     * Chooses both the background image and whether drawSatellite uses per-constellation icons.
     */
    private boolean haveSatelliteType = false;

    public DirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public List<SatelliteInfo> getSatelliteList() {
        return satelliteList;
    }


    /**
     * Keeps the caller's list reference; a null list makes onDraw stop after the background, with
     * no satellites or marker line.
     */
    public void setSatelliteList(List<SatelliteInfo> satelliteList) {
        this.satelliteList = satelliteList;
    }

    public float getDegree() {
        return degree;
    }

    /**
     * While locked the value is dropped rather than queued, so unlocking leaves the old angle
     * until the next call.
     */
    public void setDegree(float degree) {
        if (locked) {
            return;
        }
        this.degree = degree;
        invalidate();
    }

    public void setLock(boolean lock) {
        this.locked = lock;
        invalidate();
    }
    public boolean isHaveSatelliteType() {
        return haveSatelliteType;
    }



    /**
     * The chosen background is scaled to the view only when onDraw next runs.
     */
    public void setHaveSatelliteType(boolean haveSatelliteType) {
        this.haveSatelliteType = haveSatelliteType;
        if (isHaveSatelliteType()) {
            background = BitmapFactory.decodeResource(getResources(), R.drawable.radar_bg);
        } else {
            background = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_background);
        }
    }



    /**
     * Forces a square using the smaller side, e.g. specs of 800 by 600 give 600 by 600.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        int d = Math.min(width, height);
        setMeasuredDimension(d, d);
    }

    /**
     * UNSPECIFIED falls back to 250 px; AT_MOST and EXACTLY both take the spec size, so
     * wrap_content fills the space offered.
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


    /**
     * Runs from the constructor, so paints and icons exist before any setter or draw.
     */
    protected void init() {
        this.background = BitmapFactory.decodeResource(getResources(), R.drawable.direction_bg);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.parseColor("#ff0000"));
        //设置抗锯齿
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(5.5f);
        ringPaint.setStyle(Paint.Style.STROKE);
        this.satelliteIcon =
                BitmapFactory.decodeResource(getResources(), R.drawable.satellite_icon);
        // Every icon is 70x70, which lets drawSatellite centre any of them using the default
        // icon's half size of 35.
        this.satelliteIcon = PublicUtil.changeBitmapSize(satelliteIcon, 70, 70);
        this.gpsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_gps);
        this.gpsIcon = PublicUtil.changeBitmapSize(gpsIcon, 70, 70);
        this.glonassIcon = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_glonass);
        this.glonassIcon = PublicUtil.changeBitmapSize(glonassIcon, 70, 70);
        this.bdsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_bds);
        this.bdsIcon = PublicUtil.changeBitmapSize(bdsIcon, 70, 70);
        this.otherIcon = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_other);
        this.otherIcon = PublicUtil.changeBitmapSize(otherIcon, 70, 70);

    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = this.getMeasuredWidth() / 2;
        int cy = this.getMeasuredHeight() / 2;
        int maxRadius = Math.min(cx, cy);
        // The save before rotating lets restore undo the rotation, so the marker line stays
        // upright while background and satellites turn.
        canvas.save();
        canvas.rotate(-degree, cx, cy);
        //绘制背景图
        background = PublicUtil.changeBitmapSize(background, this.getMeasuredWidth() - 25, this.getMeasuredHeight() - 25);
        canvas.drawBitmap(background, 12, 25, this.bitmapPaint);
        //绘制卫星图标
        if (this.satelliteList == null) {
            return;
        }
        for (SatelliteInfo info : this.satelliteList) {
            // The radius is reduced by 25 to match the background, which is drawn 25 px smaller
            // than the view.
            drawSatellite(canvas, cx, cy, maxRadius - 25, info);
        }
        canvas.restore();
        canvas.save();
        // Drawn after restore, so it stays at the top centre regardless of degree.
        canvas.drawLine(cx, 75, cx, 0, ringPaint);
    }

    /**
     * 绘制卫星图标
     * 注意:在绘制的时候要偏移卫星图片宽度和高度的1半
     */
    private void drawSatellite(Canvas canvas, int cx, int cy, int maxRadius, SatelliteInfo info) {
        float elAngle = info.getElevationDegrees();
        float azAngle = info.getAzimuthDegrees();
        // Elevation is scaled so 90 lands at the centre and 0 at the radius. For example, with
        // radius 100, elevation 45 and azimuth 90, x = cx + 50 and y = cy. Azimuth 0 points up
        // because y subtracts the cosine.
        double elRadius = maxRadius * (90 - elAngle);
        double azRadians = Math.PI * azAngle / 180;
        int x = cx + (int) (elRadius * Math.sin(azRadians) / 90);
        int y = cy - (int) (elRadius * Math.cos(azRadians) / 90);
        // With types on, only GPS, GLONASS and BeiDou satellites get an icon; any other
        // constellation draws nothing.
        if (haveSatelliteType) {
            if (info.getType() == GnssStatus.CONSTELLATION_GPS) {//GPS
                // Offsets use the default icon's size, which equals the per-type icon size, so
                // each icon is centred on (x, y).
                canvas.drawBitmap(gpsIcon, x - this.satelliteIcon.getWidth() / 2, y - this.satelliteIcon.getHeight() / 2, bitmapPaint);
            } else if (info.getType() == GnssStatus.CONSTELLATION_GLONASS) {//GLONASS
                canvas.drawBitmap(glonassIcon, x - this.satelliteIcon.getWidth() / 2, y - this.satelliteIcon.getHeight() / 2, bitmapPaint);
            } else if (info.getType() == GnssStatus.CONSTELLATION_BEIDOU) {//BDS
                canvas.drawBitmap(bdsIcon, x - this.satelliteIcon.getWidth() / 2, y - this.satelliteIcon.getHeight() / 2, bitmapPaint);
            }
        } else {
            canvas.drawBitmap(satelliteIcon, x - this.satelliteIcon.getWidth() / 2, y - this.satelliteIcon.getHeight() / 2, bitmapPaint);
        }
    }


}
