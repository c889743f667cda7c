/*
 * Shows one day of blood pressure readings as two line series, one systolic and one diastolic,
 * with a draggable scale view that reads out the nearest reading to a chosen time. Loading goes
 * through getPressureListByHttp, which first checks a per-day cache and otherwise calls HealthNet;
 * the result is stored, drawn by showPressureData and read out by onSelect. The first result after
 * creation or refreshChart is also posted on the EventBus as a PressureEvent, falling back to
 * locally stored records when there is no network or the request fails. setMac should be called
 * before loadData, because every request sends the mac field. The static chart helpers at the end
 * are public and hold no fragment state.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodPressure;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.evdevan.xunoversea.mibrofit.Biz.DeviceBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.PressureEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareChartActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Has;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;

public class BloodPressureDayFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.tv_avgSystolicEntry)
    TextView tvAvgSystolicEntry;
    @BindView(R.id.tv_avgDiastoliEntry)
    TextView tvAvgDiastoliEntry;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.tv18)
    TextView tv18;
    @BindView(R.id.tv19)
    TextView tv19;
    @BindView(R.id.tv20)
    TextView tv20;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Midnight of the current day in milliseconds, fixed when initData runs; it marks the newest
     * day that can be browsed to.
     */
    private long today;
    /**
     * The day on screen, always a local midnight; the previous and next arrows move it one day at
     * a time.
     */
    private Date currentDate;
    private HomeFeaturePressureInfo pressureInfo;
    /**
     * Results by day, keyed as "start_end" in milliseconds, so a day seen again is shown without a
     * new request; refreshChart clears it.
     */
    private Map<String, HomeFeaturePressureInfo> cache;
    /**
     * 1 while the next result should also be posted as a PressureEvent, 0 after that; it is also
     * passed to HealthNet as a request flag.
     */
    private int isNeed = 1;
    private String mac;
    private DeviceModel deviceModel;

    @Override
    protected int setLayout() {
        return R.layout.fragment_bloodpressureday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views must be bound before initLineChart below touches mLineChart.
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // Formatting the current time as a date string and parsing it back drops the time of day,
        // leaving midnight.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
        today = currentDate.getTime();
        // Puts an empty LineData on the chart, so showChartData later takes the branch that reuses
        // the existing data object.
        initLineChart(context, mLineChart, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sets up the scale view in "day" mode with level marks from 220 down to 0; its positions
        // x1 and x2 are what showPressureData and onSelect map times onto.
        mBaseScaleView.initView("day", null, new float[]{220, 175, 130, 85, 40, 0});
        mBaseScaleView.setBaseColor(R.color.color_ff7700);
        mBaseScaleView.setLimitIndicatorX(false);
        // The reference and legend texts are filled from StringDao lookups rather than from the
        // layout.
        tv1.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv2.setText(StringDao.getString("qinyou_pingjunshousuoya"));
        tv3.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv4.setText(StringDao.getString("qinyou_pingjunshuzhangya"));
        tv5.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv6.setText(StringDao.getString("xueya_zhengchangxueyacankaizhi"));
        tv7.setText(StringDao.getString("xueya_shousuoya"));
        tv8.setText(StringDao.getString("xueya_90_139"));
        tv9.setText(StringDao.getString("xueya_shuzhangya"));
        tv10.setText(StringDao.getString("xueya_60_89"));
        tv11.setText(StringDao.getString("xueya_gaoxueyacankaizhi"));
        tv12.setText(StringDao.getString("xueya_shousuoya"));
        tv13.setText(StringDao.getString("xueya_tip1"));
        tv14.setText(StringDao.getString("xueya_shuzhangya"));
        tv15.setText(StringDao.getString("xueya_tip2"));
        tv16.setText(StringDao.getString("xueya_dixueyacankaizhi"));
        tv17.setText(StringDao.getString("xueya_shousuoya"));
        tv18.setText(StringDao.getString("xueya_tip3"));
        tv19.setText(StringDao.getString("xueya_shuzhangya"));
        tv20.setText(StringDao.getString("xueya_tip4"));
    }

    @Override
    protected void loadData() {
        getPressureListByHttp(true);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
                // The previous-day arrow has no lower limit, so any earlier day can be requested.
                long beginTime = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(beginTime);
                getPressureListByHttp(false);
                break;
            case R.id.iv_right:
                long endTime = DateSupport.addDay(currentDate.getTime(), 1);
                // Stops at today: when currentDate is already today, endTime is exactly one day
                // after today, the difference equals 24*60*60*1000 and the click is ignored.
                if (endTime - today >= (24 * 60 * 60 * 1000)) {
                    return;
                }
                currentDate = new Date(endTime);
                getPressureListByHttp(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        mBaseScaleView.setCallBack(this);
    }

    /**
     * Forgets every cached day and the posted state, then reloads the day on screen without the
     * loading dialog, so the next result is posted again.
     */
    public void refreshChart() {
        isNeed = 1;
        cache.clear();
        getPressureListByHttp(false);
    }

    private void getPressureListByHttp(boolean needShowLoading) {
        // The next-day arrow is hidden only while today is shown, matching the limit in onClick.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM.dd"));

        // With no network, nothing is loaded or redrawn; only the first call falls back to local
        // data for the event.
        if (!Has.hasNetwork()) {
            if (isNeed == 1) {
                sendPressureLastEvent(null);
            }
            return;
        }

        long start = currentDate.getTime();
        // One day window from the shown midnight to the next one; HealthNet receives both ends in
        // seconds.
        long end = DateSupport.addDay(start, 1);

        // A cached day is shown at once; dismissing the dialog covers a loading dialog that a call
        // with no cached result left open.
        if (cache.containsKey(start + "_" + end)) {
            pressureInfo = cache.get(start + "_" + end);
            showPressureData();
            LoadingDialog.dismissLoading();
        } else {
            if (needShowLoading) {
                LoadingDialog.showLoading(context);
            }
            new HealthNet().getPressureList(mac, isNeed, "day", start / 1000, end / 1000, new HealthNet.OnGetPressureListCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    LoadingDialog.dismissLoading();
                    Talk.showToast(msg);
                    if (isNeed == 1) {
                        sendPressureLastEvent(null);
                    }
                }

                @Override
                public void onSuccess(HomeFeaturePressureInfo homeFeatureHeartInfo) {
                    // Stored under the window of this request, not of currentDate, so a response
                    // that arrives after the user changed day still fills the right cache entry.
                    cache.put(start + "_" + end, homeFeatureHeartInfo);
                    if (isNeed == 1) {
                        sendPressureLastEvent(homeFeatureHeartInfo);
                    }
                    isNeed = 0;
                    // Draws only if the user is still on the requested day; a late answer for
                    // another day is cached but not drawn.
                    if (currentDate.getTime() == start) {
                        pressureInfo = homeFeatureHeartInfo;
                        showPressureData();
                    }
                    LoadingDialog.dismissLoading();
                }
            });
        }
    }

    private void showPressureData() {
        // Draws both series and gets back the rounded value range, which the scale view uses for
        // its vertical labels through HeartDayFragment.getYaxis; pressureInfo must be non-null
        // here, because showChartData reads its list without a check.
        float[] entries = showChartData(context, pressureInfo, mLineChart, true);
        mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(entries), new ArrayList<>());

        int avgSystolicEntry = pressureInfo.getTheAvgSystolicPressure();
        int avgDiastoliEntry = pressureInfo.getTheAvgDiastolicPressure();
        // An average of 0 stands for no data and is shown as "--".
        tvAvgSystolicEntry.setText(avgSystolicEntry == 0 ? "--" : String.valueOf(avgSystolicEntry));
        tvAvgDiastoliEntry.setText(avgDiastoliEntry == 0 ? "--" : String.valueOf(avgDiastoliEntry));

        // Puts the indicator at the current clock time: minutes since midnight divided by 1440
        // gives the share of the day, scaled over the span from x1 to x2. For example, 18:00 gives
        // 1080/1440 = 0.75, so with x1 = 20 and x2 = 320 the index is 20 + 0.75 * 300 = 245.
        String[] lastTimes = DateSupport.toString(System.currentTimeMillis(), "HH:mm").split(":");
        int lastTimeInt = Integer.valueOf(lastTimes[0]) * 60 + Integer.valueOf(lastTimes[1]);
        float x1 = mBaseScaleView.getX1();
        float x2 = mBaseScaleView.getX2();
        float index = (float) lastTimeInt / (float) (24 * 60);
        float indexLeft = x1;
        float indexRight = x2 - x1;
        index = indexLeft + index * indexRight;
        mBaseScaleView.setIndex(index);
        // Fills the time and value readout for that position and may snap the indicator to a
        // nearby reading.
        onSelect(-1, index);
    }

    /**
     * Posts the latest and average pressures for other screens and clears isNeed, so a later
     * success posts nothing more until refreshChart. A null argument means there is no server
     * result, and local records are used instead.
     */
    public void sendPressureLastEvent(HomeFeaturePressureInfo pressureInfo) {
        int systolicPressure = 0;
        int diastolicPressure = 0;
        isNeed = 0;
        if (pressureInfo != null) {
            String pressureText = String.valueOf(pressureInfo.getNearPressure());
            // Only a "systolic/diastolic" text fills both values; the stored nearPressure is a
            // single number, which leaves both at 0. Parsing through Float truncates, so "120.7"
            // gives 120.
            String[] nearPressure = pressureText.split("/");
            if (nearPressure != null && nearPressure.length == 2) {
                systolicPressure = Float.valueOf(nearPressure[0]).intValue();
                diastolicPressure = Float.valueOf(nearPressure[1]).intValue();
            }
            // The averages come straight from the server result, even when the latest value could
            // not be split.
            EventBus.getDefault().post(new PressureEvent(systolicPressure, diastolicPressure, pressureInfo.getNearAvgSystolicPressure(), pressureInfo.getNearAvgDiastolicPressure()));
        } else {
            Date lastPressureDate = null;
            // The fallback takes the first record of this category, in the order the DAO returns
            // them, whose two values are both non-zero, and keeps the midnight of its day.
            List<DeviceOtherDataModel> pressureList = DeviceOtherDataDao.getDateListByAll("\u8840\u538b");
            for (DeviceOtherDataModel model : pressureList) {
                if (model.getValue1() != 0 && model.getValue2() != 0) {
                    systolicPressure = (int) model.getValue1();
                    diastolicPressure = (int) model.getValue2();
                    lastPressureDate = DateSupport.String2Data(DateSupport.toString(new Date(model.getTimestamp()), "yyyy-MM-dd"), "yyyy-MM-dd");
                    break;
                }
            }

            if (lastPressureDate != null) {
                // The averages for that day are taken from entries 50 and 51 of the array that
                // DeviceBiz returns for the mac and that day.
                int[] pressures = DeviceBiz.getBloodPressureDayCash(context, mac, lastPressureDate.getTime());
                EventBus.getDefault().post(new PressureEvent(systolicPressure, diastolicPressure, pressures[50], pressures[51]));
            } else {
                // No usable local record: an event with all four values at 0 is posted, so
                // listeners still get an answer.
                EventBus.getDefault().post(new PressureEvent(0, 0, 0, 0));
            }
        }
    }

    /**
     * Turns a scale position back into minutes since midnight, the inverse of the mapping in
     * showPressureData. With x1 = 20, x2 = 320 and index 170, the time is (150 * 1440) / 300 =
     * 720, which is 12:00. The type argument is not read.
     */
    @Override
    public void onSelect(int type, float index) {
        int systolicPressure = 0;
        int diastolicPressure = 0;
        String timeStr = "";
        float x1 = mBaseScaleView.getX1();
        float x2 = mBaseScaleView.getX2();
        float indexLeft = index - x1;
        float indexRight = x2 - x1;
        indexLeft = indexLeft * (float) (24 * 60);
        int time = (int) (indexLeft / indexRight);
        if (pressureInfo != null && pressureInfo.getList() != null && !pressureInfo.getList().isEmpty()) {
            float t = -1;
            HomeFeaturePressureInfo.ListBean nearDevice = null;
            // Linear search for the reading whose minute value x is closest to the chosen time;
            // when two are equally close, the earlier one in the list is kept.
            for (HomeFeaturePressureInfo.ListBean model : pressureInfo.getList()) {
                float v = Math.abs(Float.valueOf(model.getX()) - time);
                if (t == -1 || v < t) {
                    t = v;
                    nearDevice = model;
                }
            }

            // snap to the nearest measurement if it lies within two hours
            if (Math.abs(Float.valueOf(nearDevice.getX()).intValue() - time) <= 120) {
                time = Float.valueOf(nearDevice.getX()).intValue();
                String text = nearDevice.getY();
                String[] texts = text.split("/");
                systolicPressure = Float.valueOf(texts[0]).intValue();
                diastolicPressure = Float.valueOf(texts[1]).intValue();
                mBaseScaleView.setIndex(x1 + time / (float) (24 * 60) * indexRight);
            }
        }

        // The minute count is turned into milliseconds and formatted as HH:mm through CommonUtil.
        timeStr = CommonUtil.toString(new Date(time * 60 * 1000), "HH:mm");
        tvTime.setText(timeStr);
        // Either value being 0 means no reading, so the readout shows "--/--".
        tvValue.setText(systolicPressure == 0 || diastolicPressure == 0 ? "--/--" : String.format("%s/%s", systolicPressure, diastolicPressure));
    }

    /**
     * Sharing needs a logged-in user; without one, the user is sent to the login screen.
     */
    public void share() {
        UserModel user = UserDao.getUser();
        if (user == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The indicator is hidden before the chart is captured so it does not appear in the image,
        // and it is shown again right after the capture.
        mBaseScaleView.setDrawIndicator(false);
        // The capture runs 2000 ms later through ThreadSupport, giving the scale view time to
        // redraw without the indicator.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                String chartPath = ImageUtils.viewSaveToImage(rlChart, System.currentTimeMillis() + ".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_bp_top);
                shareChartInfo.setBgBottom(R.mipmap.share_bp_bottom);
                shareChartInfo.setAvatar(user.getAvatar());
                shareChartInfo.setNickName(user.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_xueya"));
                // The shared values are the current readout text and a unit string; the menus
                // array that follows alternates label and value, diastolic first and then
                // systolic.
                shareChartInfo.setValues(new String[]{tvValue.getText().toString(), StringDao.getString("xueya_haomigongzhu")});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(chartPath);
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_ff3333});
                shareChartInfo.setMenus(new String[]{StringDao.getString("xueya_pingjunshuzhangya"), tvAvgDiastoliEntry.getText().toString() + StringDao.getString("xueya_haomigongzhu"), StringDao.getString("xueya_pingjunshousuoya"), tvAvgSystolicEntry.getText().toString() + StringDao.getString("xueya_haomigongzhu")});
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    /**
     * Must be called before loading, since every request sends this mac; it also loads the
     * matching DeviceModel from DeviceDao.
     */
    public void setMac(String mac) {
        this.mac = mac;
        deviceModel = DeviceDao.getDevice(this.mac);
    }

    /**************************************/
    /*************  公共统一方法 ***********/
    /**************************************/
    public static void initLineChart(Context context, LineChart lineChart, boolean isAni) {
        // Zero offsets let the plot fill the whole view, and touch is off because time is chosen
        // through the scale view, not the chart.
        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
        lineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));

        // no description text
        lineChart.getDescription().setEnabled(false);

        // disable touch gestures
        lineChart.setTouchEnabled(false);

        // disable scaling and dragging
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(false);

        lineChart.setDrawGridBackground(false);

        lineChart.setMaxHighlightDistance(300);

        // x-axis spans the 24 hours of the day
        final XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setAxisMinimum(0f);
        // The x range is hours, 0 to 24, which is why showChartData divides each minute value by
        // 60.
        xAxis.setAxisMaximum(24);

        // Both y axes are hidden; showChartData still sets the left axis range, and that range
        // decides the vertical scale of the lines.
        lineChart.getAxisLeft().setEnabled(false);

        lineChart.getAxisRight().setEnabled(false);

        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        if (isAni) lineChart.animateXY(1000, 1000);

        // Starts with an empty data object, so later updates can clear and refill it instead of
        // replacing it.
        LineData data = new LineData(new LineDataSet[0]);
        data.setDrawValues(false);
        lineChart.setData(data);

        lineChart.invalidate();
    }

    /**
     * Builds the systolic and diastolic line sets and returns {min, max} of all values of both
     * kinds, rounded to tens. It expects a non-null pressureInfo with a list whose y values have
     * the form "systolic/diastolic".
     */
    public static float[] showChartData(Context context, HomeFeaturePressureInfo pressureInfo, LineChart lineChart, boolean isAni) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> systolicEntries = new ArrayList<>();
        ArrayList<Entry> diastolicEntries = new ArrayList<>();
        // Despite its name, this holds the range of both series: index 0 is the lowest value and
        // index 1 the highest, with -1 meaning that nothing has been seen yet.
        float[] systolicNums = new float[]{-1, -1};
        HomeFeaturePressureInfo.ListBean pre = null;
        for (HomeFeaturePressureInfo.ListBean pressureItem : pressureInfo.getList()) {
            // x values are minutes since midnight; divided by 60 they become hours for the 0-24
            // axis.
            float x = Float.valueOf(pressureItem.getX()) / 60;
            String text = pressureItem.getY();
            String[] texts = text.split("/");
            int systolicPressure = Float.valueOf(texts[0]).intValue();
            int diastolicPressure = Float.valueOf(texts[1]).intValue();

            if (systolicNums[0] == -1 || systolicPressure < systolicNums[0]) {
                systolicNums[0] = systolicPressure;
            }
            if (systolicNums[0] == -1 || diastolicPressure < systolicNums[0]) {
                systolicNums[0] = diastolicPressure;
            }

            if (systolicNums[1] == -1 || systolicPressure > systolicNums[1]) {
                systolicNums[1] = systolicPressure;
            }
            if (systolicNums[1] == -1 || diastolicPressure > systolicNums[1]) {
                systolicNums[1] = diastolicPressure;
            }

            // a gap of more than two hours starts a new line segment
            if (pre != null && (Float.valueOf(pressureItem.getX()).intValue() - Float.valueOf(pre.getX()).intValue()) > 120) {
                if (!systolicEntries.isEmpty() && !diastolicEntries.isEmpty()) {
                    // A segment with a single point gets a copy 0.5 hours, that is 30 minutes,
                    // earlier, so it draws as a short flat line instead of nothing.
                    if (systolicEntries.size() == 1) {
                        Entry entry = systolicEntries.get(0);
                        systolicEntries.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
                    }
                    dataSets.add(getLineDataSet(context, systolicEntries, "systolicPressure", R.color.color_fa3769));
                    systolicEntries = new ArrayList<>();
                    if (diastolicEntries.size() == 1) {
                        Entry entry = diastolicEntries.get(0);
                        diastolicEntries.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
                    }
                    dataSets.add(getLineDataSet(context, diastolicEntries, "diastolicPressure", R.color.color_0cdaec));
                    diastolicEntries = new ArrayList<>();
                    // The reading that caused the break becomes the first point of the new
                    // segment.
                    systolicEntries.add(new Entry(x, systolicPressure));
                    diastolicEntries.add(new Entry(x, diastolicPressure));
                }
            } else {
                systolicEntries.add(new Entry(x, systolicPressure));
                diastolicEntries.add(new Entry(x, diastolicPressure));
            }

            pre = pressureItem;
        }

        // No readings at all gives a default range of 0 to 220.
        if (systolicNums[0] == -1 && systolicNums[1] == -1) {
            systolicNums[0] = 0;
            systolicNums[1] = 220;
        } else {
            // The minimum is rounded down to a multiple of 10, and the maximum is raised to the
            // next multiple of 10 above it, so 72 to 138 becomes 70 to 140, and a maximum of
            // exactly 140 becomes 150.
            systolicNums[0] = (int) (systolicNums[0] / 10);
            systolicNums[0] = systolicNums[0] * 10;
            systolicNums[1] = (int) (systolicNums[1] / 10 + 1);
            systolicNums[1] = systolicNums[1] * 10;
        }

        lineChart.getAxisLeft().setAxisMinimum(systolicNums[0]);
        lineChart.getAxisLeft().setAxisMaximum(systolicNums[1]);

        // Adds the last open segment, which the loop never closes itself.
        if (!systolicEntries.isEmpty() && !diastolicEntries.isEmpty()) {
            if (systolicEntries.size() == 1) {
                Entry entry = systolicEntries.get(0);
                systolicEntries.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
            }
            dataSets.add(getLineDataSet(context, systolicEntries, "systolicPressure", R.color.color_fa3769));
            if (diastolicEntries.size() == 1) {
                Entry entry = diastolicEntries.get(0);
                diastolicEntries.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
            }
            dataSets.add(getLineDataSet(context, diastolicEntries, "diastolicPressure", R.color.color_0cdaec));
        }

        LineDataSet[] lineDataSets = new LineDataSet[dataSets.size()];
        for (int i = 0, size = dataSets.size(); i < size; i++) {
            lineDataSets[i] = (LineDataSet) dataSets.get(i);
        }
        // When the chart already has data, as after initLineChart, its sets are cleared and
        // refilled and both the data and the chart are told about the change; otherwise a new
        // LineData is set.
        if (lineChart.getData() != null) {
            lineChart.getData().clearValues();
            for (int i = 0; i < lineDataSets.length; i++) {
                lineChart.getData().addDataSet(lineDataSets[i]);
            }
            lineChart.getData().setDrawValues(false); // 不显示图标上的文字
            if (isAni) lineChart.animateXY(1000, 1000);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineData data = new LineData(lineDataSets);
            data.setDrawValues(false);
            lineChart.setData(data);
        }
        return systolicNums;
    }

    /**
     * Style shared by every segment: a smooth horizontal Bezier curve with low intensity, no point
     * circles, no fill, one pixel wide, and a color read from the given resource id.
     */
    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> entries, String lable, int color) {
        LineDataSet set;
        set = new LineDataSet(entries, lable);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.1f);
        set.setDrawCircles(false);
        set.setDrawFilled(false);
        set.setColor(context.getResources().getColor(color));
        set.setLineWidth(1f);
        set.setDrawHorizontalHighlightIndicator(false);
        return set;
    }
}
