/*
 * Shows one day of fatigue readings for the device in `mac`, stepping back through past days or
 * forward as far as today. Each day's trend comes from `HealthNet` and is cached per day. It is
 * drawn both as gap-split bezier segments in `mLineChart` and as 24 hourly values in
 * `mBaseScaleView`, with day max/min/avg and a band label. `onSelect` snaps the scale indicator to
 * the nearest reading and fills the value and time labels. While `isNeed` is 1, the first load
 * also posts a `FatigueLastEvent`, built from the server reply or, when offline or failing, from
 * locally stored records.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Fatigue;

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
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evdevan.xunoversea.mibrofit.Biz.DeviceBiz;
import com.evdevan.xunoversea.mibrofit.Biz.util.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.Event.FatigueLastEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.ChartCommonUtil;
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

/**
 * Implements the scale view callback so that dragging the indicator on `mBaseScaleView` calls
 * `onSelect` with the new x position.
 */
public class FatigueDayFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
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
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_valueTip)
    TextView tvValueTip;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_medium)
    TextView tvMedium;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_relaxed)
    TextView tvRelaxed;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_avgTip)
    TextView tvAvgTip;

    private String mac;
    private DeviceModel deviceModel;
    /**
     * Keys are "start_end" strings of the day's midnight and the next midnight in millis. The map
     * is only emptied by `refreshChart`, so revisiting a day reuses its earlier reply.
     */
    private Map<String, HomeFeatureTrieInfo> cache;
    /**
     * The reply for the day now on screen; `showFatigueData` draws it and `onSelect` searches its
     * points.
     */
    private HomeFeatureTrieInfo trieInfo;//要显示的疲劳趋势
    /**
     * Always a local midnight, because it is built from a date-only string or moved by whole days.
     */
    private Date currentDate;//当前表格日期
    /**
     * Fixed once in `initData`; it bounds forward navigation and hides the right arrow.
     */
    private long today;//今天的日期
    /**
     * Sent with each request and checked before posting the last-value event. `sendTrieLastEvent`
     * and a successful reply set it to 0; `refreshChart` sets it back to 1.
     */
    private int isNeed = 1;//是否需要上次同步时间的部分数据 0不需要 1需要

    @Override
    protected int setLayout() {
        return R.layout.fragment_fatigueday;
    }

    @Override
    protected void initData(Bundle arguments) {
        // Binds the annotated view fields; they are null until this has run.
        ButterKnife.bind(this, view);

        cache = new HashMap<>();
        // Formatting to "yyyy-MM-dd" and parsing back drops the time of day, leaving today's local
        // midnight.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
        today = currentDate.getTime();
        initLineChart(context, mLineChart);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("pilao_zuigao"));
        tv2.setText(StringDao.getString("piilao_pingjun"));
        tvAvgTip.setText(StringDao.getString("home_zhengchang"));
        tv3.setText(StringDao.getString("pilao_zuidi"));
        tv4.setText(StringDao.getString("pilao_pilaoducankaozhi"));
        tv5.setText(StringDao.getString("pilao_qingsong"));
        tv6.setText(StringDao.getString("home_zhengchang"));
        tv7.setText(StringDao.getString("pilao_zhongdeng"));
        tv8.setText(StringDao.getString("pilao_piangao"));

        // The scale marks 100, 80, 60, 30 and 0 line up with the band edges 30, 60 and 80 used for
        // the text labels.
        mBaseScaleView.initView("day", null, new float[]{100, 80, 60, 30, 0});
        mBaseScaleView.setBaseColor(R.color.color_6f7cff);
        mBaseScaleView.setBgIndicatorId(R.mipmap.bg_indicator_text_violet, 31, 27);
        mBaseScaleView.setLimitIndicatorX(true);
    }

    @Override
    protected void loadData() {

        // Only this first load shows the loading dialog; day changes and refreshes load silently.
        getTireBeatListByHttp(true);
    }

    @Override
    protected void initListener() {
        mBaseScaleView.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
                // Stepping back has no lower limit; every earlier day is requested on demand.
                long last = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(last);

                getTireBeatListByHttp(false);
                break;
            case R.id.iv_right:
                long next = DateSupport.addDay(currentDate.getTime(), 1);
                // Blocks any day after today. With the current day equal to today, `next - today`
                // is 86400000 and the click is ignored.
                if (next - today >= 86400000L) {
                    return;
                }
                currentDate = new Date(next);

                getTireBeatListByHttp(false);
                break;
        }
    }

    /**
     * Empties the cache and sets `isNeed` to 1, so the shown day is refetched and the last-value
     * event is posted again.
     */
    public void refreshChart() {
        isNeed = 1;
        cache.clear();
        getTireBeatListByHttp(false);
    }

    private void getTireBeatListByHttp(boolean isShowLoading) {
        // The right arrow is hidden exactly when today is shown, matching the guard in `onClick`.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM.dd"));

        // With no network the chart keeps what it already shows. Only the fallback event is
        // posted, and only if it is still owed.
        if (!Has.hasNetwork()) {
            if (isNeed == 1) sendTrieLastEvent(null);
            return;
        }

        long st = currentDate.getTime();
        // The request covers one day, from `st` up to the next midnight, passed in seconds.
        long et = DateSupport.addDay(st, +1);

        // A cache hit skips the request but still dismisses the loading dialog, in case a dialog
        // is open.
        if (cache.containsKey(st + "_" + et)) {
            trieInfo = cache.get(st + "_" + et);

            showFatigueData();
            LoadingDialog.dismissLoading();
        } else {
            if (isShowLoading) LoadingDialog.showLoading(context);
            new HealthNet().getTireList(mac, isNeed, "day", st / 1000, et / 1000, new HealthNet.OnGetTireListCallBack() {
                @Override
                public void onSuccess(HomeFeatureTrieInfo info) {
                    // The reply is cached even if the user has since moved to another day, so
                    // returning to this day needs no new request.
                    cache.put(st + "_" + et, info);

                    if (isNeed == 1) sendTrieLastEvent(info);

                    isNeed = 0;

                    // A reply can arrive after the user has navigated away; when `currentDate` no
                    // longer matches `st`, it is cached but not drawn.
                    if (currentDate.getTime() != st) {
                        LoadingDialog.dismissLoading();
                        return;
                    }
                    trieInfo = info;

                    showFatigueData();
                    LoadingDialog.dismissLoading();
                }

                @Override
                public void onFail(int code, String message) {
                    // A failed day is not cached, so the next visit retries. The chart keeps its
                    // previous content.
                    LoadingDialog.dismissLoading();

                    Talk.showToast(message);

                    if (isNeed == 1) sendTrieLastEvent(null);
                }
            });
        }
    }

    private void showFatigueData() {
        // Draws the line chart first; its returned y range is not used here.
        showChartData(context, trieInfo, mLineChart, false);

        // Only indices 0 to 23 become hourly points below. The final three entries are also left
        // out of the min/max scan.
        int[] bloodOxygenValues = TempBiz.trieInfo2ints(trieInfo, "day", 0L);
        int[] minAndMax = ChartCommonUtil.getSmallestBiggest(CommonUtil.subInts(bloodOxygenValues, 0, bloodOxygenValues.length - 3));
        // When min and max are both -1 (no values), the range falls back to 0..220. Otherwise min
        // is floored and max is pushed to the next ten: 37 and 82 give 30 and 90, and a max of
        // exactly 80 also gives 90.
        if (minAndMax[0] == -1 && minAndMax[1] == -1) {
            minAndMax[0] = 0;
            minAndMax[1] = 220;
        } else {
            minAndMax[0] = minAndMax[0] / 10 * 10;
            minAndMax[1] = (minAndMax[1] / 10 + 1) * 10;
        }

        List<BaseChartModel> dataList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            dataList.add(new BaseChartModel(i, bloodOxygenValues[i]));
        }

        mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(minAndMax), dataList);

        int max = trieInfo.getTheDayMax();
        int min = trieInfo.getTheDayMin();
        int avg = trieInfo.getTheDayAvg();

        // A zero from the server is shown as "--".
        tvHighest.setText(max == 0 ? "--" : String.valueOf(max));
        tvLowest.setText(min == 0 ? "--" : String.valueOf(min));
        tvAvg.setText(avg == 0 ? "--" : String.valueOf(avg));
        // The bands are 1–29, 30–59, 60–79 and 80–100; 0 or anything above 100 leaves the label
        // empty.
        if (avg >= 1 && avg <= 29) {
            tvAvgTip.setText(StringDao.getString("pilao_qingsong"));
        } else if (avg >= 30 && avg <= 59) {
            tvAvgTip.setText(StringDao.getString("home_zhengchang"));
        } else if (avg >= 60 && avg <= 79) {
            tvAvgTip.setText(StringDao.getString("pilao_zhongdeng"));
        } else if (avg >= 80 && avg <= 100) {
            tvAvgTip.setText(StringDao.getString("pilao_piangao"));
        } else {
            tvAvgTip.setText("");
        }

        String time = DateSupport.toString(System.currentTimeMillis(), "HH:mm");
        String[] times = time.split(":");
        // Converts the current clock time to the minute of the day: 14:30 gives 14*60+30 = 870.
        int minute = Integer.valueOf(times[0]) * 60 + Integer.valueOf(times[1]);

        float x1 = mBaseScaleView.getX1();
        float width = mBaseScaleView.getX2() - x1;

        // Places the indicator in proportion across the scale. With `x1` = 40 and width 1000,
        // minute 870 gives 40 + 870/1440*1000 ≈ 644.2.
        float indicatorX = x1 + (float) minute / 1440 * width;
        mBaseScaleView.setIndex(indicatorX);

        // Reuses the selection logic so the labels show the reading nearest to now, snapping the
        // indicator if one lies within two hours.
        onSelect(-1, indicatorX);
    }

    private void sendTrieLastEvent(HomeFeatureTrieInfo trieInfo) {
        // Cleared first, so each load cycle posts at most one event whichever branch runs.
        isNeed = 0;
        if (trieInfo != null) {
            // With a server reply, the event carries the nearest reading and today's max, min and
            // avg.
            EventBus.getDefault().post(new FatigueLastEvent(trieInfo.getNearTire(), trieInfo.getTodayMax(), trieInfo.getTodayMin(), trieInfo.getTodayAvg()));
        } else {
            // Without a reply, the first stored record with a non-zero `value1` is used, in the
            // order the DAO returns the list. Its timestamp is cut back to local midnight.
            List<DeviceOtherDataModel> dataList = DeviceOtherDataDao.getDateListByAll("疲劳度");
            Date date = null;
            int nearestTire = 0;
            for (DeviceOtherDataModel model : dataList) {
                if (model.getValue1() != 0) {
                    nearestTire = (int) model.getValue1();
                    date = DateSupport.String2Data(DateSupport.toString(new Date(model.getTimestamp()), "yyyy-MM-dd"), "yyyy-MM-dd");
                    break;
                }
            }

            if (date != null) {
                int[] dayCash = DeviceBiz.getFatigueDayCash(context, mac, date.getTime());
                // Entries 25, 26 and 27 of that day's cached array fill the max, min and avg
                // slots, in the same order as the branch above.
                EventBus.getDefault().post(new FatigueLastEvent(nearestTire, dayCash[25], dayCash[26], dayCash[27]));
            } else {
                // No usable local record yields an event of all zeros.
                EventBus.getDefault().post(new FatigueLastEvent(0, 0, 0, 0));
            }
        }
    }

    @Override
    public void onSelect(int index, float x) {
        float x1 = mBaseScaleView.getX1();
        float w = mBaseScaleView.getX2() - x1;

        // Maps x back to a minute of the day. With `x1` = 40, `w` = 1000 and x = 290, the result
        // is 250*1440/1000 = 360, which is 06:00.
        int minute = (int) ((x - x1) * 1440 / w);

        int value = 0;
        if (trieInfo != null && trieInfo.getList() != null && !trieInfo.getList().isEmpty()) {
            HomeFeatureTrieInfo.ListBean selectBean = null;
            // -1 marks "no candidate yet", since real distances are never negative.
            float minDistance = -1;
            for (HomeFeatureTrieInfo.ListBean bean : trieInfo.getList()) {
                // Point X values are minutes of the day held as strings, compared directly with
                // `minute`.
                float v = Math.abs(Float.valueOf(bean.getX()) - minute);
                if (minDistance == -1 || v < minDistance) {
                    minDistance = v;
                    selectBean = bean;
                }
            }

            // Only a point within 120 minutes is used. Otherwise the value stays 0, the label
            // shows "--" and the time shows the unsnapped minute.
            if (Math.abs(Float.valueOf(selectBean.getX()).intValue() - minute) <= 120) {//最近的数据点与选中时间相差不超过两小时
                minute = Float.valueOf(selectBean.getX()).intValue();
                value = Integer.parseInt(selectBean.getY());

                // Moves the indicator onto the chosen point so the marker and the label agree.
                mBaseScaleView.setIndex(x1 + (float) minute / 1440 * w);
            }
        }

        // Builds a `Date` from the minute count as an epoch offset and formats it as hours and
        // minutes.
        String strTime = CommonUtil.toString(new Date(minute * 60 * 1000), "HH:mm");
        tvTime.setText(strTime);
        tvValue.setText(value == 0 ? "--" : String.valueOf(value));
        // Same bands as the daily average label in `showFatigueData`.
        if (value >= 1 && value <= 29) {
            tvValueTip.setText(StringDao.getString("pilao_qingsong"));
        } else if (value >= 30 && value <= 59) {
            tvValueTip.setText(StringDao.getString("home_zhengchang"));
        } else if (value >= 60 && value <= 79) {
            tvValueTip.setText(StringDao.getString("pilao_zhongdeng"));
        } else if (value >= 80 && value <= 100) {
            tvValueTip.setText(StringDao.getString("pilao_piangao"));
        } else {
            tvValueTip.setText("");
        }
    }

    public void share() {
        UserModel userModel = UserDao.getUser();
        // Sharing needs a signed-in user; without one, a toast is shown and the login screen
        // opens.
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        // Hides the indicator so it does not appear in the captured image; it is turned back on
        // right after the capture.
        mBaseScaleView.setDrawIndicator(false);

        // The capture runs through `ThreadSupport` with a 2000 ms argument, after the indicator
        // has been hidden and the loading dialog shown.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                String imageName = System.currentTimeMillis() + ".jpg";
                String saveImagePath = ImageUtils.viewSaveToImage(rlChart, imageName);
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo info = new ShareChartInfo();
                info.setBgTop(R.mipmap.share_fatigue_top);
                info.setBgBottom(R.mipmap.share_fatigue_bottom);
                info.setAvatar(userModel.getAvatar());
                info.setNickName(userModel.getNickname());
                info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                info.setTitle(StringDao.getString("home_pilaodu"));
                // The shared headline is whatever the value and band labels hold at that moment,
                // meaning the current selection.
                info.setValues(new String[]{tvValue.getText().toString(), tvValueTip.getText().toString()});
                info.setChartTimeStr(tvDay.getText().toString());
                info.setChartPath(saveImagePath);
                info.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                // Label and value pairs for average, lowest and highest, matching the three colour
                // dots in `setMenuImages`.
                info.setMenus(new String[]{StringDao.getString("piilao_pingjun"), tvAvg.getText().toString(), StringDao.getString("pilao_zuidi"), tvLowest.getText().toString(), StringDao.getString("pilao_zuigao"), tvHighest.getText().toString()});

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", info);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    /**
     * Every later request and the local fallback read `mac` at the time they run.
     */
    public void setMac(String mac) {
        this.mac = mac;
        this.deviceModel = DeviceDao.getDevice(this.mac);
    }

    /**
     * Static, so any `LineChart` can be given this display-only setup: touch, axes, grid and
     * legend are off.
     */
    public static void initLineChart(Context context, LineChart lineChart) {
        lineChart.setViewPortOffsets(0, 0, 0, 0);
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

        XAxis x = lineChart.getXAxis();
        x.setEnabled(false);
        x.setAxisMinimum(0);
        // The x range is 0 to 24 hours, matching `showChartData`, which divides minute X values by
        // 60.
        x.setAxisMaximum(24);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(false);

        lineChart.getAxisRight().setEnabled(false);

        // hide the legend
        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        // dont forget to refresh the drawing
        lineChart.animateXY(1000, 1000);

        // Starts with an empty `LineData`, so `showChartData` later takes its branch that clears
        // and refills the existing data.
        LineData data = new LineData();
        data.setDrawValues(false);

        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * Splits the readings into separate line segments wherever neighbouring points are more than
     * 120 minutes apart, so gaps are not bridged. It sets the hidden left axis to a range rounded
     * to tens and returns that range. `info.getList()` is iterated directly, so it must not be
     * null.
     */
    public static float[] showChartData(Context context, HomeFeatureTrieInfo info, LineChart lineChart, boolean isWhiteLine) {
        List<LineDataSet> mDataList = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();

        float[] testIntArr = new float[]{-1, -1};
        HomeFeatureTrieInfo.ListBean lastBean = null;
        for (HomeFeatureTrieInfo.ListBean bean : info.getList()) {
            float x = Float.valueOf(bean.getX()) / 60;
            int value = Integer.parseInt(bean.getY());

            // -1 means "unset"; the first value initialises both min and max.
            if (testIntArr[0] == -1 || value < testIntArr[0]) {
                testIntArr[0] = value;
            }
            if (testIntArr[1] == -1 || value > testIntArr[1]) {
                testIntArr[1] = value;
            }

            // The gap test uses truncated minutes. Points at 100 and 230 differ by 130, so the
            // first segment is closed and a new one starts at 230.
            if (lastBean != null && Float.valueOf(bean.getX()).intValue() - Float.valueOf(lastBean.getX()).intValue() > 120) {
                // A segment with one point gets a copy half an hour earlier, giving the bezier
                // line two points to draw.
                if (yVals.size() == 1) {
                    Entry lastEntry = yVals.get(0);
                    yVals.add(0, new Entry(lastEntry.getX() - 0.5f, lastEntry.getY()));
                }
                mDataList.add(getLineDataSet(context, yVals, "fatigue", isWhiteLine));

                yVals = new ArrayList<>();
                yVals.add(new Entry(x, value));
            } else {
                yVals.add(new Entry(x, value));
            }
            lastBean = bean;
        }

        if (testIntArr[0] == -1 && testIntArr[1] == -1) {
            testIntArr[0] = 0;
            testIntArr[1] = 100;
        } else {
            // Float division then truncation: 37 gives (int)3.7*10 = 30, and 82 gives (int)9.2*10
            // = 90. An empty list gives 0..100.
            testIntArr[0] = (int) (testIntArr[0] / 10) * 10;
            testIntArr[1] = (int) (testIntArr[1] / 10 + 1) * 10;
        }
        lineChart.getAxisLeft().setAxisMinimum(testIntArr[0]);
        lineChart.getAxisLeft().setAxisMaximum(testIntArr[1]);

        // The last open segment is added here, since the loop only closes segments on a gap.
        if (!yVals.isEmpty()) {
            if (yVals.size() == 1) {
                Entry lastEntry = yVals.get(0);
                yVals.add(0, new Entry(lastEntry.getX() - 0.5f, lastEntry.getY()));
            }
            mDataList.add(getLineDataSet(context, yVals, "fatigue", isWhiteLine));
        }

        LineDataSet[] mDataSet = new LineDataSet[mDataList.size()];
        for (int i = 0, size = mDataList.size(); i < size; i++) {
            mDataSet[i] = mDataList.get(i);
        }

        if (lineChart.getData() != null) {
            //清除旧值
            lineChart.getData().clearValues();

            //添加新数据
            for (int i = 0; i < mDataSet.length; i++) {
                lineChart.getData().addDataSet(mDataSet[i]);
            }

            lineChart.getData().setDrawValues(false);

            // dont forget to refresh the drawing
            lineChart.animateXY(1000, 1000);

            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {
            LineData data = new LineData(mDataSet);
            data.setDrawValues(false);

            lineChart.setData(data);
        }

        return testIntArr;
    }

    /**
     * One segment's style: a horizontal bezier with low curvature, no point circles, 2-pixel
     * width, and white or the theme colour chosen by `isWhiteLine`.
     */
    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> entries, String label, boolean isWhiteLine) {
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setCubicIntensity(0.1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawFilled(false);
        if (isWhiteLine)
            lineDataSet.setColor(context.getResources().getColor(R.color.white));
        else
            lineDataSet.setColor(context.getResources().getColor(R.color.color_6f7cff));
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        return lineDataSet;
    }

}
