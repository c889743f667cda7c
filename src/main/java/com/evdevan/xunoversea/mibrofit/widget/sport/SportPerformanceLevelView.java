/*
 * Draws a row of seven coloured level blocks with 3dp gaps between them, a marker icon over the
 * current level and an average icon below the centre. onMeasure works out the block width from the
 * view width, and onDraw lays the blocks out left to right from it. setLevel supplies the current
 * and maximum level that place the top marker. dip2px is a local dp-to-pixel helper used for text
 * size and icon offsets.
 */
package com.evdevan.xunoversea.mibrofit.widget.sport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.common.system.XunScreenUtils;

public class SportPerformanceLevelView extends View {

    private int mWidth;
    private Paint mPaint;
    /**
     * Current level, counted from 1, and the number of equal slots the marker position is based
     * on; maxLevel must not be zero, because onDraw divides by it.
     */
    private int currentLevel;
    private int maxLevel;
    /**
     * Block height, block width and the block top offset, in pixels; imageWidth stays 0 until the
     * first measure with a non-zero size.
     */
    private float imageHeight;
    private float imageWidth;
    private float imageTop;
    private String levelCurrent;
    private String levelAverage;

    public SportPerformanceLevelView(Context context) {
        this(context, null);
    }

    public SportPerformanceLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportPerformanceLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 使用抗锯齿功能
        mPaint.setDither(true); // 使用防抖动功能
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(getResources().getColor(R.color.textGray));
        // Text size uses the unrounded float from dip2px, while the block sizes below come from
        // XunScreenUtils.
        mPaint.setTextSize(dip2px(getContext(),9));
        imageTop=XunScreenUtils.dp2px(getContext(),16);
        imageHeight=XunScreenUtils.dp2px(getContext(),10);
        currentLevel=1;
        maxLevel=7;
        levelCurrent="";
        levelAverage="";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (width != 0 && height != 0) {
            this.mWidth = width;
            // Six 3dp gaps are removed before splitting the rest into seven blocks. For example,
            // at 1080px wide and density 3 the gap is 9px, so the block width is (1080 − 54) / 7 ≈
            // 146.6px.
            imageWidth=(mWidth-XunScreenUtils.dp2px(getContext(),3)*6)/7f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(getResources().getColor(R.color.sport_performance_level_0));
        // left1 to left6 are filled in one after another, each the previous left plus one block
        // width plus a 3dp gap.
        float left=0;
        float left1=0;
        float left2=0;
        float left3=0;
        float left4=0;
        float left5=0;
        float left6=0;
        // The first block is a rounded piece up to 60% of its width and a square piece from 50%.
        // The overlap hides the inner rounded corners, so only the left end looks rounded.
        RectF rect = new RectF(left,imageTop,imageWidth*0.6f,imageTop+imageHeight);
        RectF rect2 = new RectF(left+imageWidth*0.5f,imageTop,left+imageWidth,imageTop+imageHeight);
        canvas.drawRoundRect(rect,6,6,mPaint);
        canvas.drawRoundRect(rect2,0,0,mPaint);
        canvas.save();

        left1=left+imageWidth+XunScreenUtils.dp2px(getContext(),3);
        mPaint.setColor(getResources().getColor(R.color.sport_performance_level_1));
        RectF rect3 = new RectF(left1,imageTop,left1+imageWidth,imageTop+imageHeight);
        canvas.drawRoundRect(rect3,0,0,mPaint);
        canvas.save();

        left2=left1+imageWidth+XunScreenUtils.dp2px(getContext(),3);
        mPaint.setColor(getResources().getColor(R.color.sport_performance_level_2));
        RectF rect4 = new RectF(left2,imageTop,left2+imageWidth,imageTop+imageHeight);
        canvas.drawRoundRect(rect4,0,0,mPaint);
        canvas.save();

        left3=left2+imageWidth+XunScreenUtils.dp2px(getContext(),3);
        mPaint.setColor(getResources().getColor(R.color.sport_performance_level_3));
        RectF rect5 = new RectF(left3,imageTop,left3+imageWidth,imageTop+imageHeight);
        canvas.drawRoundRect(rect5,0,0,mPaint);
        canvas.save();

        left4=left3+imageWidth+XunScreenUtils.dp2px(getContext(),3);
        mPaint.setColor(getResources().getColor(R.color.sport_performance_level_4));
        RectF rect6 = new RectF(left4,imageTop,left4+imageWidth,imageTop+imageHeight);
        canvas.drawRoundRect(rect6,0,0,mPaint);
        canvas.save();

        left5=left4+imageWidth+XunScreenUtils.dp2px(getContext(),3);
        mPaint.setColor(getResources().getColor(R.color.sport_performance_level_5));
        RectF rect7 = new RectF(left5,imageTop,left5+imageWidth,imageTop+imageHeight);
        canvas.drawRoundRect(rect7,0,0,mPaint);
        canvas.save();

        left6=left5+imageWidth+XunScreenUtils.dp2px(getContext(),3);
        mPaint.setColor(getResources().getColor(R.color.sport_performance_level_6));
        // The last block mirrors the first, with the rounded piece on its right half, so only the
        // right end of the row looks rounded.
        RectF rect8 = new RectF(left6,imageTop,left6+imageWidth*0.6f, imageTop+imageHeight );
        RectF rect9 = new RectF(left6+imageWidth*0.5f,imageTop,left6+imageWidth,imageTop+imageHeight);
        canvas.drawRoundRect(rect8,0,0,mPaint);
        canvas.drawRoundRect(rect9,6,6,mPaint);
        canvas.save();

        // Integer arithmetic finds the centre of slot currentLevel among maxLevel equal slices of
        // the full width, ignoring the gaps. For example, with width 1080, level 3 and max 7: 3240
        // / 7 = 462, and 1080 / 7 / 2 = 77, so the marker centre is at 385.
        int currentX=mWidth*currentLevel/maxLevel-mWidth/maxLevel/2;
        Bitmap currentBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon_sport_performance_level_current);
        // The marker icon is shifted 6dp to the left and drawn from the top edge.
        canvas.drawBitmap(currentBitmap,currentX-dip2px(getContext(),6),0,mPaint);

        // The average icon is always centred horizontally, shifted left by 5.5dp, and placed 33dp
        // down, below the blocks.
        float average=mWidth/2f;
        Bitmap averageBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon_sport_performance_level_avg);
        canvas.drawBitmap(averageBitmap,average-dip2px(getContext(),5.5f),dip2px(getContext(),33),mPaint);
    }

    /**
     * Stores all four values and requests a redraw; only currentLevel and maxLevel change the
     * drawing.
     */
    public void setLevel(int currentLevel,int maxLevel,String levelCurrent,String levelAverage){
        this.currentLevel=currentLevel;
        this.maxLevel=maxLevel;
        this.levelCurrent=levelCurrent;
        this.levelAverage=levelAverage;
        invalidate();
    }

    /**
     * Multiplies by the display density without rounding, so 5.5dp at density 3 gives 16.5px.
     */
    public static float dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dipValue * scale;
    }
}
