/*
 * Shows one home screen card per DeviceFeaturesModel in a RecyclerView whose items use
 * StaggeredGridLayoutManager layout params. setItemType uses the model's feature type as the view
 * type, setViewHolder picks a holder subclass for it over the same item layout, and initView hands
 * every bind to that holder's bindData. Each subclass bindData first runs BaseViewHolder.bindData,
 * which hides the charts, gauge, images and intro and clears the time, value, unit and sport
 * texts. It then sets the title and either an introduction in a short card or data widgets in a
 * tall card, sizing the card through setLayoutHeight. Types without a holder get a collapsed,
 * hidden card.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.evdevan.mapadapter.view.XunTraceView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.login.WeightModel;
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager;
import com.evdevan.xunoversea.mibrofit.util.chart.HomeFeatureChartUtils;
import com.evdevan.xunoversea.mibrofit.util.chart.HomeItemAdapterUtils;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.user.menstrual.MenstrualUtils;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarDayChart;
import com.evdevan.xunoversea.mibrofit.widget.CircleProgressBar;
import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.xunoversea.mibrofit.widget.health.WeightLevelView;
import com.evdevan.chart.widget.report.RoundedBarChartRenderer;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.ProAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;

/**
 * Models are read by position from the base class's mList; each one's getObject() is cast by the
 * holder to the info type its feature uses.
 */
public class HomeItemAdapter extends ProAdapterToRecycler<DeviceFeaturesModel> {
    /**
     * Receives card clicks; it is passed to every bindData and called from the viewMain click
     * listener.
     */
    private OnHomeItemAdapterCallBack callBack;
    /**
     * Needed in setViewHolder and initView, where it is passed on to the holders and to
     * setLayoutHeight.
     */
    private Context context;

    public HomeItemAdapter(Context ctx, List<DeviceFeaturesModel> list, OnHomeItemAdapterCallBack callBack) {
        super(ctx, list);
        this.context = ctx;
        this.callBack = callBack;
    }

    @Override
    protected int setItemType(int position) {
        // Because the feature type is the view type, a holder is recycled only for cards of the
        // same feature, so the chart styling done once in a holder's constructor stays valid on
        // every later bind.
        return mList.get(position).getFeaturesType();
    }

    @Override
    protected int setLayout(int viewType) {
        // Every view type shares this one layout, which holds all widgets; the holders differ only
        // in which widgets they show and fill.
        return R.layout.item_home_feature;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View v, int viewType) {
        // Maps feature type to holder; for example type 5 yields HeartRateHolder, whose
        // constructor styles mLineChart. Constructor work runs only when a new holder is created,
        // never on a rebind.
        switch (viewType) {
            case 47:
                return new MotionRecordHolder(context, v);
            case 7:
                return new SleepHolder(context, v);
            case 5:
                return new HeartRateHolder(context, v);
            case 4:
                return new BloodOxygenHolder(context, v);
            case 49:
                return new ValidHolder(context, v);
            case 83:
                return new PressureHolder(context, v);
            case 34:
                return new MenstruationHolder(context, v);
            case 46:
                return new WeightHolder(context, v);
            default:
                // Unmatched types are collapsed to zero height with zero margins and hidden. This
                // runs once at creation and BaseViewHolder.bindData never touches the height or
                // visibility of the item, so the card stays collapsed on every rebind.
                setLayoutHeight(context, v.findViewById(R.id.view_main), 0);
                v.setVisibility(View.GONE);
                return new BaseViewHolder(context, v);
        }
    }

    @Override
    protected void initView(Object holder, int position, DeviceFeaturesModel model) {
        // The cast holds because setViewHolder only returns BaseViewHolder or a subclass; the call
        // dispatches to the subclass override chosen for this view type.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.bindData(context, position, model, callBack);
    }

    /**
     * Click handling is set up in bindData, so nothing is needed here.
     */
    @Override
    protected void initListener(Object holder, int position, DeviceFeaturesModel model) {

    }

