/*
 * Draws a horizontal rounded bar: a full-size rounded background and, over it from the left edge,
 * a rounded fill whose width is a percentage of the view. Construction builds the fill Paint and
 * the default background colour, then reads the corner radius attribute. onMeasure stores the
 * measured size, onDraw paints from that stored size, and setProgress supplies the percentage and
 * both colours before requesting a redraw.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdevan.xunoversea.mibrofit.base.R;

/**
 * 首页功能的圆角进度条
 */
public class HomeFeatureProgress extends View {

    private Context context;
    private int mWidth;
    private int mHeight;
    /**
     * 画笔
     */
    private Paint paint;
    private int bgColor;
    /**
     * Used as the corner radius for both rectangles and as the minimum width of the fill.
     */
    private float corner;
    private RectF mBgRect = new RectF();
    private int progress1,progress2;
    // 进度颜色1、2
    private int color1,color2;
    private RectF mProgressRect = new RectF();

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

    /**
     * 基础初始化
     * @param context
     */
    private void initDefaultData(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);  //设置抗锯齿
        paint.setDither(true);  //设置防抖动
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Only a default; setProgress replaces it.
        bgColor = ContextCompat.getColor(context, R.color.color_f4f6fa);
    }

    /**
     * 获取属性值
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void initAttriData(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HomeFeatureProgress, defStyle, 0);
        // A value from XML is converted to pixels, but the fallback 6 is already in pixels, not
        // dp.
        corner = a.getDimension(R.styleable.HomeFeatureProgress_HomeFeatureProgress_radius, 6);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension函数调用是为了保存该控件的真实宽度和高度
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // 这里计算宽度和高度的时候，应该知道，widthMeasureSpec和heightMeasureSpec这两个系
        // 统参数是怎么分别求出来的，后面的参数表示最小高度值和宽度值
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // 这里计算整个控件的宽度和高度
        int measureWidth = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        int measureHeight = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        // 然后再根据整体的宽度和高度计算出宽度和高度的缺省值，宽度和高度不一定相等
        super.onMeasure(measureWidth, measureHeight);
        int defaultWidth = getDefaultSize(getSuggestedMinimumWidth(), measureWidth);
        int defaultHeight = getDefaultSize(getSuggestedMinimumHeight(), measureHeight);
        // Width and height are kept independently here, so the bar need not be square. A zero
        // result keeps the last stored size.
        if (defaultWidth != 0 && defaultHeight != 0) {
            mWidth = defaultWidth;
            mHeight = defaultHeight;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a non-zero size has been measured.
        if (mHeight > 0 && mWidth > 0) {
            paint.setColor(bgColor);
            mBgRect.set(0, 0 , mWidth, mHeight);
            canvas.drawRoundRect(mBgRect, corner, corner, paint);

            if (progress1 > 0 ) {
                paint.setColor(color1);
                // Example: mWidth 200 and progress1 40 give an 80 px fill.
                float width = mWidth * progress1 / 100f;
                // Keeps the fill at least as wide as the corner radius so its rounded ends stay
                // well formed. Example: progress1 3 on a 150 px bar gives 4.5, which corner 6
                // raises to 6.
                if (width < corner) {
                    width = corner;
                }
                mProgressRect.set(0, 0, width, mHeight);
                canvas.drawRoundRect(mProgressRect, corner, corner,paint);
            }
        }
    }

    /**
     * 设置进度
     * @param progress1                 进度1
     * @param color1                    进度1颜色
     * @param bgColor                    进度背景
     */
    public void setProgress(int progress1, int color1,   int bgColor) {
        // Only the upper bound is clamped; zero or negative values leave no fill, since onDraw
        // draws the fill only above 0.
        this.progress1 = Math.min(progress1,100);
        // Values of 1 and 2 are raised to 3 so tiny progress stays visible; on a 200 px bar, 3
        // gives 6 px.
        if (this.progress1 > 0 && this.progress1 < 3) {
            this.progress1 = 3;
        }
        this.progress2 = 0;
        this.bgColor = bgColor;
        this.color1 = color1;
        // invalidate rather than postInvalidate, so this is meant to run on the UI thread.
        invalidate();
    }
}
