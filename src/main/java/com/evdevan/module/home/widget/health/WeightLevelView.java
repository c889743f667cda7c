/*
 * Draws a horizontal bar of up to four coloured blocks, each with an optional label, plus an icon
 * marking the current level. initData converts the dp sizes to pixels. onMeasure stores the
 * measured size, which onDraw then divides among the blocks. onDraw paints each block through
 * paintWeightBar and then the indicator. setText stores the labels, and setLevel stores the level
 * index and requests a redraw, so labels set beforehand appear on that redraw.
 */
package com.evdevan.module.home.widget.health;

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

import androidx.core.content.ContextCompat;

import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.module.home.R;

/**
 * 绘制体重等级的bar
 */
public class WeightLevelView extends View {
    private Paint mPaint;
    private TextPaint mTextPaint;
    /**
     * These defaults are replaced in initData by dp-converted pixels: a 3dp gap, a 4dp top strip,
     * the strip's top at 10dp, a 13dp label band and 9dp text.
     */
    private int intervalWidth = 3;
    private int topLineHeight = 12;
    private int yTop = 11;
    private int textHeight = 13;
    private float textSize;
    private float mWidth;
    private float mHeight;
    private String textLevel0, textLevel1, textLevel2, textLevel3;
    /**
     * Each value is a percent share of the width left after the three gaps; all start at 25 in
     * initData.
     */
    private int level0Percent,level1Percent,level2Percent,level3Percent;
    /**
     * Zero-based index of the block the indicator icon is centred over.
     */
    private int weightLevel;


    public WeightLevelView(Context context) {
        super(context);
        initData();
    }

    public WeightLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    /**
     * The null checks keep existing paints if this runs again, while the sizes are recomputed on
     * every call.
     */
    private void initData(){
        if (null==mPaint){
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_weight_level_0));
            mPaint.setStrokeWidth(1);
            mPaint.setTypeface(Typeface.DEFAULT);
        }
        if (null==mTextPaint){
            mTextPaint = new TextPaint();
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }
        intervalWidth = XunScreenUtils.dp2px(getContext(),3f);
        topLineHeight = XunScreenUtils.dp2px(getContext(),4f);
        yTop = XunScreenUtils.dp2px(getContext(),10f);
        textHeight = XunScreenUtils.dp2px(getContext(),13f);
        textSize = XunScreenUtils.dp2px(getContext(),9f);
        level0Percent = 25;
        level1Percent = 25;
        level2Percent = 25;
        level3Percent = 25;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);// 获得View的宽
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);// 获得View的高
        setMeasuredDimension(width, height);
        calRectSize(width,height);
    }

    private void calRectSize(int width,int height){
        mWidth = (float) width;
        mHeight = (float)height;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startX = 0;
        float endX =0;
        // With mWidth 300 at 3x density, intervalWidth is 9, so barTotalWidth = 300 - 27 = 273 and
        // each 25% block is 68.25 wide: 0–68.25, 77.25–145.5, 154.5–222.75, and the last runs
        // 231.75–300.
        float barTotalWidth = mWidth- 3 * intervalWidth;
        float blockWidth = barTotalWidth * level0Percent/100;
        endX = startX+blockWidth;
        paintWeightBar(canvas,mPaint,startX,endX,ContextCompat.getColor(getContext(),R.color.color_weight_level_0),textLevel0);
        // A zero share skips both the block and the gap before it, so endX carries on from the
        // last block drawn.
        if (level1Percent!=0){
            startX = endX+intervalWidth;
            blockWidth = barTotalWidth * level1Percent/100;
            endX = startX+blockWidth;
            paintWeightBar(canvas,mPaint,startX,endX,ContextCompat.getColor(getContext(),R.color.color_weight_level_1),textLevel1);
        }
        if (level2Percent!=0){
            startX = endX+intervalWidth;
            blockWidth = barTotalWidth * level2Percent/100;
            endX = startX+blockWidth;
            paintWeightBar(canvas,mPaint,startX,endX,ContextCompat.getColor(getContext(),R.color.color_weight_level_2),textLevel2);
        }
        if (level3Percent!=0){
            startX = endX+intervalWidth;
            // The last block always ends at the right edge instead of using level3Percent, which
            // absorbs float rounding.
            endX = mWidth;
            paintWeightBar(canvas,mPaint,startX,endX,ContextCompat.getColor(getContext(),R.color.color_weight_level_3),textLevel3);
        }
        // The indicator is drawn last so the icon sits above the blocks.
        paintWeightIndicator(canvas,mPaint,barTotalWidth);
    }

    private void paintWeightBar(Canvas canvas,Paint paint,float startX,float endX,int color,String text){
        paint.setColor(color);
        paint.setShader(null);
        RectF rect = new RectF(startX,yTop,endX,yTop+topLineHeight);
        canvas.drawRect(rect, paint);

        // Below the strip, a vertical fade reaches the bottom edge. AND-ing keeps the colour's RGB
        // and caps alpha at 0x33 at the top and 0x00 at the bottom, so an opaque colour fades from
        // 20% to fully transparent.
        LinearGradient linearGradient = new LinearGradient(startX, yTop+topLineHeight, startX, mHeight,
                color & 0x33FFFFFF, color & 0x00FFFFFF, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        rect = new RectF(startX,yTop+topLineHeight,endX,mHeight);
        canvas.drawRect(rect, paint);

        canvas.save();
        if (!TextUtils.isEmpty(text)){
            String tmpText;
            // Labels longer than five characters are cut to five plus "...", so "Overweight"
            // becomes "Overw...".
            if (text.length()>5){
                tmpText =  text.substring(0,5)+"...";
            }else{
                tmpText = text;
            }
            // The label uses the block's RGB with alpha capped at 0x99. It is centred in the
            // block, with its baseline half the label band above the bottom.
            mTextPaint.setColor(0x99ff_ffff & color);
            mTextPaint.setTextSize(textSize);
            canvas.drawText(tmpText, (startX+endX)/2, mHeight-textHeight/2f, mTextPaint);
            canvas.save();
        }
    }

    private void paintWeightIndicator(Canvas canvas,Paint paint,float barTotalWidth){
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),R.mipmap.home_icon_home_weight_indicator);
        // This is the centre of block weightLevel assuming 25% shares: one gap per preceding block
        // plus (level + 0.5) quarters. With the numbers above and level 2, 9*2 + 2.5*25*273/100 =
        // 188.625, the midpoint of 154.5–222.75.
        float leftOffset = (float) (intervalWidth*weightLevel+(weightLevel+0.5)*25*barTotalWidth/100);
        canvas.drawBitmap(bitmap,leftOffset-bitmap.getWidth()/2f,0,paint);
    }

    /**
     * The labels run left to right. A null or empty label draws no text, and this method does not
     * request a redraw.
     */
    public void setText(String text1,String text2,String text3,String text4){
        this.textLevel0 = text1;
        this.textLevel1 = text2;
        this.textLevel2 = text3;
        this.textLevel3 = text4;
    }

    public void setLevel(int weightLevel) {
        this.weightLevel = weightLevel;
        invalidate();
    }
}
