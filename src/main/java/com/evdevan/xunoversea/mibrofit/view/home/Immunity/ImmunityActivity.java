/*
 * Shows immunity readings for one device, identified by the mac extra, with a summary panel on top
 * and a chart area that switches among day, week, month and year fragments. Fragments are created
 * lazily in select() and cached in a four-slot array indexed by position minus one: slot 0 holds
 * the day fragment and slots 1 to 3 the normal fragment type. Readings arrive over EventBus, where
 * an ImmunityLastEvent fills the summary and progress ring and a RefreshChartEvent redraws each
 * fragment built so far. Sharing asks for storage permission first and resumes from the permission
 * callback.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Immunity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.ImmunityLastEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.CircleProgressBar;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImmunityActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Device address read from the launch intent, and null when the extra is missing. It is passed
     * to every fragment and to the device lookup in loadData.
     */
    private String mac;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.mCircleProgressBar)
    CircleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;

    private BaseFragment[] fragments;
    /**
     * Selected tab, 1 to 4 for day, week, month and year. select() and share() read
     * fragments[position - 1].
     */
    private int position = 1;

    @Override
    protected int setLayout() {
        return R.layout.activity_immunity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy, and the subscriber methods
        // below receive events only between the two.
        EventBus.getDefault().register(this);
        // Binding fills the @BindView fields that initViews and initListener use, so it must
        // happen before them.
        ButterKnife.bind(this);
        fragments = new BaseFragment[4];
        mac = getIntent().getStringExtra("mac");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // The spacer's height is set to the status bar height so content starts below the status
        // bar once fullScreen lets the window draw under it.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(Get.getExplodeAnimation());
        }
        mTopBar.setTitle(StringDao.getString("mianyili"));
        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tvTip.setText(StringDao.getString("xinlv_reshenfangsong"));
        tv1.setText(StringDao.getString("mianyili_zuigao"));
        tv2.setText(StringDao.getString("mianyili_pingjun"));
        tv3.setText(StringDao.getString("mianyili_zuidi"));
        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));
    }

    @Override
    protected void loadData() {
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        // The measure request is posted only when a stored device record exists and its analyzed
        // flags report immunity support. Otherwise the screen waits for events without asking the
        // device.
        if (deviceInfoModel != null&&deviceInfoModel.analyzeInfo2Byte5().isHasImmunity()) {
            EventBus.getDefault().post(new BleEvent("\u6d4b\u91cf\u514d\u75ab\u529b\u5355\u6b21"));
        }
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });
        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        // Simulating a click on the day tab runs onClick once at start, which colors the tabs and
        // shows the day fragment.
        tvDay.callOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-selects the current tab each time the activity resumes, reusing the cached fragment
        // rather than building a new one.
        select();
    }

    @Override
    public void onClick(View v) {
        // Each tab is colored as selected only when its id matches the clicked view, so just the
        // clicked tab is highlighted.
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tv_day ? R.color.color_00dddd : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.color_00dddd : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tv_month ? R.color.color_00dddd : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_00dddd : R.color.textBlack));
        switch (v.getId()) {
            case R.id.tv_day:
                position = 1;
                select();
                break;
            case R.id.tv_week:
                position = 2;
                select();
                break;
            case R.id.tv_month:
                position = 3;
                select();
                break;
            case R.id.tv_year:
                position = 4;
                select();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImmunityLastEvent(ImmunityLastEvent event) {
        // A value of 0 is treated as no reading and shown as "--%", and the same rule applies to
        // highest, lowest and average below.
        tvValue.setText(event.getLastValue() != 0 ? event.getLastValue() + "%" : "--%");
        // The ring is capped at 100 while the text shows the raw value, so a reading of 120 shows
        // "120%" with a full ring.
        int value = event.getLastValue() > 100 ? 100 : event.getLastValue();
        mCircleProgressBar.setProgressA(value);
        // The tip uses the raw value: 0 falls in the below-35 band, and anything over 100 gets an
        // empty string.
        tvTip.setText(getTipText(context, event.getLastValue()));

        tvHighest.setText(event.getHighest() != 0 ? event.getHighest() + "%" : "--%");
        tvLowest.setText(event.getLowest() != 0 ? event.getLowest() + "%" : "--%");
        tvAvg.setText(event.getAvg() != 0 ? event.getAvg() + "%" : "--%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Only slots already created are refreshed. The casts follow select(), where slot 0 is
        // always ImmunityDayFragment and the others ImmunityNormalFragment.
        if (fragments[0] != null)
            ((ImmunityDayFragment) fragments[0]).refreshChart();
        if (fragments[1] != null)
            ((ImmunityNormalFragment) fragments[1]).refreshChart();
        if (fragments[2] != null)
            ((ImmunityNormalFragment) fragments[2]).refreshChart();
        if (fragments[3] != null)
            ((ImmunityNormalFragment) fragments[3]).refreshChart();
    }

    /**
     * Positions outside 1 to 4 match no case and leave the display unchanged.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = new ImmunityDayFragment();
                    ((ImmunityDayFragment) fragments[0]).setMac(mac);
                }
                // Each case creates and configures its fragment only on first use, so setMac or
                // setData runs once per slot and later selections reuse that instance.
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = new ImmunityNormalFragment();
                    ((ImmunityNormalFragment) fragments[1]).setData("week", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = new ImmunityNormalFragment();
                    ((ImmunityNormalFragment) fragments[2]).setData("month", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = new ImmunityNormalFragment();
                    ((ImmunityNormalFragment) fragments[3]).setData("year", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    private void share() {
        // Without both storage permissions, the request is made with code 10001 and share returns.
        // onRequestPermissionsResult calls share again once every permission is granted.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        // Nothing is shared if the current tab's fragment has not been created yet.
        if (fragments[position - 1] == null) return;
        // Position 1 holds the day fragment type and every other position holds the normal type,
        // matching the casts in select().
        if (position != 1) {
            ((ImmunityNormalFragment) fragments[position - 1]).share();
        } else {
            ((ImmunityDayFragment) fragments[position - 1]).share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry shows the tip dialog instead of continuing. An empty grantResults
        // array, as Android delivers when a request is interrupted, counts as denied.
        boolean hasPermission = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        if (!hasPermission) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Only request code 10001 has a follow-up action, which retries share. Other codes end
        // here after the permission check.
        switch (requestCode) {
            case 10001:
                share();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps a percentage to a tip string by band: below 35, 35 to 54, 55 to 79, 80 to 94, and 95 to
     * 100. For example, 60 returns the mianyili_piangao string. Negative values fall in the first
     * band, and values above 100 match no band and return the empty string.
     */
    public static String getTipText(Context context, int result) {
        String suggestDesc = "";
        if (result < 35) {
            suggestDesc = StringDao.getString("mianyili_piandi");
        } else if (result >= 35 && result < 55) {
            suggestDesc = StringDao.getString("mianyili_zhengchang");
        } else if (result >= 55 && result < 80) {
            suggestDesc = StringDao.getString("mianyili_piangao");
        } else if (result >= 80 && result < 95) {
            suggestDesc = StringDao.getString("mianyili_shenqianglizhuang");
        } else if (result >= 95 && result <= 100) {
            suggestDesc = StringDao.getString("mianyili_baidubuqin");
        }
        return suggestDesc;
    }
}
