/*
 * Renders one cell of a calendar range picker as a horizontal row: a 1 dp left strip, then a
 * vertical stack holding a top note, the day number and a bottom note. initialize builds these
 * children once and sizes the cell from the screen width. dayViewSetValue binds a DayEntity,
 * recycling the entity it held before, and then setBackgroundStatus picks backgrounds, labels and
 * colors from the entity's status code, its week string and its month-edge flags. Since a view can
 * be bound again, any child that a status branch does not touch keeps whatever the previous bind
 * gave it.
 */
package com.evdevan.model.selector.calendarpicker.core;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.evdevan.model.selector.R;

public final class DayView extends LinearLayout {

    /**
     * tvLeftLine is a 1 dp wide strip on the left of the cell; its background is switched between
     * white and the middle band image so neighbouring selected cells join into one continuous bar.
     */
    private TextView tvDay, tvDescTop, tvDescBottom, tvLeftLine;
    /**
     * The entity currently bound; dayViewSetValue recycles it before storing a new one, so this
     * view treats the bound entity as its own.
     */
    private DayEntity entity;
    /**
     * Both are set once in initialize to the same value, and every layout size and onMeasure call
     * derives from them.
     */
    private int viewHeight = 0, viewWidth = 0;
    /**
     * Inner vertical column holding the top note, the day number and the bottom note; it carries
     * the highlight background of a start or end day.
     */
    private LinearLayout linearLayoutInBg = null;

    public DayView(Context context) {
        super(context);
        initialize(context);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    /**
     * 初始化
     */
    private void initialize(Context context) {
        // The division by 7 is integer. Example: a 1080
        // px screen with 32 dp = 96 px gives 984 / 7 = 140 px. Height equals width, so cells are
        // square.
        viewWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32)) / 7;
        viewHeight = viewWidth;

        setOrientation(LinearLayout.HORIZONTAL);
        // Width is the cell plus 1 dp so that the left strip and the 140 px column both fit.
        setLayoutParams(new ViewGroup.LayoutParams(viewWidth+SizeUtils.dp2px(1), viewHeight));

        linearLayoutInBg = new LinearLayout(getContext());
        linearLayoutInBg.setOrientation(LinearLayout.VERTICAL);
        linearLayoutInBg.setGravity(Gravity.CENTER);

        tvLeftLine = new TextView(context);
        tvLeftLine.setBackgroundColor(Color.WHITE);
        ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(SizeUtils.dp2px(1), viewHeight);
        // The strip is added first so it sits at the left edge, before the column.
        addView(tvLeftLine, lineParams);

        tvDay = new TextView(context);
        tvDay.setGravity(Gravity.CENTER);
        tvDay.setTextSize(16);
        tvDay.setIncludeFontPadding(false);
        tvDay.setPadding(ConvertUtils.dp2px(6),ConvertUtils.dp2px(6),ConvertUtils.dp2px(6),ConvertUtils.dp2px(6));

        tvDescTop = new TextView(context);
        tvDescTop.setGravity(Gravity.CENTER);
        tvDescTop.setTextSize(10);
        tvDescTop.setIncludeFontPadding(false);

        tvDescBottom = new TextView(context);
        tvDescBottom.setGravity(Gravity.CENTER);
        tvDescBottom.setTextSize(10);
        tvDescBottom.setIncludeFontPadding(false);

