/*
 * Draws a square sky plot of GNSS satellites: a circular background rotated against the compass
 * heading, then one icon and one ID label per satellite, placed by azimuth and elevation. Callers
 * push the heading and the list through setDegree or updateSatellites, and each triggers a redraw
 * unless the view is locked. onDraw scales the background to the view once per size, applies the
 * type filter, and hands each satellite to drawSatellite, which turns sky coordinates into view
 * pixels and picks an icon. setHaveSatelliteType switches between a typed mode with
 * per-constellation icons and a plain mode with generic ones.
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
import com.yingyongduoduo.ad.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar-style dial. The background turns by -degree and each satellite is placed at azimuth minus
 * heading, so both turn together. An optional type filter limits which satellites show.
 */
public class SatelliteRadarView extends View {
    private Bitmap unknown1Bitmap;

    private Bitmap unknown2Bitmap;
    private Bitmap unknown3Bitmap;
    private Paint bitmapPaint;

    // base paints
    private Paint textPaint;
    /**
     * Chooses typed or plain mode; it is still false when the constructor runs initResources, so a
     * new view always starts with the plain background.
     */
    private boolean haveSatelliteType;

    // 初始化数据
    private float degree = 0;
    // 指南针角度
    private List<SatelliteInfo> satelliteList;
    // 指南针上搜索到的卫星集合
    private List<Integer> satelliteTypes;

    // 卫星图标长宽
    private final int iconSize = DensityUtil.dp2px(getContext(), 14f);

    /**
     * While true, setDegree and updateSatellites return early, so the dial keeps its last heading
     * and list; clearing the lock does not replay the dropped updates, only the next call brings
     * fresh data.
     */
    private boolean locked;
    // 锁定指南针，锁定时不再更新角度

    private Bitmap backgroundBitmap;
    // 卫星圆形背景图
    private boolean bitmapsScaled = false;
    // 背景图是否已缩放

    private Bitmap defaultSatelliteBitmap1;
    private Bitmap defaultSatelliteBitmap2;
    private Bitmap defaultSatelliteBitmap3;
    private Bitmap beidou1Bitmap, beidou2Bitmap, beidou3Bitmap;
    private Bitmap gps1Bitmap, gps2Bitmap, gps3Bitmap;
    private Bitmap glonass1Bitmap, glonass2Bitmap, glonass3Bitmap;
    private Bitmap galileo1Bitmap, galileo2Bitmap, galileo3Bitmap;
    private Bitmap qzss1Bitmap, qzss2Bitmap, qzss3Bitmap;
    private Bitmap irnss1Bitmap, irnss2Bitmap, irnss3Bitmap;
    private Bitmap sbas1Bitmap, sbas2Bitmap, sbas3Bitmap;

