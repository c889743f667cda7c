/*
 * Draws a legend: a horizontal colour strip centred vertically between a left label and a right
 * label. onMeasure derives the strip width and top from the view size and a fixed 50dp inset on
 * each side. onDraw paints the left label, a rounded first cap, square segments at 10% steps, a
 * rounded end cap and the right label. Segments overlap, and each later one paints over the one
 * before. setText stores the labels and redraws.
 */
package com.evdevan.module.sport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdevan.module.common.language.LocaleUtil;
import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.common.utils.TraceVisualUtils;

/**
 * 运动轨迹 可视化 效果说明
 * TraceVisualEffectView.java
 */

public class TraceVisualEffectView extends View {

    /**
     * 属性
     */

    private Paint mPaint;
    /**
     * Used to place the right label measured from the right edge.
     */
    private int mWidth;
    /**
     * Used to centre the label text vertically.
     */
    private int mHeight;

    /**
     * An empty label is skipped by drawText, so nothing shows until setText supplies text.
     */
    private String leftText = "";
    private String rightText = "";

    private int imageLeft;         // 效果说明色条 距离左边距离
    private int imageHeight;       // 效果说明色条 高度
    private int imageWidth;        // 效果说明色条 宽度
    private int imageTop;          // 效果说明色条 距离顶部距离
    private int textHeight;        // 数字字体的高度




    public TraceVisualEffectView(Context context) {
        this(context, null);
    }

    public TraceVisualEffectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TraceVisualEffectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }


    private void initData() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);                   // 抗锯齿
        mPaint.setDither(true);   // 防抖动
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        // Text size for both labels.
        mPaint.setTextSize(XunScreenUtils.dp2px(getContext(),11));

        imageHeight =   XunScreenUtils.dp2px(getContext(),7); // 效果说明色条 高度
        // The labels are centred 25dp from each edge, which is the middle of this 50dp margin.
        imageLeft = XunScreenUtils.dp2px(getContext(),50);    // 效果说明色条 距离左边距离

        textHeight = XunScreenUtils.dp2px(getContext(),8);            // 数字字体的高度
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        if (width == 0 || height == 0)
            return;

        mWidth = width;
        mHeight = height;

        // 效果说明色条 宽度
        imageWidth =  width - 2 *imageLeft;
        // 效果说明色条 距离顶部距离，垂直居中
        imageTop = (height - imageHeight) / 2;
    }


    public void setText(String leftText, String rightText){
        this.leftText = leftText;
        this.rightText = rightText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas, leftText, XunScreenUtils.dp2px(getContext(),25)); // 绘制左边效果说明
        int paddingLeft;
        paddingLeft = XunScreenUtils.dp2px(getContext(),5);
        // 左侧带圆角的第一段
        drawColorEffect(canvas, TraceVisualUtils.color1, 0, imageLeft + imageWidth * 0.05f, paddingLeft);

        // 中间各色段
        drawColorEffect(canvas, TraceVisualUtils.color1, imageWidth * 0.03f);
        drawColorEffect(canvas, TraceVisualUtils.color2, imageWidth * 0.1f);
        drawColorEffect(canvas, TraceVisualUtils.color3, imageWidth * 0.2f);
        drawColorEffect(canvas, TraceVisualUtils.color4, imageWidth * 0.3f);
        drawColorEffect(canvas, TraceVisualUtils.color5, imageWidth * 0.4f);
        drawColorEffect(canvas, TraceVisualUtils.color6, imageWidth * 0.5f);
        drawColorEffect(canvas, TraceVisualUtils.color7, imageWidth * 0.6f);
        drawColorEffect(canvas, TraceVisualUtils.color8, imageWidth * 0.7f);
        drawColorEffect(canvas, TraceVisualUtils.color9, imageWidth * 0.8f);
        // Square last colour from 90% to 98% of the strip; the right argument is absolute, not
        // relative to imageLeft.
        drawColorEffect(canvas, TraceVisualUtils.color10, imageWidth * 0.9f,  imageLeft + imageWidth * 0.98f, 0);

        // 最后一个圆角的角标移动到最后位置
        drawColorEffect(canvas, TraceVisualUtils.color10, imageWidth * 0.95f, imageLeft + imageWidth , paddingLeft);

        drawText(canvas, rightText, mWidth - XunScreenUtils.dp2px(getContext(),25));

    }


    /**
     * 绘制每一段效果 颜色
     *
     * @param canvas
     * @param color
     * @param startX
     */
    private void drawColorEffect(Canvas canvas, int color,float startX) {
        // startX is relative to the strip, so imageLeft is added to reach view coordinates.
        startX = startX + imageLeft;
        mPaint.setColor(color);
        float left = startX;
        // Fixed width of 10% of the strip; both corner radii of 0 make the block square.
        float right = startX + imageWidth * 0.1f;
        canvas.drawRoundRect(new RectF(left, imageTop, right, imageTop + imageHeight), 0, 0, mPaint);
        canvas.save();
    }

    /**
     * 绘制每一段效果 颜色
     *
     * @param canvas
     * @param color
     * @param startX
     * @param right
     * @param padding 圆角半径
     */
    private void drawColorEffect(Canvas canvas,int color, float startX,float right, float padding) {
        // Only startX is shifted by imageLeft; callers pass right already in view coordinates.
        startX = startX + imageLeft;
        mPaint.setColor(color);
        float left = startX;
        canvas.drawRoundRect(new RectF(left, imageTop, right, imageTop + imageHeight), padding, padding, mPaint);
        canvas.save();
    }

    /**
     * 绘制指定文字
     * @param canvas
     * @param strText
     * @param startX
     */
    private void drawText(Canvas canvas, String strText,int startX){
        // Null or empty text draws nothing.
        if (TextUtils.isEmpty(strText)) {
            return;
        }
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_txt_black_60));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Labels keep at most 5 characters, or 3 for Japanese and Korean, e.g. "Beginner" becomes
        // "Begin...".
        int len = 5;
        if (LocaleUtil.getLanguage().equals("ja") || LocaleUtil.getLanguage().equals("ko")) {
            len = 3;
        }
        String showText = strText.length() > len ? strText.substring(0, len) + "..." : strText;
        // CENTER alignment centres the text on startX, and the baseline sits textHeight/2 below
        // mid-height so the glyphs appear roughly centred.
        canvas.drawText(showText, startX, mHeight / 2f + (textHeight / 2f), mPaint);
        canvas.save();
    }


}
