/*
 * Fills one list row per kilometre section of a sport record, showing either pace (type 0) or
 * speed in km/h (type 1). In each mode the progress bar is scaled by max, and a row whose raw
 * section time equals min is highlighted as the fastest. When the total distance has a fractional
 * part, the last row is replaced by a text line for the remaining partial kilometre. In pace mode,
 * a model with a non-zero section distance is drawn as a summary line of section time, distance
 * and total time instead of a bar.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.sport.SportSectionModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.HomeFeatureProgress;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;

public class DistributionSpeedAdapter extends BaseAdapterToListView<SportSectionModel, DistributionSpeedAdapter.MainHolder> {

    /**
     * Denominator for the progress bar: a row whose value equals max fills 90 progress units.
     */
    private float max;
    /**
     * Raw section time that marks the fastest row; no line of the shown code reassigns it, so it
     * stays in getKmTime() units in both modes.
     */
    private float min;
    /**
     * Total distance; its fractional part decides whether the last row is drawn as a partial
     * kilometre.
     */
    private float distance;
    private int type;// 0 shows pace, 1 shows speed in km/h

    public DistributionSpeedAdapter(Context mContext, List<SportSectionModel> beans, float max, float min, float distance, int type) {
        super(mContext, beans);
        // max and min drop their fractional part here, so a fastest-row test against an integer
        // time matches only whole values.
        this.max = (int)max;
        this.min = (int)min;
        this.distance = distance;
        this.type = type;
        if (type == 1) {
            this.max = UnitConvertUtils.getInstance().minKm2kmH(max / 60f);
            this.max = UnitConvertUtils.getInstance().minKm2kmH(min / 60f);
        }
    }

    @Override
    protected ViewHolder setViewHolder(View inflate) {
        return new MainHolder(inflate);
    }

    @Override
    protected void initView(MainHolder holder, int position, SportSectionModel model) {
        // The row label is the kilometre index of the section.
        holder.tvSectionDistance.setText(Integer.toString(model.getKmIndex()));
        int time = model.getKmTime();
        // Each bind starts with the bar layout visible and the description hidden, because later
        // branches switch these per row.
        holder.layoutSpeed.setVisibility(View.VISIBLE);
        holder.tvSpeedDesc.setVisibility(View.GONE);
        if (type == 0) {
            // A section distance of 0 marks an ordinary per-kilometre row; any other value takes
            // the summary branch below.
            if (model.getSectionDistance() == 0) {
                holder.tvSpeed.setText(CommonUtil.getPaceSecondText(time));
                if (min == time) {
                    holder.layoutSpeed.setBackgroundResource(R.drawable.shape_bg_color_r5);
                    holder.ivSpeedFastestIndicate.setVisibility(View.VISIBLE);
                    // The int cast truncates, e.g. time 300 with max 400 gives 300 * 90 / 400 =
                    // 67.5 and then 67.
                    holder.pgSpeed.setProgress((int) (time * 90 / max)
                            , context.getResources().getColor(R.color.color_4BB9E0)
                            , context.getResources().getColor(R.color.color_bg));
                } else {
                    holder.layoutSpeed.setBackgroundResource(R.color.transp);
                    holder.ivSpeedFastestIndicate.setVisibility(View.GONE);
                    holder.pgSpeed.setProgress((int) (time * 90 / max)
                            , context.getResources().getColor(R.color.color_blood_oxygen_level_0)
                            , context.getResources().getColor(R.color.color_bg));
                }
                // True only for the last row when the distance is fractional and there are more
                // rows than whole kilometres, e.g. distance 5.3 with 6 rows shows row index 5 as
                // text; with distance 5.0 the test fails.
                if (position == mList.size() - 1 && distance != (int)distance && mList.size() > distance) {
                    holder.layoutSpeed.setVisibility(View.GONE);
                    holder.tvSpeedDesc.setVisibility(View.VISIBLE);
                    holder.tvSpeedDesc.setText(StringDao.getString("distance_less_km") + "  " + StringDao.getString("sport_yongshi") + CommonUtil.getPaceSecondText(time));
                    holder.tvSpeedDesc.setGravity(Gravity.START);
                    holder.tvSpeedDesc.setBackgroundResource(R.drawable.shape_bg_color_r5);
                }
            } else {
                holder.layoutSpeed.setVisibility(View.GONE);
                holder.tvSpeedDesc.setVisibility(View.VISIBLE);
                String sectionTime = StringDao.getString("sport_pace_section_time");
                // Section times are in seconds and are turned into milliseconds for Date, then
                // formatted as hours, minutes and seconds.
                String dateTime = CommonUtil.toString(new Date(model.getSectionTime() * 1000L), "HH:mm:ss");
                // This local shadows the distance field for the rest of this branch, so the text
                // uses the section's own distance.
                int distance = model.getSectionDistance();
                String kmStr = StringDao.getString("unit_gongli");
                String sectionAllTime = StringDao.getString("sport_pace_section_all_time");
                String allTime = CommonUtil.toString(new Date(model.getSectionAllTime() * 1000L), "HH:mm:ss");
                holder.tvSpeedDesc.setText(
                        sectionTime + " " + dateTime + "   " + distance + kmStr + sectionAllTime + " " + allTime);
                holder.tvSpeedDesc.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.tvSpeedDesc.setBackgroundResource(R.color.transp);
            }
        } else {
            // time / 60f turns seconds per km into minutes per km (300 s gives 5.0) before the
            // conversion to km/h.
            float v = UnitConvertUtils.getInstance().minKm2kmH(time / 60f);
            holder.tvSpeed.setText(MathUtils.formatFloat(v, 2, 1));

            // The fastest test compares the raw time with min, not the converted speed v.
            if (min == time) {
                holder.layoutSpeed.setBackgroundResource(R.drawable.shape_bg_color_r5);
                holder.ivSpeedFastestIndicate.setVisibility(View.VISIBLE);
                // The bar here is scaled from the converted speed v rather than the raw time.
                holder.pgSpeed.setProgress((int) (v * 90 / max)
                        , context.getResources().getColor(R.color.color_4BB9E0)
                        , context.getResources().getColor(R.color.color_bg));
            } else {
                holder.layoutSpeed.setBackgroundResource(R.color.transp);
                holder.ivSpeedFastestIndicate.setVisibility(View.GONE);
                holder.pgSpeed.setProgress((int)(v * 90 / this.max)
                        , context.getResources().getColor(R.color.color_6CCA5D)
                        , context.getResources().getColor(R.color.color_bg));
            }

            // Same partial-kilometre condition as in pace mode, checked against the distance
            // field.
            if (position == mList.size() - 1 && distance != (int)distance && mList.size() > distance) {
                holder.layoutSpeed.setVisibility(View.GONE);
                holder.tvSpeedDesc.setVisibility(View.VISIBLE);
                // remaining fractional km over the section time in seconds gives km/h
                float v1 = (distance - (int)distance) * 3600f / (float)time;
                // For distance 5.3 and time 180, v1 = 0.3 * 3600 / 180, which is about 6.0 km/h,
                // rounding aside.
                holder.tvSpeedDesc.setText(StringDao.getString("distance_less_km") + "  " + StringDao.getString("sport_speed_ontime") + MathUtils.formatFloat(v1, 2,1));
            }
        }
    }

    /**
     * Rows have no click handling.
     */
    @Override
    protected void initListener(MainHolder holder, int position, SportSectionModel model) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_distribution_speed;
    }

    /**
     * Holds one row's views; the fields are filled by ButterKnife in the constructor and must be
     * bound before initView uses them.
     */
    static class MainHolder extends ViewHolder {

        @BindView(R.id.layout_main)
        View layoutMain;
        @BindView(R.id.tv_section_distance)
        TextView tvSectionDistance;
        @BindView(R.id.tv_speed)
        TextView tvSpeed;
        @BindView(R.id.iv_speed_fastest_indicate)
        ImageView ivSpeedFastestIndicate;
        @BindView(R.id.pg_speed)
        HomeFeatureProgress pgSpeed;
        @BindView(R.id.layout_speed)
        View layoutSpeed;
        @BindView(R.id.tv_speed_desc)
        TextView tvSpeedDesc;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
