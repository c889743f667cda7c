/*
 * Segmented control with day, week, month and year tabs inflated from a layout, with divider views
 * between neighbouring tabs. Every constructor ends in the three-argument one. It reads the
 * day-tab flag, inflates the layout and registers clicks, in that order, since initView uses the
 * flag and initListener needs the found views. A click restyles all tabs and dividers so only the
 * clicked tab looks selected, then passes the choice to the optional OnSelectListener. Labels keep
 * their layout text until initShowData is called.
 */
package com.evdevan.xunoversea.mibrofit.widget.time;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

/**
 * 选择 天、周、月、年 自定义控件
 */
public class TimeSelectView extends RelativeLayout implements View.OnClickListener {
    TextView    tvDay;
    TextView    tvWeek;
    TextView    tvMonth;
    TextView    tvYear;
    View        lineDay;
    View        lineWeek;
    View        lineMonth;

    /**
     * Optional, and clicks are reported only once one is set through setSelectListener.
     */
    OnSelectListener    onSelectListener;

    /**
     * Read once at construction. When false, the day tab and its divider are hidden and week
     * becomes the leftmost tab.
     */
    boolean         haveDayItem;


    public TimeSelectView(Context context) {
        this(context, null);
    }

    public TimeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getResourceFromAttrs(context, attrs);
        initView(context);
        initListener();
    }

    /**
     * 从xml属性中获取资源
     *
     * @param context
     * @param attrs
     */
    private void getResourceFromAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeSelectView);
        // Index 0 of the TimeSelectView styleable, and the day tab is shown unless this attribute
        // is false.
        haveDayItem = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }


    private void initView(Context context) {
        // Inflated without a parent and attached afterwards by addView at the end of this method.
        View view = View.inflate(context, R.layout.view_time_select, null);

        tvDay = view.findViewById(R.id.tv_day);
        tvWeek = view.findViewById(R.id.tv_week);
        tvMonth = view.findViewById(R.id.tv_month);
        tvYear = view.findViewById(R.id.tv_year);
        lineDay = view.findViewById(R.id.line_day);
        lineWeek = view.findViewById(R.id.line_week);
        lineMonth = view.findViewById(R.id.line_month);

        tvDay.setVisibility(haveDayItem ? VISIBLE : GONE);
        lineDay.setVisibility(haveDayItem ? VISIBLE : GONE);
        // Without the day tab, week takes the left-rounded half shape that day uses, so the row
        // keeps a rounded left end.
        if (haveDayItem) {
            tvWeek.setBackgroundColor(getResources().getColor(R.color.transp));
        } else {
            tvWeek.setBackgroundResource(R.drawable.shape_bg_white_half_left);
        }

        addView(view);
    }

    public void initShowData() {
        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));
    }

    private void initListener() {
        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Outer tabs use half-rounded drawables and inner ones plain colors. The clicked tab gets
        // the white variant and every other tab the transparent one.
        tvDay.setBackgroundResource(view.getId() == R.id.tv_day ? R.drawable.shape_bg_white_half_left : R.drawable.shape_bg_transp_half_left);
        if (haveDayItem) {
            tvWeek.setBackgroundColor(getResources().getColor(view.getId() == R.id.tv_week ? R.color.white : R.color.transp));
        } else {
            tvWeek.setBackgroundResource(view.getId() == R.id.tv_week ? R.drawable.shape_bg_white_half_left : R.drawable.shape_bg_transp_half_left);
        }
        tvMonth.setBackgroundColor(getResources().getColor(view.getId() == R.id.tv_month ? R.color.white : R.color.transp));
        tvYear.setBackgroundResource(view.getId() == R.id.tv_year ? R.drawable.shape_bg_white_half_right : R.drawable.shape_bg_transp_half_right);

        // A divider is hidden when either tab beside it is selected. Clicking month hides lineWeek
        // and lineMonth and leaves lineDay visible.
        lineDay.setVisibility(view.getId() == R.id.tv_day || view.getId() == R.id.tv_week ? GONE : VISIBLE);
        lineWeek.setVisibility(view.getId() == R.id.tv_week || view.getId() == R.id.tv_month ? GONE : VISIBLE);
        lineMonth.setVisibility(view.getId() == R.id.tv_month || view.getId() == R.id.tv_year ? GONE : VISIBLE);

        // The rule above can make lineDay visible again, so it is forced hidden when there is no
        // day tab.
        if (!haveDayItem) {
            lineDay.setVisibility(GONE);
        }


        // Dispatch comes after the restyle, so the control already shows the new selection when
        // the listener runs.
        switch (view.getId()) {
            case R.id.tv_day:
                if (onSelectListener != null) {
                    onSelectListener.onDaySelect();
                }
                break;
            case R.id.tv_week:
                if (onSelectListener != null) {
                    onSelectListener.onWeekSelect();
                }
                break;
            case R.id.tv_month:
                if (onSelectListener != null) {
                    onSelectListener.onMonthSelect();
                }
                break;
            case R.id.tv_year:
                if (onSelectListener != null) {
                    onSelectListener.onYearSelect();
                }
                break;
        }
    }

    public void setSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    public interface OnSelectListener {
        void onDaySelect();

        void onWeekSelect();

        void onMonthSelect();

        void onYearSelect();
    }
}
