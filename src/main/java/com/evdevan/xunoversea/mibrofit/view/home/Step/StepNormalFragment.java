/*
 * Loads step counts for a period from the server and draws them as bars. It also fills the records
 * block and posts the records on the event bus. For "day" the fragment steps currentDate itself
 * and uses midnight to the next midnight as the period. Other types go through
 * NormalFragmentSupport's step, bounds and title. getStepListByHttp answers from a cache keyed by
 * the period or starts a request. While isNeed is 1, a successful response also posts a
 * StepLastEvent built from its record fields. showStepData converts the response with
 * TempBiz.stepInfo2ints, draws the bars and shows the last two entries as total and average, and
 * onSelect then shows the selected bar's value. The records block shows only what setData or
 * setStepLastEvent supplied, once showMaxData runs.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Step;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.Biz.util.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.ChartCommonUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.Event.StepLastEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.NormalFragmentSupport;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarChart;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Base.Fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Steps of one day (by hour), week, month or year as bars, with arrows to step between periods,
 * the period's total and daily average, and the records (best step, distance and calorie days and
 * the all-time totals) from the StepLastEvent that the first load posts. setData must run before
 * initViews.
 */
public class StepNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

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
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_allStep)
    TextView tvAllStep;
    @BindView(R.id.tv_avgStep)
    TextView tvAvgStep;
    @BindView(R.id.tv_maxStep)
    TextView tvMaxStep;
    @BindView(R.id.tv_stepTime)
    TextView tvStepTime;
    @BindView(R.id.tv_maxKm)
    TextView tvMaxKm;
    @BindView(R.id.tv_kmTime)
    TextView tvKmTime;
    @BindView(R.id.tv_maxKcal)
    TextView tvMaxKcal;
    @BindView(R.id.tv_kcalTime)
    TextView tvKcalTime;
    @BindView(R.id.tv_totalStep)
    TextView tvTotalStep;
    @BindView(R.id.tv_totalKm)
    TextView tvTotalKm;
    @BindView(R.id.tv_totalKcal)
    TextView tvTotalKcal;
    @BindView(R.id.mNormalBarChart)
    NormalBarChart mNormalBarChart;
    @BindView(R.id.ll_honor)
    LinearLayout llHonor;
    @BindView(R.id.tv_StepTip)
    TextView tvStepTip;

    private String type;
    private String mac;
    /**
     * setData and refreshChart set it to 1. While it is 1, the next successful response posts a
     * StepLastEvent, and then it drops to 0.
     */
    private int isNeed;
    private StepLastEvent stepLastEvent;
    private Date currentDate;
    private long today;
    /**
     * Bounds in milliseconds of the period on screen. For "day" they span exactly one day.
     */
    private long beginTime;
    private long endTime;
    private Map<String, HomeFeatureStepInfo> cache; //results keyed by "beginTime_endTime"

    @Override
    protected int setLayout() {
        return R.layout.fragment_stepnormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // Formatting and parsing back keeps only the date, so currentDate and today are midnights
        // and can be compared by subtraction.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("qinyou_zongbushu"));
        tv2.setText(StringDao.getString("qinyou_bu"));
        // For a day the second figure is the goal, not a daily average. This label matches what
        // the last entry of stepInfo2ints holds.
        tv3.setText(StringDao.getString(type.equals("day") ? "qinyou_mubiaobushu" : "qinyou_rijunbushu"));
        tv4.setText(StringDao.getString("qinyou_bu"));
        initChart(type, mNormalBarChart, true);
        // Runs after the views are bound, so records passed in through setData appear now.
        showMaxData();
    }

    @Override
    protected void loadData() {
        getStepListByHttp(true);
    }

    @Override
    protected void initListener() {
        mNormalBarChart.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        boolean back = view.getId() == R.id.iv_last;
        if (type.equals("day")) {
            long time = DateSupport.addDay(currentDate.getTime(), back ? -1 : 1);
            // Example: on today, forward gives today plus one day, and the difference of exactly
            // one day returns early without a reload.
            if (time - today >= 24 * 60 * 60 * 1000) return; //never move past today
            currentDate = new Date(time);
        } else {
            currentDate = NormalFragmentSupport.step(type, currentDate, today, back);
        }
        getStepListByHttp(false);
    }

    /** Drops every cached period and asks for the records again. */
    public void refreshChart() {
        isNeed = 1;
        cache.clear();
        getStepListByHttp(false);
    }

    private void getStepListByHttp(boolean isLoad) {
        // For "day" the forward arrow hides only while the shown date is today itself.
        ivRight.setVisibility((type.equals("day") ? currentDate.getTime() - today == 0 : NormalFragmentSupport.isCurrent(type, currentDate, today)) ? View.INVISIBLE : View.VISIBLE);
        if (type.equals("day")) {
            beginTime = currentDate.getTime();
            // The next midnight. The request covers this one day.
            endTime = DateSupport.addDay(beginTime, 1);
            tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM.dd"));
        } else {
            long[] period = NormalFragmentSupport.bounds(type, currentDate);
            beginTime = period[0];
            endTime = period[1];
            tvDay.setText(NormalFragmentSupport.title(type, currentDate, beginTime));
        }
        final String key = beginTime + "_" + endTime;
        if (cache.containsKey(key)) {
            LoadingDialog.dismissLoading();
            showStepData(cache.get(key));
            return;
        }
        if (isLoad) {
            LoadingDialog.showLoading(context);
        }
        // The server takes seconds, hence the division by 1000.
        new HealthNet().getEverydayStepList(mac, isNeed, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetEverydayStepListCallBack() {
            @Override
            public void onSuccess(HomeFeatureStepInfo info) {
                // Cached before the staleness check, so a result for a period the user has left is
                // ready on return.
                cache.put(key, info);
                // Records are posted after the first success following setData or refreshChart,
                // whichever period that request covered.
                if (isNeed == 1) {
                    StepLastEvent event = new StepLastEvent(info.getStepCount(), info.getDistance(), info.getCalorie());
                    event.setMaxStepCount(info.getMaxStepCount());
                    event.setMaxStepCountTime(info.getMaxStepCountTime());
                    event.setMaxDistance(info.getMaxDistance());
                    event.setMaxDistanceTime(info.getMaxDistanceTime());
                    event.setMaxCalorie(info.getMaxCalorie());
                    event.setMaxCalorieTime(info.getMaxCalorieTime());
                    event.setAllSumStepCount(info.getAllSumStepCount());
                    event.setAllSumDistance(info.getAllSumDistance());
                    event.setAllSumCalorie(info.getAllSumCalorie());
                    // Posted on the default bus. This method does not itself store the event in
                    // stepLastEvent or call showMaxData.
                    EventBus.getDefault().post(event);
                }
                isNeed = 0;
                LoadingDialog.dismissLoading();
                if (!key.equals(beginTime + "_" + endTime)) return; //another period is shown now
                showStepData(info);
            }

            @Override
            public void onFail(int code, String msg) {
                // Nothing is cached, so revisiting this period requests it again.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    private void showStepData(HomeFeatureStepInfo info) {
        int[] ints = TempBiz.stepInfo2ints(info, type, beginTime);
        showChartData(type, currentDate, ints, mNormalBarChart, true);
        // The last two entries: the period's total, then the daily average (the goal for a day).
        tvAllStep.setText(ints[ints.length - 2] == 0 ? "--" : String.valueOf(ints[ints.length - 2]));
        tvAvgStep.setText(ints[ints.length - 1] == 0 ? "--" : String.valueOf(ints[ints.length - 1]));
        // A day view selects the current clock hour. Other types select today or currentDate's
        // slot through NormalFragmentSupport.index.
        int index = type.equals("day") ? Integer.parseInt(DateSupport.toString(new Date(), "HH"))
                : NormalFragmentSupport.index(type, currentDate, today);
        mNormalBarChart.setIndex(index);
        onSelect(index, 0);
    }

    @Override
    public void onSelect(int index, float x) {
        // For a day the label is the hour, so index 9 shows "09:00".
        tvTime.setText(type.equals("day") ? String.format("%02d:00", index) : NormalFragmentSupport.slotTitle(type, beginTime, index));
        List<BaseChartModel> data = mNormalBarChart.getChartData();
        // A zero bar is treated as no steps and shows "--".
        if (data == null || index < 0 || index >= data.size() || data.get(index).getY() == 0) {
            tvStep.setText("--");
            return;
        }
        tvStep.setText(String.valueOf((int) data.get(index).getY()));
    }

    /** The records of the last StepLastEvent; the honour block stays hidden until one arrives. */
    public void showMaxData() {
        if (llHonor == null) return; //views not bound yet; initViews shows it
        // GONE frees the block's space in the layout until records exist.
        llHonor.setVisibility(stepLastEvent == null ? View.GONE : View.VISIBLE);
        if (stepLastEvent == null) return;
        tvMaxStep.setText(String.valueOf(stepLastEvent.getMaxStepCount()));
        // Record times are multiplied by 1000 before formatting, since the server's times are in
        // seconds.
        tvStepTime.setText(DateSupport.toString(stepLastEvent.getMaxStepCountTime() * 1000, "yyyy.MM.dd"));
        // Distances show two decimals and calories one. String.format uses the default locale's
        // decimal separator.
        tvMaxKm.setText(String.format("%.2f", stepLastEvent.getMaxDistance()));
        tvKmTime.setText(DateSupport.toString(stepLastEvent.getMaxDistanceTime() * 1000, "yyyy.MM.dd"));
        tvMaxKcal.setText(String.format("%.1f", stepLastEvent.getMaxCalorie()));
        tvKcalTime.setText(DateSupport.toString(stepLastEvent.getMaxCalorieTime() * 1000, "yyyy.MM.dd"));
        tvTotalStep.setText(String.valueOf(stepLastEvent.getAllSumStepCount()));
        tvTotalKm.setText(String.format("%.2f", stepLastEvent.getAllSumDistance()));
        tvTotalKcal.setText(String.format("%.1f", stepLastEvent.getAllSumCalorie()));
    }

    public void setStepLastEvent(StepLastEvent stepLastEvent) {
        // Only stores the event. showMaxData has to run afterwards for the views to change.
        this.stepLastEvent = stepLastEvent;
    }

    public void share() {
        String unit = StringDao.getString("qinyou_bu");
        // The menus pair tv3's label with the average or goal and tv1's label with the total, each
        // value followed by the step unit.
        NormalFragmentSupport.share(activity, context, mNormalBarChart, R.mipmap.share_step_top, R.mipmap.share_step_bottom,
                StringDao.getString("qinyou_jibu"), new String[]{tvStep.getText().toString(), unit}, tvDay.getText().toString(),
                new String[]{tv3.getText().toString(), tvAvgStep.getText() + unit, tv1.getText().toString(), tvAllStep.getText() + unit});
    }

    /** type is "day", "week", "month" or "year"; the first load posts the step records. */
    public void setData(String type, String mac, StepLastEvent stepLastEvent) {
        this.type = type;
        this.mac = mac;
        this.stepLastEvent = stepLastEvent;
        // Makes the first successful load post the records.
        isNeed = 1;
    }

    public static void initChart(String type, NormalBarChart mNormalBarChart, boolean isDrawIndicator) {
        mNormalBarChart.setDrawIndicator(isDrawIndicator);
        // Placeholder labels from 0 to 10000. showChartData replaces them with an axis fitted to
        // the data.
        mNormalBarChart.initView(type, null, new float[]{0, 2000, 4000, 6000, 8000, 10000});
        mNormalBarChart.setBaseColor(R.color.color_ff00bbff);
        mNormalBarChart.setBgIndicatorId(R.mipmap.bg_indicator_text_light_blue, 40, 27);
        mNormalBarChart.setLimitIndicatorX(true);
    }

    /**
     * ints is TempBiz.stepInfo2ints: one value per bar (25 hours, 7 days, the month's days or 12
     * months), then the total and the average; the axis is fitted to the largest bar.
     */
    public static void showChartData(String type, Date currentDate, int[] ints, NormalBarChart mNormalBarChart, boolean isAnimator) {
        // A day has 25 hourly bars. The other types take their bar count from
        // NormalFragmentSupport.count.
        int count = type.equals("day") ? 25 : NormalFragmentSupport.count(type, currentDate);
        List<BaseChartModel> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The last two entries of ints, total and average, never become bars. Slots beyond the
            // data are drawn as 0.
            list.add(new BaseChartModel(i, i < ints.length - 2 ? ints[i] : 0));
        }
        // Only bar values feed the axis, so the total cannot stretch it. Math.min keeps the range
        // inside ints when it holds fewer bars than count.
        int[] smallestBiggest = ChartCommonUtil.getSmallestBiggest(CommonUtil.subInts(ints, 0, Math.min(count, ints.length - 2)));
        // The axis starts at 0 and its top rounds the largest bar up to a multiple of 500 (10000
        // without steps).
        int top = smallestBiggest[1] == -1 ? 10000 : (smallestBiggest[1] / 500 + 1) * 500;
        float[] yAxis = new float[6];
        for (int i = 0; i < yAxis.length; i++) {
            yAxis[i] = top / 5f * i;
        }
        if (isAnimator) {
            // The animated refresh is used when isAnimator is true. Otherwise the chart redraws
            // with setDataAndRefresh.
            mNormalBarChart.setDataAndRefreshAnimator(yAxis, list);
        } else {
            mNormalBarChart.setDataAndRefresh(yAxis, list);
        }
    }
}
