/*
 * Fills a ListView with one row per kilometre section of a workout. Each row shows either pace
 * (type 0) or speed (any other type), with a proportional bar and a marker on the fastest row. The
 * constructor fixes the bar's scale bounds by truncating them to whole numbers; in type 1 it
 * instead converts them with minKm2kmH and swaps them. initView reads each SportSectionModel and
 * either draws a bar row or replaces it with a text line. Pace mode does this for section
 * summaries, and both modes do it for a trailing partial kilometre.
 */
package com.evdevan.module.sport.detail.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.sport.R;
import com.evdevan.module.sport.R2;
import com.evdevan.xunoversea.mibrofit.model.sport.SportSectionModel;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;

public class DistributionSpeedAdapter extends BaseAdapterToListView<SportSectionModel, DistributionSpeedAdapter.MainHolder> {

    /**
     * These are the scale bounds: initView compares min (pace mode) or max (speed mode) against
     * each row's value to mark the fastest row, and a row value equal to max draws a full-length
     * bar.
     */
    private float min;
    private float max;
    /**
     * The fractional part of this value decides whether the last row stands for a partial
     * kilometre.
     */
    private float distance;
    /**
     * A value of 0 selects pace display in initView; the constructor converts the bounds only when
     * it is 1.
     */
    private int type;

