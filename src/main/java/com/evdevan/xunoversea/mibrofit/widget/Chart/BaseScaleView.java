/*
 * Draws the shared frame of a chart: a baseline with time labels along the bottom, dashed
 * horizontal grid lines with Y labels, and, below the labels, a strip with a draggable knob, a
 * vertical guide line and a value bubble; subclasses paint the data itself in drawMainView.
 * initView picks the time mode and sizes mDataList and mScaleX, setData swaps in real data and the
 * Y range, and onMeasure fixes every pixel coordinate. Each onDraw runs drawAxis first, because it
 * writes the pixel X of every slot into mScaleX, and drawMainView and drawIndicator then read
 * those positions. Touch input moves mIndicatorX, and refresh repaints only once a first draw has
 * happened.
 */
package com.evdevan.xunoversea.mibrofit.widget.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ChartCommonUtil;
import com.evdevan.module.common.system.XunScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import leo.work.support.Support.ToolSupport.A2BSupport;

public class BaseScaleView extends View {
    public Paint mPaintLine;
    public Paint mPaintDotted;
    public Paint mPaintBigRound;
    public Paint mPaintSmallRound;
    public Paint mPaintCurve;
    public Paint mPaintText;
    public Paint mPaintIndicatorText;
    public Paint mPaintIndicator;

    /**
     * Pixel X of the selection, or null when nothing is selected; while null no guide line or
     * bubble is drawn and the knob sits at x = 30.
     */
    public Float mIndicatorX;
    /**
     * Slot of the selection, used as an index into both mScaleX and mDataList.
     */
    public int mIndicatorIndex;
    public List<BaseChartModel> mDataList;
    //数值指示器气泡的宽度和高度
    public int mIndicatorPicDstWidth;
    public int mIndicatorPicDstHeight;
    // Bubble picture of the indicator and the part of it to draw, set by setBgIndicatorId.
    public int bgIndicatorId, mIndicatorPicSrcWidth, mIndicatorPicSrcHeight;

    public float chartWidth, chartHeight;//x轴y轴的真实长度
    public float chartX1, chartX2;//y轴虚线的起点和终点X坐标
    public float mWidth, mHeight;//这是控件测量出的实际宽高
    public float minX, maxX;//横轴刻度的最小值和最大值
    public float minY, maxY;//纵轴刻度的最小值和最大值
    public float x1, x2, lineY, lastDownY, textY;//x轴的开始点终点的X轴坐标，x轴线的Y坐标，上一次点击屏幕的Y位置，刻度文字Y坐标

    public float[] mXaxis = {0, 3, 6, 9, 12, 15, 18, 21, 24};//指定横轴文字
    public float[] mYaxis = {0, 1000, 2000, 3000, 4000, 5000};//指定纵轴文字
    /**
     * The starting values are only placeholders: initView and setData resize this array to one
     * entry per data slot, and drawAxis overwrites each entry with that slot's pixel X.
     */
    public float[] mScaleX = {0, 1000, 2000, 3000, 4000, 5000};
    public int scaleHeight = 20;
    public int barWidth = 30;//柱宽

    public int mXaxisPaddingLeft;//X轴左边距
    public int mXaxisPaddingRight;//X轴右边距
    public int mYaxisPaddingTop;//Y轴的上间距
    public int mTextHeight;//底部刻度文字区域的高度
    public int mIndicatorHeight;
    public boolean isDraw = false;
    public boolean isDrawIndicator = true;//是否绘制指示器

    public static final String TYPE_DAY = "day";
    public static final String TYPE_WEEK = "week";
    public static final String TYPE_MONTH = "month";
    public static final String TYPE_YEAR = "year";
    public static final String TYPE_OTHER = "other";
    public String type = TYPE_DAY;

    /**
     * Used only in day mode, where entry k labels the tick at mXaxis[k].
     */
    public String[] timeStr = new String[]{"0", "3", "6", "9", "12", "15", "18", "21", "24"};
    public String[] yAxisText = new String[]{"0", "1", "2", "3", "4", "5"};

    //---------------------------------------------------------------------------------------------------------
    //                                                                      Constructor Function
    //---------------------------------------------------------------------------------------------------------
    public BaseScaleView(Context context) {
        super(context);
        initData(context);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initData(context);
    }

