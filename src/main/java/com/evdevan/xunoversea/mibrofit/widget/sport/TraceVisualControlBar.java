/*
 * Shows a gradient bar, wider than the view, whose colors follow the trace samples by distance,
 * and lets the user drag it sideways. setTraceData builds the gradient and resets the drag.
 * setMaxMinPic supplies the max and min sample indices and their icons, and onMeasure sizes the
 * bar and the drag range. Drawing is skipped until both data calls have supplied usable values.
 * Each draw shifts the canvas by the drag offset, paints the bar and icons, then reports to the
 * listener the sample under the view's horizontal center.
 */
package com.evdevan.xunoversea.mibrofit.widget.sport;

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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.sport.SportResultModel;
import com.evdevan.module.sport.common.utils.TraceVisualUtils;
import com.evdevan.module.common.system.XunScreenUtils;

import java.util.List;

public class TraceVisualControlBar extends View {

    private Paint mBarPaint, mPicPaint;
    private int mWidth, mHeight;
    /**
     * originX is the fixed canvas shift at zero drag. moveX is the current drag, clamped to
     * moveXMin..moveXMax, and lastMoveX is the drag committed when the finger was last lifted.
     */
    private float originX, moveX, lastMoveX, moveXMin, moveXMax;
    private float downX, currentX;
    /**
     * Pixel length used as padding at each end of the bar and as the offset for placing icons.
     */
    private int cornerWidth;
    private List<SportResultModel.OnTimeDataBean> mOnTimeDataList;
    /**
     * Fraction of the bar length for each sample, in the same order as the data list; it sets the
     * gradient stops, the icon positions and the index lookup.
     */
    private float[] positionArray;
    private int minIndex, maxIndex;
    private int minPicRes, maxPicRes;
    private float mSumDistance;
    private OnControlBarScrollListener mOnScrollListener;
    public interface OnControlBarScrollListener {
        void scrollIndex(int scrollIndex);
    }

    public TraceVisualControlBar(Context context) {
        this(context, null);
    }

