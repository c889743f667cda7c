/*
 * A segmented tab bar of day, week, month and year text views, inflated from a layout into this
 * RelativeLayout, with separator lines between them. A styleable flag decides whether the day tab
 * is shown; without it, week takes the left-rounded background. Each tap restyles every tab so
 * only the tapped one is white and toggles the separators, then reports the choice through the
 * OnSelectListener given to setSelectListener.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

public class TimeSelectView extends RelativeLayout implements View.OnClickListener{
    /**
     * Read from styleable index 0 with a default of true.
     */
    boolean haveDayItem;
    TextView tvDay;
    TextView tvWeek;
    TextView tvMonth;
    TextView tvYear;
    View lineDay;
    View lineWeek;
    View lineMonth;
    OnSelectListener onSelectListener;

    public TimeSelectView(Context context) {
        this(context, null);
    }

    public TimeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Order matters: haveDayItem must be read before initView uses it, and the views must
        // exist before initData and initListener touch them.
        getResourceFromAttrs(context, attrs);
        initView(context);
        initData();
        initListener();
    }

    private void getResourceFromAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeSelectView);
        haveDayItem = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }
    private void initView(Context context){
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
        // With the day tab shown, week is a middle tab with a plain transparent colour; without
        // it, week is the leftmost tab and starts with the white left-rounded shape.
        if(haveDayItem){
            tvWeek.setBackgroundColor(getResources().getColor(R.color.transp));
        }else{
            tvWeek.setBackgroundResource(R.drawable.shape_bg_white_half_left);
        }
        addView(view);
    }

    private void initData(){
        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));
    }

    private void initListener(){
        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tab is reset on each click: the tapped one becomes white and the rest transparent.
        // The outer tabs use half-left and half-right shapes, while the middle tabs use plain
        // colours.
        tvDay.setBackgroundResource(v.getId() == R.id.tv_day? R.drawable.shape_bg_white_half_left
                : R.drawable.shape_bg_transp_half_left);
        if(haveDayItem){
            tvWeek.setBackgroundColor(getResources().getColor(v.getId() == R.id.tv_week
                    ? R.color.white : R.color.transp));
        }else{
            tvWeek.setBackgroundResource(v.getId() == R.id.tv_week
                    ? R.drawable.shape_bg_white_half_left : R.drawable.shape_bg_transp_half_left);
        }
        tvMonth.setBackgroundColor(getResources().getColor(v.getId() == R.id.tv_month
                ? R.color.white : R.color.transp));
        tvYear.setBackgroundResource(v.getId() == R.id.tv_year? R.drawable.shape_bg_white_half_right
                : R.drawable.shape_bg_transp_half_right);

        // lineDay hides when day or week is selected, lineWeek when week or month is, and
        // lineMonth when month or year is; for example, tapping month hides lineWeek and lineMonth
        // and shows lineDay.
        lineDay.setVisibility((v.getId() == R.id.tv_day || v.getId() == R.id.tv_week) ? GONE : VISIBLE);
        lineWeek.setVisibility((v.getId() == R.id.tv_week || v.getId() == R.id.tv_month) ? GONE : VISIBLE);
        lineMonth.setVisibility((v.getId() == R.id.tv_month || v.getId() == R.id.tv_year) ? GONE : VISIBLE);
        // Without a day tab, lineDay stays hidden whatever was tapped, overriding the line above.
        if(!haveDayItem){
            lineDay.setVisibility(GONE);
        }

        // onSelectListener is called without a null check, so setSelectListener must run before
        // the first tap.
        switch (v.getId()){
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
        }
    }

    public void setSelectListener(OnSelectListener onSelectListener1){
        onSelectListener = onSelectListener1;
    }
    /**
     * One callback per tab, called after the tabs have been restyled.
     */
    public interface OnSelectListener{
        void onDaySelect();
        void onWeekSelect();
        void onMonthSelect();
        void onYearSelect();
    }
}
