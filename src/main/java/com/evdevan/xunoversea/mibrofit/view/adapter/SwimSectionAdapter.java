/*
 * Shows one RecyclerView row per swim section from a list of SportSwimSectionModel, using
 * item_sport_swim_section and MainHolder. initView fills each row with a 1-based index, the main
 * stroke name with its distance, the duration as HH:mm:ss, the stroke count, the SWOLF value and
 * the pace with its unit. The UnitConvertUtils unit setting decides both the distance text and the
 * pace unit label. Rows have no click handling.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.sport.SportSwimSectionModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class SwimSectionAdapter extends BaseAdapterToRecycler<SportSwimSectionModel, SwimSectionAdapter.MainHolder> {

    private List<SportSwimSectionModel> sectionModelList;

    public SwimSectionAdapter(Context context, List<SportSwimSectionModel> list) {
        super(context, list);
        sectionModelList = list;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View convertView) {
        return new MainHolder(convertView);
    }

    @Override
    protected void initView(MainHolder holder, int position, SportSwimSectionModel model) {
        // position is 0-based, so the first section shows "1".
        holder.tvSectionIndex.setText(Integer.toString((position+1)));

        String mainStroke = "";
        // Stroke codes 1 to 4 pick a StringDao text; any other code leaves mainStroke empty, so
        // the line then starts with " | ".
        switch (model.getMainStroke()) {
            case 1:
                mainStroke = StringDao.getString("sport_detailed_main_stroke_1");
                break;
            case 2:
                mainStroke = StringDao.getString("sport_detailed_main_stroke_2");
                break;
            case 3:
                mainStroke = StringDao.getString("sport_detailed_main_stroke_3");
                break;
            case 4:
                mainStroke = StringDao.getString("sport_detailed_main_stroke_4");
                break;
        }
        // Unit 1 prints the raw distance with the "sport_mi" suffix; any other unit converts it
        // through Meter2Foot and rounds it to a whole number before adding "unit_ft".
        if (UnitConvertUtils.getInstance().getUnit() == 1) {
            holder.tvMainStroke.setText(mainStroke + " | " + model.getDistance() + StringDao.getString("sport_mi"));
        } else {
            holder.tvMainStroke.setText(mainStroke + " | " + Math.round(UnitConvertUtils.getInstance().Meter2Foot(model.getDistance())) + StringDao.getString("unit_ft"));
        }
        // The duration is treated as seconds. Multiplying by the long 1000L gives milliseconds
        // without int overflow; for example, 125 becomes 125000 ms, and that Date is formatted
        // with the HH:mm:ss pattern.
        holder.tvSwimTime.setText(CommonUtil.toString(new Date(model.getDuration() * 1000L), "HH:mm:ss"));
        holder.tvSwimCountTitle.setText(StringDao.getString("sport_detailed_stroke_count"));
        holder.tvSwimCountValue.setText(Integer.toString(model.getStrokeCount()));

        // The SWOLF title is a fixed literal, while the other titles come from StringDao.
        holder.tvSwimSwolfTitle.setText("SWOLF");
        holder.tvSwimSwolfValue.setText(Integer.toString(model.getSwolf()));
        holder.tvSwimSpeedTitle.setText(StringDao.getString("sport_peisu"));
        // Whatever unit is set, the speed passes through Foot2Meter and the cast truncates it to
        // int before getPaceSecondText formats it.
        holder.tvSwimSpeedValue.setText(CommonUtil.getPaceSecondText((int) (UnitConvertUtils.getInstance().Foot2Meter(model.getSpeed()))));
        holder.tvSwimSpeedUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_detailed_per_100meter" : "sport_detailed_per_100ft"));

    }


    /**
     * Left empty, so this adapter attaches no tap handling to section rows.
     */
    @Override
    protected void initListener(MainHolder holder, int position, SportSwimSectionModel model) {

    }


    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.tv_section_index)
        TextView tvSectionIndex;
        @BindView(R.id.tv_main_stroke)
        TextView tvMainStroke;
        @BindView(R.id.tv_swim_time)
        TextView tvSwimTime;
        @BindView(R.id.tv_swim_count_title)
        TextView tvSwimCountTitle;
        @BindView(R.id.tv_swim_count_value)
        TextView tvSwimCountValue;
        @BindView(R.id.tv_swim_swolf_title)
        TextView tvSwimSwolfTitle;
        @BindView(R.id.tv_swim_swolf_value)
        TextView tvSwimSwolfValue;
        @BindView(R.id.tv_swim_speed_title)
        TextView tvSwimSpeedTitle;
        @BindView(R.id.tv_swim_speed_value)
        TextView tvSwimSpeedValue;
        @BindView(R.id.tv_swim_speed_unit)
        TextView tvSwimSpeedUnit;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.item_sport_swim_section;
    }
}
