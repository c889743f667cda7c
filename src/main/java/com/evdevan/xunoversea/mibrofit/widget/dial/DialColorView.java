/*
 * Draws a round color swatch as up to three concentric circles centered in a square area: a
 * selection ring, a light gray border and an inner fill. The three radii are read from layout
 * attributes once at construction. The fill color and the selected flag are set later through
 * setColor and setSelect, each of which requests a redraw. onMeasure stores the size that onDraw
 * centers the circles on.
 */
package com.evdevan.xunoversea.mibrofit.widget.dial;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;

public class DialColorView extends View {
    private Paint paint;
    /**
     * Pixel radii read from styleable indexes 0, 1 and 2 in that order; a missing attribute leaves
     * 0, so that circle draws nothing visible.
     */
    private int radiusInner;
    private int radiusOuter;
    private int radiusSelect;
    /**
     * Fill of the innermost circle; until setColor is called it is 0, which is a fully transparent
     * ARGB color.
     */
    private int colorInner;
    private boolean isSelect;
    /**
     * Size used by onDraw; stays 0 until a measure pass yields a nonzero width and height, and a
     * later zero-size pass keeps the previous values.
     */
    private float mHeight;
    private float mWidth;
    private Context context;


    public DialColorView(Context context) {
        this(context,null);
    }

    public DialColorView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DialColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context  =context;
        initAttriData(context,attrs,defStyleAttr);
        initDefaultData();
    }

    private void initAttriData(Context context, AttributeSet attrs, int defStyleAttr) {
        // 1，初始化自定义属性集合，获取所有配置项
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DialColorView, defStyleAttr, 0);
        // 2，解析自定义属性
        radiusInner = typedArray.getDimensionPixelSize(0, 0);
        radiusOuter = typedArray.getDimensionPixelSize(1, 0);
        radiusSelect = typedArray.getDimensionPixelSize(2, 0);
        typedArray.recycle();
    }

    private void initDefaultData() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = getDefaultSize(0, widthMeasureSpec);
        int defaultHeight = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(defaultWidth, defaultHeight);
        int childWidthSize = getMeasuredWidth();
        // Reuses the width spec as an exact height spec so the view is measured as a square, e.g.
        // 120 px wide gives 120 x 120.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        defaultWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        defaultHeight = getDefaultSize(getSuggestedMinimumHeight(), widthMeasureSpec);
        if (defaultWidth != 0 && defaultHeight != 0) {
            mWidth = (float) defaultWidth;
            mHeight = (float) defaultHeight;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips drawing until the first nonzero measurement.
        if (mWidth <= 0 || mHeight <= 0) {
            return;
        }

        // Each circle paints over the previous one, so the selection ring shows only where
        // radiusSelect exceeds radiusOuter, and the gray ring only where radiusOuter exceeds
        // radiusInner.
        paint.setColor(isSelect?context.getResources().getColor(R.color.black):context.getResources().getColor(R.color.transp));
        canvas.drawCircle(mWidth / 2, mHeight / 2, radiusSelect, paint);
        paint.setColor(context.getResources().getColor(R.color.color_e8e8e8));
        canvas.drawCircle(mWidth / 2, mHeight / 2, radiusOuter, paint);
        paint.setColor(colorInner);
        canvas.drawCircle(mWidth / 2, mHeight / 2, radiusInner, paint);
    }

    public void setColor(int color) {
        this.colorInner = color;
        invalidate();
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        invalidate();
    }
}
