/*
 * Turns a SportResultModel into the list of metric rows (icon, title, value, unit) shown on a
 * sport detail or share screen. setData clears the shared list and gathers the model's menu beans,
 * plus rows built from the model's own fields, into mTempList. It hands them to one per-sport
 * selector chosen by detailType, which writes a weight onto each bean it names and copies into
 * mList only beans whose parsed value and weight are both non-zero. On API 24 and above mList is
 * then sorted by weight, so weight decides display order. initView formats each row by its type
 * string, converting through UnitConvertUtils and choosing labels by its unit setting.
 */
package com.evdevan.module.sport.detail.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.sport.R;
import com.evdevan.module.sport.R2;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportBattingDataModel;
import com.evdevan.module.sport.detail.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.module.common.date.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

/**
 * Rows are keyed by MenuBean.getType() strings, and the same strings must appear both in a
 * selector switch and in the initView switch. A string missing from a selector gets no weight, and
 * one missing from initView leaves the recycled holder showing whatever it showed before.
 */
public class SportDetailMenuAdapter extends BaseAdapterToRecycler<SportResultModel.MenuBean, SportDetailMenuAdapter.MainHolder> {
    /**
     * Values for the type constructor argument. Only TYPE_SHARE_TRIATRLON is tested against type,
     * in the run and outdoor swim selectors, where it gives distance the weight -1 so it sorts
     * ahead of duration at weight 1.
     */
    public static final int TYPE_DETAIL = 0;
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_SHARE_TRIATRLON = 2;
    /**
     * Same list object that is passed to the base adapter, so setData edits it in place rather
     * than replacing it. After setData it holds only the rows that passed a selector's filter.
     */
    private final List<SportResultModel.MenuBean> mList;
    /**
     * Sport code fixed at construction. setDataListByType dispatches on it, and initView tests it
     * (4, 5, 7, 8, 10) to choose icons, titles and conversions for type strings that several
     * sports share.
     */
    private final int detailType;
    /**
     * Screen mode, compared with the TYPE_ constants when distance is weighted.
     */
    private final int type;
    /**
     * Scratch list rebuilt on every setData call: the model's menu list followed by the rows from
     * insertDataToMenuList. Only the selector reads it; it is never shown directly.
     */
    private List<SportResultModel.MenuBean> mTempList;
    /**
     * Read once from the context's configuration in the constructor and final, so this adapter
     * keeps the direction it started with.
     */
    private final boolean isR2L;

    /**
     * mList must be a mutable list, because setData clears it and adds to it, and the constructor
     * keeps the reference rather than copying it.
     */
    public SportDetailMenuAdapter(Context context, List<SportResultModel.MenuBean> mList, int detailType, int type) {
        super(context, mList);
        this.mList = mList;
        mTempList = new ArrayList<SportResultModel.MenuBean>();
        this.detailType = detailType;
        this.type = type;
        // Only an RTL layout direction counts as right to left; any other value is treated as left
        // to right.
        isR2L = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Rebuilds the visible rows from model. The steps must run in this order: clear both lists so
     * no rows from the previous call remain, fill mTempList, assign weights and filter into mList,
     * then sort. A null mList skips all of it, but notifyDataSetChanged still runs. A null model
     * throws at getManuList.
     */
    public void setData(SportResultModel model) {
        if (this.mList != null) {
            this.mList.clear();
            this.mTempList.clear();
            // Beans from getManuList are added by reference, so the weights the selector sets
            // later are written onto those same objects.
            this.mTempList.addAll(model.getManuList());
            // Appended after the model's list. If the model's list already holds a bean with one
            // of these type strings, both beans go through the filter and both can be shown.
            insertDataToMenuList(model);
            // After this call mList holds every bean whose value parses to non-zero and whose
            // weight is non-zero, still in mTempList order.
            setDataListByType(mTempList);
            //排序
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.mList.size() > 1) {
                // Sorts ascending by weight. For example, run rows with weights 1, 2 and 3 come
                // out as duration, kcal and pace, and a triathlon-share distance at -1 comes
                // before all of them. Below API 24 the sort is skipped and rows stay in mTempList
                // order: the model's list first, then the inserted rows.
                this.mList.sort(Comparator.comparingInt(SportResultModel.MenuBean::getWeight));
            }
        }
        // Runs whether or not mList was null, so the view refreshes in every case.
        notifyDataSetChanged();
    }

