/*
 * Draws a colour-graded bar that is wider than the view and can be dragged sideways, with start
 * and end icons and optional min and max markers, and reports which data point lies under the bar
 * as it moves. setTraceData turns each point's colour and distance fraction into a LinearGradient.
 * onMeasure sizes the bar at 1.8 times the view width and shifts it left. onTouchEvent turns drags
 * into a clamped offset moveX. onDraw translates by originX + moveX, paints the bar and icons,
 * then passes calScrollIndex to the listener. The gradient spans the measured width only if
 * setTraceData runs after onMeasure has set mWidth and mHeight.
 */
package com.evdevan.module.sport.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.common.utils.TraceVisualUtils;
import com.evdevan.module.sport.detail.model.SportResultModel;

import java.util.List;

/**
 * 运动轨迹 可视化  有百分比的进度条 控制进度条移动
 * TraceVisualControlBar.java
 */
public class TraceVisualControlBar extends View {

    /**
     * 属性
     */
    private Paint mBarPaint;
    /**
     * Paint used only for the icon bitmaps, so it carries no shader.
     */
    private Paint mPicPaint;
    /**
     * Full bar length in pixels, larger than the view; set in onMeasure and used for the gradient,
     * the icon positions and the index fractions.
     */
    private int mWidth;
    private int mHeight;
    /**
     * With view width W and corner width c, this is -1.3W - c. At moveX 0 the bar's right end then
     * sits inside the view, so dragging right brings its start into view.
     */
    private float originX;  // 起始x坐标
    private List<SportResultModel.OnTimeDataBean> mOnTimeDataList;
    /**
     * Divisor that turns each point's curDistance into a fraction of the bar.
     */
    private float mSumDistance;
    /**
     * Fraction of the bar for each data point, index-aligned with the data list; it also serves as
     * the gradient stop positions.
     */
    private float[] positionArray;

    /**
     * Indices into positionArray where the min and max icons are placed.
     */
    private int minIndex, maxIndex;
    /**
     * Drawable resource IDs for those icons; while either is 0, onDraw draws nothing at all.
     */
    private int minPicRes, maxPicRes;

    private int cornerWidth;            // 四个角弧度宽度
    /**
     * Current drag offset in pixels, kept within moveXMin..moveXMax and added to originX when
     * drawing.
     */
    private float moveX;                // 位移的x
    private float currentX;             // 手指当前位置的x
    /**
     * Offset committed at the last ACTION_UP; the next drag adds its own distance to this value.
     */
    private float lastMoveX;            // 上次移动的x
    private float downX;                //手指按下的x坐标
    private float moveXMin, moveXMax;   // 移动的极小值、极大值

    private OnControlBarScrollListener mOnScrollListener;


    public TraceVisualControlBar(Context context) {
        this(context, null);
    }

    public TraceVisualControlBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TraceVisualControlBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        mBarPaint = new Paint();
        mBarPaint.setAntiAlias(true);                   // 抗锯齿
        mBarPaint.setDither(true);   // 防抖动
        mBarPaint.setStrokeWidth(1);
        mBarPaint.setStyle(Paint.Style.FILL);

