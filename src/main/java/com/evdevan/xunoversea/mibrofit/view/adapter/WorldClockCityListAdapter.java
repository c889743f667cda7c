/*
 * Lists world clock entries, each row showing "city(country)" and the time that
 * TimeUtils.getHHmmByZone computes from the entry's offset. Row taps are forwarded to an optional
 * listener that is set with setOnSelectCityAdapterCallBack. Until a listener is set, taps do
 * nothing. The adapter's hooks supply the row layout, create the holder and bind one entry per
 * call to the BaseAdapterToRecycler base.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.model.device.WorldClockModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class WorldClockCityListAdapter extends BaseAdapterToRecycler<WorldClockModel, WorldClockCityListAdapter.MainHolder> {

    /**
     * Stays null until setOnSelectCityAdapterCallBack is called; every use is null-checked.
     */
    private OnSelectCityAdapterCallBack callBack;

    public WorldClockCityListAdapter(Context context, List<WorldClockModel> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new WorldClockCityListAdapter.MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, final int position, final WorldClockModel data) {
        holder.tvCity.setText(data.getCity() + "(" + data.getCountry() + ")");
        // The offset string is parsed as a float so fractional offsets such as "5.5" work; a null
        // or non-numeric offset throws while the row is being bound.
        holder.tvTime.setText(TimeUtils.getHHmmByZone(Float.parseFloat(data.getOffset())));
    }

    @Override
    protected void initListener(final MainHolder holder, final int position, final WorldClockModel data) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after rows are bound still
                // receives later taps; position is the value captured when this row was bound.
                if (callBack != null) {
                    callBack.onSelect(position, data);
                }
            }
        });
    }

    public void setOnSelectCityAdapterCallBack(OnSelectCityAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_world_clock_city;
    }

    /**
     * llMain is bound to layout_main, the whole row, which initListener makes clickable.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.layout_main)
        View llMain;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnSelectCityAdapterCallBack {
        void onSelect(int position, WorldClockModel data);
    }
}
