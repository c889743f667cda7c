/*
 * Shows body temperature for one device, identified by the "mac" intent extra. The screen has a
 * live reading over an animated background, highest, average and lowest values, and a chart area
 * that switches between day, week, month and year fragments. initData registers on EventBus, binds
 * the views, loads the GIF and the device info, then may ask the device to start measuring.
 * Handlers run on the main thread: they update the text from TemperatureLastEvent and
 * RealTimeEvent, refresh whichever fragments exist on RefreshChartEvent, and start or stop the GIF
 * as the connection changes. onDestroy unregisters, ends continuous measurement and recycles the
 * GIF.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Temperature;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RealTimeEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.TemperatureLastEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;

import java.io.IOException;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class TemperatureActivity extends BaseFragmentActivity implements View.OnClickListener{
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.mGifImageView)
    GifImageView mGifImageView;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    private String mac;
    /**
     * The selected tab, from 1 to 4 for day, week, month and year. select() and share() use
     * position - 1 as the index into fragments.
     */
    private int position = 1;
    /**
     * Four slots, filled lazily by select() and kept for the activity's lifetime, so switching
     * tabs reuses an existing fragment. Slot 0 holds a TemperatureDayFragment and slots 1 to 3
     * hold TemperatureNormalFragment.
     */
    private BaseFragment[] fragments;

    /**
     * Null if the GIF resource failed to load. Every use checks for null first.
     */
    private GifDrawable gifDrawable;
    /**
     * Read once in initData. If it is null, measuringTemperature() sends nothing.
     */
    private DeviceInfoModel deviceInfoModel;

    /**
     * True while the GIF should be animating. The first continuous reading sets it and a
     * disconnect clears it, so repeated readings don't restart the animation.
     */
    private boolean isPlayingGif = false;
    /**
     * The drawable is attached to mGifImageView only once. Later restarts call start() instead of
     * attaching it again.
     */
    private boolean isSetDrawavle = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_temperature;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Created before any select() call, because both onResume and the tvDay click index into
        // this array.
        fragments = new BaseFragment[4];
        mac = getIntent().getStringExtra("mac");
        try {
            // A failed decode leaves gifDrawable null instead of aborting setup, and the screen
            // then runs without the animation.
            gifDrawable = new GifDrawable(getResources(), R.drawable.lianxutiwen_beijing);
        } catch (IOException e) {
            gifDrawable = null;
        }
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        measuringTemperature();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        // The statusBar view is made transparent and given the height from Get.getStatusBarHeight,
        // so it pads the layout under the system bar.
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Window enter transitions need API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(Get.getExplodeAnimation());
        }

        mTopBar.setTitle(StringDao.getString("tiwen"));

        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tv1.setText(StringDao.getString("tiwen_zuigaotiwen"));
        tv2.setText(StringDao.getString("tiwen_pingjuntiwen"));
        tv3.setText(StringDao.getString("tiwen_zuiditiwen"));

        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });

        // All four tabs share onClick, which tells them apart by view id.
        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        // Selects the day tab through the same path as a user tap, so its highlight colour and
        // fragment are set at start-up.
        tvDay.callOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the current tab's fragment again each time the activity returns to the foreground.
        select();
    }

    @Override
    public void onClick(View v) {
        // Only the clicked tab gets color_ffbb00 and the rest get textBlack. For example, tapping
        // tv_week turns tvWeek orange and the other three black.
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tv_day ? R.color.color_ffbb00 : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.color_ffbb00 : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tv_month ? R.color.color_ffbb00 : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_ffbb00 : R.color.textBlack));
        // Sets position and shows the matching fragment. Any other id is ignored and leaves
        // position unchanged.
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
            default:
                break;
        }
    }

    /**
     * Creates the fragment for position on first use and passes it the mac; week, month and year
     * also get their period string. The fragment is then handed to selectFragment. A position
     * outside 1 to 4 shows nothing.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = new TemperatureDayFragment();
                    ((TemperatureDayFragment) fragments[0]).setMac(mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = new TemperatureNormalFragment();
                    ((TemperatureNormalFragment) fragments[1]).setData("week", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = new TemperatureNormalFragment();
                    ((TemperatureNormalFragment) fragments[2]).setData("month", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = new TemperatureNormalFragment();
                    ((TemperatureNormalFragment) fragments[3]).setData("year", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemperatureLastEvent(TemperatureLastEvent event) {
        // A unit setting of 0 means ℃ and any other value means ℉. getTemperature converts the
        // stored value to match.
        String unit = UnitConvertUtils.getInstance().getTemperatureUnit() == 0 ? "℃" : "℉";
        // A value of 0 counts as no data and shows as "--" plus the unit. Otherwise the value gets
        // one decimal: if getTemperature returns 36.54, the text is "36.5℃".
        tvValue.setText((event.getLastValue() != 0 ? String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(event.getLastValue())) : "--") + unit);
        tvHighest.setText((event.getHighest() == 0 ? "--" : String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(event.getHighest()))) + unit);
        tvLowest.setText((event.getLowest() == 0 ? "--" : String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(event.getLowest()))) + unit);
        tvAvg.setText((event.getAvg() != 0 ? String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(event.getAvg())) : "--") + unit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Only fragments that have already been created are refreshed. The casts rely on select()
        // putting the day fragment in slot 0 and the normal fragment in slots 1 to 3.
        if (fragments[0] != null) {
            ((TemperatureDayFragment) fragments[0]).refreshChart();
        }
        if (fragments[1] != null) {
            ((TemperatureNormalFragment) fragments[1]).refreshChart();
        }
        if (fragments[2] != null) {
            ((TemperatureNormalFragment) fragments[2]).refreshChart();
        }
        if (fragments[3] != null) {
            ((TemperatureNormalFragment) fragments[3]).refreshChart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeEvent(RealTimeEvent event) {
        try {
            // Only events whose type equals this one string are handled, and other real-time types
            // are ignored. A null type throws and is swallowed by the catch below.
            if (event.getType().equals("连续体温")) {
                // The first reading attaches the drawable, which starts it. Readings after a
                // disconnect call start() again, and only once, because isPlayingGif is then true.
                if (gifDrawable != null && !gifDrawable.isRecycled() && isPlayingGif == false) {
                    isPlayingGif = true;
                    if (!isSetDrawavle) {
                        isSetDrawavle = true;
                        mGifImageView.setImageDrawable(gifDrawable);
                    } else {
                        gifDrawable.start();
                    }
                }
                String unit = UnitConvertUtils.getInstance().getTemperatureUnit() == 0 ? "℃" : "℉";
                // The payload is cast to Float. Any other type throws ClassCastException, which
                // the catch below swallows, leaving tvValue unchanged.
                float data = (Float) event.getData();
                tvValue.setText((data != 0 ? String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(data)) : "--") + unit);
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        try {
            // On connect, the measurement request is sent again. On disconnect, the GIF is stopped
            // and isPlayingGif is cleared so the next continuous reading restarts it. Other types
            // are ignored.
            switch (event.getType()) {
                case "连接成功":
                    measuringTemperature();
                    break;
                case "连接断开":
                    if (gifDrawable != null && !gifDrawable.isRecycled() && isPlayingGif) {
                        isPlayingGif = false;
                        gifDrawable.stop();
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }


    private void measuringTemperature() {
        // Devices with continuous temperature get bodyTempMeasure(1), which onDestroy() ends with
        // bodyTempMeasure(0). Other devices with body temperature get a one-shot request posted as
        // a BleEvent.
        if (deviceInfoModel != null && deviceInfoModel.analyzeInfo2Byte5().isHasBodyTemperature()) {
            if (deviceInfoModel.analyzeInfo2Byte5().isContinuousTemperature()) {
                DeviceOrderBiz.bodyTempMeasure(1);
            } else {
                EventBus.getDefault().post(new BleEvent("测量体温单次"));
            }
        }
    }

    private void share() {
        // Without both storage permissions, they are requested with code 10001 and sharing stops.
        // onRequestPermissionsResult calls share() again once they are granted.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        // position - 1 maps tabs 1 to 4 onto slots 0 to 3. Nothing is shared if that tab's
        // fragment was never created.
        if (fragments[position - 1] == null) return;
        // Slot 0 is the only day fragment, so position decides which cast applies.
        if (position != 1) {
            ((TemperatureNormalFragment) fragments[position - 1]).share();
        } else {
            ((TemperatureDayFragment) fragments[position - 1]).share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Counts as granted only if at least one result came back and every result is 0, meaning
        // granted. An empty array, as after a cancelled request, counts as denied.
        boolean result = grantResults.length > 0;
        for (int i : grantResults) {
            if (i != 0) {
                result = false;
                break;
            }
        }
        // Any denial shows the permission tip before the request code is even checked.
        if (!result) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        switch (requestCode) {
            // storage permission requested by share()
            case 10001:
                share();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the event handlers from touching views after destruction.
        // bodyTempMeasure(0) is sent whether or not measurement was started.
        EventBus.getDefault().unregister(this);
        DeviceOrderBiz.bodyTempMeasure(0);
        if (gifDrawable != null) {
            gifDrawable.stop();
            // gifDrawable is set to null only when it is recycled here. If it was already
            // recycled, the reference stays.
            if (!gifDrawable.isRecycled()) {
                gifDrawable.recycle();
                gifDrawable = null;
            }
        }
    }

    @Override
    protected void loadData() {
    }
}
