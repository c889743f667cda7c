/*
 * Shows a list of report cards, one per ReportItemModel, in a RecyclerView. The item's getType
 * picks the metric: step, heart, blood pressure, sleep or blood oxygen. The adapter's dataType
 * picks a day or non-day layout and holder. setLayout and setViewHolder use the same type and mode
 * branches, so the inflated layout always holds the ids the chosen holder binds. initView then
 * dispatches on the holder's class to its bindData. bindData sets the labels, the card shadow, the
 * time text, the chart and the summary numbers, and shows a dash placeholder wherever a value is
 * zero. Chart setup is done by static helpers of the matching fragment classes.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.evdevan.xunoversea.mibrofit.Biz.util.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo;
import com.evdevan.xunoversea.mibrofit.model.ReportItemModel;
import com.evdevan.xunoversea.mibrofit.model.SleepDayModel;
import com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen.BloodOxygenDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen.BloodOxygenNormalFragment;
import com.evdevan.xunoversea.mibrofit.view.home.BloodPressure.BloodPressureDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.BloodPressure.BloodPressureNormalFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartNormalFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Sleep.SleepActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Sleep.SleepDayFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Sleep.SleepNormalFragment;
import com.evdevan.xunoversea.mibrofit.view.home.Step.StepNormalFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarChart;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalDotView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarDayChart;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarNormalChart;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.ProAdapterToRecycler;
import leo.work.support.Support.ToolSupport.A2BSupport;

/**
 * 检测报告
 */
public class ReportAdapter extends ProAdapterToRecycler<ReportItemModel> {

    /**
     * Compared against "day" in every non-step branch. That value selects the day layouts and
     * holders, and any other value selects the normal ones. setLayout and setViewHolder call
     * dataType.equals, so a null here throws NullPointerException for any item type other than 1.
     */
    private String dataType ;
    /**
     * Passed to the normal holders and StepHolder, which wrap it in new Date(beginTime), so it is
     * read as milliseconds since the epoch. Day holders never receive it.
     */
    private long beginTime ;

    /**
     * Both values are fixed for the adapter's lifetime, and each holder copies dataType when it is
     * built. Switching between day and non-day mode therefore takes a new adapter.
     */
    public ReportAdapter(Context context, List<ReportItemModel> list,String mDatatype,
                         long mBeginTime) {
        super(context, list);
        dataType = mDatatype ;
        beginTime = mBeginTime ;
    }

    /**
     * The same int returned here is what setLayout and setViewHolder receive, so the model's
     * getType alone decides the metric.
     */
    @Override
    protected int setItemType(int position) {
        return mList.get(position).getType();
    }

    /**
     * Must stay paired with setViewHolder. For example, type 3 with dataType "day" inflates
     * item_report_bloodpressure_day, and setViewHolder then builds BloodPressureDayHolder, whose
     * binding needs that layout's mLineChart and mBaseScaleView. Pairing a layout with the wrong
     * holder makes the holder's constructor throw.
     */
    @Override
    protected int setLayout(int mItemType) {
        // 1 = step, 3 = blood pressure, 5 = heart, 7 = sleep, anything else = blood oxygen
        switch (mItemType){
            // Type 1 never calls dataType.equals, so step items work even when dataType is null.
            case 1:
                return R.layout.item_report_step;
            case 5:
                return dataType.equals("day") ? R.layout.item_report_heart_day : R.layout.item_report_heart_normal;
            case 3:
                return dataType.equals("day") ? R.layout.item_report_bloodpressure_day : R.layout.item_report_bloodpressure_normal;
            case 7:
                return dataType.equals("day") ? R.layout.item_report_sleep_day : R.layout.item_report_sleep_normal;
            // Catches every type not listed, such as 0, 2 or 4, and treats it as blood oxygen.
            default:
                return dataType.equals("day") ? R.layout.item_report_bloodoxygen_day : R.layout.item_report_bloodoxygen_normal;
        }
    }