    /**
     * Holds every widget of the shared item layout; its fields are filled through
     * HomeItemAdapter$BaseViewHolder_ViewBinding, so each field name and id must match the ones
     * used there.
     */
    static class BaseViewHolder extends ProAdapterToRecycler.ViewHolder {
        @BindView(R.id.view_main)
        View viewMain;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_sport_type)
        TextView tvSportType;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.mLineChart)
        LineChart mLineChart;
        @BindView(R.id.mBarChart)
        BarChart mBarChart;
        @BindView(R.id.mSleepBarDayChart)
        SleepBarDayChart mSleepBarDayChart;
        @BindView(R.id.mWeightLevelView)
        WeightLevelView mWeightLevelView;
        @BindView(R.id.mCircleProgressBar)
        CircleProgressBar mCircleProgressBar;
        @BindView(R.id.bg_health)
        ImageView ivBgHealth;
        @BindView(R.id.bg_health2)
        ImageView ivBgHealth2;
        @BindView(R.id.bg_health_indicator)
        ImageView ivBgHealthIndicator;
        @BindView(R.id.xun_trace_view)
        XunTraceView xunTraceView;
        @BindView(R.id.layout_axis_desc)
        View llAxisDesc;
        @BindView(R.id.tv_axis_start)
        TextView tvAxisStart;
        @BindView(R.id.tv_axis_end)
        TextView tvAxisEnd;
        @BindView(R.id.iv_feature_icon)
        ImageView ivFeatureIcon;
        @BindView(R.id.tv_feature_intro)
        TextView tvFeatureIntro;

        public BaseViewHolder(Context context, View itemView) {
            super(itemView);
            // Binding happens here, before any subclass constructor body runs, so subclasses can
            // style mBarChart or mLineChart right after calling super.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resets the card to a blank state that subclasses then fill, so each override must call
         * it first or its own settings would be undone. tvTitle is not cleared here because every
         * subclass sets it, and tvTime's visibility is not changed here.
         */
        public void bindData(Context context, int position, DeviceFeaturesModel model, OnHomeItemAdapterCallBack callBack) {
            //初始状态,全部隐藏
            mLineChart.setVisibility(View.GONE);
            mBarChart.setVisibility(View.GONE);
            mWeightLevelView.setVisibility(View.GONE);
            mSleepBarDayChart.setVisibility(View.GONE);
            mCircleProgressBar.setVisibility(View.GONE);
            ivBgHealth.setVisibility(View.GONE);
            ivBgHealth2.setVisibility(View.GONE);
            ivBgHealthIndicator.setVisibility(View.GONE);
            xunTraceView.setVisibility(View.GONE);
            tvTime.setText("");
            tvValue.setText("");
            tvUnit.setText("");
            tvSportType.setText("");
            llAxisDesc.setVisibility(View.GONE);
            ivFeatureIcon.setVisibility(View.GONE);
            tvFeatureIntro.setVisibility(View.GONE);
            // The menstrual card replaces this font with bold, so the Oswald font is set again on
            // every bind before a recycled holder shows a number.
            tvValue.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
            // A new listener is set on each bind; it captures this bind's model and position and
            // replaces the listener of the previous card.
            viewMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onClickItem(model, position);
                }
            });
        }
    }

    /**
     * Unlike the other holders, it decides whether data exists from the stored menstrual
     * configuration and the current device, not from model.getObject().
     */
    static class MenstruationHolder extends BaseViewHolder {

        public MenstruationHolder(Context context, View itemView) {
            super(context, itemView);
            // Chart styling is applied once per holder; the data and renderer are set on each
            // bind.
            HomeFeatureChartUtils.initMenstrualChartStyle(context, mBarChart);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel model, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, model, callBack);
            tvTitle.setText(StringDao.getString("female_menstrual"));
            List<?> mList= MenstrualConfDao.getMenstrualConfList();
            boolean showIntroduceFlag = false;
            // An empty configuration list counts as no data, and the introduction is shown.
            if (mList.size() == 0) {
                showIntroduceFlag = true;
            }
            // Short card (type 1) when there is no configuration or no current device, tall card
            // (type 2) otherwise; the condition is repeated below to pick the widgets.
            setLayoutHeight(context, viewMain, (showIntroduceFlag || DeviceDao.getCurrentDevice() == null) ? 1 : 2);
            if (showIntroduceFlag||DeviceDao.getCurrentDevice() == null) {
                ivFeatureIcon.setVisibility(View.VISIBLE);
                tvFeatureIntro.setVisibility(View.VISIBLE);
                ivFeatureIcon.setImageResource(R.mipmap.icon_home_edit_menstrual);
                tvFeatureIntro.setText(StringDao.getString("home_no_data_menstrual"));
            } else {
                mBarChart.setVisibility(View.VISIBLE);
                // Formatting now as yyyy/MM/dd and parsing it back gives midnight of the current
                // day in the default time zone, so the lookup receives a day start instead of the
                // current instant.
                Date cresDate = DateSupport.String2Data(DateSupport.toString(new Date(),"yyyy/MM/dd"),"yyyy/MM/dd");
                int type = MenstrualUtils.getInstance().getMenstrualTypeBean(cresDate.getTime()).getMenstrualType();
                // Only types 1 and 2 have labels; any other type leaves the value text empty.
                switch(type){
                    case 1:
                        tvValue.setText(StringDao.getString("female_menstrual_flag_menstrual"));
                        break;
                    case 2:
                        tvValue.setText(StringDao.getString("female_menstrual_flag_menstrual_pregnant"));
                        break;
                    default:
                        tvValue.setText("");
                        break;
                }
                tvValue.setTypeface(Typeface.DEFAULT_BOLD);
                tvUnit.setText("");
                tvTime.setText(StringDao.getString("current_week"));
                // A new rounded renderer with a 3 dp corner radius is built and installed on every
                // bind, before showMenstrualChartData fills the chart.
                RoundedBarChartRenderer renderRoundedBar = new RoundedBarChartRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler());
                renderRoundedBar.setRadius(XunScreenUtils.dp2px(context, 3));
                mBarChart.setRenderer(renderRoundedBar);
                HomeFeatureChartUtils.showMenstrualChartData(context, mBarChart);
            }
        }
    }

    static class PressureHolder extends BaseViewHolder {

        public PressureHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel model, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, model, callBack);
            tvTitle.setText(StringDao.getString("health_pressure"));
            boolean showIntroduceFlag = false;
            // A missing info object or a latest pressure of 0 counts as no data, so 0 is never
            // shown as a reading.
            if (model.getObject()==null || (((HomeFeaturePressureInfo) model.getObject()).getNearPressure() == 0)) {
                showIntroduceFlag = true;
            }
            setLayoutHeight(context, viewMain, showIntroduceFlag ? 1 : 2);
            if (showIntroduceFlag) {
                ivFeatureIcon.setVisibility(View.VISIBLE);
                tvFeatureIntro.setVisibility(View.VISIBLE);
                ivFeatureIcon.setImageResource(R.mipmap.icon_home_edit_pressure);
                tvFeatureIntro.setText(StringDao.getString("home_no_data_pressure"));
            } else {
                mCircleProgressBar.setVisibility(View.VISIBLE);
                int pressure = ((HomeFeaturePressureInfo) model.getObject()).getNearPressure();
                tvValue.setText(String.valueOf(pressure));
                tvUnit.setText(HomeItemAdapterUtils.getPressureLevel(pressure));
                HomeItemAdapterUtils.showDataTime(((HomeFeaturePressureInfo) model.getObject()).getEndTime(), tvTime);
                // Colour bands by pressure: up to 29, 30 to 59, 60 to 79, and 80 or more; for
                // example 65 fails the first two tests and gets the level 2 colour.
                if (pressure <= 29) {
                    mCircleProgressBar.setProgressAColor(context.getResources().getColor(R.color.color_pressure_level_0));
                } else if (pressure <= 59) {
                    mCircleProgressBar.setProgressAColor(context.getResources().getColor(R.color.color_pressure_level_1));
                } else if (pressure <= 79) {
                    mCircleProgressBar.setProgressAColor(context.getResources().getColor(R.color.color_pressure_level_2));
                } else {
                    mCircleProgressBar.setProgressAColor(context.getResources().getColor(R.color.color_pressure_level_3));
                }
                // The raw pressure value is passed as the progress; how it maps to the ring is up
                // to CircleProgressBar.
                mCircleProgressBar.setProgressA(pressure);
            }
        }
    }

    static class ValidHolder extends BaseViewHolder {

        public ValidHolder(Context context, View itemView) {
            super(context, itemView);
            HomeFeatureChartUtils.initValidChartStyle(context, mBarChart);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel model, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, model, callBack);
            tvTitle.setText(StringDao.getString("home_youxiaohuodongliang"));
            boolean showIntroduceFlag = false;
            // A missing object, a null list or an empty list all count as no data; getAllSum is
            // shown only when the list has entries.
            if (model.getObject()==null || (((HomeFeatureValidActiveInfo) model.getObject()).getList() == null || ((HomeFeatureValidActiveInfo) model.getObject()).getList().size() == 0)) {
                showIntroduceFlag = true;
            }
            setLayoutHeight(context, viewMain, showIntroduceFlag ? 1 : 2);
            if (showIntroduceFlag) {
                ivFeatureIcon.setVisibility(View.VISIBLE);
                tvFeatureIntro.setVisibility(View.VISIBLE);
                ivFeatureIcon.setImageResource(R.mipmap.icon_home_edit_mett);
                tvFeatureIntro.setText(StringDao.getString("home_no_data_mett"));
            } else {
                mBarChart.setVisibility(View.VISIBLE);
                HomeFeatureValidActiveInfo mHomeFeatureValidActiveInfo = (HomeFeatureValidActiveInfo) model.getObject();
                tvValue.setText(String.valueOf(mHomeFeatureValidActiveInfo.getAllSum()));
                tvUnit.setText("MET*min");
                tvTime.setText(StringDao.getString("home_tip4"));
                // The same info object feeds both the total above and the bar chart, which was
                // styled once in the constructor.
                HomeFeatureChartUtils.showValidChartData(context, mBarChart,mHomeFeatureValidActiveInfo);
            }
        }
    }

    static class SleepHolder extends BaseViewHolder {

        public SleepHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel model, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, model, callBack);
            tvTitle.setText(StringDao.getString("home_shuimian"));
            boolean showIntroduceFlag = false;
            // A total sleep time of 0 counts as no data.
            if (model.getObject()==null || (((HomeFeatureSleepInfo) model.getObject()).getSleepTimeCount() == 0)) {
                showIntroduceFlag = true;
            }
            setLayoutHeight(context, viewMain, showIntroduceFlag ? 1 : 2);
            if (showIntroduceFlag) {
                ivFeatureIcon.setVisibility(View.VISIBLE);
                tvFeatureIntro.setVisibility(View.VISIBLE);
                ivFeatureIcon.setImageResource(R.mipmap.icon_home_edit_sleep);
                tvFeatureIntro.setText(StringDao.getString("home_no_data_sleep"));
            } else {
                HomeFeatureSleepInfo mSleepInfo = (HomeFeatureSleepInfo) model.getObject();
                HomeItemAdapterUtils.showSleepDataTime(context, mSleepInfo.getSleepTimeCount(), tvValue);
                // The end time is turned into a string before being passed, while the other
                // holders pass their end time directly to showDataTime.
                HomeItemAdapterUtils.showDataTimeMd(Long.toString(mSleepInfo.getEndTime()), tvTime);
                mSleepBarDayChart.setVisibility(View.VISIBLE);
                // The four shares are passed to the day chart in the order deep, light, REM,
                // awake.
                mSleepBarDayChart.setList(mSleepInfo.getDeepSleepShare(), mSleepInfo.getLightSleepShare(), mSleepInfo.getRemSleepShare(), mSleepInfo.getAwakeShare());
            }
        }
    }

    static class WeightHolder extends BaseViewHolder {

        public WeightHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel model, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, model, callBack);
            tvTitle.setText(StringDao.getString("home_tizhong"));
            // The level labels are set on every bind, even when the level view stays hidden for
            // the no-data case.
            mWeightLevelView.setText(StringDao.getString("weight_level_0"), StringDao.getString("weight_level_1"), StringDao.getString("weight_level_2"), StringDao.getString("weight_level_3"));
            boolean showIntroduceFlag = false;
            // A current weight of 0 counts as no data.
            if (model.getObject()==null || (((WeightModel) model.getObject()).getNowWeight() == 0)) {
                showIntroduceFlag = true;
            }
            setLayoutHeight(context, viewMain, showIntroduceFlag ? 1 : 2);


            if (showIntroduceFlag) {
                ivFeatureIcon.setVisibility(View.VISIBLE);
                tvFeatureIntro.setVisibility(View.VISIBLE);
                ivFeatureIcon.setImageResource(R.mipmap.icon_home_edit_weight);
                tvFeatureIntro.setText(StringDao.getString("home_no_data_weight"));
            } else {
                mWeightLevelView.setVisibility(View.VISIBLE);

                float weight_ = ((WeightModel) model.getObject()).getNowWeight();
                if (UnitConvertUtils.getInstance().getUnit() == 1) {
                    tvValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Kilo2Lb(weight_), 1, 1));
                    tvUnit.setText(StringDao.getString("unit_kg"));
                } else {
                    tvValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Kilo2Lb(weight_), 1, 1));
                    tvUnit.setText(StringDao.getString("unit_lb"));
                }
                HomeItemAdapterUtils.showDataTime(((WeightModel) model.getObject()).getNowWeightTime(), tvTime);
                // The BMI index from the model sets the level shown by the level view; how it maps
                // to the four labels is up to WeightLevelView.
                mWeightLevelView.setLevel(((WeightModel) model.getObject()).getBmiIndex());
            }
        }
    }

    static class BloodOxygenHolder extends BaseViewHolder {

        public BloodOxygenHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel model, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, model, callBack);
            tvTitle.setText(StringDao.getString("blood_oxygen_banner_itle"));
            boolean showIntroduceFlag = false;
            if (model.getObject()==null ||(((HomeFeatureOxygenInfo) model.getObject()).getNearOxygen() == 0)) {
                showIntroduceFlag = true;
            }
            setLayoutHeight(context, viewMain, showIntroduceFlag ? 1 : 2);
            if (showIntroduceFlag) {
                ivFeatureIcon.setVisibility(View.VISIBLE);
                tvFeatureIntro.setVisibility(View.VISIBLE);
                ivFeatureIcon.setImageResource(R.mipmap.icon_home_edit_blood_oxygen);
                tvFeatureIntro.setText(StringDao.getString("home_no_data_blood_oxygen"));
            } else {
                // The axis labels mark the bar as running from 0% to 100%, the same scale the
                // indicator margin below uses.
                tvAxisStart.setText("0%");
                tvAxisEnd.setText("100%");
                ivBgHealth.setVisibility(View.VISIBLE);
                ivBgHealthIndicator.setVisibility(View.VISIBLE);
                llAxisDesc.setVisibility(View.VISIBLE);
                // tvTime is made visible here, and the base bind does not hide it again for a
                // later card.
                tvTime.setVisibility(View.VISIBLE);
                HomeItemAdapterUtils.showDataTime(((HomeFeatureOxygenInfo) model.getObject()).getEndTime(), tvTime);
                ivBgHealth.setBackgroundResource(R.mipmap.bg_home_blood_oxygen);
                tvValue.setText(String.valueOf(((HomeFeatureOxygenInfo) model.getObject()).getNearOxygen()));
                tvUnit.setText("%");
                // Copied into a final local so the posted Runnable can read it after this bind
                // returns.
                final int nearOxygen = ((HomeFeatureOxygenInfo) model.getObject()).getNearOxygen();
                // The bar is measured only after it is laid out, so on a first bind its width is
                // still 0; the margin is set once the layout has run.
                ivBgHealth.post(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBgHealthIndicator.getLayoutParams();
                        // The right margin is the part of the bar above the reading: a 300 px bar
                        // and oxygen 96 give 300 * (100 - 96) / 100 = 12 px. The multiplication
                        // runs before the integer division, so the result is truncated only once.
                        layoutParams.rightMargin = ivBgHealth.getMeasuredWidth() * (100 - nearOxygen) / 100;
                        ivBgHealthIndicator.setLayoutParams(layoutParams);
                    }
                });
            }
        }
    }

    static class HeartRateHolder extends BaseViewHolder {

        public HeartRateHolder(Context context, View itemView) {
            super(context, itemView);
            HomeFeatureChartUtils.initHeartRateChartStyle(context, mLineChart);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel model, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, model, callBack);
            tvTitle.setText(StringDao.getString("home_xinlv"));
            boolean showIntroduceFlag = false;
            // A missing object, a null list or an empty list of heart rate samples counts as no
            // data.
            if (model.getObject()==null || (((HomeFeatureHeartbeatInfo) model.getObject()).getList() == null ||
                    ((HomeFeatureHeartbeatInfo) model.getObject()).getList().size() == 0)) {
                showIntroduceFlag = true;
            }
            setLayoutHeight(context, viewMain, showIntroduceFlag ? 1 : 2);
            if (showIntroduceFlag) {
                ivFeatureIcon.setVisibility(View.VISIBLE);
                tvFeatureIntro.setVisibility(View.VISIBLE);
                ivFeatureIcon.setImageResource(R.mipmap.icon_home_edit_heart_rate);
                tvFeatureIntro.setText(StringDao.getString("home_no_data_heart_rate"));
            } else {
                tvTime.setVisibility(View.VISIBLE);
                HomeItemAdapterUtils.showDataTime(((HomeFeatureHeartbeatInfo) model.getObject()).getEndTime(), tvTime);
                mLineChart.setVisibility(View.VISIBLE);
                 // showChartData fills the line chart and returns two values: when they differ the
                 // card shows both as first - second, for example 62 - 95; when they are equal it
                 // shows a single value. Both are truncated to int for display.
                 float[]range = HomeItemAdapterUtils.showChartData(context,(HomeFeatureHeartbeatInfo) model.getObject(),mLineChart,false);
                if(range[0]!=range[1]){
                    tvValue.setText((int)range[0] + " - " + (int)range[1]);
                    tvUnit.setText(StringDao.getString("xinlv_ci_fenzhong"));
                }else {
                    tvValue.setText(String.valueOf((int)range[0]));
                    tvUnit.setText(StringDao.getString("xinlv_ci_fenzhong"));
                }
            }
        }
    }

    static class MotionRecordHolder extends BaseViewHolder {
        public MotionRecordHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(Context context, int position, DeviceFeaturesModel model, OnHomeItemAdapterCallBack callBack) {
            super.bindData(context, position, model, callBack);
            tvTitle.setText(StringDao.getString("home_yundongjilv"));
            boolean showIntroduceFlag = false;
            // A creation time of 0 counts as no recorded movement.
            if (model.getObject()==null || (((MovementModel) model.getObject()).getCreateTime() == 0)) {
                showIntroduceFlag = true;
            }
            setLayoutHeight(context, viewMain, showIntroduceFlag ? 1 : 2);
            if (showIntroduceFlag) {
                ivFeatureIcon.setVisibility(View.VISIBLE);
                tvFeatureIntro.setVisibility(View.VISIBLE);
                ivFeatureIcon.setImageResource(R.mipmap.icon_home_edit_sport);
                tvFeatureIntro.setText(StringDao.getString("home_no_data_sport"));
            } else {
                // showSportDetail fills the value, unit, time and sport type texts, the trace view
                // and the second background image; null is passed for one of its view arguments.
                HomeFeatureChartUtils.showSportDetail(context, (MovementModel) model.getObject(), tvValue, tvUnit,tvTime,null, tvSportType,xunTraceView,ivBgHealth2);
            }
        }
    }

    /**
     * Lets the adapter's owner react to a card tap; it receives the model and the position
     * captured when the card was last bound.
     */
    public interface OnHomeItemAdapterCallBack {
        void onClickItem(DeviceFeaturesModel deviceFeaturesModel, int position);
    }

    /**
     * Type 0 collapses the card to 0 px and zeroes its top and bottom margins, type 1 sets 90 dp,
     * and any other value sets 180 dp. Types 1 and 2 leave the margins unchanged. The view's
     * layout params must be StaggeredGridLayoutManager.LayoutParams, or the cast throws.
     */
    static void setLayoutHeight(Context context, View view, int type) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (type == 0) {  //不在首页展示
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            layoutParams.height = XunScreenUtils.dp2px(context, 0);
        } else if (type == 1) {
            layoutParams.height = XunScreenUtils.dp2px(context, 90);
        } else {
            layoutParams.height = XunScreenUtils.dp2px(context, 180);
        }
        // The params are set back on the view so the new height takes effect on the next layout
        // pass.
        view.setLayoutParams(layoutParams);
    }
}
