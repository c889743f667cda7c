/*
 * Draws a ring-shaped progress gauge with an optional gap: a background arc in bgColor, with a
 * progress arc on top whose sweep is animated by the inner CircleBarAnim. The constructor reads
 * the styled attributes and turns the gap into a start angle and a total sweep. It then starts a
 * 500 ms animation toward the progress value from XML. Each animation frame recomputes
 * progressSweepAngle and posts a redraw, and onDraw paints both arcs inside mRectF, which
 * onMeasure sizes to a square. An optional OnAnimationListener can rewrite a linked TextView and
 * recolour the shared Paint on every frame, and onDraw reuses that colour.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.base.R;

public class CircleProgressBar2 extends View {

    private Paint mPaint;
    private RectF mRectF;
    /**
     * One animation instance is reused: init starts it with 500 ms, and setProgressNum restarts it
     * with a duration of 0.
     */
    private CircleBarAnim anim;
    private float progressNum,maxNum;
    private int progressColor,bgColor;
    private float progressSweepAngle,sweepAngle;  //圆弧实际划过总角度
    private float openAngle,startAngle;            //开口角度（缺失部分），起始角度（从顶部开始与X轴的夹角角度）
    private float barWidth;
    private TextView textView;
    private float flagIconWidth;
    private int flagIcon;
    private int defaultSize;
    private OnAnimationListener onAnimationListener;

    /**
     * Both callbacks run from CircleBarAnim on every frame, and only when a listener is set. The
     * paint passed to howTiChangeProgressColor has already been reset to progressColor, and
     * whatever colour it leaves is the one onDraw uses for the progress arc.
     */
    public interface OnAnimationListener{
        String howToChangeText(float interpolatedTime, float progressNum, float maxNum);
        void howTiChangeProgressColor(Paint paint, float interpolatedTime, float progressNum, float maxNum);
    }

    public void setOnAnimationListener(OnAnimationListener onAnimationListener) {
        this.onAnimationListener = onAnimationListener;
    }

    public CircleProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);//允许使用自定义风格化的属性
        progressColor = typedArray.getColor(R.styleable.CircleBarView_circleBar_progressColor, Color.GREEN);
        bgColor = typedArray.getColor(R.styleable.CircleBarView_circleBar_bg_color,Color.GRAY);
        startAngle = typedArray.getFloat(R.styleable.CircleBarView_start_angle,0);
        openAngle = typedArray.getFloat(R.styleable.CircleBarView_open_angle,0);
        // The attribute is read as a dimension, so it arrives in pixels; the fallback is 10dp
        // converted to pixels.
        barWidth = typedArray.getDimension(R.styleable.CircleBarView_bar_width,dip2px(context,10));
        // These fallbacks are plain values, independent of density; the default maxNum is 100.
        progressNum = typedArray.getFloat(R.styleable.CircleBarView_progressNum,0);
        maxNum = typedArray.getFloat(R.styleable.CircleBarView_maxNum,100);
        typedArray.recycle();//结束数组资源，进行内存释放

        // Worked example: start_angle 90 and open_angle 60 give startAngle 120 and sweepAngle 300.
        // The arc runs from 120° round to 420°, leaving the 60° opening centred at 90°, which is
        // the bottom in Canvas angles (clockwise from 3 o'clock).
        startAngle = startAngle + openAngle/2; //类似于（360-openAngle）/2,不过换算到Y轴计算，类似clockwise的true或false两种情况
        sweepAngle = 360-openAngle;//类似于圆心角角度

        // flagIconWidth only centres the flag icon, and defaultSize is what measureSize falls back
        // to when the parent gives no exact size.
        flagIconWidth = dip2px(context, 11);
        defaultSize = dip2px(context, 100);
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(progressColor);
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStrokeWidth(barWidth);
        // Round caps extend each arc end by half of barWidth beyond its angle.
        mPaint.setStrokeCap(Paint.Cap.ROUND);//笔触设置成圆角stroke cap

        anim = new CircleBarAnim();
        anim.setDuration(500); // 动画时间500ms
        // Started at construction, so on first display the arc grows from zero to
        // progressNum/maxNum of sweepAngle.
        startAnimation(anim);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //设置view为正方形
        int measureHeight = measureSize(defaultSize, heightMeasureSpec);
        int measureWidth = measureSize(defaultSize, widthMeasureSpec);
        int sz = Math.min(measureWidth, measureHeight);
        setMeasuredDimension(sz, sz);
        // The stroke is centred on the oval, so the oval is inset by half the bar width; sz 300
        // with barWidth 30 gives (15,15,285,285), and the stroke's outer edge touches 0 and 300.
        // When sz is below 2*barWidth the rect keeps its previous bounds, which are empty before
        // the first large enough measure.
        if(sz>=2*barWidth) mRectF.set(barWidth/2, barWidth/2, sz - barWidth/2, sz - barWidth/2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour chosen by the listener during the last animation frame exists only in the
        // shared paint, so it is saved before the background colour overwrites it.
        int arcColor = mPaint.getColor();
        mPaint.setColor(bgColor);
        canvas.drawArc(mRectF,startAngle,sweepAngle,false,mPaint);//画出背景
        // Without a listener the colour comes straight from progressColor, so setProgressColor
        // shows on the next draw.
        mPaint.setColor(onAnimationListener != null ? arcColor : progressColor);
        canvas.drawArc(mRectF,startAngle,progressSweepAngle,false,mPaint);//画出进度百分比

        if(flagIcon!=0){
            //画出改进度条进度的图标
            float centerX = mRectF.centerX();//中心点x
            float centerY = mRectF.centerY();//中心点y
            float radius = mRectF.width()/2;
            // The icon sits at startAngle, the fixed start of the arc, on the stroke's centre
            // line. Subtracting half of flagIconWidth centres a bitmap of that width on the point.
            double angle = Math.toRadians(startAngle);
            float iconStartX = (float) (centerX + radius*Math.cos(angle)-flagIconWidth/2);
            float iconStartY = (float) (centerY + radius*Math.sin(angle)-flagIconWidth/2);
            canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), flagIcon), iconStartX, iconStartY,mPaint);
        }
    }

    /**
     * 确定宽/高（定性）
     */
    private int measureSize(int def, int measureSpec) {
        // With defaultSize 300 px (100dp at density 3): AT_MOST 250 gives 250, AT_MOST 800 gives
        // 300, EXACTLY 800 gives 800, UNSPECIFIED gives 300.
        int result = def;
        int specSize = MeasureSpec.getSize(measureSpec); // 解析出父SpecSize作为测量大小
        int specMod = MeasureSpec.getMode(measureSpec); // 解析出父SpecMode作为测量模式
        if (specMod == MeasureSpec.EXACTLY) {
            result = specSize; // 这里给出的结果是父窗体给出的结果
        } else if (specMod == MeasureSpec.UNSPECIFIED) {
            result = def;
        } else if (specMod == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    public void setMaxNum(float maxNum) {
        // Not applied until the next animation frame, and progressNum is not re-clamped against
        // the new maximum.
        this.maxNum = maxNum;
    }

    public void setProgressColor(int progressColor) {
        Log.i("", "setProgressColor: "+progressColor);
        // No redraw is requested here; the colour appears on the next animation frame or draw.
        this.progressColor = progressColor;
    }

    public void setBgColor(int bgColor) {
        Log.i("", "setBgColor: "+bgColor);
        this.bgColor = bgColor;
    }


    public void setFlagIcon(int flagIcon) {
        this.flagIcon = flagIcon;
    }

    public void setProgressNum(float progressNum){//对外设置进度的方法，供调用者使用
        // Only the upper bound is enforced. Duration 0 makes the next frame jump straight to the
        // final sweep, and because the animation is shared, it stays at 0 for later starts.
        this.progressNum = Math.min(progressNum,maxNum);//超出最大值取最大值
        anim.setDuration((long)0); // 无动画，立即生效
        startAnimation(anim);
    }

    public void setTextView(TextView textView){
        this.textView=textView;
    }


    /**
     * Returns the target value, not the fraction currently animated.
     */
    public static float getValue(CircleProgressBar2 circleProgressBar){//获取当前进度
        return circleProgressBar.progressNum;
    }

    //自定义动画
    public class CircleBarAnim extends Animation{
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Example: sweepAngle 300, progressNum 50, maxNum 100, interpolatedTime 0.5 give 75°.
            // A maxNum of 0 makes the result non-finite.
            progressSweepAngle = sweepAngle*interpolatedTime*progressNum/maxNum;//正式圆弧转动角度
            if(onAnimationListener != null){
                if(textView!=null)
                    textView.setText(onAnimationListener.howToChangeText(interpolatedTime,progressNum,maxNum));
                // Resetting first means each frame's listener starts from the base colour rather
                // than the previous frame's choice.
                mPaint.setColor(progressColor);
                onAnimationListener.howTiChangeProgressColor(mPaint,interpolatedTime,progressNum,maxNum);
            }
            postInvalidate();
        }
    }
    /*********************************
     * 单位换算
     *************************************/

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the opposite direction: 28 px at density 2.75 is about 10.18, which
        // becomes 10.
        return (int) (pxValue / scale + 0.5f);
    }

}
