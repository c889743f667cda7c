/*
 * Configures MPAndroidChart charts and a HealthRingView for home-screen feature cards, and fills
 * them from DAO reads or from model objects passed in. Each init...Style method turns off touch,
 * legend, description and most axis drawing, and then calls its matching show... method so the
 * chart starts with placeholder bars. Each show... method rebuilds its bar entries and then either
 * updates the chart's existing datasets by index or creates them, so the order of the datasets
 * must stay the same between calls. The two health-ring methods compare today's values against the
 * user's goals and choose which three rings and bottom rows to show from a type code like the one
 * getHealthRingType returns. showSportDetail binds one workout record to list-row views, including
 * an optional map trace.
 */
package com.evdevan.xunoversea.mibrofit.util.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.mapadapter.view.XunTraceView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureRingInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.model.menstrual.MenstrualDiffBean;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.MotionRecordItemAdapter;
import com.evdevan.xunoversea.mibrofit.view.user.menstrual.MenstrualUtils;
import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.xunoversea.mibrofit.widget.health.HealthRingView;
import com.evdevan.chart.widget.report.RoundedBarChartRenderer;
import com.evdevan.xunoversea.mibrofit.base.widget.mpchart.TopAndBottomChartRenderer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

/**
 * Holds no state: every method reads what it needs from its arguments or from DAO lookups, and all
 * but init are static.
 */
public class HomeFeatureChartUtils {
    /**
     * Styles a line chart with no axes, labels or legend, covering a 0–24 x range, and attaches an
     * empty LineData so later data can be added to it. mContext is not read.
     */
    public static void initHeartRateChartStyle(Context mContext, LineChart xLineChart) {

        xLineChart.getDescription().setEnabled(false);
        //禁止图表的手势
        xLineChart.setTouchEnabled(false);
        // 禁止x轴拖动
        xLineChart.setDragEnabled(false);
        // 禁止图表放大缩小
        xLineChart.setScaleEnabled(false);
        xLineChart.setPinchZoom(false);
        xLineChart.setDrawGridBackground(false);

        //X坐标轴
        XAxis xAxis = xLineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);//是否绘制背景网格线
        // A fixed 0..24 x range pins the plot width no matter which x values later data holds.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(24f);
        // Forces exactly five evenly spaced label positions over 0..24. Labels are switched off
        // below, so this only sets the tick positions.
        xAxis.setLabelCount(5, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置坐标轴的位置
        xAxis.setDrawLabels(false);
        // Zero space at both ends makes x = 0 and x = 24 touch the chart edges.
        xAxis.setSpaceMax(0f);
        xAxis.setSpaceMin(0f);

        //左侧y坐标轴
        YAxis axisLeft = xLineChart.getAxisLeft();
        axisLeft.setEnabled(false);
        //右侧y坐标轴
        YAxis axisRight = xLineChart.getAxisRight();
        axisRight.setEnabled(false);

        //不显示图例
        xLineChart.getLegend().setEnabled(false);

        // Both axes animate over 1000 ms the next time the chart draws.
        xLineChart.animateXY(1000, 1000);

        // An empty LineData with value text off means datasets added later inherit no value
        // labels, and the chart has a data object rather than null.
        LineData newData = new LineData();

        newData.setDrawValues(false);

        xLineChart.setData(newData);
        xLineChart.invalidate();
    }


    /**
     * Same setup as the heart-rate chart, except that the x axis line is drawn dashed in the
     * color_fea095 resource color.
     */
    public static void initBloodOxygenChartStyle(Context mContext, LineChart xLineChart) {

        xLineChart.getDescription().setEnabled(false);
        //禁止图表的手势
        xLineChart.setTouchEnabled(false);
        // 禁止x轴拖动
        xLineChart.setDragEnabled(false);
        // 禁止图表放大缩小
        xLineChart.setScaleEnabled(false);
        xLineChart.setPinchZoom(false);
        xLineChart.setDrawGridBackground(false);

        //X坐标轴
        XAxis xAxis = xLineChart.getXAxis();

        // Dash pattern of 10 px line, 10 px gap, starting at phase 0.
        xAxis.enableAxisLineDashedLine(10f, 10f, 0f);
        xAxis.setAxisLineColor(mContext.getResources().getColor(R.color.color_fea095));
        xAxis.setDrawAxisLine(true);

        xAxis.setDrawGridLines(false);//是否绘制背景网格线
        xAxis.setDrawLabels(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(24f);
        xAxis.setLabelCount(5, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置坐标轴的位置
        xAxis.setSpaceMax(0f);
        xAxis.setSpaceMin(0f);

        //左侧y坐标轴
        YAxis axisLeft = xLineChart.getAxisLeft();
        axisLeft.setEnabled(false);

        //右侧y坐标轴
        YAxis axisRight = xLineChart.getAxisRight();
        axisRight.setEnabled(false);

        //不显示图例
        xLineChart.getLegend().setEnabled(false);

        xLineChart.animateXY(1000, 1000);

        LineData newData = new LineData();

        newData.setDrawValues(false);

        xLineChart.setData(newData);
        xLineChart.invalidate();
    }

    /**
     * Styles the hourly step bar chart (no touch, labels, grid or right axis), installs
     * rounded-corner bars and seeds it with placeholder data through showStepChartData.
     */
    public static void initStepChartStyle(Context mContext, BarChart barChart) {

        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        //禁止图表的手势
        barChart.setTouchEnabled(false);
        // 禁止x轴拖动
        barChart.setDragEnabled(false);
        // 禁止图表放大缩小
        barChart.setScaleEnabled(false);

        // 设置柱形图的阴影效果是否显示
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);//是否显示表格颜色

        Legend mLegend = barChart.getLegend();
        mLegend.setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);//是否显示网格线

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x坐标轴在底部
        //设置x坐标轴标签是否显示
        xAxis.setDrawLabels(false);
        xAxis.setSpaceMax(0);
        xAxis.setSpaceMin(0);
        YAxis axisLeft = barChart.getAxisLeft();

        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        //设置y坐标轴标签是否显示
        axisLeft.setDrawLabels(false);
        // A floor of 0 keeps bars growing from the bottom edge. With spaceTop and spaceBottom at
        // 0, the tallest bar reaches the top of the plot.
        axisLeft.setAxisMinimum(0f);//最小刻度值为0

        axisLeft.setSpaceTop(0f);
        axisLeft.setSpaceBottom(0f);

        // The radius 45 is passed as a raw number, not converted from dp as in
        // initValidChartStyle.
        RoundedBarChartRenderer renderer = new RoundedBarChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler());
        renderer.setRadius(45);          //设置圆角的参数
        barChart.setRenderer(renderer);

