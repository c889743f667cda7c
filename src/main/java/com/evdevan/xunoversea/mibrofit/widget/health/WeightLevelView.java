/*
 * Draws a horizontal bar of four coloured segments separated by fixed gaps, each with a solid top
 * strip, a fading gradient below it and an optional shortened label near the bottom. A bitmap
 * indicator is drawn above the segment picked by setLevel. onMeasure stores the view size that
 * onDraw later splits among the segments.
 */
package com.evdevan.xunoversea.mibrofit.widget.health;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.common.system.XunScreenUtils;

public class WeightLevelView extends View {
    private Paint mPaint;
    private TextPaint mTextPaint;
    private float mWidth;// width of view
    private float mHeight;// height of view
    private int weightLevel;
    private int level0Percent, level1Percent, level2Percent, level3Percent;
    /**
     * These starting values are replaced in initData by dp-converted pixel sizes.
     */
    private int intervalWidth = 3;
    private int topLineHeight = 12;
    private int yTop = 11;
    private int textHeight = 13;
    private float textSize;

    private String textLevel0, textLevel1, textLevel2, textLevel3;

    public WeightLevelView(Context context) {
        super(context);
        initData();
    }

    public WeightLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();

    }

    private void initData() {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setColor(getResources().getColor(R.color.color_weight_level_0));
            mPaint.setStrokeWidth(1);
            mPaint.setTypeface(Typeface.DEFAULT);
        }
        if (mTextPaint == null) {
            mTextPaint = new TextPaint();
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }
        intervalWidth = XunScreenUtils.dp2px(getContext(), 3);
        topLineHeight = XunScreenUtils.dp2px(getContext(), 4);
        yTop = XunScreenUtils.dp2px(getContext(), 10);
        textHeight = XunScreenUtils.dp2px(getContext(), 13);
        textSize = XunScreenUtils.dp2px(getContext(), 9);

        // Every segment gets 25 percent; paintWeightIndicator assumes this, since it places the
        // indicator with a fixed 25 instead of reading these fields.
        level3Percent = 25;
        level2Percent = 25;
        level1Percent = 25;
        level0Percent = 25;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The stored size is what onDraw uses for the segment widths and the gradient height.
        calRectSize(width, height);
    }

    private void calRectSize(int w, int h) {
        mWidth = w;// width of view
        mHeight = h;// height of view
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Three gaps separate four segments. For example, a width of 300 and a gap of 9 give 273,
        // so segment 0 spans 0 to 68.25 and segment 1 spans 77.25 to 145.5.
        float availableW = mWidth - intervalWidth * 3;
        float start = 0, end;
        // Segment 0 is drawn even when its percent is zero; only the later segments are skipped on
        // zero.
        end = start + level0Percent * availableW / 100;
        paintWeightBar(canvas, mPaint, start, end, getResources().getColor(R.color.color_weight_level_0), textLevel0);
        if (level1Percent != 0) {
            start = end + intervalWidth;
            end = start + level1Percent * availableW / 100;
            paintWeightBar(canvas, mPaint, start, end, getResources().getColor(R.color.color_weight_level_1), textLevel1);
        }
        if (level2Percent != 0) {
            start = end + intervalWidth;
            end = start + level2Percent * availableW / 100;
            paintWeightBar(canvas, mPaint, start, end, getResources().getColor(R.color.color_weight_level_2), textLevel2);
        }
        if (level3Percent != 0) {
            start = end + intervalWidth;
            // The last segment runs to the right edge, so rounding in the earlier widths cannot
            // leave an unfilled strip.
            end = mWidth;
            paintWeightBar(canvas, mPaint, start, end, getResources().getColor(R.color.color_weight_level_3), textLevel3);
        }
        paintWeightIndicator(canvas, mPaint, availableW);
    }

    private void paintWeightBar(Canvas canvas, Paint paint, float start, float end, int color, String levelText) {
        paint.setColor(color);
        paint.setShader(null);
        canvas.drawRect(new RectF(start, yTop, end, yTop + topLineHeight), paint);
        // ANDing with 0x33ffffff caps the alpha at 0x33, and ANDing with 0xffffff clears it, so
        // the fill fades to transparent at the bottom edge.
        Shader mShader = new LinearGradient(start, yTop + topLineHeight, start, mHeight, (color & 0x33ffffff), (color & 0xffffff), Shader.TileMode.CLAMP);
        paint.setShader(mShader);
        canvas.drawRect(new RectF(start, yTop + topLineHeight, end, mHeight), paint);
        canvas.save();
        if (!TextUtils.isEmpty(levelText)) {
            // Labels longer than five characters are cut to five characters followed by "...".
            if (levelText.length() > 5){
                levelText = levelText.substring(0,5)+"...";
            }
            mTextPaint.setColor((color & 0x99ffffff));
            mTextPaint.setTextSize(textSize);
            // The text is centred on the segment by the CENTER alignment, with its baseline half
            // the text height above the bottom.
            canvas.drawText(levelText, (start + end) / 2.0f, mHeight - textHeight / 2.0f, mTextPaint);
            canvas.save();
        }
    }

    private void paintWeightIndicator(Canvas canvas, Paint paint, float widthW) {
        // The bitmap is decoded from resources on every draw.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon_home_weight_indicator);
        // This adds one gap for each level before it, plus the middle of a 25 percent segment. For
        // example, level 2 with a gap of 9 and a width of 273 gives 18 + 170.625 = 188.625, which
        // is the centre of segment 2 (154.5 to 222.75).
        float startX = (float) (intervalWidth * weightLevel + (weightLevel + 0.5) * 25 * widthW / 100);
        // The bitmap is centred on startX and drawn from y = 0, above the bars that start at yTop.
        canvas.drawBitmap(bitmap, startX - bitmap.getWidth() / 2.0f, 0.0f, paint);
    }

    /**
     * This does not invalidate, so new labels appear only on the next redraw, for example after
     * setLevel.
     */
    public void setText(String t0, String t1, String t2, String t3) {
        textLevel0 = t0;
        textLevel1 = t1;
        textLevel2 = t2;
        textLevel3 = t3;
    }

    public void setLevel(int level) {
        weightLevel = level;
        invalidate();
    }
}