    //---------------------------------------------------------------------------------------------------------
    //                                                  View初始化数据函数
    //---------------------------------------------------------------------------------------------------------
    /**
     * 构造器中调用，用来初始化画笔和尺寸
     */
    public void initData(Context context) {
        mPaintLine = new Paint();
        mPaintLine.setColor(Color.rgb(0xcc, 0xcc, 0xcc)); //刻度颜色
        mPaintLine.setStyle(Paint.Style.FILL);
        mPaintLine.setStrokeWidth(3);

        mPaintDotted = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintDotted.setColor(getResources().getColor(R.color.color_dddddd));
        mPaintDotted.setStrokeWidth(3);
        mPaintDotted.setTextSize(A2BSupport.sp2px(context, 14));
        mPaintDotted.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        mPaintText = new Paint();
        mPaintText.setTextSize(A2BSupport.sp2px(context, 10));
        mPaintText.setColor(getResources().getColor(R.color.textGray));

        mPaintIndicatorText = new Paint();
        mPaintIndicatorText.setTextSize(A2BSupport.sp2px(context, 12));
        mPaintIndicatorText.setColor(getResources().getColor(R.color.white));
        mPaintIndicatorText.setTextAlign(Paint.Align.CENTER);

        mPaintIndicator = new Paint();
        mPaintIndicator.setStrokeWidth(3);

        mPaintBigRound = new Paint();
        mPaintBigRound.setColor(Color.WHITE);
        mPaintBigRound.setStyle(Paint.Style.FILL);
        mPaintBigRound.setShadowLayer(20.0f, -5.0f, 5.0f, getResources().getColor(R.color.color_1A000000));

        mPaintSmallRound = new Paint();
        mPaintSmallRound.setStyle(Paint.Style.FILL);

        mPaintCurve = new Paint();
        mPaintCurve.setStyle(Paint.Style.STROKE);
        mPaintCurve.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        mPaintCurve.setStrokeWidth(3);
        mPaintCurve.setAntiAlias(true);
        CornerPathEffect effect = new CornerPathEffect(50 + 10);
        mPaintCurve.setPathEffect(effect);

        // All sizes here are in px converted from dp; onMeasure reads them, so a later change to a
        // padding takes effect only at the next measure.
        mXaxisPaddingLeft = XunScreenUtils.dp2px(getContext(), 20);
        mXaxisPaddingRight = XunScreenUtils.dp2px(getContext(), 20);
        mTextHeight = XunScreenUtils.dp2px(getContext(), 30);
        mYaxisPaddingTop = XunScreenUtils.dp2px(getContext(), 40);
        mIndicatorHeight = XunScreenUtils.dp2px(getContext(), 40);
        mIndicatorPicDstWidth = XunScreenUtils.dp2px(getContext(), 45);
        mIndicatorPicDstHeight = XunScreenUtils.dp2px(getContext(), 25);
    }