    /**
     * Builds extra beans from the model's scalar fields so the selectors can treat them like the
     * model's own menu entries. Every value is stored as a string because the selectors parse it
     * back with Float.parseFloat, and a value that does not parse would throw there. The rows are
     * added unconditionally; zero values are dropped later by the filter, not here.
     */
    private void insertDataToMenuList(SportResultModel model) {
        //将数据也插入到菜单中
        mTempList.add(new SportResultModel.MenuBean("distance", String.valueOf(model.getDistance())));//距离
        mTempList.add(new SportResultModel.MenuBean("trainingLoad", Integer.toString(model.getTrainingLoad())));
        //潜水(深度)
        mTempList.add(new SportResultModel.MenuBean("divingTime", Integer.toString(model.getDivingTime()))); //下潜时间
        mTempList.add(new SportResultModel.MenuBean("divingTimeMax", Integer.toString(model.getDivingTimeMax()))); //最大时间
        mTempList.add(new SportResultModel.MenuBean("surfaceTime", Integer.toString(model.getSurfaceTime())));//海平面时间
        //潜水(深度) - 下潜速度
        mTempList.add(new SportResultModel.MenuBean("speedDown", SportResultModel.getStatisticsModel("speedDown", model.getStatisData(), null).getAvg()));
        //潜水(深度) - 平均下潜深度
        mTempList.add(new SportResultModel.MenuBean("depthAvg", SportResultModel.getStatisticsModel("altitude", model.getStatisData(), null).getAvg()));
        // The six batting rows exist only when batting data is present. Without it the tennis
        // selector can still show duration, kcal, heart rate and the other weighted rows.
        if (model.getBattingData() != null) {
            //网球（击球次数）
            SportBattingDataModel battingDataModel = model.getBattingData();
            mTempList.add(new SportResultModel.MenuBean("bollServe", String.valueOf(battingDataModel.getServe())));
            mTempList.add(new SportResultModel.MenuBean("bollForeAll", String.valueOf(battingDataModel.getForeAll())));
            mTempList.add(new SportResultModel.MenuBean("bollBackAll", String.valueOf(battingDataModel.getBackAll())));
            mTempList.add(new SportResultModel.MenuBean("bollKickSmash", String.valueOf(battingDataModel.getKickSmash())));
            mTempList.add(new SportResultModel.MenuBean("bollBandeja", String.valueOf(battingDataModel.getBandeja())));
            mTempList.add(new SportResultModel.MenuBean("bollVibora", String.valueOf(battingDataModel.getVibora())));
        }
        // Added last. Only the tennis selector gives activeDuration a weight, so under any other
        // sport it shows only if the bean already carries a non-zero weight.
        mTempList.add(new SportResultModel.MenuBean("activeDuration", String.valueOf(model.getActiveDuration())));//活动时间
    }

    /**
     * Every row inflates the same item layout, whose four views MainHolder binds.
     */
    @Override
    protected int setLayout() {
        return R.layout.sport_item_detail_menu;
    }

    /**
     * Wraps each inflated item view in a MainHolder, which initView then receives.
     */
    @Override
    protected RecyclerView.ViewHolder setViewHolder(View v) {
        return new MainHolder(v);
    }

