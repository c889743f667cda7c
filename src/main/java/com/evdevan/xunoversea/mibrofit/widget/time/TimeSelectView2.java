/*
 * Tab row with day, week, month, year and an optional all tab, where the selected tab is marked by
 * text color and its own underline view. Setup runs only from the two-argument constructor, the
 * one the framework uses when inflating from XML. It reads three visibility flags, inflates the
 * layout and registers click handling, in that order. Each click recolors all five tabs, shows
 * only the clicked tab's underline and then calls the matching OnSelectListener method. Labels are
 * filled only when the caller invokes initShowText.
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

public class TimeSelectView2 extends RelativeLayout implements View.OnClickListener {
    TextView    tvDay;
    TextView    tvWeek;
    TextView    tvMonth;
    TextView    tvYear;
    TextView    tvAll;
    View        lineDay;
    View        lineWeek;
    View        lineMonth;
    View        lineYear;
    View        lineAll;

    OnSelectListener    onSelectListener;

    /**
     * Flags are read once from XML. Day and year default to shown, and all defaults to hidden.
     */
    boolean         haveDayItem;
    boolean         haveYearItem;
    boolean         haveAllItem;

    public TimeSelectView2(Context context) {
        super(context);
    }

    public TimeSelectView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        getResourceFromAttrs(context, attrs);
        initView(context);
        initListener();
    }

    public TimeSelectView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimeSelectView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 从xml属性中获取资源
     *
     * @param context
     * @param attrs
     */
    private void getResourceFromAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeSelectView2);
        // Styleable indices: 1 is the day flag, 2 the year flag and 0 the all flag.
        haveDayItem = typedArray.getBoolean(1, true);
        haveYearItem = typedArray.getBoolean(2, true);
        haveAllItem = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }


    private void initView(Context context) {
        // Inflated without a parent and attached as this layout's child by addView at the end of
        // the method.
        View view = View.inflate(context, R.layout.view_time_select2, null);

        tvDay = view.findViewById(R.id.tv_day);
        tvWeek = view.findViewById(R.id.tv_week);
        tvMonth = view.findViewById(R.id.tv_month);
        tvYear = view.findViewById(R.id.tv_year);
        tvAll = view.findViewById(R.id.tv_all);
        lineDay = view.findViewById(R.id.line_day);
        lineWeek = view.findViewById(R.id.line_week);
        lineMonth = view.findViewById(R.id.line_month);
        lineYear = view.findViewById(R.id.line_year);
        lineAll = view.findViewById(R.id.line_all);

        // Tab visibility is fixed here. onClick changes only colors and underlines, so a hidden
        // tab stays hidden.
        tvDay.setVisibility(haveDayItem ? VISIBLE : GONE);
        lineDay.setVisibility(haveDayItem ? VISIBLE : GONE);
        tvYear.setVisibility(haveYearItem ? VISIBLE : GONE);
        tvAll.setVisibility(haveAllItem ? VISIBLE : GONE);

        addView(view);
    }

    public void initShowText() {
        String  fundText = StringDao.getString("pilao_ri");
        // If the day label is null or empty, no label is updated at all and every tab keeps its
        // layout text.
        if(fundText == null || fundText.length() == 0){
            return;
        }

        tvDay.setText(fundText);
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));
        tvAll.setText(StringDao.getString("pilao_all"));
    }

    private void initListener() {
        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        tvAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The clicked tab gets the default text color and the rest gray, so exactly one of the
        // five tabs reads as selected.
        tvDay.setTextColor(getResources().getColor(view.getId() == R.id.tv_day ? R.color.text_default_color : R.color.textGray));
        tvWeek.setTextColor(getResources().getColor(view.getId() == R.id.tv_week ? R.color.text_default_color : R.color.textGray));
        tvMonth.setTextColor(getResources().getColor(view.getId() == R.id.tv_month ? R.color.text_default_color : R.color.textGray));
        tvYear.setTextColor(getResources().getColor(view.getId() == R.id.tv_year ? R.color.text_default_color : R.color.textGray));
        tvAll.setTextColor(getResources().getColor(view.getId() == R.id.tv_all ? R.color.text_default_color : R.color.textGray));

        // Only the clicked tab's underline stays visible. For example, tapping year shows lineYear
        // and hides the other four.
        lineDay.setVisibility(view.getId() == R.id.tv_day ? VISIBLE : GONE);
        lineWeek.setVisibility(view.getId() == R.id.tv_week ? VISIBLE : GONE);
        lineMonth.setVisibility(view.getId() == R.id.tv_month ? VISIBLE : GONE);
        lineYear.setVisibility(view.getId() == R.id.tv_year ? VISIBLE : GONE);
        lineAll.setVisibility(view.getId() == R.id.tv_all ? VISIBLE : GONE);

        // The listener is called without a null check, so setSelectListener has to be called
        // before the first click.
        switch (view.getId()) {
            case R.id.tv_day:
                onSelectListener.onDaySelect();
                break;
            case R.id.tv_week:
                onSelectListener.onWeekSelect();
                break;
            case R.id.tv_month:
                onSelectListener.onMonthSelect();
                break;
            case R.id.tv_year:
                onSelectListener.onYearSelect();
                break;
            case R.id.tv_all:
                onSelectListener.onAllSelect();
                break;
        }
    }

    /**
     * Replaces any earlier listener, so only one receives the selection.
     */
    public void setSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    public interface OnSelectListener {
        void onDaySelect();

        void onWeekSelect();

        void onMonthSelect();

        void onYearSelect();

        void onAllSelect();

    }
}
