/*
 * Draws a latitude/longitude trace as a smoothed curve that is scaled to fit inside the view.
 * setLocationList stores the points, finds their bounding box and centre, then calls invalidate.
 * onMeasure records the usable size. onDraw works out degrees per pixel, maps each point to pixels
 * around the view centre, and joins them with cubic Bézier segments built from control points that
 * BezierCurvesUtils supplies. It then strokes the path and places the start and end marker
 * bitmaps.
 */
package com.evdevan.mapadapter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evdevan.mapadapter.R;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.bean.XunPoint;
import com.evdevan.mapadapter.utils.BezierCurvesUtils;
import com.evdevan.module.common.system.XunScreenUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class XunTraceView extends View {
    private Context context;
    private static final String TAG = "XunTraceView";
    Path path;
    /**
     * Holds the caller's list by reference, as stored by setLocationList.
     */
    private List<XunLatLng> oriDataList = new ArrayList<>();    // 原始数据
    /**
     * Pixel coordinates that are rebuilt from oriDataList on every draw.
     */
    private List<XunPoint> pointList;
    private Paint paint;
    // 轨迹颜色
    private int traceColor;
    // 轨迹起点 Marker
    private int traceStartMarker;
    // 轨迹终点 Marker
    private int traceEndMarker;
    // 缩放比例 每像素对应的经纬度
    private double scale;
    // view 尺寸
    private int mWidth;
    private int mHeight;
    // 最大最小经纬度
    private double minLat = 90;
    private double maxLat = -90;
    private double centerLat = 0;
    private double minLng = 180;
    private double maxLng = -180;
    private double centerLng = 0;
    // 轨迹点连线宽度
    private final static float LINE_WIDTH = 3f;

    public XunTraceView(Context context) {
        this(context, null);
    }

    public XunTraceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XunTraceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDefaultData(context);
    }

    private void initDefaultData(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        // 设置画笔宽度
        paint.setStrokeWidth(XunScreenUtils.dp2px(context, LINE_WIDTH));
        paint.setColor(context.getResources().getColor(R.color.color_03DEAE));
        pointList = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 takes the size the parent offers for AT_MOST or
        // EXACTLY, and 0 for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int Width = getMeasuredWidth();
        int Height = getMeasuredHeight();

        // 获取测量要求
        int Measure_Width = MeasureSpec.makeMeasureSpec(Width, MeasureSpec.EXACTLY);
        int Measure_Height = MeasureSpec.makeMeasureSpec(Height, MeasureSpec.EXACTLY);
        super.onMeasure(Measure_Width, Measure_Height);

        int desiredWidth = getDefaultSize(getSuggestedMinimumWidth(), Measure_Width);
        int desiredHeight = getDefaultSize(getSuggestedMinimumHeight(), Measure_Height);

        // 尺寸为 0 时不记录
        if (desiredWidth == 0 || desiredHeight == 0) {
            return;
        } else {
            mHeight = desiredHeight;
            mWidth = desiredWidth;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BigDecimal diffLongitude = new BigDecimal(String.valueOf(maxLng - minLng));
        BigDecimal diffLatitude = new BigDecimal(String.valueOf(maxLat - minLat));
        Bitmap traceStartBm = BitmapFactory.decodeResource(getContext().getResources(),
                traceStartMarker);
        // The start marker's width and height are each subtracted twice, giving a margin on both
        // sides of each axis.
        BigDecimal viewWidth = new BigDecimal(String.valueOf(mWidth - (traceStartBm == null ? 0 : traceStartBm.getWidth()) * 2));
        BigDecimal viewHeight = new BigDecimal(String.valueOf(mHeight - (traceStartBm == null ? 0 : traceStartBm.getHeight()) * 2));
        // The larger of the two degrees-per-pixel ratios wins, so the wider span fits its axis.
        // For example, 0.02° of longitude over 920 px and 0.01° of latitude over 500 px give about
        // 0.0000217 versus 0.00002, so longitude sets the scale.
        scale = Math.max(diffLongitude.divide(viewWidth, 15, RoundingMode.FLOOR).doubleValue(), diffLatitude.divide(viewHeight, 15, RoundingMode.FLOOR).doubleValue());
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(scale));
        scale = bigDecimal.setScale(15, RoundingMode.FLOOR).doubleValue();
        // 避免后面除以 0
        if (scale == 0) scale = 1E-15;

        // 没有数据直接不绘制
        if (oriDataList == null || oriDataList.size() == 0) return;
        pointList.clear();
        for (XunLatLng latLng : oriDataList) {
            // 以 view 中心为轨迹中心，按比例把经纬度换算为像素坐标
            float x = mWidth / 2.0F - (float) ((centerLng - latLng.longitude) / scale);
            float y = mHeight / 2.0F - (float) ((latLng.latitude - centerLat) / scale);
            // 记录转换后的点
            pointList.add(new XunPoint(x, y));
        }

        if (mHeight <= 0 || mWidth <= 0 || pointList.size() == 0) return;
        // 如果有设置轨迹颜色使用设置的颜色，如果没有就使用默认的颜色
        if (traceColor != 0) paint.setColor(traceColor);
        path.reset();
        XunPoint startP = pointList.get(0);
        path.moveTo(startP.x, startP.y);
        // 先画点
        paint.setStyle(Paint.Style.FILL);
        // Segment i reads entries 2i and 2i+1, so the returned list needs at least two control
        // points per segment.
        List<XunPoint> cPoints = BezierCurvesUtils.INSTANCE.calculateControlPoint(pointList, mHeight);
        // 然后就是要画的线
        for (int i = 0; i < pointList.size() - 1; i++) {
            XunPoint startPoint = pointList.get(i);
            XunPoint endPoint = pointList.get(i + 1);
            // 取出两个点中间的 2个 贝赛尔曲线控制点
            XunPoint controlPoint1 = cPoints.get(2 * i);
            XunPoint controlPoint2 = cPoints.get(2 * i + 1);
            path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y,
                    endPoint.x, endPoint.y);
            // 如果两点之间的像素距离小于 50像素，那么认为是在同一个点，然后就画个点
            if (Math.abs(startPoint.x - endPoint.x) < 50 && Math.abs(startPoint.y - endPoint.y) < 50) {
                if (i == 0 || i == pointList.size() - 1) continue;
                canvas.drawCircle(startPoint.x, startPoint.y, XunScreenUtils.dp2px(context, LINE_WIDTH/2), paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        canvas.save();
        // 在轨迹起点画 Marker
        if (traceStartMarker != 0) {
            // The marker's bottom centre is anchored on the point, so the pin tip touches the
            // trace.
            canvas.drawBitmap(traceStartBm, startP.x - traceStartBm.getWidth() / 2,
                    startP.y - traceStartBm.getHeight(), paint);
            traceStartBm.recycle();
        }
        // 在轨迹终点画 Marker
        if (traceEndMarker != 0) {
            Bitmap traceEndBm = BitmapFactory.decodeResource(getContext().getResources(),
                    traceEndMarker);
            // Uses the same bottom-centre anchoring on the last point.
            float endX = pointList.get(pointList.size() - 1).x - traceEndBm.getWidth() / 2;
            float endY = pointList.get(pointList.size() - 1).y - traceEndBm.getHeight();
            canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                    traceEndMarker), endX, endY, paint);
        }
    }

    /**
     * 设置当前轨迹点
     * @param oriData 原始数据
     * @param traceColor 轨迹颜色
     */
    public void setLocationList(List<XunLatLng> oriData, int traceColor, int traceStartMarker, int traceEndMarker) {
        // Resetting the bounds is needed so that extents from a previous trace do not widen the
        // new one.
        pointList.clear();
        this.traceColor = traceColor;
        this.traceStartMarker = traceStartMarker;
        this.traceEndMarker = traceEndMarker;
        minLat = 90;
        maxLat = -90;
        minLng = 180;
        maxLng = -180;
        this.oriDataList = oriData;
        // A null list throws NullPointerException here. An empty list leaves the sentinel bounds
        // in place, and onDraw then returns before plotting anything.
        for (XunLatLng latLng : oriData) {
            // 先计算最大最小经纬度
            if (latLng.latitude < minLat) minLat = latLng.latitude;
            if (latLng.latitude > maxLat) maxLat = latLng.latitude;
            if (latLng.longitude < minLng) minLng = latLng.longitude;
            if (latLng.longitude > maxLng) maxLng = latLng.longitude;
        }
        // 计算所有轨迹点位置中心
        centerLat = (maxLat + minLat) / 2;
        centerLng = (maxLng + minLng) / 2;
        invalidate();
    }
}