    /**
     * Day holders get only dataType, while normal holders also get beginTime for their time-based
     * chart data.
     */
    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view, int itemType) {
        switch (itemType) {
            case 1:
                // The step metric has one holder class for both modes; StepHolder itself branches
                // on dataType in bindData.
                return new StepHolder(view, dataType ,beginTime);
            case 5:
                return dataType.equals("day") ? new HeartDayHolder(view, dataType) : new HeartNormalHolder(view, dataType ,beginTime);
            case 3:
                return dataType.equals("day") ? new BloodPressureDayHolder(view, dataType) : new BloodPressureNormalHolder(view, dataType ,beginTime);
            case 7:
                return dataType.equals("day") ? new SleepDayHolder(view, dataType) : new SleepNormaHolder(view, dataType ,beginTime);
            default:
                return dataType.equals("day") ? new BloodOxygenDayHolder(view, dataType) : new BloodOxygenNormalHolder(view, dataType ,beginTime);
        }
    }

    /**
     * Dispatch is by runtime class. Each branch matches exactly one holder class, so the order of
     * the tests does not matter. A holder of any other class falls through and is left unbound.
     * Only StepHolder and the three day holders take the context, which they pass to their chart
     * helpers.
     */
    @Override
    protected void initView(Object mHolder, int position, ReportItemModel item) {
        if (mHolder instanceof StepHolder) {
            ((StepHolder) mHolder).bindData(context, item);
        } else if (mHolder instanceof SleepDayHolder) {
            ((SleepDayHolder) mHolder).bindData(item);
        } else if (mHolder instanceof SleepNormaHolder) {
            ((SleepNormaHolder) mHolder).bindData(item);
        } else if (mHolder instanceof HeartDayHolder) {
            ((HeartDayHolder) mHolder).bindData(context, item);
        } else if (mHolder instanceof HeartNormalHolder) {
            ((HeartNormalHolder) mHolder).bindData(item);
        } else if (mHolder instanceof BloodPressureDayHolder) {
            ((BloodPressureDayHolder) mHolder).bindData(context, item);
        } else if (mHolder instanceof BloodPressureNormalHolder) {
            ((BloodPressureNormalHolder) mHolder).bindData(item);
        } else if (mHolder instanceof BloodOxygenDayHolder) {
            ((BloodOxygenDayHolder) mHolder).bindData(context, item);
        } else if (mHolder instanceof BloodOxygenNormalHolder) {
            ((BloodOxygenNormalHolder) mHolder).bindData(item);
        }
    }

    @Override
    protected void initListener(Object mHolder, int position, ReportItemModel item) {

    }

    /**
     * Card for step data in both modes: a bar chart built from the item's step info, the total
     * step count, and a daily figure. That figure is the goal in day mode and the daily average
     * otherwise.
     */
    static class StepHolder extends ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_allStep)
        TextView tvAllStep;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_dayAvgStep)
        TextView tvDayAvgStep;
        @BindView(R.id.mNormalBarChart)
        NormalBarChart mNormalBarChart;
        /**
         * tv1 to tv4 are label texts whose strings bindData reloads from StringDao on every bind.
         */
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv3)
        TextView tv3;
        @BindView(R.id.tv4)
        TextView tv4;
        /**
         * Copied from the adapter at construction; it selects the tip text and the daily figure in
         * bindData.
         */
        private String dataType;
        private long beginTime;
        /**
         * Chart values derived from the item's step info. Null until the first bindData computes
         * it.
         */
        private int[] result;

        public StepHolder(View itemView, String mdataType,long begin) {
            super(itemView);
            // Must come first: it fills the @BindView fields, which are null until this call
            // returns, and the chart setup below needs mNormalBarChart.
            ButterKnife.bind(this, itemView);
            dataType = mdataType;
            beginTime = begin;
            // Chart configuration runs once per holder here, while bindData only feeds in data.
            StepNormalFragment.initChart(dataType, mNormalBarChart, false);
        }

        /**
         * Called by initView each time this holder shows an item. It reapplies the labels and the
         * card shadow, then the time, the chart and the numbers.
         */
        private void bindData(Context context, ReportItemModel model) {
            tv1.setText(StringDao.getString("qinyou_jibu"));
            tv2.setText(StringDao.getString("qinyou_zongbushu"));
            tv3.setText(StringDao.getString("qinyou_bu"));
            tv4.setText(StringDao.getString("qinyou_bu"));
            tvTip.setText(StringDao.getString("qinyou_rijunbushu"));
            // Gives the card a white background and a #33000000 shadow. Both sizes go through
            // A2BSupport.dp2px, and the last two arguments are 0. It runs on every bind, not only
            // at construction.
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"),
                    A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(model.getTimeStr());
            // Computed only on the first bind. Every later bind of this holder reuses the same
            // array rather than recomputing it from the new item.
            if (result == null){
                result = TempBiz.stepInfo2ints((HomeFeatureStepInfo) model.getData(), dataType, beginTime);
            }
            // The chart receives the adapter-wide beginTime as a Date, not a time taken from the
            // item.
            StepNormalFragment.showChartData(dataType, new Date(beginTime), result, mNormalBarChart, false);
            int allStep = ((HomeFeatureStepInfo)model.getData()).getOneStepCount();
            // A zero count shows "--", so 0 gives "--" and 8421 gives "8421".
            tvAllStep.setText(allStep == 0 ? "--" : String.valueOf(allStep));
            // Written with "day" first so that a null dataType falls into the else branch instead
            // of throwing.
            if ("day".equals(dataType)) {
                tvTip.setText(StringDao.getString("qinyou_mubiaobushu"));
                // getGoalDistance is narrowed to int before the zero test, so it is this narrowed
                // value that is shown or replaced by "--".
                int goalStep = (int) ((HomeFeatureStepInfo)model.getData()).getGoalDistance();
                tvDayAvgStep.setText(goalStep == 0 ? "--" : String.valueOf(goalStep));
            } else {
                tvTip.setText(StringDao.getString("qinyou_rijunbushu"));
                // In non-day modes the figure is the daily average from getAvgDayStepCount, again
                // shown as "--" when it is 0.
                int stepCount = ((HomeFeatureStepInfo)model.getData()).getAvgDayStepCount();
                tvDayAvgStep.setText(stepCount == 0 ? "--" : String.valueOf(stepCount));
            }
        }

    }

    /**
     * Day-mode heart card. A line chart of the day's readings sits beside a scale view whose
     * values come from the chart data, with the day's highest, average and lowest heart rates
     * below.
     */
    static class HeartDayHolder extends ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.mLineChart)
        LineChart mLineChart;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.mBaseScaleView)
        BaseScaleView mBaseScaleView;
        @BindView(R.id.tv_highestHeart)
        TextView tvHighestHeart;
        @BindView(R.id.tv_avgHeart)
        TextView tvAvgHeart;
        @BindView(R.id.tv_lowestHeart)
        TextView tvLowestHeart;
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
        private String dataType;

        public HeartDayHolder(View itemView, String mdataType) {
            super(itemView);
            // Binds the view fields first; mBaseScaleView is null before this call.
            ButterKnife.bind(this, itemView);
            dataType = mdataType;
            mBaseScaleView.setDrawIndicator(false);
            // The scale gets this holder's dataType, which is always "day" because setViewHolder
            // builds HeartDayHolder only in day mode. It also gets a fixed array of six descending
            // values, the same array the blood pressure day holder uses.
            mBaseScaleView.initView(dataType, null, new float[]{220, 175, 130, 85, 40, 0});
            // The argument is a color resource id, not a resolved color int.
            mBaseScaleView.setBaseColor(R.color.color_ff3333);
        }

        private void bindData(Context context, ReportItemModel model) {
            tv1.setText(StringDao.getString("qinyou_xinlv"));
            tv2.setText(StringDao.getString("qinyou_zuigaoxinlv"));
            tv3.setText(StringDao.getString("qinyou_cifenzhong"));
            tv4.setText(StringDao.getString("qinyou_pingjunxinlv"));
            tv5.setText(StringDao.getString("qinyou_cifenzhong"));
            tv6.setText(StringDao.getString("qinyou_zuidixinlv"));
            tv7.setText(StringDao.getString("qinyou_cifenzhong"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"),
                    A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(model.getTimeStr());
            // The line chart is reinitialised on every bind, before data is shown, rather than
            // once in the constructor as the normal holders do.
            HeartDayFragment.initLineChart(context, mLineChart, false);
            // showChartData draws the item's heartbeat info and returns a float array. getYaxis
            // turns that array into the scale view's values, so the scale follows the plotted
            // data.
            float[] value = HeartDayFragment.showChartData(context, (HomeFeatureHeartbeatInfo) model.getData(), mLineChart, false, false);
            mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(value), new ArrayList<>());
            int max = ((HomeFeatureHeartbeatInfo) model.getData()).getTheDayMax();
            int min = ((HomeFeatureHeartbeatInfo) model.getData()).getTheDayMin();
            int avg = ((HomeFeatureHeartbeatInfo) model.getData()).getTheDayAvg();
            // A zero from any getter shows "--", so max 0 and min 58 display "--" and "58".
            tvHighestHeart.setText(max == 0 ? "--" : String.valueOf(max));
            tvLowestHeart.setText(min == 0 ? "--" : String.valueOf(min));
            tvAvgHeart.setText(avg == 0 ? "--" : String.valueOf(avg));
        }
    }

    /**
     * Non-day heart card. A bar view is filled from values derived once from the item's heartbeat
     * info and beginTime, with the highest, average and lowest readings below.
     */
    static class HeartNormalHolder extends ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.mNormalBarView)
        NormalBarView mNormalBarView;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.tv_highestHeart)
        TextView tvHighestHeart;
        @BindView(R.id.tv_avgHeart)
        TextView tvAvgHeart;
        @BindView(R.id.tv_lowestHeart)
        TextView tvLowestHeart;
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
        private String dataType;
        private long beginTime;
        /**
         * Bar values for the chart. Null until the first bindData, then kept for the holder's
         * lifetime.
         */
        private int[] result;

        public HeartNormalHolder(View itemView, String mdataType,long begin) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            dataType = mdataType;
            beginTime = begin;
            // Called after ButterKnife.bind so mNormalBarView is already set. It configures the
            // bar view for this dataType once.
            HeartNormalFragment.initChart(dataType, mNormalBarView, false);
        }

        private void bindData(ReportItemModel model) {
            tv1.setText(StringDao.getString("qinyou_xinlv"));
            tv2.setText(StringDao.getString("qinyou_zuigaoxinlv"));
            tv3.setText(StringDao.getString("qinyou_cifenzhong"));
            tv4.setText(StringDao.getString("qinyou_pingjunxinlv"));
            tv5.setText(StringDao.getString("qinyou_cifenzhong"));
            tv6.setText(StringDao.getString("qinyou_zuidixinlv"));
            tv7.setText(StringDao.getString("qinyou_cifenzhong"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"),
                    A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(model.getTimeStr());
            // Only the first bind computes the values, here with heartbeatInfo2intsNew. Later
            // binds of this holder reuse them unchanged.
            if (result == null){
                result = TempBiz.heartbeatInfo2intsNew((HomeFeatureHeartbeatInfo) model.getData(), dataType, beginTime);
            }
            // The chart gets the dataType, the adapter's beginTime as a Date, and the cached
            // values.
            HeartNormalFragment.showChartData(dataType, new Date(beginTime), result, mNormalBarView, false);
            // Reads the same getTheDayMax, getTheDayMin and getTheDayAvg getters as the day
            // holder, even though this holder serves non-day modes.
            int highest = ((HomeFeatureHeartbeatInfo) model.getData()).getTheDayMax();
            int lowest = ((HomeFeatureHeartbeatInfo) model.getData()).getTheDayMin();
            int avg =((HomeFeatureHeartbeatInfo) model.getData()).getTheDayAvg();
            tvHighestHeart.setText(highest == 0 ? "--" : String.valueOf(highest));
            tvLowestHeart.setText(lowest == 0 ? "--" : String.valueOf(lowest));
            tvAvgHeart.setText(avg == 0 ? "--" : String.valueOf(avg));
        }
    }

    /**
     * Day-mode blood pressure card. A line chart of the item's pressure info sits beside a scale
     * view, with the average systolic and diastolic values below.
     */
    static class BloodPressureDayHolder extends ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.mLineChart)
        LineChart mLineChart;
        @BindView(R.id.tv_avgSystolicEntry)
        TextView tvAvgSystolicEntry;
        @BindView(R.id.tv_avgDiastoliEntry)
        TextView tvAvgDiastoliEntry;
        @BindView(R.id.mBaseScaleView)
        BaseScaleView mBaseScaleView;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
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
        private String dataType;

        public BloodPressureDayHolder(View itemView, String mdataType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            dataType = mdataType;
            mBaseScaleView.setDrawIndicator(false);
            // Passes the literal "day" where the heart holder passes dataType. The result is the
            // same, because this holder is only built when dataType is "day".
            mBaseScaleView.initView("day", null, new float[]{220, 175, 130, 85, 40, 0});
            mBaseScaleView.setBaseColor(R.color.color_ff7700);
        }

        private void bindData(Context context, ReportItemModel model) {
            tv1.setText(StringDao.getString("qinyou_xueya"));
            tv2.setText(StringDao.getString("qinyou_pingjunshousuoya"));
            tv3.setText(StringDao.getString("qinyou_haomigongzhu"));
            tv4.setText(StringDao.getString("qinyou_pingjunshuzhangya"));
            tv5.setText(StringDao.getString("qinyou_haomigongzhu"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"),
                    A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(model.getTimeStr());
            // As in the heart day holder, the chart is reset on every bind before its data is
            // drawn.
            BloodPressureDayFragment.initLineChart(context, mLineChart, false);
            float[] value = BloodPressureDayFragment.showChartData(context, (HomeFeaturePressureInfo) model.getData(),
                    mLineChart, false);
            // Scale values come from the array returned by showChartData, through the same
            // getYaxis helper the heart and oxygen day holders use.
            mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(value), new ArrayList<>());
            int systolic = ((HomeFeaturePressureInfo)model.getData()).getTheAvgSystolicPressure();
            int diastolic = ((HomeFeaturePressureInfo)model.getData()).getTheAvgDiastolicPressure();
            // A zero average shows "--", so systolic 0 and diastolic 80 display "--" and "80".
            tvAvgSystolicEntry.setText(systolic == 0 ? "--" : String.valueOf(systolic));
            tvAvgDiastoliEntry.setText(diastolic == 0 ? "--" : String.valueOf(diastolic));
        }
    }

    /**
     * Non-day blood pressure card. A dot view shows values derived from the item's pressure info
     * and beginTime, with the average systolic and diastolic values below.
     */
    static class BloodPressureNormalHolder extends ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.mNormalDotView)
        NormalDotView mNormalDotView;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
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
        private String dataType;
        private long beginTime;
        /**
         * Dot chart values. Null until the first bind fills them.
         */
        private int[] result;

        public BloodPressureNormalHolder(View itemView, String mdataType ,long begin) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            dataType = mdataType;
            beginTime = begin ;
            // Sets up the dot view once for this dataType, after ButterKnife.bind has assigned
            // mNormalDotView.
            BloodPressureNormalFragment.initChart(dataType, mNormalDotView, false);
        }

        private void bindData(ReportItemModel model) {
            tv1.setText(StringDao.getString("qinyou_xueya"));
            tv2.setText(StringDao.getString("qinyou_pingjunshousuoya"));
            tv3.setText(StringDao.getString("qinyou_haomigongzhu"));
            tv4.setText(StringDao.getString("qinyou_pingjunshuzhangya"));
            tv5.setText(StringDao.getString("qinyou_haomigongzhu"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"),
                    A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(model.getTimeStr());
            // Computed from the first item this holder binds. Later binds reuse the array without
            // reading their own pressure info.
            if (result == null){
                result = TempBiz.pressureInfo2ints((HomeFeaturePressureInfo) model.getData(), dataType, beginTime);
            }
            BloodPressureNormalFragment.showChartData(dataType, new Date(beginTime), result, mNormalDotView, false);
            int systolic = ((HomeFeaturePressureInfo)model.getData()).getTheAvgSystolicPressure();
            int diastolic = ((HomeFeaturePressureInfo)model.getData()).getTheAvgDiastolicPressure();
            // Zero averages become "--"; other values are shown as plain integers.
            tvAvgSystolicEntry.setText(systolic == 0 ? "--" : String.valueOf(systolic));
            tvAvgDiastoliEntry.setText(diastolic == 0 ? "--" : String.valueOf(diastolic));
        }
    }

    /**
     * Day-mode blood oxygen card. A line chart of the item's oxygen info sits beside a scale view,
     * with the highest, average and lowest values below as percentages.
     */
    static class BloodOxygenDayHolder extends ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.mLineChart)
        LineChart mLineChart;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.tv_highestBloodOxygen)
        TextView tvHighestBloodOxygen;
        @BindView(R.id.tv_avgBloodOxygen)
        TextView tvAvgBloodOxygen;
        @BindView(R.id.tv_lowestBloodOxygen)
        TextView tvLowestBloodOxygen;
        @BindView(R.id.mBaseScaleView)
        BaseScaleView mBaseScaleView;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv3)
        TextView tv3;
        @BindView(R.id.tv4)
        TextView tv4;
        private String dataType;

        public BloodOxygenDayHolder(View itemView, String mdataType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            dataType = mdataType;
            mBaseScaleView.setDrawIndicator(false);
            // The scale gets six values stepping down by 6, from 100 to 70. This differs from the
            // heart and blood pressure day holders.
            mBaseScaleView.initView("day", null, new float[]{100, 94, 88, 82, 76, 70});
            mBaseScaleView.setBaseColor(R.color.color_ffbb00);
        }

        private void bindData(Context context, ReportItemModel model) {
            tv1.setText(StringDao.getString("qinyou_xueyang"));
            tv2.setText(StringDao.getString("qinyou_zuigaoxueyang"));
            tv3.setText(StringDao.getString("qinyou_pingjunxueyang"));
            tv4.setText(StringDao.getString("qinyou_zuidixueyang"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"),
                    A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(model.getTimeStr());
            // Resets the line chart on every bind, and must run before showChartData draws into
            // it.
            BloodOxygenDayFragment.initLineChart(context, mLineChart, false);
            float[] value = BloodOxygenDayFragment.showChartData(context, (HomeFeatureOxygenInfo) model.getData(), mLineChart, false);
            // The scale's values come from the array returned by the oxygen chart helper, through
            // HeartDayFragment.getYaxis.
            mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(value), new ArrayList<>());
            int max = ((HomeFeatureOxygenInfo) model.getData()).getTheDayMax();
            int min = ((HomeFeatureOxygenInfo) model.getData()).getTheDayMin();
            int avg = ((HomeFeatureOxygenInfo) model.getData()).getTheDayAvg();
            // Adds a percent sign in both cases: 97 gives "97%" and 0 gives "--%".
            tvHighestBloodOxygen.setText(max == 0 ? "--%" : max+"%");
            tvLowestBloodOxygen.setText(min == 0 ? "--%" : min+"%");
            tvAvgBloodOxygen.setText(avg == 0 ? "--%" : avg +"%");
        }
    }

    /**
     * Non-day blood oxygen card. A bar view shows values derived once from the item's oxygen info
     * and beginTime, with the highest, average and lowest values below as percentages.
     */
    static class BloodOxygenNormalHolder extends ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.mNormalBarView)
        NormalBarView mNormalBarView;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.tv_highestBloodOxygen)
        TextView tvHighestBloodOxygen;
        @BindView(R.id.tv_avgBloodOxygen)
        TextView tvAvgBloodOxygen;
        @BindView(R.id.tv_lowestBloodOxygen)
        TextView tvLowestBloodOxygen;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv3)
        TextView tv3;
        @BindView(R.id.tv4)
        TextView tv4;
        private String dataType;
        private long beginTime;
        /**
         * Bar values. Null until the first bind, then reused.
         */
        private int[] result;

        public BloodOxygenNormalHolder(View itemView, String mdataType ,long begin) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            dataType = mdataType;
            beginTime = begin ;
            // Runs after ButterKnife.bind has set mNormalBarView, and configures it once per
            // holder.
            BloodOxygenNormalFragment.initChart(dataType, mNormalBarView, false);
        }

        private void bindData(ReportItemModel model) {
            tv1.setText(StringDao.getString("qinyou_xueyang"));
            tv2.setText(StringDao.getString("qinyou_zuigaoxueyang"));
            tv3.setText(StringDao.getString("qinyou_pingjunxueyang"));
            tv4.setText(StringDao.getString("qinyou_zuidixueyang"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"),
                    A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(model.getTimeStr());
            // Only the first bind derives the values. Later binds of this holder draw the same
            // array again.
            if (result == null){
                result = TempBiz.oxygenInfo2ints((HomeFeatureOxygenInfo) model.getData(), dataType, beginTime);
            }
            BloodOxygenNormalFragment.showChartData(dataType, new Date(beginTime), result, mNormalBarView, false);
            int max = ((HomeFeatureOxygenInfo) model.getData()).getTheDayMax();
            int min = ((HomeFeatureOxygenInfo) model.getData()).getTheDayMin();
            int avg = ((HomeFeatureOxygenInfo) model.getData()).getTheDayAvg();
            // Zero shows "--%"; any other value is shown with a trailing "%", as in the day
            // holder.
            tvHighestBloodOxygen.setText(max == 0 ? "--%" : max+"%");
            tvLowestBloodOxygen.setText(min == 0 ? "--%" : min+"%");
            tvAvgBloodOxygen.setText(avg == 0 ? "--%" : avg +"%");
        }
    }

    /**
     * Day-mode sleep card. A sleep bar chart is built from a SleepDayModel converted from the
     * item's sleep info. It shows the total sleep time split over three text views and the deep,
     * light and awake shares as percentages.
     */
    static class SleepDayHolder extends ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.mSleepBarDayChart)
        SleepBarDayChart mSleepBarDayChart;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.tv_hour)
        TextView tvHour;
        @BindView(R.id.tv_hourTip)
        TextView tvHourTip;
        @BindView(R.id.tv_min)
        TextView tvMin;
        @BindView(R.id.tv_sober)
        TextView tvSober;
        @BindView(R.id.tv_shallow)
        TextView tvShallow;
        @BindView(R.id.tv_deep)
        TextView tvDeep;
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
        private String dataType;
        /**
         * Model for the chart, converted from the item's sleep info on the first bind only.
         */
        private SleepDayModel sleepDayModel;
        public SleepDayHolder(View itemView, String mdataType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            dataType = mdataType;
            // Configures mSleepBarDayChart once, after ButterKnife.bind has assigned it.
            SleepDayFragment.initChart(mSleepBarDayChart,false);
        }

        private void bindData(ReportItemModel model) {
            tv1.setText(StringDao.getString("qinyou_shuimian"));
            tv2.setText(StringDao.getString("qinyou_rijunshichang"));
            tv3.setText(StringDao.getString("qinyou_qingxing"));
            tv4.setText(StringDao.getString("qinyou_qianshui"));
            tv5.setText(StringDao.getString("qinyou_shenshui"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"),
                    A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(model.getTimeStr());
            // Converted once per holder. Later binds reuse this model even when the bound item
            // differs.
            if (sleepDayModel == null){
                sleepDayModel = TempBiz.sleepInfo2SleepDayModel((HomeFeatureSleepInfo) model.getData());
            }
            SleepDayFragment.showChartData(sleepDayModel, mSleepBarDayChart);
            // Passes the item's getSleepTimeCount to SleepActivity.setTimeTip, which fills tvHour,
            // tvHourTip and tvMin.
            SleepActivity.setTimeTip(((HomeFeatureSleepInfo)model.getData()).getSleepTimeCount(),
                    tvHour,tvHourTip,tvMin);
            int deep = ((HomeFeatureSleepInfo)model.getData()).getAvgDayDeepSleepShare();
            int shallow = ((HomeFeatureSleepInfo)model.getData()).getAvgDayLightSleepShare();
            int sober = ((HomeFeatureSleepInfo)model.getData()).getAvgDayAwakeShare();
            // Dashes appear only when all three shares are 0. If any one is non-zero, all three
            // are shown, zeros included: deep 0, light 40, awake 60 gives "0%", "40%" and "60%".
            if (deep == 0 && shallow == 0 && sober == 0){
                tvDeep.setText("--%");
                tvShallow.setText("--%");
                tvSober.setText("--%");
            }else {
                tvDeep.setText(String.valueOf(deep)+"%");
                tvShallow.setText(String.valueOf(shallow)+"%");
                tvSober.setText(String.valueOf(sober)+"%");
            }
        }
    }

    /**
     * Non-day sleep card. A sleep bar chart is filled from values derived once from the item's
     * sleep info and beginTime. It shows the average daily sleep time and the deep, light and
     * awake shares.
     */
    static class SleepNormaHolder extends ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.mSleepBarNormalChart)
        SleepBarNormalChart mSleepBarNormalChart;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.tv_hour)
        TextView tvHour;
        @BindView(R.id.tv_hourTip)
        TextView tvHourTip;
        @BindView(R.id.tv_min)
        TextView tvMin;
        @BindView(R.id.tv_sober)
        TextView tvSober;
        @BindView(R.id.tv_shallow)
        TextView tvShallow;
        @BindView(R.id.tv_deep)
        TextView tvDeep;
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
        private String dataType;
        private long beginTime;
        /**
         * Chart values. Null until the first bind computes them from the item.
         */
        private int[] result;
        public SleepNormaHolder(View itemView, String mdataType ,long begin) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            dataType = mdataType;
            beginTime = begin ;
            // Sets up the chart for this dataType after ButterKnife.bind has filled
            // mSleepBarNormalChart.
            SleepNormalFragment.initChart(dataType, mSleepBarNormalChart, false);
        }

        private void bindData(ReportItemModel model) {
            tv1.setText(StringDao.getString("qinyou_shuimian"));
            tv2.setText(StringDao.getString("qinyou_rijunshichang"));
            tv3.setText(StringDao.getString("qinyou_qingxing"));
            tv4.setText(StringDao.getString("qinyou_qianshui"));
            tv5.setText(StringDao.getString("qinyou_shenshui"));
            ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"),
                    A2BSupport.dp2px(12f), Color.parseColor("#33000000"), A2BSupport.dp2px(2f), 0, 0);
            tvTime.setText(model.getTimeStr());
            // Computed from the first item this holder binds and reused on every later bind.
            if (result == null){
                result = TempBiz.sleepInfo2ints((HomeFeatureSleepInfo) model.getData(), dataType, beginTime);
            }
            // This helper takes the values before the Date, unlike the other normal charts'
            // showChartData calls, which take the Date first.
            SleepNormalFragment.showChartData(dataType, result, new Date(beginTime), mSleepBarNormalChart);
            // Non-day cards show getAvgDaySleepTimeCount, where the day card shows the total
            // getSleepTimeCount.
            SleepActivity.setTimeTip(((HomeFeatureSleepInfo)model.getData()).getAvgDaySleepTimeCount(),
                    tvHour,tvHourTip,tvMin);
            int deep = ((HomeFeatureSleepInfo)model.getData()).getAvgDayDeepSleepShare();
            int shallow = ((HomeFeatureSleepInfo)model.getData()).getAvgDayLightSleepShare();
            int sober = ((HomeFeatureSleepInfo)model.getData()).getAvgDayAwakeShare();
            // Same rule as the day card: "--%" for all three only when every share is 0, and
            // otherwise each value with a "%" suffix.
            if (deep == 0 && shallow == 0 && sober == 0){
                tvDeep.setText("--%");
                tvShallow.setText("--%");
                tvSober.setText("--%");
            }else {
                tvDeep.setText(String.valueOf(deep)+"%");
                tvShallow.setText(String.valueOf(shallow)+"%");
                tvSober.setText(String.valueOf(sober)+"%");
            }
        }
    }

}