        linearLayoutInBg.addView(tvDescTop, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Integer arithmetic makes the day box three quarters of the cell height, rounded down.
        // Example: 140 / 4 = 35, then 35 * 3 = 105 px square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewHeight / 4 * 3, viewHeight / 4 * 3);
        linearLayoutInBg.addView(tvDay, params);
        linearLayoutInBg.addView(tvDescBottom, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvDescBottom.setText("");

        addView(linearLayoutInBg, new ViewGroup.LayoutParams(viewWidth, viewHeight));
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(viewWidth+ SizeUtils.dp2px(1), viewHeight);
    }

    /**
     * 对此日期View设置一个值
     *
     * @param entity
     * @param scheme
     */
    public void dayViewSetValue(DayEntity entity, ColorScheme scheme) {
        // The previously bound entity is recycled before being replaced. A caller must not keep
        // using that old entity after rebinding this view.
        if (getValue() != null) getValue().recycle();
        this.entity = entity;

        String text = entity.value();
        tvDay.setText(text);
        tvDay.setTextColor(0xff333333);

        setBackgroundStatus(entity, scheme);
    }

    /**
     * 设置默认值
     *
     * @param entity
     */
    public void setValue(DayEntity entity) {
        this.entity = entity;
    }

    public DayEntity getValue() {
        return this.entity;
    }

    /**
     * 设置背景状态
     *
     * @param entity
     * @param scheme
     */
    private void setBackgroundStatus(DayEntity entity, ColorScheme scheme) {
        switch (entity.status()) {
            case 3: //开始
                String descTop = entity.descTop();
                String descBottom = entity.descBottom();
                boolean isOnlyStart = entity.isOnlyStart();

                tvDescTop.setTextColor(scheme.daySelectTextColor());
                // A start day that is also the month's last day gets the rounded middle
                // background, as the range cannot continue to its right within this month.
                if ("开始".equals(descTop) && entity.isMonthLastDay()) {
                    linearLayoutInBg.setBackgroundResource(R.mipmap.bg_select);
                    setBackgroundResource(R.mipmap.bg_middle_round);
                    tvDescTop.setText(descTop);
                    tvDescTop.setTextColor(0x66ffffff);
                    tvLeftLine.setBackgroundColor(Color.WHITE);
                    tvDay.setTextColor(Color.WHITE);
                } else if ("开始".equals(descTop)) {
                    linearLayoutInBg.setBackgroundResource(R.mipmap.bg_select);
                    setBackgroundResource(R.mipmap.bg_start);
                    tvDescTop.setText(descTop);
                    tvDescTop.setTextColor(0x66ffffff);
                    tvLeftLine.setBackgroundColor(Color.WHITE);
                    tvDay.setTextColor(Color.WHITE);
                    // The bg_start set above is kept unless the entity is marked as the only
                    // start, in which case the rounded background replaces it.
                    if (isOnlyStart){
                        setBackgroundResource(R.mipmap.bg_middle_round);
                    }else {
                        setBackgroundResource(R.mipmap.bg_start);
                    }
                } else {
                    setBackgroundResource(R.mipmap.bg_start);
                    tvDescTop.setText("");
                    tvDay.setTextColor(0xff333333);
                }

                // A start day may also carry the end label in the bottom note. In that case the
                // entity's start-end state is reset to 0 on every bind, which is the value that
                // case 7 compares against 1.
                if ("结束".equals(descBottom)) {
                    tvDescBottom.setText(descBottom);
                    tvDescBottom.setTextColor(0x66ffffff);
                    entity.setStartEndState(0);
                } else {
                    tvDescBottom.setText("");
                }
                break;

            case 5: //结束日期
                boolean isMonthLastDay = entity.isMonthLastDay();
                boolean isMonthFirstDay = entity.isMonthFirstDay();
                descTop = entity.descTop();
                descBottom = entity.descBottom();

                String weekStr = entity.getWeekStr();

                tvDescTop.setTextColor(scheme.daySelectTextColor());
                // Branch order matters. The month-first-day test comes before the month-last-day
                // test, so a day that is both gets the rounded background.
                if ("结束".equals(descTop) && isMonthFirstDay) {
                    linearLayoutInBg.setBackgroundResource(R.mipmap.bg_select);
                    setBackgroundResource(R.mipmap.bg_middle_round);
                    tvDescTop.setText(descTop);
                    tvDescTop.setTextColor(0x66ffffff);
                    tvDescBottom.setText(descBottom);
                    tvLeftLine.setBackgroundColor(Color.WHITE);
                    tvDay.setTextColor(Color.WHITE);
                } else if ("结束".equals(descTop) && isMonthLastDay) {
                    linearLayoutInBg.setBackgroundResource(R.mipmap.bg_select);
                    setBackgroundResource(R.mipmap.bg_end);
                    tvDescTop.setText(descTop);
                    tvDescTop.setTextColor(0x66ffffff);
                    tvDescBottom.setText(descBottom);
                    tvLeftLine.setBackgroundResource(R.mipmap.bg_middle);
                    tvDay.setTextColor(Color.WHITE);
                } else if ("结束".equals(descTop)) {
                    linearLayoutInBg.setBackgroundResource(R.mipmap.bg_select);
                    setBackgroundResource(R.mipmap.bg_end);
                    tvDescTop.setText(descTop);
                    tvDescTop.setTextColor(0x66ffffff);
                    tvDescBottom.setText(descBottom);
                    tvLeftLine.setBackgroundResource(R.mipmap.bg_middle);
                    tvDay.setTextColor(Color.WHITE);
                    // An end day whose week string is "星期日" loses its outer background and gets a
                    // white strip, as the bar has nothing to join on its left.
                    if ("星期日".equals(weekStr)) {
                        tvLeftLine.setBackgroundColor(Color.WHITE);
                        setBackgroundDrawable(null);
                    }
                } else if (!TextUtils.isEmpty(descBottom)) {
                    tvDescBottom.setText(descBottom);
                    tvDescBottom.setTextColor(0x66ffffff);
                    tvLeftLine.setBackgroundResource(R.mipmap.bg_middle);
                    linearLayoutInBg.setBackgroundResource(R.mipmap.bg_select);
                    setBackgroundResource(R.mipmap.bg_end);
                } else {
                    setBackgroundResource(R.mipmap.bg_end);
                    tvDay.setTextColor(0xff333333);
                    tvDescTop.setText("");
                }
                break;

            case 2: //包含
                weekStr = entity.getWeekStr();
                isMonthFirstDay = entity.isMonthFirstDay();
                isMonthLastDay = entity.isMonthLastDay();

                // For an in-range day, the week string and the month-edge flags decide whether the
                // bar rounds off, starts or ends here. A Sunday that is also the month's last day
                // gets the rounded shape.
                if ("星期日".equals(weekStr) && isMonthLastDay) {
                    setBackgroundResource(R.mipmap.bg_middle_round);
                    tvLeftLine.setBackgroundColor(Color.WHITE);
                } else if ("星期日".equals(weekStr)) {
                    setBackgroundResource(R.mipmap.bg_start);
                    tvLeftLine.setBackgroundColor(Color.WHITE);
                    // Within the Sunday branch, the first-day test repeats what the branch already
                    // set. Only a month-last-day Sunday changes the result, to an end-shaped bar.
                    if (isMonthFirstDay){
                        setBackgroundResource(R.mipmap.bg_start);
                        tvLeftLine.setBackgroundColor(Color.WHITE);
                    }else if (isMonthLastDay){
                        tvLeftLine.setBackgroundResource(R.mipmap.bg_middle);
                        setBackgroundResource(R.mipmap.bg_end);
                    }
                } else if ("星期六".equals(weekStr)) {
                    setBackgroundResource(R.mipmap.bg_end);
                    tvLeftLine.setBackgroundResource(R.mipmap.bg_middle);
                } else if (isMonthFirstDay) {
                    tvLeftLine.setBackgroundColor(Color.WHITE);
                    setBackgroundResource(R.mipmap.bg_start);
                } else if (isMonthLastDay) {
                    tvLeftLine.setBackgroundResource(R.mipmap.bg_middle);
                    setBackgroundResource(R.mipmap.bg_end);
                } else {
                    linearLayoutInBg.setBackground(null);
                    setBackgroundResource(R.mipmap.bg_middle);
                    setEnabled(true);
                    tvDescTop.setText("");
                    tvDay.setTextColor(0xff333333);
                    tvLeftLine.setBackgroundResource(R.mipmap.bg_middle);
                }

                break;


            case 1: //失效日期或未来日期
                // Disabling the view blocks taps on invalid days. Both notes and every background
                // are cleared, so no earlier range styling remains.
                setEnabled(false);
                tvDescTop.setText("");
                tvDescBottom.setText("");
                linearLayoutInBg.setBackground(null);
                tvDay.setBackground(null);
                tvDay.setTextColor(scheme.dayInvalidTextColor());
                setBackgroundColor(Color.WHITE);
                break;

            case 0://正常
                // Restores a plain enabled cell, including a white left strip. The text color
                // stays as dayViewSetValue set it.
                setEnabled(true);
                tvDescTop.setText("");
                tvDescBottom.setText("");
                linearLayoutInBg.setBackground(null);
                tvDay.setBackground(null);
                setBackgroundColor(Color.WHITE);
                tvLeftLine.setBackgroundColor(Color.WHITE);
                break;

            case 6: //按下日期
                setEnabled(true);
                linearLayoutInBg.setBackground(null);
                // Only the day box, the column and the outer background change here. The notes and
                // the left strip keep their previous state.
                tvDay.setBackgroundResource(R.drawable.dialog_day_press);
                setBackgroundColor(Color.WHITE);
                break;

            case 4: //选择日期
                // Only the day box changes. All other children keep whatever an earlier bind gave
                // them.
                tvDay.setBackgroundResource(R.drawable.dialog_day_check);
                tvDay.setTextColor(0xffffffff);
                break;

            case 7: //非选择日期
                // A start-end state of 1 keeps the highlighted column and white text. Any other
                // value clears the column background.
                if (entity.getStartEndState() == 1){
                    linearLayoutInBg.setBackgroundResource(R.mipmap.bg_select);
                    tvDay.setTextColor(Color.WHITE);
                }else {
                    linearLayoutInBg.setBackgroundDrawable(null);
                    tvDay.setTextColor(0xff333333);
                }
                break;
        }
    }


}
