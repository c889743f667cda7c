/*
 * Dot chart: for each point, a dot in the top colour marks y and a dot in the bottom colour marks
 * y2, both at mScaleX[i] and mapped to pixels with the inherited scale fields. The dots grow from
 * nothing to a radius of half barWidth as animatorProgress runs from 0 to 100 over the 1000 ms
 * linear animator. setDataAndRefresh animates that growth, while setDataNoAnimator draws the dots
 * at full size at once.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;

import java.util.List;

public class NormalDotView extends BaseScaleView {
    private int animatorProgress = 0;
    // 动画
    private ValueAnimator animator;
    //圆点画笔
    private Paint mPaintCircleTop;
    private Paint mPaintCircleBottom;

    public NormalDotView(Context context) {
        super(context);
    }

    public NormalDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        mPaintCircleTop = new Paint();
        mPaintCircleTop.setStyle(Paint.Style.FILL);
        // Default colours; setBaseColor can replace either one.
        mPaintCircleTop.setColor(getResources().getColor(R.color.color_ff3333));
        mPaintCircleBottom = new Paint();
        mPaintCircleBottom.setStyle(Paint.Style.FILL);
        mPaintCircleBottom.setColor(getResources().getColor(R.color.colorPrimary));
        animator = ValueAnimator.ofInt(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skips repeated int values, so refresh() runs only when the progress changes.
                if(animatorProgress == (int)animation.getAnimatedValue()){
                    return;
                }
                animatorProgress = (int)animation.getAnimatedValue();
                refresh();
            }
        });
        animator .setInterpolator( new LinearInterpolator());
        animator.setDuration(1000);

    }

    @Override
    public void drawMainView(Canvas canvas) {
        super.drawMainView(canvas);
        // Every dot shares one radius. barWidth/2 is integer division, so barWidth 9 and progress
        // 50 give 4 * 0.5 = 2.
        float middle = barWidth/2 * (animatorProgress/ 100f);
        int size = mDataList.size();

        for (int i = 0; i<size;i++) {

            // A value of 0 or below draws no dot, so a point can show one dot, both or neither.
            if(mDataList.get(i).getY() > 0){
                float top = (maxY -mDataList.get(i).getY()) * chartHeight/(maxY - minY) + mYaxisPaddingTop;
                canvas.drawCircle(mScaleX[i], top, middle ,mPaintCircleTop);
            }
            if(mDataList.get(i).getY2() > 0){

                float bottom = (maxY -mDataList.get(i).getY2()) * chartHeight/(maxY - minY) + mYaxisPaddingTop;
                canvas.drawCircle(mScaleX[i], bottom, middle ,mPaintCircleBottom);
            }

        }
    }

    public void setBaseColor(int colorRid, int topColor, int bottomColor){
        super.setBaseColor(colorRid);
        // A resource id of 0 keeps that dot's current colour.
        if(topColor != 0){
            mPaintCircleTop.setColor(getResources().getColor(topColor));
        }


        if(bottomColor != 0){
            mPaintCircleBottom.setColor(getResources().getColor(bottomColor));
        }

    }
    @Override
    public void setDataAndRefresh(float[] xPosition, List<BaseChartModel> mDataList) {
        this.setData(xPosition, mDataList, null);
        setAnimator();
    }
    public void setDataNoAnimator(float[] xPosition, List<BaseChartModel> mDataList) {
        this.setData(xPosition, mDataList, null);
        animatorProgress = 100;
        refresh();
    }
    public void setAnimator()
    {

        // Starts again from 0, so each animation grows the dots from nothing.
        animatorProgress = 0;
        animator.setIntValues(0, 100);
        animator .start();
    }

}