    //---------------------------------------------------------------------------------------------------------
    //                                                  View测量大小函数
    //---------------------------------------------------------------------------------------------------------
    @Override
    protected void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The plot area is always 200dp tall; the view adds the top gap, the label band and, if
        // enabled, the indicator strip, so with the indicator the height is 200 + 40 + 30 + 40 =
        // 310dp.
        int height = XunScreenUtils.dp2px(getContext(), 200) + mYaxisPaddingTop + mTextHeight + (isDrawIndicator ? mIndicatorHeight : 0);
        if (defaultWidth != 0 && height != 0) {
            mWidth = defaultWidth;
            mHeight = height;
            chartWidth = mWidth - mXaxisPaddingLeft - mXaxisPaddingRight;
            chartHeight = mHeight - mYaxisPaddingTop - mTextHeight - (isDrawIndicator ? mIndicatorHeight : 0);

            x1 = mXaxisPaddingLeft;
            x2 = mWidth - mXaxisPaddingRight;
            // lineY equals mYaxisPaddingTop + chartHeight, so the baseline is also the bottom of
            // the plot area that drawAxis maps the Y range onto.
            lineY = mHeight - mTextHeight - (isDrawIndicator ? mIndicatorHeight : 0);
            textY = mHeight - (mTextHeight / 2) - (isDrawIndicator ? mIndicatorHeight : 0);
            // chartX1 is 0, so grid lines and Y labels start at the view's left edge, inside the
            // left padding, not at x1.
            chartX1 = 0;
            chartX2 = mWidth - mXaxisPaddingRight;
        }
        setMeasuredDimension(defaultWidth, height);
    }

    //---------------------------------------------------------------------------------------------------------
    //                                                  View绘图函数
    //---------------------------------------------------------------------------------------------------------
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxis(canvas); //先绘制坐标轴和刻度文字
        drawMainView(canvas); //绘制表上的线
        drawIndicator(canvas); //绘制指示器
        // Marks that a first draw has happened, which lets refresh start invalidating.
        isDraw = true;
    }

    /**
     * 子类重写这个函数,绘制数据表图
     */
    public void drawMainView(Canvas canvas) {

    }

    /**
     * 画坐标轴和刻度文字
     */
    public void drawAxis(Canvas canvas) {
        canvas.drawLine(x1, lineY, x2, lineY, mPaintLine);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        int index_xaxis = 0;
        //计算每个值所对应位置
        switch (type) {
            case TYPE_DAY:
                // Day mode spreads the slots evenly from x1 to x2 and labels only the slots whose
                // index matches the next mXaxis entry; with the 25 slots from initView and
                // chartWidth 480, slots are 20px apart and label "12" lands at x1 + 240.
                float chartDayWidth = chartWidth / (float) (mScaleX.length - 1);
                int length = mScaleX.length;
                for (int i = 0; i < length; i++) {
                    mScaleX[i] = x1 + i * chartDayWidth;
                    if (index_xaxis < mXaxis.length) {
                        if (i == mXaxis[index_xaxis]) {
                            canvas.drawText(timeStr[index_xaxis], mScaleX[i], textY, mPaintText);
                            index_xaxis++;
                        }
                    }
                }
                break;

            case TYPE_WEEK:
            case TYPE_YEAR:
                //刻度两侧各留一个间隔
                float chartOtherWidth = chartWidth / (float) (mXaxis.length + 1);
                int length_other = mXaxis.length;
                for (int i = 0; i < length_other; i++) {
                    mScaleX[i] = mXaxisPaddingLeft + (i + 1) * chartOtherWidth;
                    canvas.drawText(String.valueOf((int) mXaxis[i]), mScaleX[i], textY, mPaintText);
                }
                break;

            case TYPE_MONTH:
                //1,5,10,15,20,25,本月实际最大天数
                float chartMonthWidth = chartWidth / (float) (mScaleX.length - 1);//天数不固定
                //用可使用lenth-1算的
                int length_month = mScaleX.length;
                for (int i = 0; i < length_month; i++) {
                    mScaleX[i] = x1 + i * chartMonthWidth;
                    if (index_xaxis < mXaxis.length) {
                        if (i + 1 == mXaxis[index_xaxis]) {
                            canvas.drawText(String.valueOf((int) mXaxis[index_xaxis]), mScaleX[i], textY, mPaintText);
                            index_xaxis++;
                        }
                    }
                }
                break;

            case TYPE_OTHER:
                float chartOtheWidth = chartWidth / (float) (mScaleX.length - 1);
                int length_other_ = mScaleX.length;
                for (int i = 0; i < length_other_; i++) {
                    mScaleX[i] = x1 + i * chartOtheWidth;
                    if (index_xaxis < mXaxis.length) {
                        // Without a 0 label, slot 0 is the value 1 (see initView), so labels are
                        // matched against i + 1.
                        if (i + (minX == 0 ? 0 : 1) == mXaxis[index_xaxis]) {
                            canvas.drawText(String.valueOf((int) mXaxis[index_xaxis]), mScaleX[i], textY, mPaintText);
                            index_xaxis++;
                        }
                    }
                }
                break;
        }
        //到此为止，所有的刻度值对应的位置，绘图时的坐标位置都确定了

        mPaintText.setTextAlign(Paint.Align.LEFT);
        //画出y轴上显示的刻度文字 y轴整点文字
        int size_y = mYaxis.length;
        float axis_y_top;
        for (int i = 0; i < size_y; i++) {
            //拓展后的支持负数Y轴
            axis_y_top = mYaxisPaddingTop + chartHeight * (maxY - mYaxis[i]) / (maxY - minY);

            canvas.drawLine(chartX1, axis_y_top, chartX2, axis_y_top, mPaintDotted);//绘制虚线，从chartX1绘制到chartX2，y坐标都是axis_y_top
            // yAxisText is indexed by the position of each mYaxis entry, so it needs at least as
            // many entries as mYaxis; the label is drawn 5px above its grid line.
            canvas.drawText(yAxisText[i], chartX1, axis_y_top - 5, mPaintText);
        }
    }

    /**
     * 画出指示器
     */
    public void drawIndicator(Canvas canvas) {
        if (isDrawIndicator) {
            //画线
            if (mIndicatorX != null) {
                if (mScaleX != null) {
                    // Snapping is done on every frame, so an X set by setIndex(float) or by a drag
                    // is moved to the first slot at or right of it before anything is drawn.
                    if (limitIndicatorX) {
                        float[] values = getIndicatorLeftValue();
                        mIndicatorIndex = (int) values[0];
                        mIndicatorX = values[1];
                    } else {
                        mIndicatorIndex = 0;
                    }
                }
                canvas.drawLine(mIndicatorX, 10, mIndicatorX, lineY, mPaintIndicator);
            }
            float center_x = mIndicatorX != null ? mIndicatorX : 30;
            // The knob is centred vertically in the indicator strip at the very bottom, below the
            // label band.
            float center_y = mHeight - mIndicatorHeight / 2;//中心点，用于画指示点圆圈和画曲线
            //画指示器的大小圆形
            canvas.drawCircle(center_x, center_y, 30, mPaintBigRound);
            canvas.drawCircle(center_x, center_y, 15, mPaintSmallRound);
            //画曲线
            int shift = 60; //曲线凸起的大小
            // The path runs flat, rises to a point 60px above the knob centre and falls back; the
            // 60px CornerPathEffect set on mPaintCurve rounds these corners, so the line shows a
            // smooth bump over the knob.
            Path pathI = new Path();
            pathI.moveTo(0, center_y);
            pathI.lineTo(center_x - shift, center_y);
            pathI.lineTo(center_x, center_y - shift);
            pathI.lineTo(center_x + shift, center_y);
            pathI.lineTo(chartX2, center_y);
            canvas.drawPath(pathI, mPaintCurve);

            //绘制指示器气泡和文字(如果有数据)
            if (mIndicatorX != null) {
                // The bubble is shown only when the selected slot exists in mDataList and holds a
                // Y above zero, so zero and negative values get no bubble.
                if (mDataList != null && mDataList.size() > mIndicatorIndex && mDataList.get(mIndicatorIndex) != null && mDataList.get(mIndicatorIndex).getY() > 0) {
                    RectF oval3 = new RectF(mIndicatorX - mIndicatorPicDstWidth / 2f, 0, mIndicatorX + mIndicatorPicDstWidth / 2f, mIndicatorPicDstHeight);// 设置个新的长方形
                    canvas.drawRoundRect(oval3, 12, 12, mPaintSmallRound);
                    // The value is cut to an int and drawn centred, with its baseline at two
                    // thirds of the bubble height.
                    canvas.drawText(String.valueOf((int) mDataList.get(mIndicatorIndex).getY()), mIndicatorX, mIndicatorPicDstHeight * 2 / 3f, mPaintIndicatorText);
                }
            }
        }
    }

    //---------------------------------------------------------------------------------------------------------
    //                                          View触摸事件，监听器回调处理
    //---------------------------------------------------------------------------------------------------------
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDrawIndicator) {
            //位置
            int action = event.getAction();
            float x = event.getX();
            // Touches are clamped to the baseline's ends, so dragging past either end pins the
            // indicator there.
            if (x < x1) {
                x = x1;
            } else if (x > x2) {
                x = x2;
            }

            // Every action updates the position, including ones not handled below, which then go
            // to the default View handling.
            mIndicatorX = x;

            if (action == MotionEvent.ACTION_DOWN) {
                // Stops a scrolling parent from taking the gesture, so a horizontal drag keeps
                // moving the indicator.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastDownY = event.getY();
                refresh();
                return true;
            } else if (action == MotionEvent.ACTION_MOVE) {
                //Sliding distance
                float diff = lastDownY - event.getY();
                // Only vertical movement since the down event counts; once it reaches 200px the
                // parent may intercept again, which lets a mostly vertical swipe scroll the page.
                if (diff < 0) {
                    diff = -1 * diff;
                }
                //After sliding 200 or more the parent may intercept events again
                if (diff >= 200) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                refresh();
                return true;
            } else if (action == MotionEvent.ACTION_UP) {
                // On release the indicator jumps to the nearest slot, whereas drawIndicator during
                // the drag snaps to the first slot at or right of the finger.
                if (limitIndicatorX) {
                    float[] values = getIndicatorValue();
                    mIndicatorIndex = (int) values[0];
                    mIndicatorX = values[1];
                } else {
                    mIndicatorIndex = 0;
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                refresh();
                return true;
            }
        } else {
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns {slot index, slot X} of the slot nearest to mIndicatorX. The -1 start value marks
     * that no distance has been seen yet, and the strict < keeps the lower slot on a tie; for
     * slots at 100, 150 and 200 and an X of 170 the distances are 70, 20 and 30, so slot 1 at 150
     * wins.
     */
    public float[] getIndicatorValue() {
        int length = mScaleX.length;
        int index = 0;
        float lastX = -1;
        for (int i = 0; i < length; i++) {
            float diff = Math.abs(mScaleX[i] - mIndicatorX);
            if (lastX == -1 || diff < lastX) {
                lastX = diff;
                index = i;
            }
        }
        return new float[]{index, mScaleX[index]};
    }

    //找到第一个大于等于该数值的刻度做为选中结果，找不到时取第0个
    public float[] getIndicatorLeftValue() {
        // mScaleX rises from left to right, so the first entry at or beyond mIndicatorX is the
        // nearest slot on its right; for slots at 100, 150 and 200 an X of 120 gives slot 1, and
        // an X beyond 200 matches nothing and falls back to slot 0.
        int length = mScaleX.length;
        int index = 0;
        for (int i = 0; i < length; i++) {
            if (mScaleX[i] >= mIndicatorX) {
                index = i;
                break;
            }
        }
        return new float[]{index, mScaleX[index]};
    }

    /**
     * Takes a colour resource id, not a colour value; the guide line, the knob centre and the
     * bubble all share it.
     */
    public void setBaseColor(int rColor) {
        mPaintIndicator.setColor(getResources().getColor(rColor));
        mPaintSmallRound.setColor(getResources().getColor(rColor));
    }

    //=============================初始化========================

    public void initView(String _type, float[] time, float[] yAxisData) {
        // An empty or null type keeps the mode already set, which is day by default.
        if (!TextUtils.isEmpty(_type)) {
            type = _type;
        }
        switch (type) {
            case TYPE_DAY:
                barWidth = XunScreenUtils.dp2px(getContext(), 10);
                mXaxis = new float[]{0, 3, 6, 9, 12, 15, 18, 21, 24};
                break;
            case TYPE_WEEK:
                barWidth = XunScreenUtils.dp2px(getContext(), 20);
                mXaxis = new float[]{1, 2, 3, 4, 5, 6, 7};
                break;
            case TYPE_YEAR:
                barWidth = XunScreenUtils.dp2px(getContext(), 10);
                mXaxis = new float[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
                break;
            case TYPE_MONTH:
                barWidth = XunScreenUtils.dp2px(getContext(), 7);
                // Month mode uses the real length of the current month, so both the last label and
                // the slot count follow the calendar.
                int actual_max = Calendar.getInstance().getActualMaximum(Calendar.DATE);
                mXaxis = new float[]{1, 5, 10, 15, 20, 25, actual_max};//当前月的最大天数
                break;
            case TYPE_OTHER:
                mXaxis = time;
                break;
        }

        //Horizontal axis of the minimum and maximum
        float[] xMaxMin = ChartCommonUtil.getMax_Min(true, mXaxis);
        maxX = xMaxMin[0];
        minX = xMaxMin[1];

        this.mYaxis = yAxisData;
        //Vertical axis minimum and maximum
        float[] yMaxMin = ChartCommonUtil.getMax_Min(true, mYaxis);
        maxY = yMaxMin[0];
        minY = yMaxMin[1];

        //y轴配置Y数,Y轴文字
        yAxisText = new String[mYaxis.length];
        for (int i = 0, size = mYaxis.length; i < size; i++) {
            yAxisText[i] = String.valueOf((int) mYaxis[i]);
        }

        // Fills the chart with placeholder points at (0, 0), one per slot, so drawing works before
        // real data arrives; mScaleX is sized to match.
        mDataList = new ArrayList<>();
        int num = 0;
        switch (type) {
            case TYPE_YEAR:
                // 1,2,3,4,5,6,7,8,9,10,11,12（月份）
                num = 12;
                break;
            case TYPE_DAY:
                num = 25;
                break;
            case TYPE_OTHER:
                // Custom axes that start at 0 get a slot for 0 itself, so labels {0, 6, 12} give
                // 13 slots, while labels 1 to 10 give 10 slots whose first slot stands for 1.
                if (minX == 0) {
                    //包括第0点
                    num = (int) maxX + 1;
                } else {
                    num = (int) maxX;
                }
                break;
            case TYPE_MONTH:
                // 1-31天
                num = Calendar.getInstance().getActualMaximum(Calendar.DATE);
                break;
            case TYPE_WEEK:
                // 周1,2,3,4,5,6,7
                num = 7;
                break;
        }

        for (int i = 0; i < num; i++) {
            mDataList.add(new BaseChartModel(0, 0));
        }
        // New entries are 0 until the next drawAxis computes their positions.
        mScaleX = new float[num];
    }

    /**
     * Read by both drawIndicator and the release handler; when false the X is left free and the
     * selected slot is forced to 0.
     */
    private boolean limitIndicatorX = true;//是否将指示器吸附到刻度点

    /**
     * 设置指示器是否吸附到刻度点
     */
    public void setLimitIndicatorX(boolean limitIndicatorX) {
        this.limitIndicatorX = limitIndicatorX;
    }

    /**
     * 设置指示器气泡图片及其截取宽高
     */
    public void setBgIndicatorId(int bgIndicatorId, int srcWidth, int srcHeight) {
        this.bgIndicatorId = bgIndicatorId;
        this.mIndicatorPicSrcWidth = srcWidth;
        this.mIndicatorPicSrcHeight = srcHeight;
    }

    /**
     * 设置数据并刷新页面，目前一般情况下适用
     */
    public void setDataAndRefresh(float[] yAxisData, List<BaseChartModel> userDataList) {
        setData(yAxisData, userDataList, null);
        refresh();
    }

    public void setDataAndRefresh(float[] yAxisData, List<BaseChartModel> userDataList, String[] sTitle) {
        setData(yAxisData, userDataList, sTitle);
        refresh();
    }

    public void setData(float[] yAxisData, List<BaseChartModel> userDataList, String[] sTitle) {
        // The caller's list itself is kept, not a copy, so later changes to it show on the next
        // draw. mScaleX is resized only when a non-empty list differs in length, so an empty list
        // keeps the previous slot positions.
        this.mDataList = userDataList;
        if (mScaleX == null || (!mDataList.isEmpty() && mDataList.size() != mScaleX.length)) {
            mScaleX = new float[mDataList.size()];
        }

        if (type.equals(TYPE_MONTH)) {
            // In month mode the last label follows the data length, so a 28-entry list ends the
            // axis at 28.
            mXaxis = new float[]{1, 5, 10, 15, 20, 25, mDataList.size()};
        }

        //Vertical max min
        this.mYaxis = yAxisData;
        float[] yMaxMin = ChartCommonUtil.getMax_Min(true, mYaxis);
        maxY = yMaxMin[0];
        minY = yMaxMin[1];

        //Vertical display text
        if (null == sTitle) {
            yAxisText = new String[yAxisData.length];
            for (int i = 0, size = yAxisData.length; i < size; i++) {
                yAxisText[i] = String.valueOf((int) yAxisData[i]);
            }
        } else {
            yAxisText = sTitle;//使用指定的Y轴文字
        }
    }

    /**
     * 设置指示器位置，索引位置
     * 使用这些方法前，应已经处理完了数据，设置过setData
     */
    public void setIndex(float x) {
        // The raw X is stored; drawIndicator snaps it to a slot when snapping is on.
        this.mIndicatorX = x;
        refresh();
    }

    public void setIndex(int idx) {
        // Indices at or past the end are ignored; the X read is whatever the last drawAxis wrote
        // for that slot.
        if (mScaleX == null) return;
        if (idx >= mScaleX.length) {
            return;
        }
        this.mIndicatorX = mScaleX[idx];
        refresh();
    }

    public void setCallBack(OnBaseScaleViewCallBack callBack) {
        this.callBack = callBack;
    }

    public OnBaseScaleViewCallBack callBack;

    public interface OnBaseScaleViewCallBack {
        void onSelect(int idx, float x);
    }

    public void setDrawIndicator(boolean drawIndicator) {
        // The flag also decides the measured height and whether touches move the indicator.
        isDrawIndicator = drawIndicator;
        refresh();
    }

    public float getX1() {
        return x1;
    }

    public float getX2() {
        return x2;
    }

    public void setXaxisPaddingLeft(int left) {
        mXaxisPaddingLeft = left;
    }

    //=============================set view========================

    public void refresh() {
        //首次绘制前不刷新
        if (!isDraw) {
            return;
        }
        invalidate();
    }

    //=============================set view========================

    public List<BaseChartModel> getChartData() {
        // Returns the list held by the view, either the placeholders from initView or the one
        // passed to setData.
        return mDataList;
    }

}
