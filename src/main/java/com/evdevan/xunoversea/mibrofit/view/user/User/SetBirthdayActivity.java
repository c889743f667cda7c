/*
 * Birthday step of a profile flow. It reads the current birthday and the flow context from intent
 * extras, sets a wheel date picker to that date, and keeps the picked date as a "yyyy-MM-dd"
 * string. When isInit is false, Next returns the date to the caller as "result". When isInit is
 * true, Next sends the date, areaId, token and sex on to SetHeightActivity. initViews and the
 * click handlers read the fields that initData fills from the intent.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SetBirthdayActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mWheelDatePicker)
    WheelDatePicker mWheelDatePicker;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * areaId, token and sex are not used on this screen; they are only passed on to the height
     * step when isInit is true.
     */
    private int areaId;
    private String token;
    private boolean isInit;
    private int sex;
    /**
     * Holds the date in "yyyy-MM-dd" form; initViews fills it with today's date when it arrives
     * empty, and each wheel selection replaces it.
     */
    private String birthday;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        birthday = getIntent().getStringExtra("birthday");
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        // An absent isInit means the single-edit mode, which returns a result; an absent sex
        // defaults to 1.
        isInit = getIntent().getBooleanExtra("isInit", false);
        sex = getIntent().getIntExtra("sex", 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("set_chushengriqi"));
        tv2.setText(StringDao.getString("set_tip2"));
        btnLast.setText(StringDao.getString("set_shangyibu"));
        btnNext.setText(StringDao.getString("set_xiayibu"));

        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mWheelDatePicker.setSelectedItemTextColor(getResources().getColor(R.color.color_00bbff));
        mWheelDatePicker.setCurved(true);
        int year, month, day;
        // With no incoming birthday, the wheel starts on today's date, and birthday is also set to
        // it so that Next works without scrolling. Locale.US keeps the zero-padded digits ASCII,
        // so day 9 of month 3 gives "-03-09".
        if (Is.isEmpty(birthday)) {
            year = DateSupport.getYear();
            month = DateSupport.getMonth();
            day = DateSupport.getDay();
            birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        } else {
            Calendar calendar = DateSupport.String2Calendar(birthday, "yyyy-MM-dd");
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, with January as 0, so adding 1 gives the same 1 to 12
            // numbering as the formatted string.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        mWheelDatePicker.setSelectedYear(year);
        mWheelDatePicker.setSelectedMonth(month);
        mWheelDatePicker.setSelectedDay(day);
        // The year, month and day columns are styled the same way: a unit label, the accent
        // colour, 26 px of top padding and an item text size of 100.
        mWheelDatePicker.getTextViewYear().setText(StringDao.getString("pilao_nian"));
        mWheelDatePicker.getTextViewYear().setTextColor(getResources().getColor(R.color.color_00bbff));
        mWheelDatePicker.getTextViewYear().setPadding(0, 26, 0, 0);
        mWheelDatePicker.getWheelYearPicker().setItemTextSize(100);

        mWheelDatePicker.getTextViewMonth().setText(StringDao.getString("pilao_yue"));
        mWheelDatePicker.getTextViewMonth().setTextColor(getResources().getColor(R.color.color_00bbff));
        mWheelDatePicker.getTextViewMonth().setPadding(0, 26, 0, 0);
        mWheelDatePicker.getWheelMonthPicker().setItemTextSize(100);

        mWheelDatePicker.getTextViewDay().setText(StringDao.getString("pilao_ri"));
        mWheelDatePicker.getTextViewDay().setTextColor(getResources().getColor(R.color.color_00bbff));
        mWheelDatePicker.getTextViewDay().setPadding(0, 26, 0, 0);
        mWheelDatePicker.getWheelDayPicker().setItemTextSize(100);
        // The Previous button and its divider appear only in the isInit flow; in single-edit mode
        // only Next is shown.
        btnLast.setVisibility(isInit ? View.VISIBLE : View.GONE);
        line.setVisibility(isInit ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        mWheelDatePicker.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(WheelDatePicker picker, Date date) {
                // This is the only place birthday changes after setup, so it always holds the last
                // date the wheel reported.
                birthday = DateSupport.toString(date,"yyyy-MM-dd");
            }
        });
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single-edit mode hands back the date under "result" with RESULT_OK and closes.
                // The isInit flow passes isInit on, so the height step keeps forwarding instead of
                // returning.
                if (!isInit) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("result", birthday);
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("areaId", areaId);
                    bundle.putString("token", token);
                    bundle.putBoolean("isInit", isInit);
                    bundle.putInt("sex", sex);
                    bundle.putString("birthday", birthday);
                    JumpUtil.go(activity,SetHeightActivity.class,bundle);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setbirthday;
    }
}
