/*
 * Shows a sport record's summary metrics as rows, each with an icon, a title, a value and a unit.
 * setData rebuilds the list: setDataListByType picks a filler by detailType, and the filler gives
 * each recognized metric a weight. It keeps only beans whose value and weight are both non-zero,
 * and setData then sorts by weight so that weight 1 comes first. initView maps each row's type
 * string, and for several types also detailType, to icon resources and StringDao keys, converting
 * numeric strings through UnitConvertUtils and CommonUtil. detailType is set once in the
 * constructor, so the filtering and the labels always follow the same value.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class PathRecordMenuAdapter extends BaseAdapterToRecycler<SportResultModel.MenuBean, PathRecordMenuAdapter.MainHolder> {
    /**
     * The same list object is passed to the base constructor; setData clears and refills this
     * object in place rather than swapping in a new list.
     */
    private final List<SportResultModel.MenuBean> mList;
    /**
     * Chooses the filler in setDataListByType and the label variant in initView for times,
     * stepCount, avgDistributionSpeed and avgStrokeFrequency. No code here changes it after
     * construction.
     */
    private int detailType;

    public PathRecordMenuAdapter(Context context, List<SportResultModel.MenuBean> menuEntityList,int detailType) {
        super(context, menuEntityList);
        mList = menuEntityList;
        this.detailType = detailType;
    }

    /**
     * The filler overwrites the weight of each recognized bean as a side effect. A value that does
     * not parse as a float makes Float.parseFloat throw partway through, leaving mList holding
     * only the beans added before it.
     */
    public void setData(List<SportResultModel.MenuBean> menuEntityList){
        // With a null list nothing is rebuilt, but the adapter is still notified.
        if(mList != null){
            mList.clear();
            this.setDataListByType(menuEntityList);
            // List.sort is a default method from API 24 (N), so on older devices rows keep their
            // input order after filtering. The sort is stable, so beans with equal weights stay in
            // input order. Example: weights 3, 1, 2 become 1, 2, 3, putting motionDuration first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mList.size() > 1){
                mList.sort(Comparator.comparingInt(SportResultModel.MenuBean::getWeight));
            }
        }
        // Redraws all rows, since the clear, the inserts and the reordering are not reported item
        // by item.
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new PathRecordMenuAdapter.MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_path_record_menu;
    }

    @Override
    protected void initListener(MainHolder holder, int position, SportResultModel.MenuBean data) {

    }

    @Override
    protected void initView(MainHolder holder, int position, SportResultModel.MenuBean data) {
        // This is reset on every bind because the mainStroke case switches this recycled view to a
        // normal-style face. Without the reset, a reused row would keep that face for numeric
        // values.
        holder.tvValue.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
        // There is no default branch, so a type string without a case here changes none of the
        // row's views.
        switch (data.getType()){
            case "consumeKcal"://消耗千卡
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_kcal);
                holder.tvTitle.setText(StringDao.getString("home_reliang"));
                // The value is parsed as a float and truncated toward zero, so "245.8" shows as
                // 245.
                holder.tvValue.setText(String.valueOf(Float.valueOf(data.getValue()).intValue()));
                holder.tvUnit.setText(StringDao.getString("unit_kcal"));
                break;
            case "times"://次数
                // The branches differ only in icon, title key and unit key, and each shows the raw
                // value string unchanged. 8 uses the pool_times keys and 4 uses the step keys. 5
                // and every other value share the rowing_count icon and title, with different unit
                // keys.
                if (detailType == 8) {
                    holder.iv.setImageResource(R.mipmap.icon_sport_menu_pool_times);
                    holder.tvTitle.setText(StringDao.getString("sport_detailed_pool_times"));
                    holder.tvValue.setText(data.getValue());
                    holder.tvUnit.setText(StringDao.getString("sport_detailed_pool_times_unit"));
                } else if (detailType == 4) {
                    holder.iv.setImageResource(R.mipmap.icon_sport_menu_step_all);
                    holder.tvTitle.setText(StringDao.getString("health_ring_step"));
                    holder.tvValue.setText(data.getValue());
                    holder.tvUnit.setText(StringDao.getString("qinyou_bu"));
                } else if (detailType == 5) {
                    holder.iv.setImageResource(R.mipmap.icon_sport_menu_rowing_count);
                    holder.tvTitle.setText(StringDao.getString("sport_detailed_rowing_count"));
                    holder.tvValue.setText(data.getValue());
                    holder.tvUnit.setText(StringDao.getString("youxiaohuodong_ci"));
                } else {
                    holder.iv.setImageResource(R.mipmap.icon_sport_menu_rowing_count);
                    holder.tvTitle.setText(StringDao.getString("sport_detailed_rowing_count"));
                    holder.tvValue.setText(data.getValue());
                    holder.tvUnit.setText(StringDao.getString("sport_type_unit"));
                }
                break;
            case "avgStepFrequency"://平均步频
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_step_frequency);
                holder.tvTitle.setText(StringDao.getString("sport_pingjunbuping"));
                holder.tvValue.setText(data.getValue());
                holder.tvUnit.setText(StringDao.getString("sport_bufenzhong"));
                break;
            case "avgHeartRate"://平均心率
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_heart);
                holder.tvTitle.setText(StringDao.getString("qinyou_pingjunxinlv"));
                holder.tvValue.setText(data.getValue());
                holder.tvUnit.setText(StringDao.getString("xinlv_ci_fenzhong"));
                break;
            case "stepCount"://步数，游泳时为划水次数
                // For 7 and 8 the value is labeled with the stroke_count keys; every other
                // detailType labels it as steps.
                if (detailType == 7 || detailType == 8) {
                    holder.iv.setImageResource(R.mipmap.icon_sport_menu_stroke_count);
                    holder.tvTitle.setText(StringDao.getString("sport_detailed_stroke_count"));
                    holder.tvValue.setText( data.getValue());
                    holder.tvUnit.setText(StringDao.getString("youxiaohuodong_ci"));
                } else {
                    holder.iv.setImageResource(R.mipmap.icon_sport_menu_step_all);
                    holder.tvTitle.setText(StringDao.getString("health_ring_step"));
                    holder.tvValue.setText(data.getValue());
                    holder.tvUnit.setText(StringDao.getString("qinyou_bu"));
                }
                break;
            case "avgDistributionSpeed"://平均配速
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_speed_km);
                holder.tvTitle.setText(StringDao.getString("sport_pingjunpeisu"));
                // The icon and title are the same for every detailType; only the conversion and
                // the unit key depend on it.
                if (detailType == 7 || detailType == 8) {
                    // The integer value is divided by 10 as a float before Foot2Meter, so "1205"
                    // becomes 120.5. The converted result is rounded to an int for
                    // getPaceSecondText. The value must be an integer string, since parseInt
                    // throws on "120.5".
                    holder.tvValue.setText(CommonUtil.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Foot2Meter(Integer.parseInt(data.getValue()) / 10f))));
                    // getUnit() returning 1 selects the per_100meter key; any other value selects
                    // per_100ft.
                    holder.tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_detailed_per_100meter" : "sport_detailed_per_100ft"));
                } else {
                    // This branch passes the integer value straight to Mile2Km and then rounds it.
                    // Unlike the 7 and 8 branch, there is no division by 10.
                    holder.tvValue.setText(CommonUtil.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(Integer.parseInt(data.getValue())))));
                    holder.tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gongli" : "sport_yingli"));
                }
                break;
            case "avgStepDistance"://平均步幅
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_step_distance);
                holder.tvTitle.setText(StringDao.getString("sport_pingjunbufu"));
                // The CM2Inch result is cast to int, dropping the fraction. parseInt requires an
                // integer string here.
                holder.tvValue.setText(Integer.toString((int) UnitConvertUtils.getInstance().CM2Inch(Integer.parseInt(data.getValue()))));
                // getUnit() == 1 picks unit_cm; any other value picks unit_inch, matching the
                // conversion above.
                holder.tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_cm" : "unit_inch"));
                break;
            case "maxTimes"://最大连跳
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_max_times);
                holder.tvTitle.setText(StringDao.getString("sport_type_maximum_jump"));
                holder.tvValue.setText(data.getValue());
                holder.tvUnit.setText(StringDao.getString("sport_type_unit"));
                break;

            case "accumulatedClimb"://累计爬升
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_accumulated_climb);
                holder.tvTitle.setText(StringDao.getString("sport_leijipasheng"));
                // The Meter2Foot result is truncated to int. getUnit() == 1 picks sport_mi; any
                // other value picks unit_ft.
                holder.tvValue.setText(Integer.toString((int) UnitConvertUtils.getInstance().Meter2Foot(Integer.parseInt(data.getValue()))));
                holder.tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_mi" : "unit_ft"));
                break;
            case "accumulatedDecrease":
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_accumulated_decrease);
                holder.tvTitle.setText(StringDao.getString("sport_type_cumulative_decline"));
                // This uses the same conversion, truncation and unit choice as accumulatedClimb.
                holder.tvValue.setText(Integer.toString((int) UnitConvertUtils.getInstance().Meter2Foot(Integer.parseInt(data.getValue()))));
                holder.tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_mi" : "unit_ft"));
                break;
            case "mainStroke":
                // The face is derived from tvUnit's typeface in normal style because this value
                // shows a text label from StringDao, not a number. The reset at the top of
                // initView undoes this on the next bind.
                holder.tvValue.setTypeface(Typeface.create(holder.tvUnit.getTypeface(),Typeface.NORMAL));
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_main_stroke);
                holder.tvTitle.setText(StringDao.getString("sport_detailed_main_stroke"));
                // The value must parse as an int. Values 1 to 4 each pick a stroke label; any
                // other value clears the text.
                switch (Integer.parseInt(data.getValue())){
                    case 1:
                        holder.tvValue.setText(StringDao.getString("sport_detailed_main_stroke_1"));
                        break;
                    case 2:
                        holder.tvValue.setText(StringDao.getString("sport_detailed_main_stroke_2"));
                        break;
                    case 3:
                        holder.tvValue.setText(StringDao.getString("sport_detailed_main_stroke_3"));
                        break;
                    case 4:
                        holder.tvValue.setText(StringDao.getString("sport_detailed_main_stroke_4"));
                        break;
                    default:
                        holder.tvValue.setText("");
                }
                // A stroke label has no unit, so the unit text is cleared rather than left over
                // from a recycled row.
                holder.tvUnit.setText("");
                break;
            case "avgStrokeFrequency":
                // 7, 8 and 5 all use the sport_detailed_unit_heart unit, under different icons and
                // titles, and 4 reuses the avgStepFrequency labels. Every other value, including 6
                // and 9 from the rope-skipping filler, lands in the last branch, with the
                // sport_pingjunsudu title and the sport_detailed_count_speed unit.
                if (detailType == 7 || detailType == 8) {
                    holder.iv.setImageResource(R.mipmap.icon_sport_menu_stroke_frequency);
                    holder.tvTitle.setText(StringDao.getString("sport_detailed_avg_stroke_frequency"));
                    holder.tvValue.setText(data.getValue());
                    holder.tvUnit.setText(StringDao.getString("sport_detailed_unit_heart"));
                } else if (detailType == 5) {
                    holder.iv.setImageResource(R.mipmap.icon_sport_menu_rowing_frequency);
                    holder.tvTitle.setText(StringDao.getString("sport_detailed_avg_stroke"));
                    holder.tvValue.setText(data.getValue());
                    holder.tvUnit.setText(StringDao.getString("sport_detailed_unit_heart"));
                } else if (detailType == 4) {
                    holder.iv.setImageResource(R.mipmap.icon_sport_menu_step_frequency);
                    holder.tvTitle.setText(StringDao.getString("sport_pingjunbuping"));
                    holder.tvValue.setText(data.getValue());
                    holder.tvUnit.setText(StringDao.getString("sport_bufenzhong"));
                } else {
                    holder.iv.setImageResource(R.mipmap.icon_sport_menu_speed);
                    holder.tvTitle.setText(StringDao.getString("sport_pingjunsudu"));
                    holder.tvValue.setText(data.getValue());
                    holder.tvUnit.setText(StringDao.getString("sport_detailed_count_speed"));
                }
                break;
            case "motionDuration":
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_duration);
                holder.tvTitle.setText(StringDao.getString("sport_detail_duration"));
                // The value is read as seconds, and multiplying by 1000 gives the milliseconds
                // that Date expects. At 3600 s (3,600,000 ms) or more the pattern includes hours:
                // 3725 s uses HH:mm:ss, while 725 s uses mm:ss.
                long timeS = Long.parseLong(data.getValue()) * 1000;
                holder.tvValue.setText(CommonUtil.toString(new Date(timeS), timeS >= 60 * 1000 * 60 ? "HH:mm:ss" : "mm:ss"));
                holder.tvUnit.setText("");
                break;
            case "poolLength":
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_pool_length);
                holder.tvTitle.setText(StringDao.getString("sport_detailed_pool_length"));
                holder.tvValue.setText(data.getValue());
                // The unit is always sport_mi, and the value is shown with no imperial conversion,
                // unlike the other distance cases.
                holder.tvUnit.setText(StringDao.getString("sport_mi"));
                break;
            case "avgSwolf":
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_swolf);
                holder.tvTitle.setText(StringDao.getString("sport_detailed_avg_swolf"));
                holder.tvValue.setText(data.getValue());
                holder.tvUnit.setText("");
                break;
            case "avgSpeed":
                holder.iv.setImageResource(R.mipmap.icon_sport_menu_speed);
                holder.tvTitle.setText(StringDao.getString("sport_pingjunsudu"));
                // parseFloat accepts decimal strings here, unlike the parseInt cases above. The
                // Km2Mile result is then formatted by MathUtils.formatFloat.
                holder.tvValue.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(Float.parseFloat(data.getValue())),2, 1));
                holder.tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gonglixiaoshi" : "sport_yinglixiaoshi"));
                break;
        }
    }

    /**
     * Picks the filler for the constructor's detailType. 1, 2, 3 and 101 share the run filler, and
     * 6 and 9 share the rope-skipping filler. Every value without a case, 4 and 5 among them, uses
     * setDataListOther. Each filler appends to mList, which setData has already cleared.
     */
    private void setDataListByType(List<SportResultModel.MenuBean> entityBeans){
        switch (detailType){
            case 1:
            case 2:
            case 3://跑步
            case 101:
                setDataListRun(entityBeans);
                break;
            case 6:
            case 9://跳绳
                setDataListRopeSkipping(entityBeans);
                break;
            case 7://户外游泳
                setDataListSwimOutdoor(entityBeans);
                break;
            case 8://室内泳池
                setDataListSwimPool(entityBeans);
                break;
            default://其他类型均使用该布局
                setDataListOther(entityBeans);
                break;
        }
    }

    /**
     * Run weights set the display order after sorting: motionDuration 1, consumeKcal 2,
     * avgDistributionSpeed 3, avgSpeed 4, avgStepFrequency 5, avgStepDistance 6, stepCount 7,
     * avgHeartRate 8, accumulatedClimb 9, accumulatedDecrease 10.
     */
    private void setDataListRun(List<SportResultModel.MenuBean> entityBeans){
        for (SportResultModel.MenuBean entity:entityBeans) {
            switch (entity.getType()){
                case "consumeKcal":
                    entity.setWeight(2);
                    break;
                case "motionDuration":
                    entity.setWeight(1);
                    break;
                case "avgDistributionSpeed":
                    // For detailType 2 no weight is assigned to avgDistributionSpeed,
                    // avgStepFrequency, avgStepDistance or stepCount. Each of these passes the
                    // filter below only if it already carries a non-zero weight.
                    if(detailType == 2){

                    }else{
                        entity.setWeight(3);
                    }
                    break;
                case "avgSpeed":
                    entity.setWeight(4);
                    break;
                case "avgStepFrequency":
                    if(detailType == 2){

                    }else{
                        entity.setWeight(5);
                    }
                    break;
                case "avgStepDistance":
                    if(detailType == 2){

                    }else{
                        entity.setWeight(6);
                    }
                    break;
                case "stepCount":
                    if(detailType == 2){

                    }else{
                        entity.setWeight(7);
                    }
                    break;
                case "avgHeartRate":
                    entity.setWeight(8);
                    break;
                case "accumulatedClimb":
                    entity.setWeight(9);
                    break;
                case "accumulatedDecrease":
                    entity.setWeight(10);
                    break;
                // Unlisted types keep whatever weight they already had and pass the filter only if
                // that weight is non-zero.
                default:

                    break;

            }
            // parseFloat throws on a non-numeric value. "0", "0.0" and "-0" all compare equal to
            // 0, so those beans are dropped.
            if(Float.parseFloat(entity.getValue()) != 0 && entity.getWeight() != 0){//只有数值非0才会显示，并且将数值按从小到大排列 显示
                mList.add(entity);
            }
        }
    }

    /**
     * The outdoor order is motionDuration, consumeKcal, avgDistributionSpeed, avgStrokeFrequency,
     * avgSwolf, mainStroke, stepCount, avgHeartRate. times and poolLength get no weight here.
     */
    private void setDataListSwimOutdoor(List<SportResultModel.MenuBean> entityBeans){
        for (SportResultModel.MenuBean entity:entityBeans) {
            switch (entity.getType()){
                case "consumeKcal":
                    entity.setWeight(2);
                    break;
                case "motionDuration":
                    entity.setWeight(1);
                    break;
                case "avgDistributionSpeed":
                    entity.setWeight(3);
                    break;
                case "avgStrokeFrequency":
                    entity.setWeight(4);
                    break;
                case "avgSwolf":
                    entity.setWeight(5);
                    break;
                case "mainStroke":
                    entity.setWeight(6);
                    break;
                case "stepCount":
                    entity.setWeight(7);
                    break;
                case "avgHeartRate":
                    entity.setWeight(8);
                    break;
                default:

                    break;

            }
            // A mainStroke value of 0 is dropped here, so it never reaches initView's stroke
            // switch from this filler.
            if(Float.parseFloat(entity.getValue()) != 0 && entity.getWeight() != 0){//只有数值非0才会显示，并且将数值按从小到大排列 显示
                mList.add(entity);
            }
        }
    }

    /**
     * The pool order runs from motionDuration 1 to avgHeartRate 10. mainStroke is listed after
     * poolLength, but its weight 6 places it between avgSwolf (5) and times (7).
     */
    private void setDataListSwimPool(List<SportResultModel.MenuBean> entityBeans){
        for (SportResultModel.MenuBean entity:entityBeans) {
            switch (entity.getType()){
                case "consumeKcal":
                    entity.setWeight(2);
                    break;
                case "motionDuration":
                    entity.setWeight(1);
                    break;
                case "avgDistributionSpeed":
                    entity.setWeight(3);
                    break;
                case "avgStrokeFrequency":
                    entity.setWeight(4);
                    break;
                case "avgSwolf":
                    entity.setWeight(5);
                    break;
                case "times":
                    entity.setWeight(7);
                    break;
                case "poolLength":
                    entity.setWeight(8);
                    break;
                case "mainStroke":
                    entity.setWeight(6);
                    break;
                case "stepCount":
                    entity.setWeight(9);
                    break;
                case "avgHeartRate":
                    entity.setWeight(10);
                    break;
                default:
                    break;
            }
            // This is the same non-zero value and weight filter as the other fillers, applied
            // after the weight is set.
            if(Float.parseFloat(entity.getValue()) != 0 && entity.getWeight() != 0){//只有数值非0才会显示，并且将数值按从小到大排列 显示
                mList.add(entity);
            }
        }
    }

    /**
     * The rope-skipping order is motionDuration, consumeKcal, avgStrokeFrequency, maxTimes,
     * avgHeartRate. consumeKcal gets a weight here, unlike in setDataListOther.
     */
    private void setDataListRopeSkipping(List<SportResultModel.MenuBean> entityBeans){
        for (SportResultModel.MenuBean entity:entityBeans) {
            switch (entity.getType()){
                case "consumeKcal":
                    entity.setWeight(2);
                    break;
                case "motionDuration":
                    entity.setWeight(1);
                    break;
                case "avgStrokeFrequency":
                    entity.setWeight(3);
                    break;
                case "maxTimes":
                    entity.setWeight(4);
                    break;
                case "avgHeartRate":
                    entity.setWeight(5);
                    break;
                default:
                    break;
            }
            if(Float.parseFloat(entity.getValue()) != 0 && entity.getWeight() != 0){//只有数值非0才会显示，并且将数值按从小到大排列 显示
                mList.add(entity);
            }
        }
    }

    /**
     * This is the generic filler for every detailType without its own case. For 4, times takes
     * weight 2, giving motionDuration, times, avgHeartRate, avgStrokeFrequency. For any other
     * value times takes 5 and comes last. consumeKcal gets no weight here.
     */
    private void setDataListOther(List<SportResultModel.MenuBean> entityBeans){
        for (SportResultModel.MenuBean entity:entityBeans) {
            switch (entity.getType()){
                case "motionDuration":
                    entity.setWeight(1);
                    break;
                case "times":
                    if (4 == detailType) {
                        entity.setWeight(2);
                    } else {
                        entity.setWeight(5);
                    }
                    break;
                case "avgStrokeFrequency":
                    entity.setWeight(4);
                    break;
                case "avgHeartRate":
                    entity.setWeight(3);
                    break;
                default:
                    break;
            }
            if(Float.parseFloat(entity.getValue()) != 0 && entity.getWeight() != 0){//只有数值非0才会显示，并且将数值按从小到大排列 显示
                mList.add(entity);
            }
        }
    }

    static
    class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.layout)
        View layout;

        @BindView(R.id.iv)
        ImageView iv;

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_unit)
        TextView tvUnit;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
