/*
 * Lets the user pick the weekdays a setting repeats on and returns the choice as an 8-character
 * string of "0" and "1". The launcher passes an int fctType and the current string as extras.
 * initData binds the views, then analysisRepeatData reads both extras and ticks the checkboxes.
 * Leaving by the title bar's left button or the back key builds a new string with createRepeatData
 * and posts it, with fctType, in a DayRepeatBean on the default EventBus. Index 1 of the string is
 * Sunday and index 7 is Monday; createRepeatData sets index 0, but it is never read back.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

public class DayRepeatActivity extends BaseActivity {
    /**
     * Extra keys written by startActivity and read by analysisRepeatData.
     */
    public static final String EXTRA_FCT_TYPE = "fctType";
    public static final String EXTRA_REPEAT_DATA = "repeatData";

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    @BindView(R.id.tv_mon)
    TextView tvMon;
    @BindView(R.id.tv_tue)
    TextView tvTue;
    @BindView(R.id.tv_wed)
    TextView tvWed;
    @BindView(R.id.tv_thu)
    TextView tvThu;
    @BindView(R.id.tv_fri)
    TextView tvFri;
    @BindView(R.id.tv_sat)
    TextView tvSat;
    @BindView(R.id.tv_sun)
    TextView tvSun;
    @BindView(R.id.cb_mon)
    CheckBox cbMon;
    @BindView(R.id.cb_tue)
    CheckBox cbTue;
    @BindView(R.id.cb_wed)
    CheckBox cbWed;
    @BindView(R.id.cb_thu)
    CheckBox cbThu;
    @BindView(R.id.cb_fri)
    CheckBox cbFri;
    @BindView(R.id.cb_sat)
    CheckBox cbSat;
    @BindView(R.id.cb_sun)
    CheckBox cbSun;

    /**
     * Comes from the launching intent, or is 0 when that extra is absent, and is echoed unchanged
     * in every posted DayRepeatBean.
     */
    int fctType;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding comes first because analysisRepeatData and initViews use checkbox and label
        // fields that stay null until this call.
        ButterKnife.bind(this);

        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.fullScreen(activity, true);

        mTopBar.setTitle(StringDao.getString("repeat_title"));

        analysisRepeatData(getIntent());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_day_repeat;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // These lines use bound labels, so they depend on the base class calling initData, which
        // binds them, before initViews.
        tvMon.setText(StringDao.getString("clock_zhouyi"));
        tvTue.setText(StringDao.getString("clock_zhouer"));
        tvWed.setText(StringDao.getString("clock_zhousan"));
        tvThu.setText(StringDao.getString("clock_zhousi"));
        tvFri.setText(StringDao.getString("clock_zhouwu"));
        tvSat.setText(StringDao.getString("clock_zhouliu"));
        tvSun.setText(StringDao.getString("clock_zhouri"));
    }

    @Override
    protected void initListener() {
        super.initListener();

        // finish() does not go through onBackPressed, so this path posts one event, like the back
        // key.
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                sendRepeatData();
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        sendRepeatData();

        super.onBackPressed();
    }

    /**
     * repeatData may be null or empty; analysisRepeatData then leaves every checkbox as the layout
     * set it.
     */
    public static void startActivity(Context context, int fctType, String repeatData) {
        Intent intent = new Intent(context, DayRepeatActivity.class);
        intent.putExtra(EXTRA_FCT_TYPE, fctType);
        intent.putExtra(EXTRA_REPEAT_DATA, repeatData);
        context.startActivity(intent);
    }

    private void sendRepeatData() {
        DayRepeatBean dayRepeatBean = new DayRepeatBean(fctType, createRepeatData());
        EventBus.getDefault().post(dayRepeatBean);
    }

    private void analysisRepeatData(Intent intent) {
        // fctType is read before the empty check, so it is kept even when no repeat string was
        // passed.
        fctType = intent.getIntExtra(EXTRA_FCT_TYPE, 0);

        String repeatData = intent.getStringExtra(EXTRA_REPEAT_DATA);
        if (TextUtils.isEmpty(repeatData)) {
            return;
        }

        // Each character maps to one checkbox by its index, from 1 for Sunday to 7 for Monday, and
        // ticks it only when the character is "1". Index 0 and any index past 7 are skipped, and a
        // shorter string leaves the remaining boxes untouched. Example: "00010001" ticks Friday
        // (index 3) and Monday (index 7).
        int length = repeatData.length();
        for (int i = 0; i < length; i++) {
            String dataItem = repeatData.substring(i, i + 1);

            switch (i) {
                case 1:
                    cbSun.setChecked(dataItem.equals("1"));
                    break;

                case 2:
                    cbSat.setChecked(dataItem.equals("1"));
                    break;

                case 3:
                    cbFri.setChecked(dataItem.equals("1"));
                    break;

                case 4:
                    cbThu.setChecked(dataItem.equals("1"));
                    break;

                case 5:
                    cbWed.setChecked(dataItem.equals("1"));
                    break;

                case 6:
                    cbTue.setChecked(dataItem.equals("1"));
                    break;

                case 7:
                    cbMon.setChecked(dataItem.equals("1"));
                    break;

            }
        }
    }

    private String createRepeatData() {
        // Writes the days in the order analysisRepeatData reads them: a leading "0", then Sunday
        // through Monday. With only Friday and Monday ticked, "0" followed by 0,0,1,0,0,0,1 gives
        // "00010001".
        StringBuilder builder = new StringBuilder("0");
        builder.append(cbSun.isChecked() ? "1" : "0");
        builder.append(cbSat.isChecked() ? "1" : "0");
        builder.append(cbFri.isChecked() ? "1" : "0");
        builder.append(cbThu.isChecked() ? "1" : "0");
        builder.append(cbWed.isChecked() ? "1" : "0");
        builder.append(cbTue.isChecked() ? "1" : "0");
        builder.append(cbMon.isChecked() ? "1" : "0");

        // When no day is ticked, the leading character becomes "1", giving "10000000".
        // analysisRepeatData ignores that character, so passing this string back in shows every
        // box unchecked.
        if ("00000000".equals(builder.toString())) {
            return "10000000";

        } else {
            return builder.toString();
        }
    }

    /**
     * Event posted on the default EventBus, carrying fctType as received and the 8-character
     * string from createRepeatData.
     */
    public static class DayRepeatBean {
        int fctType;
        String repeat;

        public DayRepeatBean(int fctType, String repeat) {
            this.fctType = fctType;
            this.repeat = repeat;
        }
    }

}