    public DistributionSpeedAdapter(Context context, List<SportSectionModel> list, float max, float min, float distance, int type) {
        super(context, list);
        // Truncating to int lets the pace-mode test min == speed match an integer kmTime exactly;
        // for example, a min of 245.7 is stored as 245.
        this.max = (int) max;
        this.min = (int) min;
        this.distance = distance;
        this.type = type;
        // In type 1 the raw, untruncated arguments are divided by 60, converted and swapped: the
        // converted min argument becomes max and the converted max becomes min, which is what the
        // max == km test in initView relies on.
        if (type == 1) {
            this.max = UnitConvertUtils.getInstance().minKm2kmH(min / 60);
            this.min = UnitConvertUtils.getInstance().minKm2kmH(max / 60);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.sport_item_distribution_speed;
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, SportSectionModel item) {
        holder.tvSectionDistance.setText(Integer.toString(item.getKmIndex()));
        int speed = item.getKmTime();
        // Both views are reset first, so a reused row that was last bound as a text line shows its
        // bar again.
        holder.layoutSpeed.setVisibility(View.VISIBLE);
        holder.tvSpeedDesc.setVisibility(View.GONE);
        //按配速显示
        if (type == 0) {
            // A section distance of 0 marks an ordinary kilometre row; any other value is a
            // section summary shown as text only.
            if (item.getSectionDistance() == 0) {
                holder.tvSpeed.setText(CommonUtils.getPaceSecondText(speed));
                if (min == speed) {
                    holder.ivSpeedFastestIndicate.setVisibility(View.VISIBLE);
                    holder.layoutSpeed.setBackgroundResource(R.drawable.sport_shape_bg_speed_item);
                    // Bar length scales so that a kmTime equal to max gives 90; with max 360 and
                    // speed 300 the progress is 300 × 90 / 360 = 75. speed is an int but max is a
                    // float, so the division keeps its fraction until the cast.
                    holder.pgSpeed.setProgress((int) (speed * 90 / max), ContextCompat.getColor(context, R.color.color_sport_speed_fast), ContextCompat.getColor(context, R.color.color_sport_speed_fast_bg));
                } else {
                    holder.ivSpeedFastestIndicate.setVisibility(View.GONE);
                    holder.layoutSpeed.setBackgroundResource(R.color.color_transparent);
                    holder.pgSpeed.setProgress((int) (speed * 90 / max), ContextCompat.getColor(context, R.color.color_sport_speed_type_0), ContextCompat.getColor(context, R.color.color_sport_speed_bg));
                }
                //最后一项
                if (position == mList.size() - 1 && distance != (int) distance) {
                    //判断是否为不足一公里
                    if (mList.size() > distance) {
                        // This branch is reached only for the last row when distance has a
                        // fraction and the list has more rows than whole kilometres (for example 6
                        // rows for 5.3 km). That row covers the leftover distance and shows its
                        // time as text instead of a bar.
                        holder.layoutSpeed.setVisibility(View.GONE);
                        holder.tvSpeedDesc.setVisibility(View.VISIBLE);
                        holder.tvSpeedDesc.setText(StringDao.getStringId(R.string.distance_less_km) + "  " + StringDao.getStringId(R.string.sport_yongshi) + CommonUtils.getPaceSecondText(speed));
                        holder.tvSpeedDesc.setTextColor(ContextCompat.getColor(context, R.color.color_content_main));
                        holder.tvSpeedDesc.setGravity(Gravity.START);
                        holder.tvSpeedDesc.setBackgroundResource(R.drawable.sport_shape_bg_speed_item);
                    }
                }
            } else {
                holder.layoutSpeed.setVisibility(View.GONE);
                holder.tvSpeedDesc.setVisibility(View.VISIBLE);
                // The summary text gives section time, section distance with the kilometre unit,
                // then cumulative time. Each seconds value is multiplied by the long literal
                // 1000L, so the millisecond product is computed as a long before formatting as
                // HH:mm:ss.
                String desc = StringDao.getStringId(R.string.sport_pace_section_time)
                        + " " + CommonUtils.toString(new Date(item.getSectionTime() * 1000L), "HH:mm:ss") + "   "
                        + item.getSectionDistance() + StringDao.getStringId(R.string.unit_gongli)
                        + StringDao.getStringId(R.string.sport_pace_section_all_time)
                        + " " + CommonUtils.toString(new Date(item.getSectionAllTime() * 1000L), "HH:mm:ss");
                holder.tvSpeedDesc.setText(desc);
                holder.tvSpeedDesc.setTextColor(ContextCompat.getColor(context, R.color.color_content_second));
                holder.tvSpeedDesc.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.tvSpeedDesc.setBackgroundResource(R.color.color_transparent);
            }
        } else {
            // Dividing by 60.0F keeps the fraction of the minute value (330 s gives 5.5) before it
            // is converted to speed.
            float km = UnitConvertUtils.getInstance().minKm2kmH(speed / 60.0F);
            holder.tvSpeed.setText(MathUtils.formatFloat(km, 2, 1));
            // This exact float equality holds only when this row's converted value is identical to
            // the one computed from the constructor's min argument; that row gets the highlight
            // and the fast colours.
            if (max == km) {
                holder.ivSpeedFastestIndicate.setVisibility(View.VISIBLE);
                holder.layoutSpeed.setBackgroundResource(R.drawable.sport_shape_bg_speed_item);
                holder.pgSpeed.setProgress((int) (km * 90 / max), ContextCompat.getColor(context, R.color.color_sport_speed_fast), ContextCompat.getColor(context, R.color.color_sport_speed_fast_bg));
            } else {
                holder.ivSpeedFastestIndicate.setVisibility(View.GONE);
                holder.layoutSpeed.setBackgroundResource(R.color.color_transparent);
                holder.pgSpeed.setProgress((int) (km * 90 / max), ContextCompat.getColor(context, R.color.color_sport_speed_type_1), ContextCompat.getColor(context, R.color.color_sport_speed_bg));
            }
            //最后一项
            if (position == mList.size() - 1 && distance != (int) distance) {
                //判断是否为不足一公里
                if (mList.size() > distance) {
                    // For a partial kilometre in speed mode, the leftover fraction times 3600 is
                    // divided by kmTime as seconds; 5.3 km with 120 s gives 0.3 × 3600 / 120 =
                    // 9.0.
                    holder.layoutSpeed.setVisibility(View.GONE);
                    holder.tvSpeedDesc.setVisibility(View.VISIBLE);
                    holder.tvSpeedDesc.setText(StringDao.getStringId(R.string.distance_less_km) + "  " + StringDao.getStringId(R.string.sport_speed_ontime) + MathUtils.formatFloat((distance - (int) distance) * 3600 / speed, 2, 1));
                    holder.tvSpeedDesc.setTextColor(ContextCompat.getColor(context, R.color.color_content_main));
                    holder.tvSpeedDesc.setGravity(Gravity.START);
                    holder.tvSpeedDesc.setBackgroundResource(R.drawable.sport_shape_bg_speed_item);
                }
            }
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, SportSectionModel item) {

    }

    /**
     * Holds the row views, bound by ButterKnife through R2 ids, which stay constant in a library
     * module and so can be used in annotations.
     */
    static class MainHolder extends ViewHolder {

        @BindView(R2.id.tv_section_distance)
        TextView tvSectionDistance;
        @BindView(R2.id.iv_speed_fastest_indicate)
        ImageView ivSpeedFastestIndicate;
        @BindView(R2.id.pg_speed)
        HomeFeatureProgress pgSpeed;
        @BindView(R2.id.tv_speed)
        TextView tvSpeed;
        @BindView(R2.id.tv_speed_desc)
        TextView tvSpeedDesc;
        @BindView(R2.id.layout_speed)
        View layoutSpeed;
        @BindView(R2.id.layout_main)
        View layoutMain;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
