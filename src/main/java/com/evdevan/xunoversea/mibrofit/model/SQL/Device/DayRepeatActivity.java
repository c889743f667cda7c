/*
 * Lets the user pick the weekdays something repeats on and hands the choice back through EventBus.
 * A caller opens the screen with startActivity and passes an int fctType and a repeat string.
 * initData binds the views, and analysisRepeatData then reads both extras and ticks the matching
 * check boxes. When the user leaves through the top-bar back button or the system back key,
 * sendRepeatData rebuilds the string from the boxes. It then posts a DayRepeatBean that carries
 * that string with the unchanged fctType. Parsing and building use the same layout: index 0 is not
 * a day, and indices 1 to 7 run from Sunday down to Monday.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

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

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;

public class DayRepeatActivity extends BaseActivity {


    /**
     * These extra keys are shared by startActivity and analysisRepeatData. If one side is renamed
     * alone, fctType falls back to 0 and the repeat string is never parsed.
     */
    public static final String EXTRA_FCT_TYPE = "fctType";
    public static final String EXTRA_REPEAT_DATA = "repeatData";


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;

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
     * Read from the intent in analysisRepeatData, with 0 when the extra is absent. It is passed
     * back untouched in every DayRepeatBean, and this activity never changes it.
     */
    int fctType;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding has to come first, because every view field used below is null until
        // ButterKnife.bind runs. That includes the check boxes that analysisRepeatData sets.
        ButterKnife.bind(this);
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("repeat_title"));
        analysisRepeatData(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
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
        // Top-bar back sends the result and finishes directly, without going through
        // onBackPressed, so this path also posts exactly once.
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                sendRepeatData();
                finish();
            }
            @Override
            public void onClickMenu() { }
        });
    }

    @Override
    public void onBackPressed() {
        // The private sendRepeatData is called only from these two back paths, so leaving the
        // screen any other way posts nothing.
        sendRepeatData();
        super.onBackPressed();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_day_repeat;
    }

    /**
     * 解析重复数据，格式如 [10000000]，第 1~7 位依次为周日到周一
     */
    private void analysisRepeatData(Intent intent){
        fctType = intent.getIntExtra(EXTRA_FCT_TYPE, 0);
        String repeatData = intent.getStringExtra(EXTRA_REPEAT_DATA);
        // A null or empty string leaves every check box as the layout set it. fctType has already
        // been read, so it still round-trips.
        if (TextUtils.isEmpty(repeatData)) return;
        int size = repeatData.length();
        // Walks the string one character at a time. A string shorter than 8 sets only the days it
        // reaches, and characters past index 7 are ignored. Any character other than "1" unticks
        // its day. Example: "00000101" ticks index 5 (Wednesday) and index 7 (Monday) and unticks
        // the other five days.
        for (int i = 0; i < size; i++) {
            String str = repeatData.substring(i, i + 1);
            // Index 0 has no case, so its digit never affects the boxes.
            switch (i) {
                case 1://周日
                    cbSun.setChecked(str.equals("1"));
                    break;
                case 2://周六
                    cbSat.setChecked(str.equals("1"));
                    break;
                case 3://周五
                    cbFri.setChecked(str.equals("1"));
                    break;
                case 4://周四
                    cbThu.setChecked(str.equals("1"));
                    break;
                case 5://周三
                    cbWed.setChecked(str.equals("1"));
                    break;
                case 6://周二
                    cbTue.setChecked(str.equals("1"));
                    break;
                case 7://周一
                    cbMon.setChecked(str.equals("1"));
                    break;
            }
        }
    }

    /**
     * 生成str[10000000]
     */
    private String createRepeatData(){
        // Builds the layout that analysisRepeatData reads: a leading "0", then one digit per day
        // from Sunday to Monday. With Monday and Wednesday ticked, this gives "0" + "0000" + "1" +
        // "0" + "1" = "00000101".
        StringBuilder sb = new StringBuilder();
        sb.append("0");
        sb.append(cbSun.isChecked() ? "1" : "0");
        sb.append(cbSat.isChecked() ? "1" : "0");
        sb.append(cbFri.isChecked() ? "1" : "0");
        sb.append(cbThu.isChecked() ? "1" : "0");
        sb.append(cbWed.isChecked() ? "1" : "0");
        sb.append(cbTue.isChecked() ? "1" : "0");
        sb.append(cbMon.isChecked() ? "1" : "0");
        // When no day is ticked, the all-zero result is replaced by "10000000". This is the only
        // output with a 1 at index 0, and parsing it back ticks no day.
        if ("00000000".equals(sb.toString())) {
            return "10000000";
        }
        return sb.toString();
    }

    private void sendRepeatData(){
        // Posts on the default EventBus. Nothing comes back to this activity, and delivery depends
        // on a DayRepeatBean subscriber being registered.
        DayRepeatBean bean =new DayRepeatBean(fctType, createRepeatData());
        EventBus.getDefault().post(bean);
    }



    /**
     * The result event holds fctType as received and repeat as built by createRepeatData. Its
     * fields are package-private and have no getters.
     */
    public static class DayRepeatBean{
        int fctType;
        String repeat;

        public DayRepeatBean(int fctType, String repeat) {
            this.fctType = fctType;
            this.repeat = repeat;
        }
    }



    /**
     * Puts fctType and the repeat string under the extra keys this activity reads. The answer
     * arrives later as a DayRepeatBean on EventBus, not as an activity result.
     */
    public static void startActivity(Context pContext, int fctType, String repeat){
        Intent intent = new Intent(pContext, DayRepeatActivity.class);
        intent.putExtra(EXTRA_FCT_TYPE, fctType);
        intent.putExtra(EXTRA_REPEAT_DATA, repeat);
        pContext.startActivity(intent);
    }
}
