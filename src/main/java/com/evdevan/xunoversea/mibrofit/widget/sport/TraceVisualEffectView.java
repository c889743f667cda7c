/*
 * Draws a horizontal gradient-like bar made of colored rectangles, with an optional short label at
 * each end. Sizes in dp come from initData, onMeasure turns the measured size into the bar's pixel
 * bounds, and onDraw then paints the left label, the colored pieces in order and the right label.
 * setText stores both labels and triggers a redraw; labels are skipped when empty.
 */
package com.evdevan.xunoversea.mibrofit.widget.sport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.sport.common.utils.TraceVisualUtils;
import com.evdevan.module.common.system.XunScreenUtils;

public class TraceVisualEffectView extends View {
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private String leftText="";
    private String rightText="";
    /**
     * Bar geometry in pixels, filled by initData and onMeasure and read by every draw method.
     */
    private int imageWidth;
    private int imageLeft;
    private int imageTop;
    private int imageHeight;
    private int textHeight;
    public TraceVisualEffectView(Context context) {
        this(context,null);
    }
    public TraceVisualEffectView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TraceVisualEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }
    /**
     * Creates the one Paint that is shared by all draws, with color and alignment changed before
     * each draw, and converts the fixed dp sizes to pixels.
     */
    private void initData() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(XunScreenUtils.dp2px(getContext(),11));
        imageHeight = XunScreenUtils.dp2px(getContext(), 7);
        imageLeft = XunScreenUtils.dp2px(getContext(), 50);

        textHeight = XunScreenUtils.dp2px(getContext(), 8);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // On a zero size the earlier bounds are kept, so the bar is not computed with an empty
        // area.
        if (width == 0 || height == 0) {
            return;
        }
        mWidth = width;
        mHeight = height;

        // The bar leaves imageLeft on both sides. For example, at 2 px per dp imageLeft is 100, so
        // a 400 px wide view gives imageWidth 200, and a 60 px tall view with a 14 px bar gives
        // imageTop 23.
        imageWidth = mWidth - imageLeft*2;
        imageTop = (mHeight - imageHeight)/2;
    }

    /**
     * Either label may be empty or null; drawText then skips it.
     */
    public void setText(String leftText, String rightText){
        this.leftText = leftText;
        this.rightText = rightText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas, leftText, XunScreenUtils.dp2px(getContext(), 25));
        // Rounded left cap from the bar start to 5% of its width. The later pieces overlap it and
        // each other, and the pieces drawn later cover the earlier ones.
        drawColorEffect(canvas, TraceVisualUtils.color1,0, imageLeft + imageWidth*0.05f, XunScreenUtils.dp2px(getContext(), 5));
        drawColorEffect(canvas, TraceVisualUtils.color1,imageWidth*0.03f);
        drawColorEffect(canvas, TraceVisualUtils.color2,imageWidth*0.1f);
        drawColorEffect(canvas, TraceVisualUtils.color3,imageWidth*0.2f);
        drawColorEffect(canvas, TraceVisualUtils.color4,imageWidth*0.3f);
        drawColorEffect(canvas, TraceVisualUtils.color5,imageWidth*0.4f);
        drawColorEffect(canvas, TraceVisualUtils.color6,imageWidth*0.5f);
        drawColorEffect(canvas, TraceVisualUtils.color7,imageWidth*0.6f);
        drawColorEffect(canvas, TraceVisualUtils.color8,imageWidth*0.7f);
        drawColorEffect(canvas, TraceVisualUtils.color9,imageWidth*0.8f);
        // Square piece from 90% to 98%; the next call adds a rounded right cap from 95% to the bar
        // end.
        drawColorEffect(canvas, TraceVisualUtils.color10,imageWidth*0.9f, imageLeft + imageWidth*0.98f, 0);
        drawColorEffect(canvas, TraceVisualUtils.color10,imageWidth*0.95f, imageLeft + imageWidth, XunScreenUtils.dp2px(getContext(), 5));
        drawText(canvas, rightText, mWidth - XunScreenUtils.dp2px(getContext(), 25));
    }

    /**
     * Draws a square piece one tenth of the bar wide, starting at the given offset from imageLeft.
     */
    private void drawColorEffect(Canvas canvas,int color, float left){
        left = left+imageLeft;
        mPaint.setColor(color);
        RectF rectF = new RectF(left, imageTop, left+imageWidth*0.1f, imageTop+imageHeight);
        canvas.drawRoundRect(rectF, 0, 0, mPaint);
        canvas.save();
    }
    /**
     * The fourth argument is used as the absolute right edge and the fifth as the corner radius.
     */
    private void drawColorEffect(Canvas canvas,int color, float left,
                                 float startMargin, float endMargin){
        left = left+imageLeft;
        mPaint.setColor(color);
        RectF rectF = new RectF(left, imageTop, startMargin, imageTop+imageHeight);
        canvas.drawRoundRect(rectF, endMargin, endMargin, mPaint);
        canvas.save();
    }


    private void drawText(Canvas canvas, String text, int length){
        if (!TextUtils.isEmpty(text)) {
            mPaint.setColor(getResources().getColor(R.color.color_txt_black_60));
            mPaint.setTextAlign(Paint.Align.CENTER);

            // Labels longer than five characters are cut to their first five, followed by an
            // ellipsis.
            if (text.length() > 5){
                text = text.substring(0, 5) + "...";
            }
            // The text is centered on the given x, with its baseline half of textHeight below the
            // vertical middle.
            canvas.drawText(text, length, mHeight / 2f + textHeight / 2f, mPaint);
            canvas.save();
        }

    }

}
