/*
 * Draws a horizontal rounded bar: a full-width background rectangle and, over it, a filled
 * rectangle whose width is a percentage of the view. The corner radius comes from a layout
 * attribute, and the background colour starts from a colour resource. setProgress supplies the
 * percentage and both colours, then requests a redraw. onDraw uses the size stored by onMeasure.
 */
package com.evdevan.xunoversea.mibrofit.widget.ProgressBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * 圆角横向进度条
 */
public class HomeFeatureProgress extends View {
    private int mWidth;
    private int mHeight;
    private Context context;
    private Paint paint;
    private int progress1, progress2;
    private float corner;
    /**
     * color1 stays 0 (fully transparent) until setProgress supplies a colour.
     */
    private int color1, color2, bgColor;

    public HomeFeatureProgress(Context context) {
        this(context, null);
    }

    public HomeFeatureProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFeatureProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDefaultData(context);
        initAttriData(context, attrs, defStyleAttr);
    }

    private void initDefaultData(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true); // 设置是否抗锯齿
        paint.setDither(true); //设置是否防抖动
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);//设置线条的末端
        bgColor = context.getResources().getColor(R.color.color_f4f6fa);
    }

    private void initAttriData(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only index 0 is read: the corner radius used for both axes, defaulting to 6 px.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HomeFeatureProgress, defStyleAttr, 0);
        corner = array.getDimension(0, 6);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the size the parent offers: the spec size for AT_MOST and EXACTLY, or 0
        // for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // A zero-size pass keeps the earlier dimensions, and onDraw skips drawing while both are
        // 0.
        if (width != 0 && height != 0) {
            mWidth = width;
            mHeight = height;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHeight > 0 && mWidth > 0) {
            // The style is FILL, so the stroke width does not change the size of the filled
            // rectangles.
            paint.setStrokeWidth(mHeight);
            paint.setColor(bgColor);
            // Clearing the shader makes the plain colour set above the one that gets painted.
            paint.setShader(null);
            RectF oval = new RectF(0, 0, mWidth, mHeight);
            canvas.drawRoundRect(oval, corner, corner, paint);
            canvas.save();

            if (progress1 > 0) {
                paint.setColor(color1);
                // Width scales linearly: progress1 50 on a 300 px view fills 0 to 150 px, and the
                // same corner radius rounds both ends.
                RectF oval1 = new RectF(0, 0, mWidth * progress1 / 100f, mHeight);
                canvas.drawRoundRect(oval1, corner, corner, paint);
                canvas.save();
            }
        }


    }
    public void setProgress(int progress, int color1, int bgColor) {
        // Values above 100 are capped at 100. Values 0, 1 and 2 become 3, so even an empty value
        // shows a short rounded stub, for example 9 px on a 300 px bar. Negative values stay as
        // given and fail the progress1 > 0 check, so only the background is drawn.
        this.progress1 = Math.min(progress, 100);
        this.progress1 = this.progress1 >= 0 && this.progress1 < 3 ?3:this.progress1;
        this.progress2 =0;
        this.bgColor=bgColor;
        this.color1 =color1;
        // The new colours and progress appear only on the next draw, which invalidate schedules.
        invalidate();
    }
}