        // Seeding with a freshly built info object creates the two datasets here, so later
        // showStepChartData calls take the update-in-place branch.
        showStepChartData(mContext, barChart, new HomeFeatureStepInfo());

    }

    /**
     * Builds two overlapping bar sets at the same x positions. Set A is a full-height track at the
     * largest y for all hours 1..24. Set B holds one bar per list item with a minimum visible
     * height. Every x and y string is parsed with Float.parseFloat, so a non-numeric value throws
     * NumberFormatException out of this method.
     */
    public static void showStepChartData(Context mContext, BarChart barChart, HomeFeatureStepInfo info) {

        //设置数据
        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();


        // Starting at 1 keeps the scale positive when all values are 0 or the list is empty, so
        // the track and floor values are never 0.
        float maxValue = 1;
        for (HomeFeatureStepInfo.ListBean bean : info.getList()) {
            if (Float.parseFloat(bean.getY()) > maxValue) {
                maxValue = Float.parseFloat(bean.getY());
            }
        }

        // Any item below a tenth of the maximum, zero included, is raised to that tenth so every
        // hour shows a stub. For example, with a max of 800, y = 30 and y = 0 both draw at 80, and
        // y = 500 draws at 500.
        for (HomeFeatureStepInfo.ListBean bean : info.getList()) {
            if (Float.parseFloat(bean.getY()) < maxValue / 10) {
                yVals2.add(new BarEntry(Float.parseFloat(bean.getX()), maxValue / 10));
            } else {
                yVals2.add(new BarEntry(Float.parseFloat(bean.getX()), Float.parseFloat(bean.getY())));
            }

        }

        // With no items, set B gets 24 zero-height entries so both sets still cover hours 1..24.
        if (yVals2.size() == 0) {
            for (int i = 1; i <= 24; i++) {
                yVals2.add(new BarEntry(i, 0));
            }
        }

        // The background track uses x = 1..24, so list items are expected to use the same x scale.
        for (int i = 1; i <= 24; i++) {
            yVals1.add(new BarEntry(i, maxValue));
        }

        // Update path. It assumes the chart already holds the two sets this method creates, at
        // index 0 (track) and index 1 (values). Both notify calls are needed so the data bounds
        // and then the chart are recomputed before invalidate.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            BarDataSet barDataSet2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            barDataSet1.setValues(yVals1);
            barDataSet2.setValues(yVals2);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {


            // Set B is added after set A, so its bars are drawn over the track bars at the same x.
            BarDataSet set1 = new BarDataSet(yVals1, "A");
            set1.setColor(mContext.getResources().getColor(R.color.white_20));
            BarDataSet set2 = new BarDataSet(yVals2, "B");
            set2.setColor(mContext.getResources().getColor(R.color.white));

            BarData data = new BarData(set1, set2);

            data.setDrawValues(false);
            barChart.setData(data);
        }

        // Bar width 0.62 is in x units, so adjacent hours keep a 0.38 gap. setFitBars pads the x
        // range by half a bar so the end bars are not clipped.
        barChart.setFitBars(true);
        barChart.getBarData().setBarWidth(0.62f);
        barChart.invalidate();
    }


    /**
     * Reads the current user and today's step record, converts them into current/goal pairs, and
     * pushes three rings plus optional bottom rows into ringView. Which rings appear depends on
     * type: 1 shows steps, kcal and distance; 2 shows steps, kcal and sport time, with distance
     * below; 3 shows steps, sport time and active time, with distance and kcal below. Any other
     * type leaves the view untouched.
     */
    public static void showHealthRingData(Context mContext, HealthRingView ringView, int type) {

        UserModel userModel = UserDao.getUser();

        DeviceStepModel deviceStepModel = DeviceStepDao.getCurrentDate();

        // Without a user there are no goals, so nothing is drawn. A missing step record instead
        // turns every current value into 0.
        if (null == userModel) return;

        int mCurrentStep = deviceStepModel == null ? 0 : deviceStepModel.getStepAll();
        int mCurrentStepGoal = userModel.getGoalNum();

        int mCurrentKcal = deviceStepModel == null ? 0 : deviceStepModel.getKacl();
        int mCurrentKcalGoal = userModel.getKcalTarget();

        // The stored distance total is divided by 1000 and then goes through Km2Mile and
        // MathUtils.parseFloat with arguments 3 and 0. The goal distance below is derived the same
        // way from the step goal through CommonUtil.calDistanceByStep.
        float mCurrentDistanceKM = deviceStepModel == null ? 0 : deviceStepModel.getDistanceAll() / 1000f;
        float mCurrentDistance = MathUtils.parseFloat(UnitConvertUtils.getInstance()
                .Km2Mile(mCurrentDistanceKM), 3, 0);

        float mCurrentDistanceGoalKM = (float) CommonUtil.calDistanceByStep(mCurrentStepGoal, userModel) / 1000f;
        float mCurrentDistanceGoal = MathUtils.parseFloat(UnitConvertUtils.getInstance()
                .Km2Mile(mCurrentDistanceGoalKM), 3, 0);

        // Integer division by 60, so a total of 119 becomes 1, not 2.
        int mCurrentSportTime = deviceStepModel == null ? 0 : deviceStepModel.getSportTimeAll() / 60;
        int mCurrentSportTimeGoal = userModel.getSportTimeTarget();

        int mCurrentActiveTime = deviceStepModel == null ? 0 : deviceStepModel.getActiveTimeAll();
        int mCurrentActiveTimeGoal = userModel.getGoalActive();


        String stepUnit = StringDao.getString("set_bu");
        String kcalUnit = StringDao.getString("unit_kcal");
        // The distance label key follows UnitConvertUtils.getUnit(): unit_gongli when it returns
        // 1, otherwise unit_mile.
        String distanceUnit = StringDao.getString(
                UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "unit_mile"
        );
        String sportTimeUnit = StringDao.getString("sport_situation_minit");
        String activeTimeUnit = StringDao.getString("sport_summery_time_unit");


        // setRingBgColor takes (active, default) color pairs in ring order, and these must match
        // the order of the value triples in the following setRingValue call.
        switch (type) {
            case 1:

                ringView.setRingBgColor(
                        mContext.getResources().getColor(R.color.color_health_ring_step),
                        mContext.getResources().getColor(R.color.color_health_ring_step_default),
                        mContext.getResources().getColor(R.color.color_health_ring_kcal),
                        mContext.getResources().getColor(R.color.color_health_ring_kcal_default),
                        mContext.getResources().getColor(R.color.color_health_ring_distance),
                        mContext.getResources().getColor(R.color.color_health_ring_distance_default));


                ringView.setRingValue(mCurrentStep, mCurrentStepGoal, R.mipmap.ic_home_step, stepUnit,
                        mCurrentKcal, mCurrentKcalGoal, R.mipmap.ic_home_kcal, kcalUnit,
                        mCurrentDistance, mCurrentDistanceGoal, R.mipmap.ic_home_distance, distanceUnit);

                // Type 1 uses all three rings for its values, so both bottom rows are cleared with
                // null labels and 0.
                ringView.setBottomValue(null, 0, null, null, 0, null);

                break;
            case 2:

                ringView.setRingBgColor(
                        mContext.getResources().getColor(R.color.color_health_ring_step),
                        mContext.getResources().getColor(R.color.color_health_ring_step_default),
                        mContext.getResources().getColor(R.color.color_health_ring_kcal),
                        mContext.getResources().getColor(R.color.color_health_ring_kcal_default),
                        mContext.getResources().getColor(R.color.color_health_ring_sport_time),
                        mContext.getResources().getColor(R.color.color_health_ring_sport_time_default));


                ringView.setRingValue(mCurrentStep, mCurrentStepGoal, R.mipmap.ic_home_step, stepUnit,
                        mCurrentKcal, mCurrentKcalGoal, R.mipmap.ic_home_kcal, kcalUnit,
                        mCurrentSportTime, mCurrentSportTimeGoal, R.mipmap.ic_home_sport_time, sportTimeUnit);

                // Distance moves from a ring to the first bottom row; the second row is cleared.
                ringView.setBottomValue(StringDao.getString("home_juli"),
                        mCurrentDistance, distanceUnit,
                        null, 0, null);
                break;
            case 3:

                ringView.setRingBgColor(
                        mContext.getResources().getColor(R.color.color_health_ring_step),
                        mContext.getResources().getColor(R.color.color_health_ring_step_default),
                        mContext.getResources().getColor(R.color.color_health_ring_sport_time),
                        mContext.getResources().getColor(R.color.color_health_ring_sport_time_default),
                        mContext.getResources().getColor(R.color.color_health_ring_active_time),
                        mContext.getResources().getColor(R.color.color_health_ring_active_time_default));


                ringView.setRingValue(mCurrentStep, mCurrentStepGoal, R.mipmap.ic_home_step, stepUnit,
                        mCurrentSportTime, mCurrentSportTimeGoal, R.mipmap.ic_home_sport_time, sportTimeUnit,
                        mCurrentActiveTime, mCurrentActiveTimeGoal, R.mipmap.ic_home_active_time, activeTimeUnit);

                // Distance and kcal both move to the bottom rows, because type 3's rings are
                // steps, sport time and active time.
                ringView.setBottomValue(StringDao.getString("home_juli"),
                        mCurrentDistance, distanceUnit,
                        StringDao.getString("health_tip_consume"),
                        mCurrentKcal, kcalUnit);
                break;

        }

    }

    /**
     * Same ring layouts as showHealthRingData, but the values come from info instead of the step
     * DAO. Distance is derived from the step count, and kcal from that distance and the user's
     * weight rather than from a stored total. A null info gives 0 steps, sport time and active
     * time.
     */
    public static void showHealthRingData2(Context mContext, HealthRingView ringView, HomeFeatureRingInfo info, int type) {

        UserModel userModel = UserDao.getUser();

        if (null == userModel) return;

        int mCurrentStep = info == null ? 0 : info.getThisDayStep();
        int mCurrentStepGoal = userModel.getGoalNum();

        // Truncates kilometres to two decimals rather than rounding. For example, if
        // calDistanceByStep returns 5678, 5678 / 1000 = 5.678, times 100 is 567.8, cast to 567,
        // divided by 100 gives 5.67.
        float mCurrentDistanceKM = ((int) ((CommonUtil.calDistanceByStep(mCurrentStep, userModel) / 1000f) * 100)) / (float) 100;
        float mCurrentDistance = MathUtils.parseFloat(UnitConvertUtils.getInstance()
                .Km2Mile(mCurrentDistanceKM), 2, 0);

        float mCurrentDistanceGoalKM = ((int) ((CommonUtil.calDistanceByStep(mCurrentStepGoal, userModel) / 1000f) * 100)) / (float) 100;
        float mCurrentDistanceGoal = MathUtils.parseFloat(UnitConvertUtils.getInstance()
                .Km2Mile(mCurrentDistanceGoalKM), 2, 0);

        // Uses the truncated kilometre value, before any mile conversion. For example, 5.67 km at
        // weight 60 gives 1.036 × 5.67 × 60 = 352.44, cast to 352.
        int mCurrentKcal = (int) (1.036 * mCurrentDistanceKM * userModel.getWeight());
        int mCurrentKcalGoal = userModel.getKcalTarget();

        // Integer division by 60, as in showHealthRingData.
        int mCurrentSportTime = info == null ? 0 : info.getThisDayMovement() / 60;
        int mCurrentSportTimeGoal = userModel.getSportTimeTarget();

        int mCurrentActiveTime = info == null ? 0 : info.getThisDayActive();
        int mCurrentActiveTimeGoal = userModel.getGoalActive();


        String stepUnit = StringDao.getString("set_bu");
        String kcalUnit = StringDao.getString("unit_kcal");
        String distanceUnit = StringDao.getString(
                UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "unit_mile"
        );
        String sportTimeUnit = StringDao.getString("sport_situation_minit");
        String activeTimeUnit = StringDao.getString("sport_summery_time_unit");


        switch (type) {
            case 1:

                ringView.setRingBgColor(
                        mContext.getResources().getColor(R.color.color_health_ring_step),
                        mContext.getResources().getColor(R.color.color_health_ring_step_default),
                        mContext.getResources().getColor(R.color.color_health_ring_kcal),
                        mContext.getResources().getColor(R.color.color_health_ring_kcal_default),
                        mContext.getResources().getColor(R.color.color_health_ring_distance),
                        mContext.getResources().getColor(R.color.color_health_ring_distance_default));


                ringView.setRingValue(mCurrentStep, mCurrentStepGoal, R.mipmap.ic_home_step, stepUnit,
                        mCurrentKcal, mCurrentKcalGoal, R.mipmap.ic_home_kcal, kcalUnit,
                        mCurrentDistance, mCurrentDistanceGoal, R.mipmap.ic_home_distance, distanceUnit);

                ringView.setBottomValue(null, 0, null, null, 0, null);

                break;
            case 2:

                ringView.setRingBgColor(
                        mContext.getResources().getColor(R.color.color_health_ring_step),
                        mContext.getResources().getColor(R.color.color_health_ring_step_default),
                        mContext.getResources().getColor(R.color.color_health_ring_kcal),
                        mContext.getResources().getColor(R.color.color_health_ring_kcal_default),
                        mContext.getResources().getColor(R.color.color_health_ring_sport_time),
                        mContext.getResources().getColor(R.color.color_health_ring_sport_time_default));


                ringView.setRingValue(mCurrentStep, mCurrentStepGoal, R.mipmap.ic_home_step, stepUnit,
                        mCurrentKcal, mCurrentKcalGoal, R.mipmap.ic_home_kcal, kcalUnit,
                        mCurrentSportTime, mCurrentSportTimeGoal, R.mipmap.ic_home_sport_time, sportTimeUnit);

                ringView.setBottomValue(StringDao.getString("home_juli"),
                        mCurrentDistance, distanceUnit,
                        null, 0, null);
                break;
            case 3:

                ringView.setRingBgColor(
                        mContext.getResources().getColor(R.color.color_health_ring_step),
                        mContext.getResources().getColor(R.color.color_health_ring_step_default),
                        mContext.getResources().getColor(R.color.color_health_ring_sport_time),
                        mContext.getResources().getColor(R.color.color_health_ring_sport_time_default),
                        mContext.getResources().getColor(R.color.color_health_ring_active_time),
                        mContext.getResources().getColor(R.color.color_health_ring_active_time_default));


                ringView.setRingValue(mCurrentStep, mCurrentStepGoal, R.mipmap.ic_home_step, stepUnit,
                        mCurrentSportTime, mCurrentSportTimeGoal, R.mipmap.ic_home_sport_time, sportTimeUnit,
                        mCurrentActiveTime, mCurrentActiveTimeGoal, R.mipmap.ic_home_active_time, activeTimeUnit);

                ringView.setBottomValue(StringDao.getString("home_juli"),
                        mCurrentDistance, distanceUnit,
                        StringDao.getString("health_tip_consume"),
                        mCurrentKcal, kcalUnit);
                break;

        }

    }

    /**
     * Styles the seven-day bar chart with weekday labels under the bars, installs rounded bars
     * with a 3 dp radius and seeds placeholder data by calling showValidChartData with null.
     */
    public static void initValidChartStyle(Context mContext, BarChart barChart) {

        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        //禁止图表的手势
        barChart.setTouchEnabled(false);
        // 禁止x轴拖动
        barChart.setDragEnabled(false);
        // 禁止图表放大缩小
        barChart.setScaleEnabled(false);

        // 设置柱形图的阴影效果是否显示
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);//是否显示表格颜色

        Legend mLegend = barChart.getLegend();
        mLegend.setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);//是否显示网格线

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x坐标轴在底部
        //设置x坐标轴标签是否显示
        xAxis.setDrawLabels(true);
        xAxis.setSpaceMax(0);
        xAxis.setSpaceMin(0);

        // Maps bar x positions 1..7 to weekday names, counting back from today: x = 1 is six days
        // ago, x = 6 is yesterday, and 7 or any other value is today. The label is looked up from
        // the resulting day, so it moves as the current date changes.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String axisLabel = super.getAxisLabel(value, axis);

                Calendar calendar = Calendar.getInstance();
                // The cast truncates, so a fractional tick such as 2.5 is labelled like x = 2.
                switch ((int) value) {
                    case 1:
                        calendar.add(Calendar.DAY_OF_YEAR, -6);
                        break;
                    case 2:
                        calendar.add(Calendar.DAY_OF_YEAR, -5);
                        break;
                    case 3:
                        calendar.add(Calendar.DAY_OF_YEAR, -4);
                        break;
                    case 4:
                        calendar.add(Calendar.DAY_OF_YEAR, -3);
                        break;
                    case 5:
                        calendar.add(Calendar.DAY_OF_YEAR, -2);
                        break;
                    case 6:
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                        break;
                }
                // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 gives 0 for
                // Sunday up to 6 for Saturday. All seven results are handled, so the default label
                // from super is always replaced. For example, if today is Wednesday, x = 1 goes
                // back six days to Thursday (5 − 1 = 4) and gets clock_zhousi.
                switch (calendar.get(Calendar.DAY_OF_WEEK) - 1) {
                    case 1:
                        axisLabel = StringDao.getString("clock_zhouyi");
                        break;
                    case 2:
                        axisLabel = StringDao.getString("clock_zhouer");
                        break;
                    case 3:
                        axisLabel = StringDao.getString("clock_zhousan");
                        break;
                    case 4:
                        axisLabel = StringDao.getString("clock_zhousi");
                        break;
                    case 5:
                        axisLabel = StringDao.getString("clock_zhouwu");
                        break;
                    case 6:
                        axisLabel = StringDao.getString("clock_zhouliu");
                        break;
                    case 0:
                        axisLabel = StringDao.getString("clock_zhouri");
                        break;
                }
                // The axis text color and 7 sp size are set from inside the formatter, so they are
                // applied each time a label is produced rather than once during setup.
                xAxis.setTextColor(mContext.getResources().getColor(R.color.color_txt_black_30));
                xAxis.setTextSize(7);

                return axisLabel;
            }
        });

        YAxis axisLeft = barChart.getAxisLeft();

        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        //设置y坐标轴标签是否显示
        axisLeft.setDrawLabels(false);
        axisLeft.setAxisMinimum(0f);//最小刻度值为0

        axisLeft.setSpaceTop(0f);
        axisLeft.setSpaceBottom(0f);

        barChart.animateXY(1000, 1000);


        RoundedBarChartRenderer renderer = new RoundedBarChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler());
        // Unlike the step chart, this radius is converted from 3 dp to pixels for the current
        // screen density.
        renderer.setRadius(XunScreenUtils.dp2px(mContext, 3));          //设置圆角的参数
        barChart.setRenderer(renderer);

        // A null info takes the seven-zero-bar branch and creates both datasets, so later calls
        // update them in place.
        showValidChartData(mContext, barChart, null);

    }

    /**
     * Builds a full-height track at the largest y for x = 1..7 (set A) and the daily values (set
     * B). Positive values below a fifth of the maximum are lifted to that fifth, while zero and
     * negative values are kept as they are. Strings are parsed with Float.parseFloat, so
     * non-numeric input throws.
     */
    public static void showValidChartData(Context mContext, BarChart barChart, HomeFeatureValidActiveInfo info) {

        //设置数据
        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();


        // Starts at 1 so the track and the one-fifth floor stay positive when all values are 0.
        float maxValue = 1;
        if (info != null) {

            for (HomeFeatureValidActiveInfo.ListBean bean : info.getList()) {
                if (Float.parseFloat(bean.getY()) > maxValue) {
                    maxValue = Float.parseFloat(bean.getY());
                }
            }

            for (HomeFeatureValidActiveInfo.ListBean bean : info.getList()) {
                if (Float.parseFloat(bean.getY()) > 0) {
                    // For example, with a max of 50, y = 4 becomes 10 (50 / 5), y = 12 stays 12,
                    // and y = 0 stays 0, so days with no activity show no stub.
                    if (Float.parseFloat(bean.getY()) < maxValue / 5) {
                        yVals2.add(new BarEntry(Float.parseFloat(bean.getX()), maxValue / 5));
                    } else {
                        yVals2.add(new BarEntry(Float.parseFloat(bean.getX()), Float.parseFloat(bean.getY())));
                    }
                } else {
                    yVals2.add(new BarEntry(Float.parseFloat(bean.getX()), Float.parseFloat(bean.getY())));
                }
            }
        } else {
            // With no info, seven zero bars keep set B the same length as the track.
            for (int i = 1; i <= 7; i++) {
                yVals2.add(new BarEntry(i, 0));
            }
        }

        // The track always covers x = 1..7, whatever x values info holds.
        for (int i = 1; i <= 7; i++) {
            yVals1.add(new BarEntry(i, maxValue));
        }

        // Update path. It needs the sets at index 0 (track) and index 1 (values), as created in
        // the else branch below.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            BarDataSet barDataSet2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            barDataSet1.setValues(yVals1);
            barDataSet2.setValues(yVals2);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {


            BarDataSet set1 = new BarDataSet(yVals1, "A");
            set1.setColor(mContext.getResources().getColor(R.color.color_E8EAEE));
            BarDataSet set2 = new BarDataSet(yVals2, "B");
            set2.setColor(mContext.getResources().getColor(R.color.sport_heart_level_0));

            BarData data = new BarData(set1, set2);

            data.setDrawValues(false);
            barChart.setData(data);
        }

        // Bar width 0.6 in x units leaves a 0.4 gap between days.
        barChart.setFitBars(true);
        barChart.getBarData().setBarWidth(0.6f);
        barChart.invalidate();
    }


    /**
     * Styles the weekly menstrual bar chart with no labels or grid, installs rounded bars with
     * radius 5 and fills it through showMenstrualChartData.
     */
    public static void initMenstrualChartStyle(Context mContext, BarChart barChart) {

        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        //禁止图表的手势
        barChart.setTouchEnabled(false);
        // 禁止x轴拖动
        barChart.setDragEnabled(false);
        // 禁止图表放大缩小
        barChart.setScaleEnabled(false);

        // 设置柱形图的阴影效果是否显示
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);//是否显示表格颜色

        Legend mLegend = barChart.getLegend();
        mLegend.setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);//是否显示网格线

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x坐标轴在底部
        //设置x坐标轴标签是否显示
        xAxis.setDrawLabels(false);
        xAxis.setSpaceMax(0);
        xAxis.setSpaceMin(0);

        YAxis axisLeft = barChart.getAxisLeft();

        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        //设置y坐标轴标签是否显示
        axisLeft.setDrawLabels(false);
        axisLeft.setAxisMinimum(0f);//最小刻度值为0

        axisLeft.setSpaceTop(0f);
        axisLeft.setSpaceBottom(0f);

        barChart.animateXY(1000, 1000);


        RoundedBarChartRenderer renderer = new RoundedBarChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler());
        // The radius 5 is a raw number, not converted from dp.
        renderer.setRadius(5);          //设置圆角的参数
        barChart.setRenderer(renderer);

        showMenstrualChartData(mContext, barChart);

    }

    /**
     * Fills four overlaid sets for the seven days of the current week. Set A is a full-height
     * track at 100. Set B holds recorded period days up to now, set C holds predicted or future
     * period days, and set D holds days of type 2. Each day gets a 100-high bar in at most one of
     * B, C and D, and none if its type is neither 1 nor 2.
     */
    public static void showMenstrualChartData(Context mContext, BarChart barChart) {

        //设置数据
        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();
        List<BarEntry> yVals3 = new ArrayList<>();
        List<BarEntry> yVals4 = new ArrayList<>();

        // The utility's model must be refreshed from the stored configuration before
        // getMenstrualTypeBean is called for any day below.
        MenstrualUtils.getInstance().updateMenstrualModel(MenstrualConfDao.getMenstrualConfList());
        // With no stored configuration, all three value sets get seven zero bars so the dataset
        // indices stay valid.
        if (MenstrualConfDao.getMenstrualConfList().size() > 0) {

            // Formatting and re-parsing with a date-only pattern drops the time of day, so nowDate
            // is today at midnight.
            Date nowDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd");
            int week = CommonUtil.getWeek(nowDate);
            // Steps back (week − 1) days from today to the first day of the week as
            // CommonUtil.getWeek counts it. For example, week = 3 starts two days before today,
            // and the loop then covers that day plus the next six.
            long startTime = DateSupport.addDay(nowDate.getTime(), -week + 1);
            for (int i = 1; i <= 7; i++) {

                long nowTime = DateSupport.addDay(startTime, i - 1);
                MenstrualDiffBean menstrualDiffBean = MenstrualUtils.getInstance().getMenstrualTypeBean(nowTime);

                // Type 1 with calType 1 is split by time: days after the current moment go to set
                // C, and the rest to set B. Because nowTime is midnight, today itself falls in set
                // B. Type 1 with any other calType always goes to set C.
                if (menstrualDiffBean.getMenstrualType() == 1) {
                    if (menstrualDiffBean.getCalType() == 1) {
                        if (nowTime - System.currentTimeMillis() > 0) {
                            yVals3.add(new BarEntry(i, 100f));
                        } else {
                            yVals2.add(new BarEntry(i, 100f));
                        }
                    } else {
                        yVals3.add(new BarEntry(i, 100f));
                    }
                } else if (menstrualDiffBean.getMenstrualType() == 2) {
                    // Type 2 days go to set D. Days of any other type get no entry, so only the
                    // track shows for them.
                    yVals4.add(new BarEntry(i, 100f));
                }


            }
        } else {
            // Zero-height entries rather than empty lists keep the x positions 1..7 present in
            // every set.
            for (int i = 1; i <= 7; i++) {
                yVals2.add(new BarEntry(i, 0));
                yVals3.add(new BarEntry(i, 0));
                yVals4.add(new BarEntry(i, 0));
            }
        }

        // The track height of 100 matches the value bars, so a filled day fully covers its track
        // bar.
        for (int i = 1; i <= 7; i++) {
            yVals1.add(new BarEntry(i, 100f));
        }

        // Update path. It relies on four datasets in the order track, B, C, D, as created below.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            BarDataSet barDataSet2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            BarDataSet barDataSet3 = (BarDataSet) barChart.getData().getDataSetByIndex(2);
            BarDataSet barDataSet4 = (BarDataSet) barChart.getData().getDataSetByIndex(3);
            barDataSet1.setValues(yVals1);
            barDataSet2.setValues(yVals2);
            barDataSet3.setValues(yVals3);
            barDataSet4.setValues(yVals4);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {


            BarDataSet set1 = new BarDataSet(yVals1, "A");
            set1.setColor(mContext.getResources().getColor(R.color.color_ececec));
            BarDataSet set2 = new BarDataSet(yVals2, "B");
            set2.setColor(mContext.getResources().getColor(R.color.color_ff4a4a));

            BarDataSet set3 = new BarDataSet(yVals3, "C");
            set3.setColor(mContext.getResources().getColor(R.color.color_ffafaf));
            BarDataSet set4 = new BarDataSet(yVals4, "D");
            set4.setColor(mContext.getResources().getColor(R.color.color_12bdbf));

            // Sets are drawn in this order, so later sets overlay earlier ones at the same x.
            BarData data = new BarData(set1, set2, set3, set4);

            data.setDrawValues(false);
            barChart.setData(data);
        }

        barChart.setFitBars(true);
        barChart.getBarData().setBarWidth(0.6f);
        barChart.invalidate();
    }

    /**
     * Binds one workout to a list row. The time and record type are always set first; the value
     * and unit are then chosen by detail type. For types 101, 1 and 2 with usable coordinates, the
     * map trace is shown and the method returns early. Every other path ends by showing the
     * generic sport icon.
     */
    public static void showSportDetail(Context mContext, MovementModel item, TextView tvValue,
                                       TextView tvUnit, TextView tvTime, ImageView ivRecord,
                                       TextView tvRecordType, XunTraceView xunTraceView, ImageView ivSportIcon) {

        HomeItemAdapterUtils.showDataTimeMd(Long.toString(item.getCreateTime()), tvTime);
        MotionRecordItemAdapter.setRecordType(mContext, item.getMovementType(), ivRecord,
                tvRecordType);
        // 101, 1 and 2 show distance with an optional trace; 6 and 9 show a count or kcal; 7 and 8
        // show a distance scaled by 1000 and passed to Meter2Foot; any other type shows kcal.
        switch (item.getDetailType()) {
            case 101:
            case 1:
            case 2:

                tvValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance()
                        .Km2Mile(item.getDistance()), 2, 0));
                tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ?
                        "unit_gongli" : "unit_mile"));

                List<XunLatLng> xunLatLngs = new ArrayList<>();

                // Live points are used only when there are at least two, since a single point
                // cannot form a line.
                if (item.getOnTimeData() != null && item.getOnTimeData().size() > 1) {
                    for (MovementModel.OnTimeDataBean bean : item.getOnTimeData()) {
                        // A point is skipped when either latitude or longitude is exactly 0, so
                        // coordinates on the equator or the prime meridian are also dropped.
                        if (bean.getLat() != 0 && bean.getLon() != 0) {
                            xunLatLngs.add(new XunLatLng(bean.getLat(), bean.getLon()));
                        }
                    }
                }

                // Falls back to the saved location list only when no live point survived. Its
                // floatX is used as latitude and floatY as longitude.
                if (xunLatLngs.size() == 0) {
                    if (item.getLocationList() != null) {
                        for (SportResultModel.ChartBean data : item.getLocationList()) {
                            if (data.getFloatX() != 0f && data.getFloatY() != 0f) {
                                xunLatLngs.add(new XunLatLng(data.getFloatX(), data.getFloatY()));
                            }
                        }
                    }
                }

                // If setLocationList throws, the exception is printed, control falls through to
                // the break, and the sport icon is shown instead.
                if (xunLatLngs.size() > 0) {
                    try {
                        xunTraceView.setVisibility(View.VISIBLE);
                        xunTraceView.setLocationList(xunLatLngs, mContext.getResources().getColor(R.color.color_57FF09),
                                R.mipmap.icon_map_trace_start_small,
                                R.mipmap.icon_map_trace_end_small);
                        // Returning here skips the icon lines at the end, so a drawn trace is not
                        // covered by the icon.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 6:
            case 9:
                // A non-zero count wins; only a count of exactly 0 falls back to kcal with one
                // decimal.
                if (item.getTimes() != 0) {
                    tvValue.setText(Integer.toString(item.getTimes()));
                    tvUnit.setText(StringDao.getString("sport_type_unit"));
                } else {
                    tvValue.setText(MathUtils.formatFloat(item.getConsumeKcal(), 1, 0));
                    tvUnit.setText(StringDao.getString("unit_kcal"));
                }
                break;
            case 7:
            case 8:
                // The distance is multiplied by 1000 before Meter2Foot. The unit label follows
                // getUnit(): sport_mi when it returns 1, otherwise unit_ft.
                tvValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance()
                        .Meter2Foot(item.getDistance() * 1000), 2, 0));
                tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ?
                        "sport_mi" : "unit_ft"));
                break;
            // Types with no special case show consumed kcal formatted with one decimal.
            default:
                tvValue.setText(MathUtils.formatFloat(item.getConsumeKcal(), 1, 0));
                tvUnit.setText(StringDao.getString("unit_kcal"));
                break;
        }

        //没有轨迹时显示运动图标
        ivSportIcon.setVisibility(View.VISIBLE);
        // Only the track path returns before this point, so the icon is also shown when the track
        // branch found no coordinates or failed.
        ivSportIcon.setBackgroundResource(R.mipmap.icon_home_sport);

    }

    /**
     * Styles a non-interactive weekly bar chart with a visible x axis line, grey 11 sp labels, a
     * hidden left axis scaled from 0 to maxValue plus 10%, and the TopAndBottomChartRenderer. No
     * data is set here, so the caller adds it afterwards.
     */
    public static void initWeekBarChart(BarChart chart, int labelCount, int maxValue) {

        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        //禁止图表的手势
        chart.setTouchEnabled(false);
        // 禁止x轴拖动
        chart.setDragEnabled(false);
        // 禁止图表放大缩小
        chart.setScaleEnabled(false);

        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);//是否显示表格颜色
        chart.setScaleXEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.setFitBars(true);
        chart.setMaxVisibleValueCount(7);
        chart.setExtraBottomOffset(9f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);//是否显示网格线
        // force = false lets the library adjust the label count to fit the axis range instead of
        // drawing exactly labelCount labels.
        xAxis.setLabelCount(labelCount, false);//设置x轴显示的数，boolean force是否是一定要绘制这么多点

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x坐标轴在底部
        //设置x坐标轴标签是否显示
        xAxis.setDrawLabels(true);
        xAxis.setCenterAxisLabels(false);//true是否居中
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(11f);

        YAxis axisLeft = chart.getAxisLeft();

        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawLabels(false);

        // Adds 10% headroom above the expected maximum. For example, maxValue 200 gives an axis
        // maximum of 220.0. With maxValue 0, both ends of the axis are 0.
        axisLeft.setAxisMaximum((float) (maxValue + maxValue * 0.1));
        axisLeft.setAxisMinimum(0f);//最小刻度值为0

        chart.animateXY(500, 500);

        // The renderer is created from the chart's own animator and viewport handler, so it
        // follows the animation and offsets set above.
        TopAndBottomChartRenderer topAndBottomChartRenderer = new TopAndBottomChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());
        chart.setRenderer(topAndBottomChartRenderer);
    }

    /**
     * Instance method, unlike the rest of the class. It sets up the axes of a horizontal bar
     * chart: a bottom x axis with no grid, a left axis with grid lines from 0, and a right axis
     * with no line or grid from 0. It then starts a 2500 ms Y animation.
     */
    public void init(HorizontalBarChart chart) {

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Granularity 25 keeps x labels at least 25 units apart however far the axis is zoomed.
        xAxis.setGranularity(25);

        //左侧Y轴
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setAxisMinimum(0f);

        //右侧Y轴
        YAxis axisRight = chart.getAxisRight();
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        axisRight.setAxisMinimum(0f);

        chart.setFitBars(true);

        //设置动画
        chart.animateY(2500);

    }

    /**
     * Picks the ring layout code for the health-ring methods from the current device's support
     * flags: 3 when there is no device or both 93 and 94 are supported, 2 when only 93 is
     * supported, and 1 otherwise.
     */
    public static int getHealthRingType() {
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        // With no bound device, the layout defaults to 3, the same as a device that supports both
        // flags.
        if (deviceModel == null) {

            return 3;

        } else if (DeviceDao.isSupport(93) &&
                DeviceDao.isSupport(94)) {

            return 3;

        } else if (DeviceDao.isSupport(93)) {

            return 2;

        }

        // Reached when 93 is not supported, whether or not 94 is, so 94 on its own still gives
        // layout 1.
        return 1;

    }
}
