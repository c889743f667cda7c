/*
 * Draws a color swatch as up to three filled concentric circles: an optional selection disc, a
 * fixed grey disc and an inner disc in the color set by setColor. Radii come from XML attributes
 * and default to 0 px, which draws nothing for that circle. Later circles paint over earlier ones,
 * so the select and outer discs only show as rings when their radius exceeds the next one's.
 */
package com.evdevan.module.dial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdevan.module.dial.R;

public class DialColorView extends View {

    private Context context;
    private float mWidth, mHeight;
    private Paint paint;
    private boolean isSelect;

    private int radiusInner;
    private int radiusOuter;
    private int radiusSelect;

    /**
     * Defaults to 0, a fully transparent color, until setColor is called.
     */
    private int colorInner;

    public DialColorView(Context context) {
        this(context, null);
    }

    public DialColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttriData(context,attrs,defStyleAttr);
        initDefaultData();
    }

    private void initAttriData(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DialColorView, defStyleAttr, 0);
        radiusInner = typedArray.getDimensionPixelSize(R.styleable.DialColorView_DialColorView_radiusInner, 0);
        radiusOuter = typedArray.getDimensionPixelSize(R.styleable.DialColorView_DialColorView_radiusOuter, 0);
        radiusSelect = typedArray.getDimensionPixelSize(R.styleable.DialColorView_DialColorView_radiusSelect, 0);
        typedArray.recycle();
    }

    private void initDefaultData() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to equal width: the measured width is reused as an EXACTLY spec for
        // both sides, so a width of 120 px under any height spec yields 120x120.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int size = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(size, size);

        int width = getDefaultSize(getSuggestedMinimumWidth(), size);
        int height = getDefaultSize(getSuggestedMinimumHeight(), size);

        // Zero sizes keep the previous values, and onDraw skips drawing until both are positive.
        if (width != 0 && height != 0) {
            mWidth = width;
            mHeight = height;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mWidth <= 0 || mHeight <= 0) {
            return;
        }

        int colorStroke = R.color.dial_color_circle_check;
        // When unselected the disc is drawn transparent, so no selection ring appears.
        paint.setColor(ContextCompat.getColor(context, isSelect ? colorStroke : R.color.color_transparent));
        canvas.drawCircle(mWidth / 2, mHeight / 2, radiusSelect, paint);

        paint.setColor(ContextCompat.getColor(context, R.color.dial_color_e8e8e8));
        canvas.drawCircle(mWidth / 2, mHeight / 2, radiusOuter, paint);

        paint.setColor(colorInner);
        canvas.drawCircle(mWidth / 2, mHeight / 2, radiusInner, paint);
    }

    public void setColor(int colorInt){
        this.colorInner=colorInt;
        invalidate();
    }

    public void setSelect(boolean select){
        this.isSelect = select;
        invalidate();
    }
}
