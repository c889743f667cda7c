/*
 * Fills the home screen's health views and sets up MPAndroidChart bar charts. getHealthRingType
 * turns the current device's support flags into a ring type of 1, 2 or 3. Each show method uses
 * that type to pick which three metrics go on the rings and what fills the bottom row.
 * showHealthData takes its metrics as strings, showHealthRingData reads today's record from
 * DeviceStepDao, and showHealthRingData2 takes them from a HomeFeatureRingInfo; the two ring
 * variants also read the user's goals from UserDao. Each show method returns without touching the
 * view when no user is stored, and a type other than 1, 2 or 3 leaves the view unchanged.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.chart;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureRingInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.health.HealthDataView;
import com.evdevan.xunoversea.mibrofit.base.widget.health.HealthRingView;
import com.evdevan.xunoversea.mibrofit.base.widget.mpchart.TopAndBottomChartRenderer;

import java.util.List;

public class HomeFeatureChartUtils {
    /**
     * Expects list to hold, by index, steps, calories, distance, sport time and active time as
     * numeric strings, so it needs at least five entries. Indexes 0, 1, 3 and 4 are parsed as int
     * and index 2 as float. Only values, icons and unit labels are set, with no goals.
     */
    public static void showHealthData(HealthDataView mMiHealthDataView, List<String> list,int healthRingType) {
        UserModel userIndexModel = UserDao.getUser();
        if (userIndexModel == null) {
            return;
        }

        final int steps = Integer.parseInt(list.get(0));
        int calories = Integer.parseInt(list.get(1));
        final float distance = Float.parseFloat(list.get(2));
        // The distance goes through Km2Mile and then MathUtils.parseFloat with 2. The resulting
        // distanceMile is the value displayed under either unit setting; only the label changes
        // with getUnit().
        float distanceMile = MathUtils.parseFloat(UnitConvertUtils.getInstance().Km2Mile(distance), 2, 0);
        // Integer division by 60, so 150 becomes 2 and 59 becomes 0.
        int sportTime = Integer.parseInt(list.get(3)) / 60;
        int activeTime = Integer.parseInt(list.get(4));

        String unitStep = StringDao.getStringId(R.string.unit_bu);
        String unitCarlroem = StringDao.getStringId(R.string.unit_kcal);
        // getUnit() equal to 1 selects the unit_gongli label; any other value selects unit_mile.
        String unitDistance = StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.unit_gongli : R.string.unit_mile);
        String unitSportTime = StringDao.getStringId(R.string.unit_fenzhong);
        String unitActiveTime = StringDao.getStringId(R.string.unit_xiaoshi2);

        // Type 3 shows steps, sport time and active time; type 1 shows steps, calories and
        // distance; type 2 shows steps, calories and sport time. Steps always take the first slot.
        switch (healthRingType) {
            case 3:
                mMiHealthDataView.setRingValue(
                        steps, R.mipmap.base_ic_home_step, unitStep,
                        sportTime, R.mipmap.base_ic_home_sport_time, unitSportTime,
                        activeTime, R.mipmap.base_ic_home_active_time, unitActiveTime);
                break;
            case 1:
                mMiHealthDataView.setRingValue(
                        steps, R.mipmap.base_ic_home_step, unitStep,
                        calories, R.mipmap.base_ic_home_kcal, unitCarlroem,
                        distanceMile, R.mipmap.base_ic_home_distance, unitDistance
                );
                break;
            case 2:
                mMiHealthDataView.setRingValue(
                        steps, R.mipmap.base_ic_home_step, unitStep,
                        calories, R.mipmap.base_ic_home_kcal, unitCarlroem,
                        sportTime, R.mipmap.base_ic_home_sport_time, unitSportTime
                );
                break;
        }
    }

    /**
     * Pairs each of today's values with the matching goal from the user model, so the rings can
     * show progress. When DeviceStepDao has no record for today, every current value is 0 while
     * the goals still come from the user.
     */
    public static void showHealthRingData(Context context,HealthRingView mMiHealthRingView,int healthRingType) {
        final UserModel userIndexModel = UserDao.getUser();
        DeviceStepModel deviceStepModel = DeviceStepDao.getCurrentDate();
        if (userIndexModel == null) {
            return;
        }

        final int goalSteps = userIndexModel.getGoalNum();
        final int goalCarlroem = userIndexModel.getKcalTarget();
        // The step-based goal distance is divided by 1000 before conversion, the same scale
        // applied to getDistanceAll below; for example, 5000 becomes 5.0.
        final float goalDistance = CommonUtils.calDistanceByStep(goalSteps, userIndexModel);
        final float goalDistanceMile = MathUtils.parseFloat(UnitConvertUtils.getInstance().Km2Mile(goalDistance / 1000), 3, 0);
        final int goalSportTime = userIndexModel.getSportTimeTarget();
        final int goalActiveTime = userIndexModel.getGoalActive();

        final int steps = deviceStepModel == null ? 0 : deviceStepModel.getStepAll();
        int calories = deviceStepModel == null ? 0 : deviceStepModel.getKcalAll();
        // Cast to float before dividing, so 2500 gives 2.5 rather than 2.
        final float distance = deviceStepModel == null ? 0 : (float) deviceStepModel.getDistanceAll() / 1000;
        float distanceMile = MathUtils.parseFloat(UnitConvertUtils.getInstance().Km2Mile(distance), 3, 0);
        // Stored sport time is divided by 60 with integer division, as in showHealthData, while
        // active time is passed unchanged.
        int sportTime = deviceStepModel == null ? 0 : deviceStepModel.getSportTimeAll() / 60;
        int activeTime = deviceStepModel == null ? 0 : deviceStepModel.getActiveTimeAll();

        String unitStep = StringDao.getStringId(R.string.unit_bu);
        String unitCarlroem = StringDao.getStringId(R.string.unit_kcal);
        String unitDistance = StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.unit_gongli : R.string.unit_mile);
        String unitSportTime = StringDao.getStringId(R.string.unit_fenzhong);
        String unitActiveTime = StringDao.getStringId(R.string.unit_xiaoshi2);

        switch (healthRingType) {
            case 3:
                // All three cases set the same outer, center and inner background colors before
                // the values.
                mMiHealthRingView.setRingBgColor(
                        ContextCompat.getColor(context, R.color.color_health_ring_outer),
                        ContextCompat.getColor(context, R.color.color_health_ring_center),
                        ContextCompat.getColor(context, R.color.color_health_ring_inner)
                );
                mMiHealthRingView.setRingValue(
                        steps, goalSteps, R.mipmap.base_ic_home_step, R.mipmap.base_ic_home_step_small, unitStep,
                        sportTime, goalSportTime, R.mipmap.base_ic_home_sport_time, R.mipmap.base_ic_home_sport_time_small, unitSportTime,
                        activeTime, goalActiveTime, R.mipmap.base_ic_home_active_time, R.mipmap.base_ic_home_active_time_small, unitActiveTime
                );
                String tip = StringDao.getStringId(R.string.health_tip_consume);
                // Type 3 puts distance and calories in the bottom row, since neither appears on
                // its rings; calories get the health_tip_consume label.
                mMiHealthRingView.setBottomValue(
                        StringDao.getStringId(R.string.home_juli),
                        distanceMile, unitDistance,
                        tip,
                        calories, unitCarlroem
                );
                break;
            case 1:
                mMiHealthRingView.setRingBgColor(
                        ContextCompat.getColor(context, R.color.color_health_ring_outer),
                        ContextCompat.getColor(context, R.color.color_health_ring_center),
                        ContextCompat.getColor(context, R.color.color_health_ring_inner)
                );
                mMiHealthRingView.setRingValue(
                        steps, goalSteps, R.mipmap.base_ic_home_step, R.mipmap.base_ic_home_step_small, unitStep,
                        calories, goalCarlroem, R.mipmap.base_ic_home_kcal, R.mipmap.base_ic_home_kcal_small, unitCarlroem,
                        distanceMile, goalDistanceMile, R.mipmap.base_ic_home_distance, R.mipmap.base_ic_home_distance_small, unitDistance
                );
                // Type 1 already shows distance and calories on its rings, so both bottom slots
                // receive null labels and zero values.
                mMiHealthRingView.setBottomValue(null, 0, null, null, 0, null);
                break;
            case 2:
                mMiHealthRingView.setRingBgColor(
                        ContextCompat.getColor(context, R.color.color_health_ring_outer),
                        ContextCompat.getColor(context, R.color.color_health_ring_center),
                        ContextCompat.getColor(context, R.color.color_health_ring_inner)
                );
                mMiHealthRingView.setRingValue(
                        steps, goalSteps, R.mipmap.base_ic_home_step, R.mipmap.base_ic_home_step_small, unitStep,
                        calories, goalCarlroem, R.mipmap.base_ic_home_kcal, R.mipmap.base_ic_home_kcal_small, unitCarlroem,
                        sportTime, goalSportTime, R.mipmap.base_ic_home_sport_time, R.mipmap.base_ic_home_sport_time_small2, unitSportTime
                );
                // Type 2 has no distance ring, so only the first bottom slot is filled, with
                // distance.
                mMiHealthRingView.setBottomValue(StringDao.getStringId(R.string.home_juli), distanceMile, unitDistance, null, 0, null);
                break;

        }
    }

    /**
     * Uses the same layout per type as showHealthRingData. Here, though, current values come from
     * homeFeatureRingInfo and are all 0 when it is null. Both distances go through
     * MathUtils.parseFloat with 2 instead of 3.
     */
    public static void showHealthRingData2(Context context, HealthRingView mMiHealthRingView, HomeFeatureRingInfo homeFeatureRingInfo, int healthRingType) {
        final UserModel userIndexModel = UserDao.getUser();
        if (userIndexModel == null) {
            return;
        }

        final int goalSteps = userIndexModel.getGoalNum();
        final int goalCarlroem = userIndexModel.getKcalTarget();
        //目标距离(公里)，截断保留两位小数
        final float goalDistance = (int) (CommonUtils.calDistanceByStep(goalSteps, userIndexModel) / 1000f * 100f) / 100f;
        // The goal distance above is truncated, not rounded: a calDistanceByStep result of 5678
        // becomes 5.678, then 567.8; the int cast drops it to 567, and dividing by 100 gives 5.67.
        final float goalDistanceMile = MathUtils.parseFloat(UnitConvertUtils.getInstance().Km2Mile(goalDistance), 2, 0);
        final int goalSportTime = userIndexModel.getSportTimeTarget();
        final int goalActiveTime = userIndexModel.getGoalActive();

        final int steps = homeFeatureRingInfo == null ? 0 : homeFeatureRingInfo.getThisDayStep();
        int calories = homeFeatureRingInfo == null ? 0 : homeFeatureRingInfo.getThisDayCalorie();
        // getThisDayDistance is converted as is, without the division by 1000 applied to the
        // stored distance in showHealthRingData.
        final float distance = homeFeatureRingInfo == null ? 0 : homeFeatureRingInfo.getThisDayDistance();
        float distanceMile = MathUtils.parseFloat(UnitConvertUtils.getInstance().Km2Mile(distance), 2, 0);
        // Movement is divided by 60 with integer division, like sport time in the other show
        // methods; 119 becomes 1.
        int sportTime = homeFeatureRingInfo == null ? 0 : homeFeatureRingInfo.getThisDayMovement() / 60;
        int activeTime = homeFeatureRingInfo == null ? 0 : homeFeatureRingInfo.getThisDayActive();

        String unitStep = StringDao.getStringId(R.string.unit_bu);
        String unitCarlroem = StringDao.getStringId(R.string.unit_kcal);
        String unitDistance = StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.unit_gongli : R.string.unit_mile);
        String unitSportTime = StringDao.getStringId(R.string.unit_fenzhong);
        String unitActiveTime = StringDao.getStringId(R.string.unit_xiaoshi2);

        switch (healthRingType) {
            case 3:
                mMiHealthRingView.setRingBgColor(
                        ContextCompat.getColor(context, R.color.color_health_ring_outer),
                        ContextCompat.getColor(context, R.color.color_health_ring_center),
                        ContextCompat.getColor(context, R.color.color_health_ring_inner)
                );
                mMiHealthRingView.setRingValue(
                        steps, goalSteps, R.mipmap.base_ic_home_step, R.mipmap.base_ic_home_step_small, unitStep,
                        sportTime, goalSportTime, R.mipmap.base_ic_home_sport_time, R.mipmap.base_ic_home_sport_time_small, unitSportTime,
                        activeTime, goalActiveTime, R.mipmap.base_ic_home_active_time, R.mipmap.base_ic_home_active_time_small, unitActiveTime
                );
                String tip = StringDao.getStringId(R.string.health_tip_consume);
                mMiHealthRingView.setBottomValue(
                        StringDao.getStringId(R.string.home_juli),
                        distanceMile, unitDistance,
                        tip,
                        calories, unitCarlroem
                );
                break;
            case 1:
                mMiHealthRingView.setRingBgColor(
                        ContextCompat.getColor(context, R.color.color_health_ring_outer),
                        ContextCompat.getColor(context, R.color.color_health_ring_center),
                        ContextCompat.getColor(context, R.color.color_health_ring_inner)
                );
                mMiHealthRingView.setRingValue(
                        steps, goalSteps, R.mipmap.base_ic_home_step, R.mipmap.base_ic_home_step_small, unitStep,
                        calories, goalCarlroem, R.mipmap.base_ic_home_kcal, R.mipmap.base_ic_home_kcal_small, unitCarlroem,
                        distanceMile, goalDistanceMile, R.mipmap.base_ic_home_distance, R.mipmap.base_ic_home_distance_small, unitDistance
                );
                mMiHealthRingView.setBottomValue(null, 0, null, null, 0, null);
                break;
            case 2:
                mMiHealthRingView.setRingBgColor(
                        ContextCompat.getColor(context, R.color.color_health_ring_outer),
                        ContextCompat.getColor(context, R.color.color_health_ring_center),
                        ContextCompat.getColor(context, R.color.color_health_ring_inner)
                );
                mMiHealthRingView.setRingValue(
                        steps, goalSteps, R.mipmap.base_ic_home_step, R.mipmap.base_ic_home_step_small, unitStep,
                        calories, goalCarlroem, R.mipmap.base_ic_home_kcal, R.mipmap.base_ic_home_kcal_small, unitCarlroem,
                        sportTime, goalSportTime, R.mipmap.base_ic_home_sport_time, R.mipmap.base_ic_home_sport_time_small2, unitSportTime
                );
                mMiHealthRingView.setBottomValue(StringDao.getStringId(R.string.home_juli), distanceMile, unitDistance, null, 0, null);
                break;

        }
    }

    /**
     * 柱状图初始化
     */
    public static void initWeekBarChart(BarChart weekBarChart, int weekChartType, int maxValue) {
        // Builds a static week bar chart. Touch, drag, scale, legend, description, the right axis
        // and the Y labels are all off, so only bars and bottom X labels remain. weekChartType is
        // the requested X label count, and maxValue sets the Y range.
        weekBarChart.getDescription().setEnabled(false);
        weekBarChart.setPinchZoom(false);//禁用按比例放缩柱状图
        //禁用其他的手势操作，这样，横向的列表滑动只会执行列表的，而不会卡到这里
        weekBarChart.setTouchEnabled(false);
        weekBarChart.setDragEnabled(false);
        weekBarChart.setScaleEnabled(false);
        weekBarChart.setDrawBarShadow(false);
        weekBarChart.setDrawGridBackground(false);
        weekBarChart.setScaleXEnabled(false);
        weekBarChart.getLegend().setEnabled(false);
        //不显示右边的轴线
        YAxis yAxisRight = weekBarChart.getAxisRight();
        yAxisRight.setEnabled(false);
        weekBarChart.setFitBars(true);//设置每个柱子平分宽度
        // In MPAndroidChart, value text on the bars is drawn only while the data's entry count
        // stays below this limit times the X scale.
        weekBarChart.setMaxVisibleValueCount(7);
        weekBarChart.setExtraBottomOffset(9);//底部额外留白

        // X轴设置
        XAxis xAxis = weekBarChart.getXAxis();
        // 显示X轴竖线
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        //第二个参数 force (false = 不强制精确的label数量)
        xAxis.setLabelCount(weekChartType, false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setCenterAxisLabels(false);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(11);

        YAxis yAxisLeft = weekBarChart.getAxisLeft();
        //隐藏Y轴网格线、轴线和刻度
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawLabels(false);
        //设置Y轴最大值范围
        yAxisLeft.setAxisMaximum((float) (maxValue + 0.1 * maxValue));
        yAxisLeft.setAxisMinimum(0f);

        //坐标轴动画
        weekBarChart.animateXY(500, 500);

        // After both axes are set to animate over 500 ms, the default bar renderer is replaced.
        // The new renderer is built from this chart's own animator and viewport handler, so it
        // follows the animation and layout set above.
        weekBarChart.setRenderer(new TopAndBottomChartRenderer(weekBarChart,
                weekBarChart.getAnimator(), weekBarChart.getViewPortHandler()));
    }


    /**
     * Unlike the other members this is an instance method, so it needs a HomeFeatureChartUtils
     * object. It only configures the axes, bar fitting and a 2500 ms Y animation.
     */
    public void init(HorizontalBarChart barChart) {
        final float barWidth = 8;
        // barWidth is used only to set the X axis's minimum label interval, 8 * 3 + 1 = 25.
        XAxis xAxis = barChart.getXAxis();
        //轴值的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置X轴的竖线样式
        xAxis.setDrawAxisLine(true);
        //不画X轴的网格线
        xAxis.setDrawGridLines(false);
        //设置X轴的最小间隔
        xAxis.setGranularity(barWidth * 3 + 1);

        YAxis leftAxis = barChart.getAxisLeft();
        //设置Y轴横向的坐标线
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0);

        // The right axis keeps its labels but hides its line and grid; both Y axes start at 0.
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        //设置Y轴的最小值
        rightAxis.setAxisMinimum(0);

        //设置每个柱子平分宽度
        barChart.setFitBars(true);

        //设置动画
        barChart.animateY(2500);
    }


    /**
     * Maps device support flags to the ring type the show methods switch on. With no current
     * device, or when both 93 and 94 are supported, the result is 3. Support for 93 alone gives 2,
     * and any other case, including 94 alone, gives 1.
     */
    public static int getHealthRingType() {
        DeviceModel device = DeviceDao.getCurrentDevice();
        if (device == null) {
            return 3;
        }
        int healthRingType;
        if (DeviceDao.isSupport(93) && DeviceDao.isSupport(94)) {
            healthRingType = 3;
        } else if (DeviceDao.isSupport(93)) {
            healthRingType = 2;
        } else {
            healthRingType = 1;
        }
        return healthRingType;
    }
}
