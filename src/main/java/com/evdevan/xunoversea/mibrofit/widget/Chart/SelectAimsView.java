/*
 * Draws a horizontally scrollable ruler of labelled ticks and lets the user pick the tick that
 * sits under a fixed centre pointer. setDataStr supplies the labels and must come before the first
 * draw, because onDraw reads dataStr and fills mScaleX with tick positions. Dragging shifts every
 * tick by moveDistance. On release, getSmall snaps to the tick nearest the centre, stores it in
 * mIndex and reports it through the callback. setIndex scrolls to a given tick at once when
 * positions exist, or flags the request so onDraw applies it after its next pass.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Support.ToolSupport.A2BSupport;

public class SelectAimsView extends View {

    private int mWidth;
    private int mHeight;
    private Paint mPaintWhiteByRound;                   // 白色圆条
    private Paint mPaintRoundSmall;                     // 水滴
    private Paint mPaintCurve;                          // 曲线
    private Paint mPaintIndicator;                      // 指示线
    private Paint mPaintLongLine;                       // 长线
    private Paint mPaintShortLine;                      // 短线
    private Paint mPaintText;                           // 文字
    /**
     * Besides the knob size, this sets the curve's corner radius, the half-width and height of the
     * curve's bump, and how far the knob sits above the bottom edge.
     */
    private int diameter = 60;                          // 圆形宽度
    private int color_00bbff;                           // 主色调
    private int color_dddddd;                           // 短线
    private int color_aaaaaa;                           // 长线
    /**
     * Tick positions without the scroll offset, filled only by onDraw; getSmall and setIndex
     * combine them with moveDistance themselves.
     */
    private float[] mScaleX;                            // 每个刻度的X
    private int shortLineWidth = 3;                     // 短线条宽度
    private int longLineWidth = 5;                      // 长线条宽度
    public String[] dataStr;                            // 刻度文字
    /**
     * Set to half the view width, so tick 0 sits under the centre pointer when moveDistance is 0.
     */
    private float paddingLeft;                          // 初始 的 padding
    /**
     * Distance from the first tick to the last: (labels - 1) * width / 15. moveDistance is kept
     * within [-maxRight, 0].
     */
    private float maxRight;                             // 当前table可滑动的range
    private float moveDistance = 0;                     // 滑动距离
    private float lastTouchX;                           // 上次的点击位置，或者移动位置
    private int mIndex = 0;                             // 目标数
    private int textSize;                               // 字体大小
    /**
     * True once onDraw has filled mScaleX; setDataStr clears it so positions from old data are not
     * used.
     */
    private boolean isDraw = false;
    /**
     * Set when setIndex arrives before positions exist; onDraw consumes and clears it.
     */
    private boolean isSetIndex = false;

    private OnSelectAimsViewCallBack callBack;
    public interface OnSelectAimsViewCallBack {
        void select(int index);
    }

    public SelectAimsView(Context context) {
        super(context);
        initData(context);
    }

    public SelectAimsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    private void initData(Context context) {
        textSize = A2BSupport.sp2px(context, 14);
        color_00bbff = getResources().getColor(R.color.color_00bbff);
        color_dddddd = getResources().getColor(R.color.color_dddddd);
        color_aaaaaa = getResources().getColor(R.color.color_aaaaaa);

        mPaintWhiteByRound = new Paint();
        mPaintWhiteByRound.setColor(Color.WHITE);
        mPaintWhiteByRound.setStyle(Paint.Style.FILL);
        mPaintWhiteByRound.setShadowLayer(20, -5, 5, getResources().getColor(R.color.color_1A000000));

        mPaintRoundSmall = new Paint();
        mPaintRoundSmall.setStyle(Paint.Style.FILL);
        mPaintRoundSmall.setColor(color_00bbff);

        mPaintCurve = new Paint();
        mPaintCurve.setStyle(Paint.Style.STROKE);
        mPaintCurve.setColor(Color.rgb(221,221,221));
        mPaintCurve.setStrokeWidth(3);

        mPaintCurve.setAntiAlias(true);
        // Rounds the corners of the curve's triangular bump with a radius equal to diameter.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(diameter);
        mPaintCurve.setPathEffect(cornerPathEffect);

        mPaintIndicator = new Paint();
        mPaintIndicator.setStrokeWidth(longLineWidth * 2);
        mPaintIndicator.setColor(color_00bbff);

        mPaintLongLine = new Paint();
        mPaintLongLine.setColor(color_aaaaaa);
        mPaintLongLine.setStrokeWidth(longLineWidth);

        mPaintShortLine = new Paint();
        mPaintShortLine.setColor(color_dddddd);
        mPaintShortLine.setStrokeWidth(shortLineWidth);

        mPaintText = new Paint();
        mPaintText.setTextSize(textSize);
        mPaintText.setColor(getResources().getColor(R.color.color_666666));
        mPaintText.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height is fixed at 150dp whatever the parent allows; only the width follows the
        // measure spec.
        setMeasuredDimension(
                getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec),
                A2BSupport.dp2px(150)
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mWidth = getWidth();
        mHeight = getHeight() ;

        // Vertical band left for ticks after reserving two diameters for the knob area and one
        // text height for labels. Example: height 450, diameter 60 and textSize 42 give 288, and
        // scaleHeight becomes 96 * 2 = 192. Long ticks then span 90..282 and short ticks, 128
        // tall, span 122..250, both centred in the band and shifted down by textSize.
        int scaleHeightSupport = mHeight - diameter * 2 - textSize;

        int scaleHeight = scaleHeightSupport / 3;
        scaleHeight *= 2;

        float bigHeight = scaleHeight;
        float pointLength = bigHeight / 3 * 2;

        float startY_big = (scaleHeightSupport - bigHeight) / 2 + textSize;
        float stopY_big = startY_big + bigHeight;

        float startY_small = (scaleHeightSupport - pointLength) / 2 + textSize;
        float stopY_small = startY_small + pointLength;

        // Fifteen spacings fit across the width. With width 1080 each step is 72 px and
        // paddingLeft is 540, so eleven labels give maxRight 720.
        int scaleWidth = mWidth / 15;
        paddingLeft = mWidth / 2;
        maxRight = (dataStr.length - 1) * scaleWidth;

        int index = 0;
        for ( String str : dataStr ) {
            float x = paddingLeft + index * scaleWidth;
            // Stored before the offset is added, so mScaleX stays independent of scrolling.
            mScaleX[index] = x;

            x = x + moveDistance;

            // Odd indices get a short tick with no label; even indices get a long tick with its
            // label drawn on the baseline y = textSize.
            if ( (index + 1) % 2 == 0 ) {
                canvas.drawLine(x, startY_small, x, stopY_small, mPaintShortLine);
            } else {
                canvas.drawLine(x, startY_big, x, stopY_big, mPaintLongLine);
                canvas.drawText(dataStr[index], x, textSize, mPaintText);
            }

            index ++;
        }

        int bottomNumber = mWidth / 2;
        int bottomLineHeight = mHeight - diameter;

        // The knob is a white shadowed disc of radius diameter/2 with a coloured dot of half that
        // radius, centred one diameter above the bottom.
        canvas.drawCircle(bottomNumber, bottomLineHeight, diameter/2, mPaintWhiteByRound);
        canvas.drawCircle(bottomNumber, bottomLineHeight, diameter/2/2, mPaintRoundSmall);

        float aimsLineY1 = startY_big - 20;
        float aimsLineY2 = stopY_big + 20;

        canvas.drawLine(bottomNumber, aimsLineY1 , bottomNumber, aimsLineY2 , mPaintIndicator);

        // A flat line across the width with a triangular bump over the knob, one diameter wide on
        // each side and one diameter high, softened by the corner effect.
        Path path = new Path();
        path.moveTo(0, bottomLineHeight);
        path.lineTo(bottomNumber - diameter, bottomLineHeight);
        path.lineTo(bottomNumber, bottomLineHeight - diameter);
        path.lineTo(bottomNumber + diameter, bottomLineHeight);
        path.lineTo(mWidth, bottomLineHeight);
        canvas.drawPath(path, mPaintCurve);

        isDraw = true;

        // Deferred setIndex: mScaleX is filled now, so the offset can be computed, and a second
        // pass draws the chosen tick under the pointer.
        if ( isSetIndex ) {
            isSetIndex = false;
            moveDistance = paddingLeft - mScaleX[mIndex];
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch ( event.getAction() ) {
            case MotionEvent.ACTION_DOWN : {
                // Keeps the parent from intercepting the gesture, so horizontal moves reach this
                // view until the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = event.getX();
                return true;
            }
            case MotionEvent.ACTION_UP : {
                getParent().requestDisallowInterceptTouchEvent(false);
                moveDistance = getSmall();
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE : {
                getParent().requestDisallowInterceptTouchEvent(true);

                // Adds the finger's travel since the last event. Positive offsets are cut to 0 so
                // tick 0 cannot pass right of centre, and offsets below -maxRight are cut so the
                // last tick cannot pass left of it.
                moveDistance = moveDistance - (lastTouchX - event.getX());

                if ( moveDistance > 0 ) {
                    moveDistance = 0;
                } else {
                    if ( -moveDistance > maxRight ) {
                        moveDistance = -maxRight;
                    } else {
                        lastTouchX = event.getX();
                    }
                }

                invalidate();
                return true;
            }
            default:{
                return super.onTouchEvent(event);
            }
        }
    }

    /**
     * Finds the tick whose shifted position lies nearest the centre and returns the offset that
     * puts it exactly there. Example: paddingLeft 540, 72 px steps and moveDistance -100 put the
     * ticks at 440, 512 and 584, which are 100, 28 and 44 from the centre. Index 1 wins and the
     * result is 540 - 612 = -72.
     */
    private float getSmall() {
        float count = 9999;
        int index = 0;
        int saveIndex = 0;

        for (float scaleX : mScaleX) {
            scaleX = scaleX + moveDistance;
            float cha = paddingLeft - scaleX;
            if ( cha < 0 ) {    // 保证为正数
                cha = -1 * cha;
            }

            // The strict comparison keeps the earlier tick on a tie.
            if ( cha < count ) {
                count = cha;
                saveIndex = index;
            }

            index ++;
        }

        mIndex = saveIndex;

        if (callBack != null ) {
            callBack.select(mIndex);
        }

        return paddingLeft - mScaleX[mIndex];
    }

    /**
     * index must be a valid position in dataStr. The offset paddingLeft - mScaleX[index] is minus
     * the distance from tick 0, for example -144 for index 2 at 72 px steps. Unlike a drag, this
     * path does not call the callback.
     */
    public void setIndex( int index ) {
        this.mIndex = index;
        if ( isDraw ) {
            moveDistance = paddingLeft - mScaleX[mIndex];
            invalidate();
        } else {
            isSetIndex = true;
        }
    }

    /**
     * Allocates a fresh position array and clears isDraw, so a setIndex issued before the next
     * draw is deferred instead of reading empty positions. moveDistance is left as it was.
     */
    public void setDataStr( String[] dataStr ) {
        this.dataStr = dataStr;
        mScaleX = new float[dataStr.length];
        isDraw = false;
    }

    public void setCallBack(OnSelectAimsViewCallBack callBack) {
        this.callBack = callBack;
    }
}
