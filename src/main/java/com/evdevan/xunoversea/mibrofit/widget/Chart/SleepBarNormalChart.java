/*
 * Draws one stacked bar per data point from three sleep phases, on the layout fields inherited
 * from BaseScaleView, plus a pointer with a value bubble. drawMainView reads each item's Y, Y2 and
 * Y3 as minutes, converts them to hours and scales them by chartHeight / maxY. drawIndicator draws
 * the pointer line, knob and curve, then uses getIndicatorValue to pick the index and x and shows
 * that item's total in hours.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.evdevan.xunoversea.mibrofit.R;

import java.math.BigDecimal;

public class SleepBarNormalChart extends BaseScaleView {

    private CornerPathEffect cornerPathEffectDeep = null;
    private Paint mPaintDeep;
    private Paint mPaintShallow;
    private Paint mPaintSober;

    public SleepBarNormalChart(Context context) {
        super(context);
    }

    public SleepBarNormalChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Only the deep paint is anti-aliased, because its top is drawn as a rounded path.
     */
    @Override
    public void initData(Context context) {
        super.initData(context);

        mPaintDeep = new Paint();
        mPaintDeep.setStyle(Paint.Style.FILL);
        mPaintDeep.setColor(getResources().getColor(R.color.color_6f7cff));
        mPaintDeep.setAntiAlias(true);

        mPaintShallow = new Paint();
        mPaintShallow.setStyle(Paint.Style.FILL);
        mPaintShallow.setColor(getResources().getColor(R.color.color_e969ff));

        mPaintSober = new Paint();
        mPaintSober.setStyle(Paint.Style.FILL);
        mPaintSober.setColor(getResources().getColor(R.color.color_fdb25e));
    }

    @Override
    public void drawMainView(Canvas canvas) {
        super.drawMainView(canvas);

        int length = mDataList.size();
        for( int i = 0 ; i < length ; i++ ) {
            float left = mScaleX[i] - barWidth / 2;
            float right = mScaleX[i] + barWidth / 2;

            // Sober rests on lineY, shallow sits on top of sober, and deep sits on top of shallow.
            // Example: 480 minutes is 8 h; with maxY 12 and chartHeight 600 the segment is 400 px
            // tall.
            float soberHeight = chartHeight * ( min2Hour(mDataList.get(i).getY()) / maxY );
            float soberBottom = lineY;
            float soberTop = soberBottom - soberHeight;

            float shallowHeight = chartHeight * ( min2Hour(mDataList.get(i).getY2()) / maxY );
            float shallowBottom = soberTop;
            float shallowTop = shallowBottom - shallowHeight;

            float deepHeight = chartHeight * ( min2Hour(mDataList.get(i).getY3()) / maxY );
            float deepBottom = shallowTop;
            float deepTop =deepBottom - deepHeight;

            canvas.drawRect(left, soberTop, right, soberBottom, mPaintSober);
            canvas.drawRect(left, shallowTop, right, shallowBottom, mPaintShallow);

            int r = barWidth / 4;

            // The corner effect is built on the first bar and reused, so it keeps the radius from
            // that first draw even if barWidth changes later.
            if ( cornerPathEffectDeep == null ) {
                cornerPathEffectDeep = new CornerPathEffect(r);
                mPaintDeep.setPathEffect(cornerPathEffectDeep);
            }

            // A segment shorter than the corner radius is drawn as a plain rectangle. Taller
            // segments use a pentagon peaking at the bar centre, whose corners the effect rounds
            // into a domed top.
            if ( deepHeight < r ) {
                canvas.drawRect(left, deepTop, right, deepBottom, mPaintDeep);
            } else {
                Path path = new Path();
                path.moveTo(left, deepBottom);
                path.lineTo(left, deepTop + r);
                path.lineTo(mScaleX[i], deepTop);
                path.lineTo(right, deepTop + r);
                path.lineTo(right, deepBottom);

                canvas.drawPath(path, mPaintDeep);
            }
        }
    }

    @Override
    public void drawIndicator(Canvas canvas) {
        if ( !isDrawIndicator ) {
            return;
        }

        if ( mIndicatorX != null ) {
            canvas.drawLine(mIndicatorX, 10, mIndicatorX, lineY, mPaintIndicator);
        }

        // Without a pointer position, the knob is drawn at x = 30.
        float stopX = 0;
        if ( mIndicatorX != null ) {
            stopX = mIndicatorX;
        } else {
            stopX = 30;
        }

        // The knob sits half an indicator height above the bottom, with radii 30 and 15, under a
        // bump 60 wide on each side and 60 high that runs to chartX2.
        float stopY = mHeight - mIndicatorHeight / 2;

        canvas.drawCircle(stopX, stopY, 30, mPaintBigRound);
        canvas.drawCircle(stopX, stopY, 15, mPaintSmallRound);

        Path path = new Path();
        path.moveTo(0, stopY);
        path.lineTo(stopX - 60, stopY);
        path.lineTo(stopX, stopY - 60);
        path.lineTo(stopX + 60, stopY);
        path.lineTo(chartX2, stopY);

        canvas.drawPath(path, mPaintCurve);

        if ( mIndicatorX != null && mDataList != null ) {
            // getIndicatorValue yields the index in [0] and the x in [1]. mIndicatorX is replaced
            // only after the line and knob above are drawn, so those use the earlier value in this
            // frame.
            float[] indicatorValue = getIndicatorValue();
            mIndicatorIndex = (int) indicatorValue[0];
            mIndicatorX = indicatorValue[1];

            // The value bubble shows only when the bar exists and its total of all three parts is above zero.
            if( mDataList.size() > mIndicatorIndex && mDataList.get(mIndicatorIndex) != null && ( mDataList.get(mIndicatorIndex).getY() + mDataList.get(mIndicatorIndex).getY2() + mDataList.get(mIndicatorIndex).getY3() ) > 0 ) {
                // The bubble bitmap is decoded on every draw that shows it. Its source rect is
                // scaled into a rect centred on the pointer at the top edge.
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), bgIndicatorId);
                Rect rectSrc = new Rect(0, 0, mIndicatorPicSrcWidth, mIndicatorPicSrcHeight);    // 用于圖片截取
                Rect rectDst = new Rect( (int)(mIndicatorX - mIndicatorPicDstWidth / 2), 0, (int)(mIndicatorX + mIndicatorPicDstWidth / 2), mIndicatorPicDstHeight); // 用于图片存放
                canvas.drawBitmap(bitmap, rectSrc, rectDst, mPaintIndicatorText);

                float value = ( mDataList.get(mIndicatorIndex).getY() + mDataList.get(mIndicatorIndex).getY2() + mDataList.get(mIndicatorIndex).getY3() );
                // Total minutes become hours rounded half up to two places, so 455 minutes gives
                // 7.5833 and is shown as 7.58. The text baseline sits at two thirds of the bubble
                // height.
                float hourValue = new BigDecimal(min2Hour(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                canvas.drawText(String.valueOf(hourValue), mIndicatorX, ( mIndicatorPicDstHeight * 2 / 3 ) , mPaintIndicatorText);
            }
        }
    }

    /**
     * Plain division by 60 with no rounding; used for both the bar heights and the bubble value.
     */
    public float min2Hour( float min ) {
        return ( min / 60 );
    }
}
