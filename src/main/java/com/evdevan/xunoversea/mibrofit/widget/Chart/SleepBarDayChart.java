/*
 * Sleep chart with two drawing modes, chosen in onDraw. When chartData holds segments it draws the
 * day timeline; otherwise it draws a single bar split by the deep, light, REM and awake
 * percentages from setList. In timeline mode, onTouchEvent finds the segment under the finger
 * using the same width proportions as drawTimeline, stores it in indicatorIndex for the marker and
 * reports it to the callback. onMeasure records mWidth and mHeight, which both modes read. Both
 * modes share one Paint, so each drawing step sets its own colour and shader first.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.module.common.system.XunScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepBarDayChart extends View {


    // 每一段间距
    private int intervalWidth = 3;
    // 浅睡|深睡上部宽度
    private int topLineHeight = 12;

    /**
     * Percentages of the bar's usable width for the split bar; they are drawn only while chartData
     * is empty.
     */
    private int deepPercent;
    private int shallowPercent;
    private int remPercent;
    private int soberPercent;

    //条画笔
    private Paint mPaint;

    private float mWidth;
    private float mHeight;

    // The day timeline (setData): segments in sleep order, each as wide as its y (minutes, at
    // least 10), in the deep (other 1), light (2) or awake (3) row, with the sleep and wake times
    // under the ends. A touched segment is marked and reported to the callback.
    private List<BaseChartModel> chartData = new ArrayList<>();
    private String startText = "";
    private String endText = "";
    private boolean drawIndicator = true;
    /**
     * Index of the marked segment, or -1 for none; setData resets it.
     */
    private int indicatorIndex = -1;
    private int baseColor;
    private BaseScaleView.OnBaseScaleViewCallBack callBack;
    public SleepBarDayChart(Context context) {
        super(context);
        initData();
    }

    public SleepBarDayChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }
    private void initData(){
        if(mPaint == null){
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(getResources().getColor(R.color.bar_sleep_deep));
            mPaint.setStrokeWidth(2);
        }
        // Replace the pixel defaults above with dp-based sizes: 1 dp gaps and a 4 dp solid strip.
        intervalWidth = XunScreenUtils.dp2px(getContext(),1);
        topLineHeight = XunScreenUtils.dp2px(getContext(), 4);

    }

    public void setList(int deepPercent,int shallowPercent,int remPercent,int soberPercent) {
        this.deepPercent = deepPercent;
        this.shallowPercent = shallowPercent;
        this.remPercent = remPercent;
        this.soberPercent = soberPercent;
        invalidate();
    }

    public void setData(List<BaseChartModel> list, String startText, String endText) {
        this.chartData = list;
        this.startText = startText;
        this.endText = endText;
        indicatorIndex = -1;
        invalidate();
    }

    public List<BaseChartModel> getChartData() {
        return chartData;
    }

    public void setCallBack(BaseScaleView.OnBaseScaleViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void setDrawIndicator(boolean drawIndicator) {
        this.drawIndicator = drawIndicator;
        invalidate();
    }

    public void setBaseColor(int colorRid) {
        // The colour is only stored here and takes effect on the next draw.
        baseColor = getResources().getColor(colorRid);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chartData.isEmpty() || !drawIndicator) {
            return super.onTouchEvent(event);
        }
        // Stops parent views, such as a scrolling container, from intercepting while the finger is
        // down, and releases them on ACTION_UP.
        getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        float total = totalWidth();
        float left = 0;
        for (int i = 0; i < chartData.size(); i++) {
            left += chartData.get(i).getY() / total * mWidth;
            // Walks the segment right edges: the first edge at or past the touch x wins, and a
            // touch beyond the last edge selects the last segment. For example, widths of 30 and
            // 90 minutes, 120 in total, on a 240 px view put the edges at 60 and 240, so x = 100
            // selects index 1.
            if (event.getX() <= left || i == chartData.size() - 1) {
                // Repaints and calls back only when the selection changes, so a drag within one
                // segment fires once.
                if (i != indicatorIndex) {
                    indicatorIndex = i;
                    invalidate();
                    if (callBack != null) {
                        callBack.onSelect(i, event.getX());
                    }
                }
                break;
            }
        }
        return true;
    }

    private float totalWidth() {
        float total = 0;
        for (BaseChartModel model : chartData) {
            total += model.getY();
        }
        // An all-zero total becomes 1, so the width divisions never divide by zero.
        return total == 0 ? 1 : total;
    }

    private void drawTimeline(Canvas canvas) {
        // Clears any gradient that paintSleepBar left on the shared paint.
        mPaint.setShader(null);
        mPaint.setTextSize(XunScreenUtils.dp2px(getContext(), 10));
        // Reserves 1.6 text heights at the bottom for the start and end labels; the height above
        // is split into three equal rows.
        float chartBottom = mHeight - mPaint.getTextSize() * 1.6f;
        float rowHeight = chartBottom / 3;
        float total = totalWidth();
        float left = 0;
        for (int i = 0; i < chartData.size(); i++) {
            BaseChartModel model = chartData.get(i);
            float right = left + model.getY() / total * mWidth;
            // Row 0, at the top, is awake for other == 3, row 1 is light for 2, and any other
            // value lands in row 2, deep.
            int row = model.getOther() == 3 ? 0 : model.getOther() == 2 ? 1 : 2;
            mPaint.setColor(getResources().getColor(row == 0 ? R.color.bar_sleep_sober : row == 1 ? R.color.bar_sleep_shallow : R.color.bar_sleep_deep));
            canvas.drawRect(new RectF(left, row * rowHeight, right, (row + 1) * rowHeight), mPaint);
            if (drawIndicator && i == indicatorIndex) {
                mPaint.setColor(baseColor);
                // The marker is a 2 px line at the segment centre that spans all three rows.
                canvas.drawRect(new RectF((left + right) / 2 - 1, 0, (left + right) / 2 + 1, chartBottom), mPaint);
            }
            left = right;
        }
        mPaint.setColor(getResources().getColor(R.color.textBlack));
        mPaint.setTextAlign(Paint.Align.LEFT);
        // Both baselines sit 2 px above the bottom: the start label is left-aligned at 0 and the
        // end label right-aligned at mWidth.
        canvas.drawText(startText, 0, mHeight - 2, mPaint);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(endText, mWidth, mHeight - 2, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(width, height);
        calRectSize(width,height);
    }

    private void calRectSize(int width, int height){

        mWidth = width;
        mHeight = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!chartData.isEmpty()) {
            drawTimeline(canvas);
            return;
        }
        if(deepPercent == 0 && shallowPercent == 0 && remPercent == 0 && soberPercent == 0){
            return;
        }
        // Three gaps are taken from the width before it is shared out by percent. For example,
        // mWidth 303 and 1 px gaps leave 300, so deep 25 covers 0 to 75 and light 50 covers 76 to
        // 226.
        float widthReal = mWidth - 3 * intervalWidth;
        float start = 0;
        // Deep is painted first in every case; at 0 percent it has zero width.
        float end = start + deepPercent * widthReal / 100;
        paintSleepBar(canvas,mPaint, start, end, getResources().getColor(R.color.bar_sleep_deep));
        start = end;
        if(shallowPercent != 0) {
            start = start +  + intervalWidth;
            end = start + shallowPercent * widthReal / 100;
            paintSleepBar(canvas,mPaint, start, end, getResources().getColor(R.color.bar_sleep_shallow));
            start = end;
        }
        if(remPercent != 0 ) {
            start = start +  + intervalWidth;
            end = start + remPercent * widthReal / 100;
            paintSleepBar(canvas,mPaint, start, end, getResources().getColor(R.color.bar_sleep_rem));
            start = end;
        }
        if(soberPercent != 0 ) {
            start = start +  + intervalWidth;
            // The awake part ends at mWidth rather than at its computed percent, so it takes up
            // any width left over.
            end = mWidth;
            paintSleepBar(canvas,mPaint, start, end, getResources().getColor(R.color.bar_sleep_sober));
        }


    }
    private void paintSleepBar(Canvas canvas, Paint p, float left, float right, int color){
        p.setColor(color);
        p.setShader(null);
        //画截面矩形
        canvas.drawRect(new RectF(left, 0, right, topLineHeight), p);
        //画下面渐变
        p.setShader(new LinearGradient(left, topLineHeight , left, mHeight, color &0x4dffffff , color &0xffffff , Shader.TileMode.CLAMP));
        canvas.drawRect(new RectF(left, topLineHeight, right,mHeight), p);
    }

}