    public TraceVisualControlBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TraceVisualControlBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initData();
    }

    private void initData() {
        mBarPaint = new Paint();
        mBarPaint.setAntiAlias(true);
        mBarPaint.setDither(true);
        mBarPaint.setStrokeWidth(1.0f); // 设置画笔的宽度
        mBarPaint.setStyle(Paint.Style.FILL);

        mPicPaint = new Paint();
        mPicPaint.setAntiAlias(true);
        mPicPaint.setDither(true);

        cornerWidth = XunScreenUtils.dp2px(getContext(),10);
    }

    /**
     * Call after measurement: the gradient is built from the current mWidth and mHeight, and
     * onMeasure does not rebuild it. Each curDistance is divided by sumDistance / rate; for
     * example, curDistance 2.5 against a divided total of 10 gives a stop at 0.25.
     */
    public void setTraceData(List<SportResultModel.OnTimeDataBean> mOnTimeDataList, float mSumDistance, float mDistanceRate){
        this.mOnTimeDataList = mOnTimeDataList;
        this.mSumDistance = mSumDistance / mDistanceRate;

        int[] colorArray = new int[mOnTimeDataList.size()];
        positionArray = new float[this.mOnTimeDataList.size()];
        int index = 0;
        for (int i=0;i<this.mOnTimeDataList.size();i++) {
            colorArray[index] = this.mOnTimeDataList.get(i).getColor();
            positionArray[index] = this.mOnTimeDataList.get(i).getCurDistance() / this.mSumDistance;
            index ++;
        }

        // An empty list falls back to one color at position 1 so that a shader can still be built;
        // onDraw still draws nothing in that case.
        if (index == 0){
            colorArray = new int[]{TraceVisualUtils.color_normal};
            positionArray = new float[]{1};
        }

        // The array form of LinearGradient needs at least two colors, so a single color uses the
        // two-color constructor with that color at both ends.
        LinearGradient linearGradient = colorArray.length < 2
                ? new LinearGradient(0, mHeight/ 2f, mWidth, mHeight / 2f, colorArray[0], colorArray[0], Shader.TileMode.CLAMP)
                : new LinearGradient(0,
                mHeight/ 2f, mWidth, mHeight / 2f, colorArray, positionArray,  Shader.TileMode.CLAMP);

        mBarPaint.setShader(linearGradient);
        // Resetting both offsets returns the bar to zero drag, which puts the end of the trace
        // under the view's center.
        lastMoveX = 0;
        moveX = 0;
        invalidate();
    }

    /**
     * The indices must be valid positions in the list last given to setTraceData, because drawPic
     * reads positionArray with them. A resource id of 0 keeps onDraw from drawing.
     */
    public void setMaxMinPic(int minIndex,int maxIndex, int minPicRes, int maxPicRes){
        this.minIndex = minIndex;
        this.maxIndex = maxIndex;
        this.minPicRes = minPicRes;
        this.maxPicRes = maxPicRes;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (measuredWidth == 0 || measuredHeight == 0) {
            return;
        }
        // The bar is 1.8 times the view width plus padding at both ends. Example: a 300px view
        // with cornerWidth 30 gives mWidth 600, moveXMax 540 and originX -420.
        mWidth = (int)(measuredWidth * 1.8f + cornerWidth*2);
        mHeight = measuredHeight;
        moveXMin = 0;
        moveXMax = mWidth - 2 *cornerWidth;
        // With this origin, the bar point under the view's center is at local x = mWidth -
        // cornerWidth - moveX. So drag 0 shows local 570 (the end) and drag 540 shows local 30
        // (the start).
        originX = -measuredWidth * 1.3f - cornerWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until there is a non-empty list, a non-zero total and both icon
        // resources.
        if (mOnTimeDataList == null || mOnTimeDataList.size() < 1 || mSumDistance == 0 ||
                minPicRes == 0 || maxPicRes == 0){
            return;
        }
        canvas.translate(originX + moveX,0);
        drawBar(canvas);
        drawPic(canvas);
        // The listener is told on every draw, not only on touch, so any invalidate reports the
        // current index again.
        dealListener();
    }

    private void drawBar(Canvas canvas) {
        RectF rectF = new RectF(0,0,mWidth, mHeight);
        canvas.drawRoundRect(rectF, XunScreenUtils.dp2px(getContext(),15),XunScreenUtils.dp2px(getContext(),15), mBarPaint);
        canvas.save();
    }


    private void drawPic(Canvas canvas) {
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon_trace_visual_bar_start);
        canvas.drawBitmap(bitmap, 0, 0, mPicPaint);
        Bitmap bitmap2 = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon_trace_visual_bar_end);
        // The end icon's left edge is 2*cornerWidth before the bar's right edge, and the start
        // icon sits at the bar's left edge.
        canvas.drawBitmap(bitmap2, mWidth - cornerWidth * 2, 0, mPicPaint);

        // The min and max icons start cornerWidth to the left of their sample's position. They are
        // drawn only when that left edge lies between 2*cornerWidth and mWidth - 4*cornerWidth,
        // which keeps them off the regions near both ends.
        float minLeft = mWidth * positionArray[minIndex] - cornerWidth;
        if (minLeft > (cornerWidth*2) && minLeft < (mWidth - cornerWidth * 4)){
            Bitmap minBitmap = BitmapFactory.decodeResource(getContext().getResources(), minPicRes);
            canvas.drawBitmap(minBitmap, minLeft, 0, mPicPaint);
        }

        float maxLeft = mWidth * positionArray[maxIndex] - cornerWidth;
        if (maxLeft > (cornerWidth*2) && maxLeft < (mWidth - cornerWidth * 2 * 2)){
            Bitmap maxBitmap = BitmapFactory.decodeResource(getContext().getResources(), maxPicRes);
            canvas.drawBitmap(maxBitmap, maxLeft, 0, mPicPaint);
        }

    }

    private void dealListener(){
        if(mOnScrollListener != null){
            int scrollIndex = calScrollIndex();
            mOnScrollListener.scrollIndex(scrollIndex);
        }
    }

    private int calScrollIndex(){
        // If no fraction reaches xPercent, the last sample is used.
        int scrollIndex = positionArray.length - 1;
        // Fraction of the bar under the view's center. In the example, moveX 270 gives 1 - 300/600
        // = 0.5, and the first sample whose fraction is at least 0.5 is picked.
        float xPercent = 1 - ((moveX + cornerWidth)/mWidth);
        for (int i=0;i<positionArray.length;i++){
            if (xPercent <= positionArray[i]){
                scrollIndex = i;
                break;
            }
        }
        //超过最大值，下标索引为开始
        if (moveX >= moveXMax){
            // At the clamp limits, the loop's result is overridden: full drag gives the first
            // sample and zero drag gives the last.
            scrollIndex = 0;
        } else if (moveX <= 0){
            scrollIndex = positionArray.length - 1;
        }

        return scrollIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag is the finger's travel since ACTION_DOWN plus the committed offset,
                // clamped to 0..moveXMax so the center never leaves the bar's start-to-end range.
                moveX = currentX -downX + lastMoveX;
                moveX = Math.max(moveX,moveXMin);
                moveX = Math.min(moveX,moveXMax);
                break;
            case MotionEvent.ACTION_UP:
                // Committing on lift lets the next drag continue from this offset instead of
                // jumping back.
                lastMoveX = moveX;
                break;
        }
        // Every event is consumed and triggers a redraw, which also notifies the listener through
        // onDraw.
        invalidate();
        return true;
    }

    public void setOnScrollListener(OnControlBarScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }
}
