/*
 * Range bar chart: each point spans from its y to its y2, mapped to pixels with the inherited
 * maxY, minY, chartHeight and mYaxisPaddingTop, and is drawn as a rounded rectangle at mScaleX[i].
 * The bars grow outward from their midpoints as animatorProgress runs from 0 to 100 over the 500
 * ms linear animator, whose listener calls refresh() on each new value. setDataAndRefresh animates
 * the bars, while setDataNoAnimator sets the progress to 100 and draws them at full size.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;

import java.util.List;

public class NormalBarView extends BaseScaleView {
    private int animatorProgress = 0;
    // 动画
    private ValueAnimator animator;
    //条画笔
    private Paint mPaintBar;

    public NormalBarView(Context context) {
        super(context);
    }

    public NormalBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        mPaintBar = new Paint();
        mPaintBar.setStyle(Paint.Style.FILL);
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
        animator.setDuration(500);

    }


    @Override
    public void drawMainView(Canvas canvas) {
        if(mDataList == null || mDataList.size() <=0){
            return;
        }
        int size = mDataList.size();
        for (int i = 0; i<size;i++){
            // Both ends use the same mapping: a larger value gives a smaller pixel y, nearer the
            // top padding.
            float top = (maxY -mDataList.get(i).getY()) * chartHeight/(maxY - minY) + mYaxisPaddingTop;
            float bottom = (maxY - mDataList.get(i).getY2()) * chartHeight/(maxY - minY) + mYaxisPaddingTop;
            float deltalength = Math.abs(bottom - top);
            // 两值相同且非零时，按条宽画一个点
            if(deltalength == 0 && mDataList.get(i).getY() != 0 && mDataList.get(i).getY2() != 0){
                // For example, with top 100 and barWidth 10, middle becomes 105 and the full dot
                // spans 100 to 110, reaching one barWidth below the value's pixel.
                deltalength = barWidth;
            }
            RectF rect = null;
            if(deltalength > 0)
            {
                float middle = top + deltalength/2;
                // Each half grows by deltalength * progress / 200, so at 100 the two halves
                // together cover the whole deltalength. For example, deltalength 80 and progress
                // 50 give 20 each way, a 40 px bar.
                float topMove = deltalength * animatorProgress/ 200;
                float bottomMove = deltalength * animatorProgress/ 200;
                // At progress 0 both edges coincide, so no empty rect is built.
                if(middle - topMove != middle + bottomMove){
                    rect = new RectF((mScaleX[i] - barWidth/2) ,( middle - topMove)  ,( mScaleX[i] + barWidth/2),middle + bottomMove);
                    Log.e("===","i==== "+i +" drawMainView: start["+(mScaleX[i] - barWidth/2)+","+(middle - topMove)+"] end["+(mScaleX[i] + barWidth/2) + ","+(middle + bottomMove)+"]");
                }



            }else{
                // Reached when deltalength is 0, as when y and y2 are both 0; top then equals
                // bottom, giving a rect of zero height.
                rect = new RectF((mScaleX[i] - barWidth/2) ,( top)  ,( mScaleX[i] + barWidth/2),bottom);
            }

            if (rect!=null) {
                // The corner radius equals barWidth on both axes.
                canvas.drawRoundRect(rect, barWidth, barWidth, mPaintBar);

            }

        }
    }
    public void setBaseColor(int colorRid){
        super.setBaseColor(colorRid);
        mPaintBar.setColor(getResources().getColor(colorRid));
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

        animatorProgress = 0;
        animator.setIntValues(0, 100);
        animator .start();
    }



}