    /**
     * Fills one recycled row. Each case sets icon, title, value and unit together because holders
     * are reused. A type string with no case leaves all four views as the previous binding left
     * them. Values are parsed from strings case by case, so a value in the wrong form throws:
     * integer parses reject "12.5", and every parse rejects non-numeric text.
     */
    @Override
    protected void initView(MainHolder holder, int i, SportResultModel.MenuBean detailMenuBean) {
        // Reset on every bind because the mainStroke case replaces the value's typeface. Without
        // this line a recycled holder would keep that typeface for a numeric row.
        holder.tvValue.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
        switch (detailMenuBean.getType()) {
            case "distance":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_distance);
                holder.tvTitle.setText(StringDao.getStringId(R.string.home_juli));
                // For detailType 7 the value is multiplied by 1000 before Meter2Foot, so "1.5"
                // becomes 1500.0. Other sports pass the value to Km2Mile unchanged. In both
                // branches getUnit() == 1 picks the first label.
                if (detailType == 7) {
                    holder.tvValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Meter2Foot(Float.parseFloat(detailMenuBean.getValue()) * 1000), 2,0));
                    holder.tvUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_mi : R.string.unit_ft));
                }else{
                    holder.tvValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(Float.parseFloat(detailMenuBean.getValue())), 2,0));
                    holder.tvUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.unit_gongli : R.string.unit_mile));
                }
                break;
            // One key serves several sports. Codes 7 and 8 get stroke frequency, 5 gets the rowing
            // icon and title, 4 gets step frequency, and any other code is labeled as average
            // speed with the count-speed unit. The value is shown as given in every branch.
            case "avgStrokeFrequency":
                if (detailType == 7 || detailType == 8) {
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_stroke_frequency);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_avg_stroke_frequency));
                    holder.tvValue.setText(detailMenuBean.getValue());
                    holder.tvUnit.setText(StringDao.getStringId(R.string.xinlv_ci_fenzhong));
                } else if (detailType == 5) {
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_rowing_frequency);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_avg_stroke));
                    holder.tvValue.setText(detailMenuBean.getValue());
                    holder.tvUnit.setText(StringDao.getStringId(R.string.xinlv_ci_fenzhong));
                }else if(detailType == 4){
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_step_frequency);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.sport_pingjunbuping));
                    holder.tvValue.setText(detailMenuBean.getValue());
                    holder.tvUnit.setText(StringDao.getStringId(R.string.sport_bufenzhong));
                } else {
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_speed);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.sport_pingjunsudu));
                    holder.tvValue.setText(detailMenuBean.getValue());
                    holder.tvUnit.setText(StringDao.getStringId(R.string.sport_detailed_count_speed));
                }
                break;
            case "avgSwolf":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_swolf);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_avg_swolf));
                holder.tvValue.setText(detailMenuBean.getValue());
                holder.tvUnit.setText("");
                break;
            case "trainingLoad":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_training_load);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_training_load));
                holder.tvValue.setText(detailMenuBean.getValue());
                holder.tvUnit.setText("");
                break;
            case "avgHeartRate":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_heart);
                holder.tvTitle.setText(StringDao.getStringId(R.string.xinlv_average_heartrate));
                holder.tvValue.setText(detailMenuBean.getValue());
                holder.tvUnit.setText(StringDao.getStringId(R.string.xinlv_ci_fenzhong));

                break;
            // For codes 7 and 8 stepCount is labeled as a stroke count; for every other code it is
            // shown as steps.
            case "stepCount":
                if (detailType == 7 || detailType == 8) {
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_stroke_count);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_stroke_count));
                    holder.tvValue.setText(detailMenuBean.getValue());
                    holder.tvUnit.setText(StringDao.getStringId(R.string.youxiaohuodong_ci));
                } else {
                    //步数
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_step_all);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.health_ring_step));
                    holder.tvValue.setText(detailMenuBean.getValue());
                    holder.tvUnit.setText(StringDao.getStringId(R.string.unit_bu));
                }
                break;
            case "avgSpeed":
                //潜水显示平均上升速度，其它显示平均速度
                if (detailType == 10) {
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_speed_up);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.sport_avg_up_speed));
                    // For detailType 10 the value goes through kmH2ms and then Meter2Foot and gets
                    // a per-second label. Other codes go through Km2Mile with per-hour labels.
                    float avgSpeed = UnitConvertUtils.getInstance().kmH2ms(Float.parseFloat(detailMenuBean.getValue()));
                    holder.tvValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Meter2Foot(avgSpeed), 1, 1));
                    holder.tvUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_speed_m_s : R.string.sport_speed_foot_s));
                } else {
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_speed);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.sport_pingjunsudu));
                    holder.tvValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(Float.parseFloat(detailMenuBean.getValue())), 2, 1));
                    holder.tvUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_gonglixiaoshi : R.string.sport_yinglixiaoshi));
                }

                break;
            case "avgDistributionSpeed":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_speed_km);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_pingjunpeisu));
                // For 7 and 8 the integer value is divided by 10 before Yd2Meter, so "1200"
                // becomes 120.0. The result is rounded to an int for getPaceSecondText, and the
                // unit gets a "/100" prefix. Other codes round Mile2Km of the integer value. A
                // non-integer value string throws NumberFormatException in either branch.
                if (detailType == 7 || detailType == 8) {
                    holder.tvValue.setText(CommonUtils.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Yd2Meter(Integer.parseInt(detailMenuBean.getValue()) / 10f))));
                    holder.tvUnit.setText("/100" + StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_mi : R.string.unit_yd));
                } else {
                    holder.tvValue.setText(CommonUtils.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(Integer.parseInt(detailMenuBean.getValue())))));
                    holder.tvUnit.setText( StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_gongli : R.string.sport_yingli));
                }
                break;
            case "consumeKcal":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_kcal);
                holder.tvTitle.setText(StringDao.getStringId(R.string.home_reliang));
                // Parsed as a float and truncated toward zero, so "123.9" shows 123 and "-0.5"
                // shows 0.
                holder.tvValue.setText(String.valueOf(Float.valueOf(detailMenuBean.getValue()).intValue()));
                holder.tvUnit.setText(StringDao.getStringId(R.string.unit_kcal));
                break;
            case "poolLength":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_pool_length);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_pool_length));
                // The value goes through Meter2Yd and is labeled in meters when getUnit() is 1,
                // and in yards otherwise.
                holder.tvValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Meter2Yd(Float.parseFloat(detailMenuBean.getValue())), 2, 0));
                holder.tvUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_mi : R.string.unit_yd));
                break;
            case "avgStepFrequency":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_step_frequency);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_pingjunbuping));
                holder.tvValue.setText(detailMenuBean.getValue());
                holder.tvUnit.setText(StringDao.getStringId(R.string.sport_bufenzhong));
                break;
            case "avgStepDistance":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_step_distance);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_pingjunbufu));
                // The integer value goes through CM2Inch and is cast to int, dropping any
                // fraction.
                holder.tvValue.setText(Integer.toString((int) UnitConvertUtils.getInstance().CM2Inch(Integer.parseInt(detailMenuBean.getValue()))));
                holder.tvUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.unit_cm : R.string.unit_inch));
                break;
            case "accumulatedClimb":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_accumulated_climb);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_leijipasheng));
                // Climb and, in the next case, decrease are parsed as integers, converted with
                // Meter2Foot and cast to int, so the fraction is dropped.
                holder.tvValue.setText(Integer.toString((int) UnitConvertUtils.getInstance().Meter2Foot(Integer.parseInt(detailMenuBean.getValue()))));
                holder.tvUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_mi : R.string.unit_ft));

                break;
            case "accumulatedDecrease":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_accumulated_decrease);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_type_cumulative_decline));
                holder.tvValue.setText(Integer.toString((int) UnitConvertUtils.getInstance().Meter2Foot(Integer.parseInt(detailMenuBean.getValue()))));
                holder.tvUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_mi : R.string.unit_ft));
                break;
            case "activeDuration":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_duration_active);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detail_active_duration));
                // The duration cases (activeDuration, motionDuration, divingTime, divingTimeMax
                // and surfaceTime) parse the value as a long and format it with
                // TimeUtils.mSecondToHmsStr(…, true); none sets unit text.
                holder.tvValue.setText(TimeUtils.mSecondToHmsStr(Long.parseLong(detailMenuBean.getValue()), true));
                holder.tvUnit.setText("");
                break;
            case "motionDuration":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_duration);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detail_duration));
                holder.tvValue.setText(TimeUtils.mSecondToHmsStr(Long.parseLong(detailMenuBean.getValue()), true));
                holder.tvUnit.setText("");
                break;
            case "maxTimes":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_max_times);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_max_times));
                holder.tvValue.setText(detailMenuBean.getValue());
                holder.tvUnit.setText(StringDao.getStringId(R.string.sport_type_unit));
                break;
            case "divingTime":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_diving_time);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_diving_time));
                holder.tvValue.setText(TimeUtils.mSecondToHmsStr(Long.parseLong(detailMenuBean.getValue()), true));
                holder.tvUnit.setText("");
                break;
            case "divingTimeMax":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_diving_time_max);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_diving_time_max));
                holder.tvValue.setText(TimeUtils.mSecondToHmsStr(Long.parseLong(detailMenuBean.getValue()), true));
                holder.tvUnit.setText("");
                break;
            case "speedDown":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_speed_down);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_avg_down_speed));
                // Math.abs makes a negative descent value display as positive; "-1.2" is converted
                // as 1.2.
                float speedValue = Math.abs(Float.parseFloat(detailMenuBean.getValue()));
                holder.tvValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Meter2Foot(speedValue), 1, 1));
                holder.tvUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_speed_m_s : R.string.sport_speed_foot_s));
                break;
            case "depthAvg":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_depth_avg);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_avg_deep));
                holder.tvValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Meter2Foot(Float.parseFloat(detailMenuBean.getValue())), 1, 1));
                holder.tvUnit.setText(StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_mi : R.string.unit_ft));
                break;
            case "surfaceTime":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_sufrace_time);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_surface_time));
                holder.tvValue.setText(TimeUtils.mSecondToHmsStr(Long.parseLong(detailMenuBean.getValue()), true));
                holder.tvUnit.setText("");
                break;

                //网球
            case "bollServe":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_ball_serve);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_bool_serve));
                holder.tvValue.setText(detailMenuBean.getValue());
                holder.tvUnit.setText("");
                break;
            case "bollForeAll":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_ball_fore);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_bool_fore_all));
                holder.tvValue.setText(detailMenuBean.getValue());
                holder.tvUnit.setText("");
                break;
            case "bollBackAll":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_ball_back);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_bool_back_all));
                holder.tvValue.setText(detailMenuBean.getValue());
                holder.tvUnit.setText("");
                break;
            case "bollKickSmash":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_ball_kick_smash);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_bool_kick_smash));
                holder.tvValue.setText(detailMenuBean.getValue());
                holder.tvUnit.setText("");
                break;
            case "bollBandeja":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_ball_bandeja);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_bool_bandeja));
                holder.tvValue.setText(detailMenuBean.getValue());
                holder.tvUnit.setText("");
                break;
            case "bollVibora":
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_ball_vibora);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_bool_vibora));
                holder.tvValue.setText(detailMenuBean.getValue());
                holder.tvUnit.setText("");
                break;
            case "mainStroke":
                // Built from tvUnit's typeface with NORMAL style so the stroke name is not drawn
                // in the numeric font. The reset at the top of this method undoes it on the next
                // bind.
                holder.tvValue.setTypeface(Typeface.create(holder.tvUnit.getTypeface(), Typeface.NORMAL));
                holder.iv.setImageResource(R.mipmap.sport_icon_menu_main_stroke);
                holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_main_stroke));
                // The value must be an integer string. Values outside 1 to 4 clear the text.
                switch (Integer.parseInt(detailMenuBean.getValue())){
                    case 1:
                        holder.tvValue.setText(StringDao.getStringId(R.string.sport_detailed_main_stroke_1));
                        break;
                    case 2:
                        holder.tvValue.setText(StringDao.getStringId(R.string.sport_detailed_main_stroke_2));
                        break;
                    case 3:
                        holder.tvValue.setText(StringDao.getStringId(R.string.sport_detailed_main_stroke_3));
                        break;
                    case 4:
                        holder.tvValue.setText(StringDao.getStringId(R.string.sport_detailed_main_stroke_4));
                        break;
                    default:
                        holder.tvValue.setText("");
                }
                holder.tvUnit.setText("");
                break;
            case "times":
                // times is shown as a rowing count for 5, pool times for 8, steps for 4 and a
                // diving count for 10. Any other code falls back to the rowing icon and title with
                // the sport_type_unit label.
                if(detailType == 5){
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_rowing_count);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_rowing_count));
                    holder.tvValue.setText(detailMenuBean.getValue());
                    holder.tvUnit.setText(StringDao.getStringId(R.string.youxiaohuodong_ci) );
                }else if(detailType == 8){
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_pool_times);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_pool_times));
                    holder.tvValue.setText(detailMenuBean.getValue());
                    holder.tvUnit.setText(StringDao.getStringId(R.string.sport_detailed_pool_times_unit) );
                }else if(detailType == 4){
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_step_all);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.health_ring_step));
                    holder.tvValue.setText(detailMenuBean.getValue());
                    holder.tvUnit.setText(StringDao.getStringId(R.string.unit_bu) );
                }
                else if(detailType == 10){
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_diving_count);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_diving_count));
                    holder.tvValue.setText(detailMenuBean.getValue());
                    holder.tvUnit.setText(StringDao.getStringId(R.string.youxiaohuodong_ci) );
                }
                else{
                    holder.iv.setImageResource(R.mipmap.sport_icon_menu_rowing_count);
                    holder.tvTitle.setText(StringDao.getStringId(R.string.sport_detailed_rowing_count));
                    holder.tvValue.setText(detailMenuBean.getValue());
                    holder.tvUnit.setText(StringDao.getStringId(R.string.sport_type_unit) );
                }

                break;
        }

        // Title and unit direction follow the direction read in the constructor. Both branches set
        // it, so a recycled holder never keeps the other direction. The value view's direction is
        // not set here.
        if(isR2L){
            holder.tvTitle.setTextDirection(View.TEXT_DIRECTION_RTL);
            holder.tvUnit.setTextDirection(View.TEXT_DIRECTION_RTL);
        }else{
            holder.tvTitle.setTextDirection(View.TEXT_DIRECTION_LTR);
            holder.tvUnit.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

    }

    /**
     * 根据运动类型来设置需要展示的菜单数据
     */
    private void setDataListByType(List<SportResultModel.MenuBean> allList) {
        // Each selector reads allList and writes only to mList. Codes 1, 2, 3 and 101 share the
        // run selector, and 6 and 9 share rope skipping. Any code not listed, including 4 and 5,
        // goes to setDataListOther.
        switch (detailType) {
            case 1:
            case 2:
            case 3:
            case 101:
                setDataListRun(allList);
                break;
            case 7:
                setDataListSwimOutdoor(allList);
                break;
            case 8:
                setDataListSwimPool(allList);
                break;
            case 6:
            case 9:
                setDataListRopeSkipping(allList);
                break;
            case 10:
                setDataListDiving(allList);
                break;
            case 12:
            case 13:
                setDataListTennis(allList);
                break;
            default:
                setDataListOther(allList);
                break;
        }
    }

    /**
     * 跑步
     */
    private void setDataListRun(List<SportResultModel.MenuBean> allList) {
        // The switch only assigns weights; the filter after it decides which beans are added. A
        // bean whose type is not named keeps its existing weight, so it appears only if that
        // weight is already non-zero. The filter parses every value as a float, durations
        // included, so a value of "0" hides the row and a non-numeric value throws.
        for (SportResultModel.MenuBean menuBean : allList) {
            switch (menuBean.getType()) {
                case "motionDuration":
                    menuBean.setWeight(1);
                    break;
                case "distance":
                    // Weight 0 hides distance outside the triathlon share mode, and -1 places it
                    // before every other row.
                    menuBean.setWeight(type == TYPE_SHARE_TRIATRLON?-1:0);
                    break;
                case "consumeKcal":
                    menuBean.setWeight(2);
                    break;
                case "avgDistributionSpeed":
                    // This test and the three like it compare detailType, not type, with
                    // TYPE_SHARE_TRIATRLON, so they hold only when detailType is 2. In that case
                    // the bean keeps its existing weight instead of getting 3, 5, 6 or 7.
                    if(detailType == TYPE_SHARE_TRIATRLON)
                        break;
                    menuBean.setWeight(3);
                    break;
                case "avgSpeed":
                    menuBean.setWeight(4);
                    break;
                case "avgStepFrequency":
                    if(detailType == TYPE_SHARE_TRIATRLON)
                        break;
                    menuBean.setWeight(5);
                    break;
                case "avgStepDistance":
                    if(detailType == TYPE_SHARE_TRIATRLON)
                        break;
                    menuBean.setWeight(6);
                    break;
                case "stepCount":
                    if(detailType == TYPE_SHARE_TRIATRLON)
                        break;
                    menuBean.setWeight(7);
                    break;
                case "avgHeartRate":
                    menuBean.setWeight(8);
                    break;
                case "accumulatedClimb":
                    menuBean.setWeight(9);
                    break;
                case "accumulatedDecrease":
                    menuBean.setWeight(10);
                    break;
                case "trainingLoad":
                    menuBean.setWeight(11);
                    break;
            }
            //只有值和权重都不为0的时候才显示
            if (Float.parseFloat(menuBean.getValue()) != 0 && menuBean.getWeight() != 0) {
                mList.add(menuBean);
            }
        }
    }

    /**
     * 户外游泳
     */
    private void setDataListSwimOutdoor(List<SportResultModel.MenuBean> allList) {
        // Same pattern as the run selector, without its detailType checks. avgStrokeFrequency,
        // avgSwolf, mainStroke and stepCount are weighted here, and initView labels stepCount and
        // avgStrokeFrequency as strokes for code 7.
        for (SportResultModel.MenuBean menuBean : allList) {
            switch (menuBean.getType()) {
                case "motionDuration":
                    menuBean.setWeight(1);
                    break;
                case "distance":
                    menuBean.setWeight(type == TYPE_SHARE_TRIATRLON?-1:0);
                    break;
                case "consumeKcal":
                    menuBean.setWeight(2);
                    break;
                case "avgDistributionSpeed":
                    menuBean.setWeight(3);
                    break;
                case "avgStrokeFrequency":
                    menuBean.setWeight(4);
                    break;
                case "avgSwolf":
                    menuBean.setWeight(5);
                    break;
                case "mainStroke":
                    menuBean.setWeight(6);
                    break;
                case "stepCount":
                    menuBean.setWeight(7);
                    break;
                case "avgHeartRate":
                    menuBean.setWeight(8);
                    break;
                case "trainingLoad":
                    menuBean.setWeight(9);
                    break;

            }
            //只有值和权重都不为0的时候才显示
            if (Float.parseFloat(menuBean.getValue()) != 0 && menuBean.getWeight() != 0) {
                mList.add(menuBean);
            }
        }
    }

    /**
     * 泳池游泳
     */
    private void setDataListSwimPool(List<SportResultModel.MenuBean> allList) {
        // Pool rows add times and poolLength. Distance is not weighted here, so it shows only if
        // its bean already carries a non-zero weight.
        for (SportResultModel.MenuBean menuBean : allList) {
            switch (menuBean.getType()) {
                case "motionDuration":
                    menuBean.setWeight(1);
                    break;
                case "consumeKcal":
                    menuBean.setWeight(2);
                    break;
                case "avgDistributionSpeed":
                    menuBean.setWeight(3);
                    break;
                case "avgStrokeFrequency":
                    menuBean.setWeight(4);
                    break;
                case "avgSwolf":
                    menuBean.setWeight(5);
                    break;
                case "mainStroke":
                    menuBean.setWeight(6);
                    break;
                case "times":
                    menuBean.setWeight(7);
                    break;
                case "poolLength":
                    menuBean.setWeight(8);
                    break;
                case "stepCount":
                    menuBean.setWeight(9);
                    break;
                case "avgHeartRate":
                    menuBean.setWeight(10);
                    break;
                case "trainingLoad":
                    menuBean.setWeight(11);
                    break;

            }
            //只有值和权重都不为0的时候才显示
            if (Float.parseFloat(menuBean.getValue()) != 0 && menuBean.getWeight() != 0) {
                mList.add(menuBean);
            }
        }
    }

    /**
     * 跳绳
     */
    private void setDataListRopeSkipping(List<SportResultModel.MenuBean> allList) {
        // Only six types are weighted, from duration at 1 to training load at 6. Rows such as
        // distance or step counts rely on their existing weight.
        for (SportResultModel.MenuBean menuBean : allList) {
            switch (menuBean.getType()) {
                case "motionDuration":
                    menuBean.setWeight(1);
                    break;
                case "consumeKcal":
                    menuBean.setWeight(2);
                    break;
                case "avgStrokeFrequency":
                    menuBean.setWeight(3);
                    break;
                case "maxTimes":
                    menuBean.setWeight(4);
                    break;
                case "avgHeartRate":
                    menuBean.setWeight(5);
                    break;
                case "trainingLoad":
                    menuBean.setWeight(6);
                    break;
            }
            //只有值和权重都不为0的时候才显示
            if (Float.parseFloat(menuBean.getValue()) != 0 && menuBean.getWeight() != 0) {
                mList.add(menuBean);
            }
        }
    }

    /**
     * 潜水
     */
    private void setDataListDiving(List<SportResultModel.MenuBean> allList) {
        // Gives no weight to consumeKcal or avgHeartRate, and orders the dive count, time and
        // depth rows ahead of the two speeds, which initView shows as ascent and descent rates for
        // code 10.
        for (SportResultModel.MenuBean menuBean : allList) {
            switch (menuBean.getType()) {
                case "motionDuration":
                    menuBean.setWeight(1);
                    break;
                case "times":
                    menuBean.setWeight(2);
                    break;
                case "divingTime":
                    menuBean.setWeight(3);
                    break;
                case "divingTimeMax":
                    menuBean.setWeight(4);
                    break;
                case "surfaceTime":
                    menuBean.setWeight(5);
                    break;
                case "depthAvg":
                    menuBean.setWeight(6);
                    break;
                case "avgSpeed":
                    menuBean.setWeight(7);
                    break;
                case "speedDown":
                    menuBean.setWeight(8);
                    break;

            }
            //只有值和权重都不为0的时候才显示
            if (Float.parseFloat(menuBean.getValue()) != 0 && menuBean.getWeight() != 0) {
                mList.add(menuBean);
            }
        }
    }

    /**
     * 网球
     */
    private void setDataListTennis(List<SportResultModel.MenuBean> allList) {
        // The serve count takes weight 1 and duration takes 10. After sorting, the serve row comes
        // first, and duration sits between heart rate at 9 and training load at 11.
        for (SportResultModel.MenuBean menuBean : allList) {
            switch (menuBean.getType()) {
                case "motionDuration":
                    menuBean.setWeight(10);
                    break;
                case "consumeKcal":
                    menuBean.setWeight(2);
                    break;
                case "bollServe":
                    menuBean.setWeight(1);
                    break;
                case "bollForeAll":
                    menuBean.setWeight(3);
                    break;
                case "bollBackAll":
                    menuBean.setWeight(4);
                    break;
                case "bollKickSmash":
                    menuBean.setWeight(5);
                    break;
                case "bollBandeja":
                    menuBean.setWeight(6);
                    break;
                case "bollVibora":
                    menuBean.setWeight(7);
                    break;
                case "activeDuration":
                    menuBean.setWeight(8);
                    break;
                case "avgHeartRate":
                    menuBean.setWeight(9);
                    break;
                case "trainingLoad":
                    menuBean.setWeight(11);
                    break;

            }
            //只有值和权重都不为0的时候才显示
            if (Float.parseFloat(menuBean.getValue()) != 0 && menuBean.getWeight() != 0) {
                mList.add(menuBean);
            }
        }

    }

    /**
     * 其它运动类型
     */
    private void setDataListOther(List<SportResultModel.MenuBean> allList) {
        // Catch-all selector for codes no other case lists. Only five types are named, so rows
        // such as consumeKcal or distance show here only if they already carry a non-zero weight.
        for (SportResultModel.MenuBean menuBean : allList) {
            switch (menuBean.getType()) {
                case "motionDuration":
                    menuBean.setWeight(1);
                    break;
                case "times":
                    // times gets weight 2 for code 4 and 5 for code 5. For any other code it keeps
                    // its existing weight.
                    if (4 == detailType)
                        menuBean.setWeight(2);
                    else if (5 == detailType)
                        menuBean.setWeight(5);
                    break;
                case "avgHeartRate":
                    menuBean.setWeight(3);
                    break;
                case "avgStrokeFrequency":
                    menuBean.setWeight(4);
                    break;
                case "trainingLoad":
                    menuBean.setWeight(6);
                    break;


            }
            //只有值和权重都不为0的时候才显示
            if (Float.parseFloat(menuBean.getValue()) != 0 && menuBean.getWeight() != 0) {
                mList.add(menuBean);
            }
        }
    }

    /**
     * Rows have no click handling; the base adapter's per-row listener hook does nothing.
     */
    @Override
    protected void initListener(MainHolder holder, int i, SportResultModel.MenuBean detailMenuBean) {

    }

    /**
     * Holds the four views of sport_item_detail_menu, which ButterKnife binds by their R2 ids.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R2.id.iv_icon)
        ImageView iv;
        @BindView(R2.id.tv_name)
        TextView tvTitle;
        @BindView(R2.id.tv_value)
        TextView tvValue;
        @BindView(R2.id.tv_unit)
        TextView tvUnit;

        /**
         * The bind call must run in the constructor so the four fields are set before initView
         * uses them.
         */
        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