    public SatelliteRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both lists start empty rather than null, so onDraw can call isEmpty and iterate before
        // any data arrives; an empty satellite list draws only the background.
        satelliteList = new ArrayList<>();
        satelliteTypes = new ArrayList<>();
        initResources();
    }

    public void setDegree(float degree) {
        if (locked) {
            return;
        }
        this.degree = degree;
        // invalidate only schedules a redraw, so several calls between frames cost one onDraw.
        this.invalidate();
    }

    public void setLock(boolean lock) {
        locked = lock;
        this.invalidate();
    }

    /**
     * Unlike CompassSatelliteView, a lock here drops both the heading and the satellite list.
     */
    public void updateSatellites(float degree, List<SatelliteInfo> satInfos) {
        if (locked) {
            return;
        }
        this.degree = degree;
        // The list is stored by reference, so changes the caller makes to it later show up on the
        // next redraw.
        satelliteList = satInfos;
        this.invalidate();
    }

    public List<SatelliteInfo> getSatelliteList() {
        // Returns the stored list itself, which may be null if a caller passed null.
        return satelliteList;
    }

    public void setSatelliteList(List<SatelliteInfo> satelliteList) {
        // Unlike updateSatellites this neither checks the lock nor invalidates, so the new list
        // appears only at the next redraw triggered elsewhere.
        this.satelliteList = satelliteList;
    }

    public float getDegree() {
        return this.degree;
    }

    public boolean isHaveSatelliteType() {
        return haveSatelliteType;
    }

    public void setHaveSatelliteType(boolean haveSatelliteType) {
        this.haveSatelliteType = haveSatelliteType;
        if (isHaveSatelliteType()) {
            // Reloads the full-size background and clears bitmapsScaled so that onDraw rescales it
            // to the view size; nothing is invalidated here, so the change shows at the next
            // redraw.
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.radar_bg);
        } else {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_background);
        }
        bitmapsScaled = false;
    }

    public List<Integer> getSatelliteTypeData() {
        return satelliteTypes;
    }

    /**
     * An empty list shows every type, and otherwise only listed types are drawn. onDraw calls
     * isEmpty on it, so it must not be null.
     */
    public void setSatelliteTypeData(List<Integer> satelliteTypes) {
        // The list is kept by reference, so adding or removing types in it later changes the
        // filter at the next draw without calling this again.
        this.satelliteTypes = satelliteTypes;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The side is taken from the width spec alone, and the height spec is ignored.
        int preferMeasure = MeasureSpec.getSize(widthMeasureSpec);
        // With an exact or at-most width of 800 px the view measures 800 × 800, whatever height
        // its parent offers.
        setMeasuredDimension(preferMeasure, preferMeasure);
    }

    protected void initResources() {
        // make images
        if (isHaveSatelliteType()) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.radar_bg);
        } else {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_background);
        }
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // make paints
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        // Text size is in raw pixels, so labels are 30 px on every screen density while the icons
        // scale with dp.
        textPaint.setTextSize(30f);

        // Antenna variants
        defaultSatelliteBitmap1 = createScaledBitmap(R.drawable.radar_satellite_default1);
        defaultSatelliteBitmap2 = createScaledBitmap(R.drawable.radar_satellite_default2);
        defaultSatelliteBitmap3 = createScaledBitmap(R.drawable.radar_satellite_default3);

        beidou1Bitmap = createScaledBitmap(R.drawable.radar_beidou1);
        beidou2Bitmap = createScaledBitmap(R.drawable.radar_beidou2);
        beidou3Bitmap = createScaledBitmap(R.drawable.radar_beidou3);

        gps1Bitmap = createScaledBitmap(R.drawable.radar_gps1);
        gps2Bitmap = createScaledBitmap(R.drawable.radar_gps2);
        gps3Bitmap = createScaledBitmap(R.drawable.radar_gps3);

        glonass1Bitmap = createScaledBitmap(R.drawable.radar_glonass1);
        glonass2Bitmap = createScaledBitmap(R.drawable.radar_glonass2);
        glonass3Bitmap = createScaledBitmap(R.drawable.radar_glonass3);

        galileo1Bitmap = createScaledBitmap(R.drawable.radar_galileo1);
        galileo2Bitmap = createScaledBitmap(R.drawable.radar_galileo2);
        galileo3Bitmap = createScaledBitmap(R.drawable.radar_galileo3);

        qzss1Bitmap = createScaledBitmap(R.drawable.radar_qzss1);
        qzss2Bitmap = createScaledBitmap(R.drawable.radar_qzss2);
        qzss3Bitmap = createScaledBitmap(R.drawable.radar_qzss3);

        irnss1Bitmap = createScaledBitmap(R.drawable.radar_irnss1);
        irnss2Bitmap = createScaledBitmap(R.drawable.radar_irnss2);
        irnss3Bitmap = createScaledBitmap(R.drawable.radar_irnss3);

        sbas1Bitmap = createScaledBitmap(R.drawable.radar_sbas1);
        sbas2Bitmap = createScaledBitmap(R.drawable.radar_sbas2);
        sbas3Bitmap = createScaledBitmap(R.drawable.radar_sbas3);

        // unknown satellite type
        unknown1Bitmap = createScaledBitmap(R.drawable.radar_unknown1);
        unknown2Bitmap = createScaledBitmap(R.drawable.radar_unknown2);
        unknown3Bitmap = createScaledBitmap(R.drawable.radar_unknown3);
    }

    private Bitmap createScaledBitmap(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        // Every satellite icon is resized to iconSize on both sides, which computeSatelliteRadius
        // and the label offset rely on.
        return PublicUtil.changeBitmapSize(bitmap, iconSize, iconSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // onMeasure makes both sides equal, so minSize is the side of the square and center is its
        // midpoint on both axes.
        int minSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
        int center = minSize / 2;

        canvas.save();
        // Canvas rotation is clockwise for positive angles, so with a heading of 30 the background
        // turns 30 degrees anticlockwise about the view centre.
        canvas.rotate(-degree, center, center);
        // 画圆形背景
        if (!bitmapsScaled || backgroundBitmap.getWidth() != minSize) {
            // The width check rescales after the view changes size, and bitmapsScaled forces a
            // rescale after a new background was loaded at its own resource size.
            backgroundBitmap = PublicUtil.changeBitmapSize(backgroundBitmap, minSize, minSize);
            bitmapsScaled = true;
        }
        canvas.drawBitmap(backgroundBitmap, 0, 0, bitmapPaint);
        // Restoring here means only the background is rotated by the canvas; satellite positions
        // carry the heading themselves through drawSatellite.
        canvas.restore();
        canvas.save();

        // A null list draws the background only.
        if (satelliteList == null) {
            return;
        }
        // Margin is 12.5% of the side. For an 800 px view, pad is 100, so satellites fill a 700 px
        // square offset 50 px on each side.
        int pad = Math.round((minSize) * 0.125f);
        // 卫星绘制区域四周的留白
        for (SatelliteInfo satInfo : satelliteList) {
            // With a filter holding only GnssStatus.CONSTELLATION_GPS, every other constellation
            // is skipped, its label included.
            if (!satelliteTypes.isEmpty() && !satelliteTypes.contains(satInfo.getType())) {
                continue;
            }
            // The first argument is the side of the plot square; drawSatellite halves it.
            drawSatellite(canvas, minSize - pad, pad / 2f, satInfo);
        }
    }
    // 卫星图的位置
    private void drawSatellite(Canvas canvas, int side, float pad, SatelliteInfo satInfo) {
        // Azimuth 0 maps to the top of the plot and 90 to the right, so it runs clockwise;
        // elevation sets the distance from the centre.
        float elevation = satInfo.getElevationDegrees();
        float satDegree = satInfo.getAzimuthDegrees();

        double satRadius = computeSatelliteRadius(side, elevation);
        // Subtracting the heading keeps satellites aligned with the background, which is rotated
        // by the same -degree.
        float angle = (float) Math.toRadians(satDegree - degree);

        // Half the plot square. Adding pad puts it on the view centre: with an 800 px view, 350 +
        // 50 = 400.
        double base = side / 2f;

        // x grows with sin and y shrinks with cos because screen y points down. With heading 0,
        // azimuth 90, elevation 0 and iconSize 42 in an 800 px view: radius 329, satX = 329 + 350
        // + 50 = 729, satY = 350 + 50 = 400.
        float satX = (float) (Math.sin(angle) * satRadius + base) + pad;
        float satY = (float) (base - satRadius * Math.cos(angle)) + pad;
        String satelliteId;
        // Typed mode labels each satellite with its svid and picks the icon by type. Plain mode
        // labels with prn and shows variant 1 if the satellite is used in the fix, else variant 3.
        if (haveSatelliteType) {
            Bitmap bitmap = selectBitmap(satInfo);
            drawBitmapCentered(canvas, satX, satY, bitmap);
            satelliteId = String.valueOf(satInfo.getSvid());
        } else {
            if (satInfo.isUsedInFix()) {
                drawBitmapCentered(canvas, satX, satY, defaultSatelliteBitmap1);
            } else {
                drawBitmapCentered(canvas, satX, satY, defaultSatelliteBitmap3);
            }
            satelliteId = String.valueOf(satInfo.getPrn());
        }
        // The ID label sits 15 px below the icon's bottom edge, plus half the text height.
        canvas.drawText(satelliteId, satX - measureTextWidth(textPaint, satelliteId) / 2,
                satY + iconSize / 2f + 15 + measureTextHeight(textPaint, satelliteId) / 2, textPaint);
    }

    /**
     * Elevation 90 maps to the centre and 0 to the rim, inset by half an icon so icons stay
     * inside. With side 700, iconSize 42 and elevation 45: (350 - 21) * 0.5 = 164.5.
     */
    private float computeSatelliteRadius(int side, float elevation) {
        // Elevations below 0 give a factor above 1, so such icons land beyond the inset rim, for
        // example -9 degrees gives 1.1 times the rim radius.
        return (side / 2f - iconSize / 2f) * (1f - elevation / 90f);
    }

    /**
     * A null bitmap draws nothing, but the caller still draws the ID label.
     */
    private void drawBitmapCentered(Canvas canvas, float centerX, float centerY, Bitmap bitmap) {
        if (bitmap != null) {
            // Subtracting half the bitmap size makes (centerX, centerY) the icon's centre rather
            // than its top-left corner.
            float left = centerX - (float) bitmap.getWidth() / 2;
            float top = centerY - (float) bitmap.getHeight() / 2;
            canvas.drawBitmap(bitmap, left, top, bitmapPaint);
        }
    }

    /**
     * Variant 1 means used in the fix, 2 means a non-zero C/N0 but not used, and 3 means no
     * signal. Types other than 1, 3, 4, 5 and 6 give null, so no icon is drawn.
     */
    private Bitmap selectBitmap(SatelliteInfo satInfo) {
        switch (satInfo.getType()) {
            case GnssStatus.CONSTELLATION_GPS:
                if (satInfo.isUsedInFix()) {
                    return gps1Bitmap;
                } else if (satInfo.getCn0DbHz() != 0) {
                    return gps2Bitmap;
                } else {
                    return gps3Bitmap;
                }
            case GnssStatus.CONSTELLATION_GLONASS:
                if (satInfo.isUsedInFix()) {
                    return glonass1Bitmap;
                } else if (satInfo.getCn0DbHz() != 0) {
                    return glonass2Bitmap;
                } else {
                    return glonass3Bitmap;
                }
            case GnssStatus.CONSTELLATION_QZSS:
                if (satInfo.isUsedInFix()) {
                    return qzss1Bitmap;
                } else if (satInfo.getCn0DbHz() != 0) {
                    return qzss2Bitmap;
                } else {
                    return qzss3Bitmap;
                }
            case GnssStatus.CONSTELLATION_BEIDOU:
                if (satInfo.isUsedInFix()) {
                    return beidou1Bitmap;
                } else if (satInfo.getCn0DbHz() != 0) {
                    return beidou2Bitmap;
                } else {
                    return beidou3Bitmap;
                }
            case GnssStatus.CONSTELLATION_GALILEO:
                if (satInfo.isUsedInFix()) {
                    return galileo1Bitmap;
                } else if (satInfo.getCn0DbHz() != 0) {
                    return galileo2Bitmap;
                } else {
                    return galileo3Bitmap;
                }
            default:
                return null;
        }
    }

    private float measureTextWidth(Paint paint, String text) {
        // measureText gives the advance width of the label, used to centre it horizontally under
        // the icon.
        return paint.measureText(text, 0, text.length());
    }

    /**
     * The height comes from the glyph bounds of this exact text, so it can differ slightly between
     * labels with different digits; a new Rect is allocated on every call during drawing.
     */
    private float measureTextHeight(final Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
