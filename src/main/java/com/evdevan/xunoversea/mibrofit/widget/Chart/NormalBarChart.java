/*
 * Vertical bar chart drawn over the inherited BaseScaleView scale. drawMainView turns each point's
 * y into a bar that rises from the baseline lineY at x position mScaleX[i], and animatorProgress
 * sets how much of each bar is shown. The progress runs from 0 to 100: setDataAndRefresh fixes it
 * at 100 so the bars are drawn at full height at once. setDataAndRefreshAnimator loads the data
 * and runs the 500 ms linear animator, whose listener stores each new value and calls refresh().
 * initData must run before setBaseColor or setAnimator, because it creates the paint and the
 * animator.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;

import java.util.List;

public class NormalBarChart extends BaseScaleView {
    // 动画
    private ValueAnimator animator;
    /**
     * Percent of each bar's height that is drawn, from 0 to 100; the update listener and the data
     * setters write it.
     */
    private int animatorProgress = 0;
    private Paint mPaintBar;
    private CornerPathEffect cornerPathEffectDeep = null;
    public NormalBarChart(Context context) {
        super(context);
    }

    public NormalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NormalBarChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        mPaintBar = new Paint();
        mPaintBar.setStyle(Paint.Style.FILL);
        mPaintBar.setAntiAlias(true);
        animator = ValueAnimator.ofInt(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The int animator can report the same value on several frames, so repeats are
                // skipped and refresh() runs only when the progress changes.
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
        super.drawMainView(canvas);
        if(mDataList == null || mDataList.size() == 0){
            return;
        }
        int size = mDataList.size();

        for (int i = 0; i<size;i++) {

            // A point whose y is exactly 0 gets no bar.
            if(mDataList.get(i).getY() == 0.0f){
                continue;
            }
            // barWidth is an int, since it feeds the int radius below, so barWidth/2 truncates: a
            // width of 9 gives a half of 4.
            float left = mScaleX[i] - barWidth/2 ;
            float right = mScaleX[i] + barWidth/2;
            // Maps y to its full-height pixel top, then moves from lineY toward that top by
            // progress/100. For example, lineY 300, a full top of 100 and progress 50 give 300 -
            // 200 * 0.5 = 200.
            float top = lineY - (lineY - ((maxY -mDataList.get(i).getY()) * chartHeight/(maxY - minY) + mYaxisPaddingTop)) * (animatorProgress/100f);
            int radius = barWidth / 4;
            // The corner effect is built once, with the radius of the first bar drawn, and then
            // stays on the paint for every later bar and draw.
            if(cornerPathEffectDeep == null){

                cornerPathEffectDeep = new CornerPathEffect(radius);
                mPaintBar.setPathEffect(cornerPathEffectDeep);



            }
            // A bar shorter than the corner radius is drawn as a plain rectangle; a taller bar
            // gets a peaked outline whose corners the CornerPathEffect rounds.
            if(top > lineY - radius){
                canvas.drawRect(left, top, right, lineY, mPaintBar);
            }else{
                Path path = new Path();
                path.moveTo(left, lineY);
                path.lineTo(left, top + radius);
                path.lineTo(mScaleX[i], top);
                path.lineTo(right, top + radius);
                path.lineTo(right, lineY);
                canvas.drawPath(path, mPaintBar);
            }

        }
    }

    public void setBaseColor(int colorRid){
        super.setBaseColor(colorRid);
        mPaintBar.setColor(getResources().getColor(colorRid));
    }

    @Override
    public void setDataAndRefresh(float[] xPosition, List<BaseChartModel> mDataList) {
        animatorProgress = 100;
        super.setDataAndRefresh(xPosition, mDataList);

    }
    public void setDataAndRefreshAnimator(float[] xPosition, List<BaseChartModel> mDataList) {
        this.setData(xPosition, mDataList, null);

        setAnimator();
    }
    public void setAnimator()
    {
        animatorProgress = 0;
        // Starts again from 0, so each new animation grows the bars from the baseline.
        animator.setIntValues(0, 100);
        animator .start();
    }
}
