/*
 * Draws a ring split into three colored arcs, sized by three weights, around a filled inner disc.
 * The constructor reads the attributes and then builds the paints from them. onMeasure forces a
 * square size, onDraw turns the weights into arcs, and setPartition swaps the weights and asks for
 * a redraw.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Support.ToolSupport.A2BSupport;

public class CirclePartitionBar extends View {

    /**
     * Stroke width of the ring in pixels, taken from the attribute value passed through
     * A2BSupport.dp2px. It also sets how far the arc bounds and the inner disc are inset.
     */
    private int ringWidth;
    private int color1;
    private int color2;
    private int color3;

    /**
     * These are relative weights, not angles; only their ratio to their sum matters. With the
     * defaults of 1 each, every arc gets 118 degrees.
     */
    private float partition1 = 1;
    private float partition2 = 1;
    private float partition3 = 1;
    /**
     * Recomputed at the start of every onDraw, so it is never stale after setPartition.
     */
    private float partitionAll;

    private Paint ringPaint;
    private Paint circlePaint;
    /**
     * Last nonzero measured size, which onDraw uses for the centre and the arc bounds.
     */
    private int mWidth;
    private int mHeight;

    public CirclePartitionBar(Context context) {
        this(context,null);
    }

    public CirclePartitionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePartitionBar(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttriData(context, attrs, defStyleAttr);
        initDefaultData();
    }

    private void initAttriData(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CirclePartitionBar, defStyleAttr, 0);

        // attribute indices: 0 ring width, 1..3 partition colors
        ringWidth = A2BSupport.dp2px(a.getInteger(0, 16));
        color1 = a.getColor(1, getResources().getColor(R.color.color_00bbff));
        color2 = a.getColor(2, getResources().getColor(R.color.color_00bbff));
        color3 = a.getColor(3, getResources().getColor(R.color.color_00bbff));
        a.recycle();
    }

    private void initDefaultData() {
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(getResources().getColor(R.color.color_19fe5d04));
        circlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);

        // Passing the width spec for both dimensions makes the view square, so the height follows
        // the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), widthMeasureSpec);

        // A zero measure keeps the previous size instead of setting the bounds to zero.
        if (width != 0 && height != 0) {
            mWidth = width;
            mHeight = height;
        }
        Log.e("CirclePartitionBar","onMeasure:width = "+width+"    height = "+height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The disc stops 3 pixels short of the ring's inner edge, which leaves a thin gap between
        // them.
        canvas.drawCircle(mWidth/2,mHeight/2,mWidth/2 - ringWidth - 3,circlePaint);
        partitionAll = partition1 + partition2 + partition3;
        int r = ringWidth/2;
        // The stroke is centred on the path, so insetting the bounds by half the stroke width
        // keeps the whole ring inside the view.
        RectF rectF = new RectF(r,r,mWidth - r,mHeight - r);
        float start1,angle1,end1;
        float start2,angle2,end2;
        float start3,angle3,end3;
        float span = 2;
        // With all weights zero there is nothing to divide by, so a full ring in the third color
        // is drawn instead.
        if(partitionAll == 0){
            ringPaint.setColor(color3);
            canvas.drawArc(rectF,0,360,false,ringPaint);
        }else{
            start1 = -90;
            // 354 degrees are shared out, and three 2-degree gaps fill the rest. Weights 1, 1, 2
            // give arcs from -90 to -1.5, 0.5 to 89 and 91 to 268, which leaves 2 degrees back to
            // the top.
            angle1 = 354 * partition1/partitionAll;
            end1 = start1 + angle1;
            ringPaint.setColor(color1);
            canvas.drawArc(rectF,start1,end1 - start1,false,ringPaint);

            start2 = end1 + span;
            angle2 = 354 * partition2/partitionAll;
            end2 = start2 + angle2;
            ringPaint.setColor(color2);
            canvas.drawArc(rectF,start2,end2 - start2,false,ringPaint);

            start3 = end2 + span;
            angle3 = 354 * partition3/partitionAll;
            end3 = start3 + angle3;
            ringPaint.setColor(color3);
            canvas.drawArc(rectF,start3,end3 - start3,false,ringPaint);
        }
    }

    /**
     * The sum is taken in onDraw, so invalidate alone is enough for the new split to show.
     */
    public void setPartition(float partition1, float partition2, float partition3) {
        this.partition1 = partition1;
        this.partition2 = partition2;
        this.partition3 = partition3;
        invalidate();
    }
}
