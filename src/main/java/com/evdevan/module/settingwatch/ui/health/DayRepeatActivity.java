/*
 * Lets the user pick the weekdays an item repeats on, then hands the choice back through EventBus.
 * The caller opens the screen with startActivity, passing an integer type and an eight-character
 * repeat string. analysisRepeatData reads both from the intent and ticks the checkboxes, and
 * createRepeatData turns the checkboxes back into the same string format. The title bar's left
 * button and the system back button both call sendRepeatData before closing, so either exit posts
 * a DayRepeatBean with the unchanged type and the new string.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

public class DayRepeatActivity extends BaseActivity {

    /**
     * Intent keys shared by startActivity, which writes them, and analysisRepeatData, which reads
     * them.
     */
    public static final String EXTRA_FCT_TYPE = "fctType";
    public static final String EXTRA_REPEAT_DATA = "repeatData";
    @BindView(R2.id.status_bar)
    View statusBar;
    @BindView(R2.id.top_bar)
    XunTitleView mTopBar;
    @BindView(R2.id.tv_mon)
    TextView tvMon;
    @BindView(R2.id.cb_mon)
    CheckBox cbMon;
    @BindView(R2.id.tv_tue)
    TextView tvTue;
    @BindView(R2.id.cb_tue)
    CheckBox cbTue;
    @BindView(R2.id.tv_wed)
    TextView tvWed;
    @BindView(R2.id.cb_wed)
    CheckBox cbWed;
    @BindView(R2.id.tv_thu)
    TextView tvThu;
    @BindView(R2.id.cb_thu)
    CheckBox cbThu;
    @BindView(R2.id.tv_fri)
    TextView tvFri;
    @BindView(R2.id.cb_fri)
    CheckBox cbFri;
    @BindView(R2.id.tv_sat)
    TextView tvSat;
    @BindView(R2.id.cb_sat)
    CheckBox cbSat;
    @BindView(R2.id.tv_sun)
    TextView tvSun;
    @BindView(R2.id.cb_sun)
    CheckBox cbSun;

    /**
     * Type received from the caller, or 0 when the extra is missing; it is only passed through
     * unchanged into the posted DayRepeatBean.
     */
    int fctType = 0;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_day_repeat;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Binding has to come first, because the rest of this setup and analysisRepeatData use the
        // bound views.
        ButterKnife.bind(this);
        // Sizes the placeholder view to the status bar height so content begins below it once the
        // window goes full screen.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg));
        LeoSupport.fullScreen(activity);
        mTopBar.setTitle(StringDao.getStringId(R.string.repeat_title));
        analysisRepeatData(getIntent());
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        tvMon.setText(StringDao.getStringId(R.string.clock_zhouyi));
        tvTue.setText(StringDao.getStringId(R.string.clock_zhouer));
        tvWed.setText(StringDao.getStringId(R.string.clock_zhousan));
        tvThu.setText(StringDao.getStringId(R.string.clock_zhousi));
        tvFri.setText(StringDao.getStringId(R.string.clock_zhouwu));
        tvSat.setText(StringDao.getStringId(R.string.clock_zhouliu));
        tvSun.setText(StringDao.getStringId(R.string.clock_zhouri));
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // The result is posted before finishing, so the receiver gets the selection even
                // when the user leaves through the title bar.
                sendRepeatData();
                DayRepeatActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Posts before the default back handling closes the activity; this is the second exit path
        // besides the title bar's left button.
        sendRepeatData();
        super.onBackPressed();
    }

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

    /**
     * 解析重复周天数
     */
    private void analysisRepeatData(Intent intent) {
        fctType = intent.getIntExtra(EXTRA_FCT_TYPE, 0);
        String repeatData = intent.getStringExtra(EXTRA_REPEAT_DATA);
        // A missing or empty string leaves every checkbox in its layout default state.
        if (TextUtils.isEmpty(repeatData)) {
            return;
        }
        // Character 0 is skipped, and characters 1 to 7 map to Sunday back through Monday. Any
        // character other than "1" unchecks its box, and characters past index 7 are ignored. For
        // example, "00000101" ticks only Wednesday (index 5) and Monday (index 7).
        for (int i = 0; i < repeatData.length(); i++) {
            String data = repeatData.substring(i, i + 1);
            switch (i) {
                case 1:
                    cbSun.setChecked(data.equals("1"));
                    break;
                case 2:
                    cbSat.setChecked(data.equals("1"));
                    break;
                case 3:
                    cbFri.setChecked(data.equals("1"));
                    break;
                case 4:
                    cbThu.setChecked(data.equals("1"));
                    break;
                case 5:
                    cbWed.setChecked(data.equals("1"));
                    break;
                case 6:
                    cbTue.setChecked(data.equals("1"));
                    break;
                case 7:
                    cbMon.setChecked(data.equals("1"));
                    break;
            }
        }
    }

    private String createRepeatData() {
        // Builds the inverse of analysisRepeatData: index 0 is fixed at "0", then comes one "1" or
        // "0" each for Sunday through Monday in reverse order, eight characters in all.
        StringBuilder builder = new StringBuilder();
        builder.append("0"); // 第0位不对应星期
        builder.append(cbSun.isChecked() ? "1" : "0");
        builder.append(cbSat.isChecked() ? "1" : "0");
        builder.append(cbFri.isChecked() ? "1" : "0");
        builder.append(cbThu.isChecked() ? "1" : "0");
        builder.append(cbWed.isChecked() ? "1" : "0");
        builder.append(cbTue.isChecked() ? "1" : "0");
        builder.append(cbMon.isChecked() ? "1" : "0");
        // With no day ticked the result is "10000000" instead of all zeros. Because
        // analysisRepeatData never reads index 0, reopening the screen with that string shows
        // every day unchecked.
        if ("00000000".equals(builder.toString())) {
            return "10000000";
        }
        return builder.toString();
    }

    /**
     * Event posted on the default EventBus; it carries the caller's type and the eight-character
     * repeat string in package-private fields.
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
