/*
 * Renders swimming sections from SportSwimSectionModel in a RecyclerView, one row per entry.
 * initView takes a 1-based index from the position and maps the stroke code to a label. It formats
 * distance and the per-100 pace according to the unit setting from UnitConvertUtils, formats
 * duration as HH:mm:ss, and applies the Oswald typeface to the numeric fields. Rows have no
 * listeners.
 */
package com.evdevan.module.sport.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.sport.R;
import com.evdevan.module.sport.R2;
import com.evdevan.xunoversea.mibrofit.model.sport.SportSwimSectionModel;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class SwimSectionAdapter extends BaseAdapterToRecycler<SportSwimSectionModel, SwimSectionAdapter.MainHolder> {

    /**
     * The same list reference that is handed to the base adapter.
     */
    private List<SportSwimSectionModel> sectionModelList;

    public SwimSectionAdapter(Context context, List<SportSwimSectionModel> list) {
        super(context, list);
        sectionModelList = list;
    }

    @Override
    protected int setLayout() {
        return R.layout.sport_item_swim_section;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, SportSwimSectionModel item) {
        // The number comes from the position, not from the model, so it follows the order of the
        // list.
        holder.tvSectionIndex.setText(Integer.toString(position + 1));
        String mainStroke = "";
        // Codes 1 to 4 each pick a stroke label; any other code leaves mainStroke empty, and the
        // text then starts with the separator.
        switch (item.getMainStroke()) {
            case 1:
                mainStroke = StringDao.getStringId(R.string.sport_detailed_main_stroke_1);
                break;
            case 2:
                mainStroke = StringDao.getStringId(R.string.sport_detailed_main_stroke_2);
                break;
            case 3:
                mainStroke = StringDao.getStringId(R.string.sport_detailed_main_stroke_3);
                break;
            case 4:
                mainStroke = StringDao.getStringId(R.string.sport_detailed_main_stroke_4);
                break;
        }
        // Unit 1 shows the stored distance unchanged with the sport_mi label. Any other unit
        // converts it with Meter2Yd and rounds it to a whole number, so a converted 54.68 is shown
        // as 55.
        if (UnitConvertUtils.getInstance().getUnit() == 1) {
            holder.tvMainStroke.setText(mainStroke + " | " + item.getDistance() + StringDao.getStringId(R.string.sport_mi));
        } else {
            holder.tvMainStroke.setText(mainStroke + " | " + Math.round(UnitConvertUtils.getInstance().Meter2Yd(item.getDistance())) + StringDao.getStringId(R.string.unit_yd));
        }
        // Duration is in seconds; the long literal 1000L makes the millisecond product a long.
        holder.tvSwimTime.setText(CommonUtils.toString(new Date(item.getDuration() * 1000L), "HH:mm:ss"));
        holder.tvSwimCountTitle.setText(StringDao.getStringId(R.string.sport_detailed_stroke_count));
        holder.tvSwimCountValue.setText(Integer.toString(item.getStrokeCount()));
        holder.tvSwimSwolfTitle.setText("SWOLF");
        holder.tvSwimSwolfValue.setText(Integer.toString(item.getSwolf()));
        holder.tvSwimSpeedTitle.setText(StringDao.getStringId(R.string.sport_peisu));
        // The speed goes through Yd2Meter in either unit and is truncated to int before
        // getPaceSecondText formats it, so a converted 95.9 becomes 95.
        holder.tvSwimSpeedValue.setText(CommonUtils.getPaceSecondText((int) UnitConvertUtils.getInstance().Yd2Meter(item.getSpeed())));
        // The suffix uses the same unit test as the distance, giving /100 followed by the sport_mi
        // or yard label.
        holder.tvSwimSpeedUnit.setText("/100" + (UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getStringId(R.string.sport_mi) : StringDao.getStringId(R.string.unit_yd)));
        // Typefaces are set on every bind for the index, the time and the three values; the title
        // views keep the layout's font.
        holder.tvSectionIndex.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
        holder.tvSwimTime.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
        holder.tvSwimCountValue.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
        holder.tvSwimSwolfValue.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
        holder.tvSwimSpeedValue.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
    }

    @Override
    protected void initListener(MainHolder holder, int position, SportSwimSectionModel item) {

    }

    /**
     * Row views, bound by ButterKnife through R2 ids.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R2.id.tv_section_index)
        TextView tvSectionIndex;
        @BindView(R2.id.tv_main_stroke)
        TextView tvMainStroke;
        @BindView(R2.id.tv_swim_time)
        TextView tvSwimTime;
        @BindView(R2.id.tv_swim_count_title)
        TextView tvSwimCountTitle;
        @BindView(R2.id.tv_swim_count_value)
        TextView tvSwimCountValue;
        @BindView(R2.id.tv_swim_swolf_title)
        TextView tvSwimSwolfTitle;
        @BindView(R2.id.tv_swim_swolf_value)
        TextView tvSwimSwolfValue;
        @BindView(R2.id.tv_swim_speed_title)
        TextView tvSwimSpeedTitle;
        @BindView(R2.id.tv_swim_speed_value)
        TextView tvSwimSpeedValue;
        @BindView(R2.id.tv_swim_speed_unit)
        TextView tvSwimSpeedUnit;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
