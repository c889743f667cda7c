/*
 * Lists world clock entries for picking a city. Each row shows the city name, a label for how the
 * city's clock relates to the device's, and the city's current time. The label comes from the
 * difference between the entry's offset and TimeUtils.getTimeZone: it says whether the city's date
 * is today, tomorrow or yesterday compared with the device, then adds the signed hour difference
 * and a unit string. Rows have no click handling.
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
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.device.WorldClockModel;

import java.util.Calendar;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class WorldClockSelectCityListAdapter extends BaseAdapterToRecycler<WorldClockModel, WorldClockSelectCityListAdapter.MainHolder> {

    public WorldClockSelectCityListAdapter(Context context, List<WorldClockModel> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, final int position, final WorldClockModel data) {
        holder.tvCity.setText(data.getCity());
        // offset is the city's offset minus the device's, in the same unit; for example, a city at
        // 8 and a device at 2 give 6.
        float offset = Float.parseFloat(data.getOffset()) - TimeUtils.getTimeZone();
        StringBuilder str = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        // hour is the device's local time in fractional hours, so 22:30 gives 22.5.
        float hour = calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60f;
        // When the city is ahead, it is still on today's date only while the hours left before
        // midnight exceed the gap: hour 22.5 and offset 6 leave 1.5, which is not greater than 6,
        // so the label is tomorrow. When the city is behind, it is today only if the hours since
        // midnight cover the gap: hour 3 and offset -5 give yesterday.
        if (offset >= 0) {
            if ((24 - hour) > offset) {
                str.append(StringDao.getString("date_today"));
            } else {
                str.append(StringDao.getString("date_tomorrow"));
            }
        } else {
            if (hour >= (-offset)) {
                str.append(StringDao.getString("date_today"));
            } else {
                str.append(StringDao.getString("date_yesterday"));
            }
        }
        String s;
        // Whole offsets print without a decimal, so 6.0 shows as "6", while 5.5 stays "5.5".
        if (offset == (int) offset) {
            s = Integer.toString((int) offset);
        } else {
            s = Float.toString(offset);
        }
        // Only positive offsets get an explicit plus; negative ones already carry their minus, and
        // zero gets no sign.
        str.append(" ").append(offset > 0 ? "+" : "").append(s).append(StringDao.getString("sport_summery_time_unit"));
        holder.tvOffset.setText(str.toString());
        // The displayed time is computed from the city's own offset, not from the difference used
        // for the label.
        holder.tvTime.setText(TimeUtils.getHHmmByZone(Float.parseFloat(data.getOffset())));
    }

    @Override
    protected void initListener(final MainHolder holder, final int position, final WorldClockModel data) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_world_clock_select_city;
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_offset)
        TextView tvOffset;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
