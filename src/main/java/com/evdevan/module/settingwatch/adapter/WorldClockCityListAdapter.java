/*
 * Lists world-clock cities as "City(Country)" with the current time in each city's zone. Tapping a
 * row reports the bound position and model to an optional listener that is set after construction.
 */
package com.evdevan.module.settingwatch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.model.setting.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class WorldClockCityListAdapter extends BaseAdapterToRecycler<WorldClockModel, WorldClockCityListAdapter.MainHolder> {
    /**
     * Null until setOnSelectCityAdapterCallBack is called; clicks check it first.
     */
    private OnSelectCityAdapterCallBack callBack;
    public WorldClockCityListAdapter(Context context, List<WorldClockModel> modeList) {
        super(context, modeList);
    }

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_item_world_clock_city;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View viewItem) {
        return new MainHolder(viewItem);
    }

    @Override
    protected void initView(MainHolder holder, int position, WorldClockModel model) {
        // E.g. city "Paris" and country "France" give "Paris(France)".
        holder.tvCity.setText(model.getCity()+"("+model.getCountry()+")");

        // The offset is stored as a string and parsed as a float, e.g. "5.5" for a half-hour zone.
        // A non-numeric value throws NumberFormatException. The time is computed at bind, so it
        // stays fixed until the row is rebound.
        holder.tvTime.setText(TimeUtils.getHHmmByZone(Float.parseFloat(model.getOffset())));
    }

    @Override
    protected void initListener(MainHolder holder, int position, WorldClockModel model) {
        holder.llMain.setOnClickListener(v -> {
            if (callBack!=null){
                callBack.onSelect(position,model);
            }
        });
    }

    /**
     * The listener field is read when a click happens, so setting it after rows are bound still
     * applies to them.
     */
    public void setOnSelectCityAdapterCallBack(OnSelectCityAdapterCallBack callBack){
        this.callBack = callBack;
    }

    static class MainHolder extends ViewHolder {
        @BindView(4840)
        View llMain;
        @BindView(5243)
        TextView tvCity;
        @BindView(5336)
        TextView tvTime;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSelectCityAdapterCallBack{
        void onSelect(int position, WorldClockModel model);
    }
}
