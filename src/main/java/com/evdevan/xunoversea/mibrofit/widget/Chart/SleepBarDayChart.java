package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.common.system.XunScreenUtils;

public class SleepBarDayChart extends View {


    // 每一段间距
    private int intervalWidth = 3;
    // 浅睡|深睡上部宽度
    private int topLineHeight = 12;

    private int deepPercent;
    private int shallowPercent;
    private int remPercent;
    private int soberPercent;

    //条画笔
    private Paint mPaint;

    private float mWidth;
    private float mHeight;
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
        if(deepPercent == 0 && shallowPercent == 0 && remPercent == 0 && soberPercent == 0){
            return;
        }
        float widthReal = mWidth - 3 * intervalWidth;
        float start = 0;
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