        mPicPaint = new Paint();
        mPicPaint.setAntiAlias(true);                   // 抗锯齿
        mPicPaint.setDither(true);   // 防抖动
        // 四个角弧度宽度
        cornerWidth = XunScreenUtils.dp2px(getContext(),10);
    }

    /**
     * 设置滑块滑动监听
     * @param listener
     */
    public void setOnScrollListener(OnControlBarScrollListener listener){
        this.mOnScrollListener = listener;
    }


    /**
     * UI 设置数据
     * @param timeDataList 数据
     * @param sumDistance 公里总距离
     * @param mSimpleDistance 采样百分比
     */
    public void setTraceData(List<SportResultModel.OnTimeDataBean> timeDataList , float sumDistance ,float mSimpleDistance) {
        mOnTimeDataList = timeDataList;
        // Example: sumDistance 5 with mSimpleDistance 0.5 gives 10, so a point at curDistance 5
        // sits at position 0.5.
        mSumDistance = sumDistance / mSimpleDistance;

        int i = 0;

        // i counts the points copied; if the list is empty it stays 0 and the default branch below
        // applies.
        int[] colorArray = new int[timeDataList.size()];
        positionArray = new float[mOnTimeDataList.size()];

        for (int index = 0; index < mOnTimeDataList.size(); index++) {
            colorArray[i] = (mOnTimeDataList.get(index).getColor());
            positionArray[i] = (mOnTimeDataList.get(index).getCurDistance() / mSumDistance);
            i++;
        }

        // 没有数据，则给默认色
        if (i == 0) {
            colorArray = new int[]{TraceVisualUtils.color_normal};
            positionArray = new float[]{1f};
        }

        // The array form of LinearGradient needs at least two colours, so a single colour is
        // passed as both end colours. The gradient runs horizontally from 0 to mWidth, and CLAMP
        // repeats the end colours beyond that.
        LinearGradient mShader = colorArray.length < 2
                ? new LinearGradient(0, mHeight / 2f, mWidth, mHeight / 2f, colorArray[0], colorArray[0], Shader.TileMode.CLAMP)
                : new LinearGradient(0, mHeight / 2f, mWidth, mHeight / 2f, colorArray, positionArray, Shader.TileMode.CLAMP);
        mBarPaint.setShader(mShader);
        // Clearing both offsets puts the bar back at its undragged position for the new data.
        lastMoveX = 0;
        moveX = 0;

        invalidate();
    }


    /**
     * 设置最大最小值
     * @param minIndex
     * @param maxIndex
     * @param minPicRes
     * @param maxPicRes
     */
    public void setMaxMinPic(int minIndex, int maxIndex, int minPicRes, int maxPicRes) {
        // Only stores the values and redraws; the positions are looked up in positionArray at draw
        // time.
        this.minIndex = minIndex;
        this.maxIndex = maxIndex;
        this.minPicRes = minPicRes;
        this.maxPicRes = maxPicRes;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 为了展示 左右滑动功能 将进度条的宽度放大为控件宽度的1.8倍
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        // A zero size keeps the previous measurements instead of collapsing the bar to nothing.
        if (width == 0 || height == 0)
            return;

        // Example: W 1000 and c 30 give mWidth 1860 and originX -1330.
        mWidth = (int) ( width * 1.8f + cornerWidth * 2);
        originX = -(width * 1.3f) - cornerWidth;
        mHeight = height;

        // 移动的最小值
        moveXMin = 0;
        // 移动的最大值
        moveXMax = mWidth - 2 * cornerWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Also skips the listener, so no index is reported until data and both icon resources are
        // set.
        if (mOnTimeDataList == null || mOnTimeDataList.size() < 1 ||mSumDistance == 0 || minPicRes == 0 || maxPicRes == 0) {
            return;
        }

        // 按滑动位移平移画布
        canvas.translate(originX + moveX, 0);

        drawBar(canvas);
        drawPic(canvas);

        // Runs on every draw, so the listener hears after every invalidate, including ACTION_DOWN
        // and ACTION_UP, and may receive the same index repeatedly.
        dealListener();
    }


    /**
     * 如果有监听 则移动滑块监听数值
     */
    private void dealListener(){
        if (mOnScrollListener != null){
            int index = calScrollIndex();
            mOnScrollListener.scrollIndex(index);

        }
    }


    /**
     * 计算当前当前滑块处于那段位置
     * @return
     */
    private int calScrollIndex(){
        int index =  positionArray.length - 1;

        // 当前距离的百分比
        float currentSimpleDistance = (cornerWidth + moveX) / mWidth;


        // 反向的进度 即 倒序计算的值
        float currentDistanceSimple = 1 - currentSimpleDistance;
        for (int i = 0;i<positionArray.length;i++){

            if (currentDistanceSimple <= positionArray[i]){
                index = i;
                break;
            }
        }

        // At the clamped ends the search is overridden: the right limit maps to the first point
        // and offset 0 maps to the last.
        if (moveX >= moveXMax) {
            index = 0;
        } else if (moveX <= 0) {
            index = positionArray.length - 1;
        }

        return index;
    }


    /**
     * 绘制进度条
     * @param canvas
     */
    private void drawBar(Canvas canvas) {
        // 进度背景条
        canvas.drawRoundRect(new RectF(0, 0, mWidth, mHeight), XunScreenUtils.dp2px(getContext(), 15), XunScreenUtils.dp2px(getContext(), 15), mBarPaint);
        canvas.save();
    }


    /**
     * 绘制开始结束 图标
     * @param canvas
     */
    private void drawPic(Canvas canvas){
        // 开始图片
        Bitmap start = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.sport_icon_trace_visual_bar_start);
        // The start icon sits at the bar's left edge and the end icon 2c before its right edge,
        // both in bar coordinates after the translate.
        canvas.drawBitmap(start, 0, 0, mPicPaint);

        // 结束图片
        Bitmap end = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.sport_icon_trace_visual_bar_end);
        canvas.drawBitmap(end, mWidth - 2 * cornerWidth, 0, mPicPaint);

        float startX = 0 ;
        // 最小图标
        startX = mWidth * positionArray[minIndex]- cornerWidth;
        if (startX > 2 * cornerWidth && startX < mWidth - 4 * cornerWidth) {
            Bitmap min = BitmapFactory.decodeResource(getContext().getResources(), minPicRes);
            canvas.drawBitmap(min, startX, 0, mPicPaint);
        }
        // 最大图标
        startX = mWidth * positionArray[maxIndex]- cornerWidth;
        if (startX > 2 * cornerWidth &&startX < mWidth - 4 * cornerWidth) {
            Bitmap max = BitmapFactory.decodeResource(getContext().getResources(), maxPicRes);
            canvas.drawBitmap(max, startX, 0, mPicPaint);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // currentX is read for every event type, but only ACTION_MOVE uses it.
        currentX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算可移动的x坐标
                float scrollDistance =  currentX - downX;
                // The distance from the gesture's down point is added to the committed offset, so
                // each drag continues from where the last one ended.
                moveX = lastMoveX + scrollDistance ;

                // 限制移动的范围
                moveX = Math.max(moveX , moveXMin);    // 最小值
                moveX = Math.min(moveX , moveXMax);    // 最大值
                break;

            case MotionEvent.ACTION_UP:
                // Commits the offset so the next ACTION_DOWN starts from here.
                lastMoveX = moveX;
                break;
            default:
                break;
        }
        invalidate();
        // Consuming every event, ACTION_DOWN included, keeps the following move and up events
        // coming to this view.
        return true;
    }


    /**
     * 滑块滑动监听
     */
    public interface OnControlBarScrollListener{

        /**
         * 滑块滑动到当前位置坐标
         * @param index 角标
         */
        void scrollIndex(int index);
    }


}
