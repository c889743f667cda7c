/*
 * Fills each row of a city list with the city name, a day label with the hour difference from the
 * phone's time zone, and the current time in that city. The base class inflates the row layout,
 * wraps it in a MainHolder, and calls initView for each model. No row listener is set.
 */
package com.evdevan.module.settingwatch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager;

import java.util.Calendar;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class WorldClockSelectCityListAdapter extends BaseAdapterToRecycler<WorldClockModel, WorldClockSelectCityListAdapter.MainHolder> {

    public WorldClockSelectCityListAdapter(Context context, List<WorldClockModel> dataList) {
        super(context, dataList);
    }

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_item_world_clock_select_city;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder vh, int position, WorldClockModel model) {
        vh.tvCity.setText(model.getCity());

        // Hours between the city's zone and the phone's zone. For example, a city offset of "5.5"
        // on a phone at zone 8 gives -2.5. The stored offset must parse as a float, or parseFloat
        // throws.
        float offset = Float.parseFloat(model.getOffset()) - TimeUtils.getTimeZone();

        StringBuilder timeOffsetBuilder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        // Local time as fractional hours, so 22:30 becomes 22.5.
        float hour = calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60f;
        // The label says whether the city's clock has crossed midnight. With hour 22.5 and offset
        // 2, 24 - 22.5 = 1.5 is not above 2, so the label is tomorrow. With hour 1.0 and offset
        // -2.5, 1.0 is below 2.5, so the label is yesterday.
        if (offset >= 0) {
            if (24 - hour > offset) {
                timeOffsetBuilder.append(StringDao.getStringId(R.string.date_today));
            } else {
                timeOffsetBuilder.append(StringDao.getStringId(R.string.date_tomorrow));
            }
        } else {
            if (hour >= -offset) {
                timeOffsetBuilder.append(StringDao.getStringId(R.string.date_today));
            } else {
                timeOffsetBuilder.append(StringDao.getStringId(R.string.date_yesterday));
            }
        }

        int offsetInt = (int) offset;
        String offsetString;
        // Whole offsets drop the ".0", so 3.0 prints "3" and 5.5 stays "5.5".
        if (offset == offsetInt) {
            offsetString = Integer.toString(offsetInt);
        } else {
            offsetString = Float.toString(offset);
        }

        // Only positive offsets get an explicit "+". Negative ones carry their own minus, and zero
        // gets no sign, giving text such as " +3" followed by the hour unit.
        timeOffsetBuilder.append(new StringBuilder(" ").append(offset > 0 ? "+" : "").append(offsetString).append(StringDao.getStringId(R.string.unit_xiaoshi2)).toString());

        vh.tvOffset.setText(timeOffsetBuilder.toString());
        // The clock uses the city's own offset, not the difference computed above.
        vh.tvTime.setText(TimeUtils.getHHmmByZone(Float.parseFloat(model.getOffset())));
        vh.tvTime.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
    }

    @Override
    protected void initListener(MainHolder vh, int position, WorldClockModel model) {

    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R2.id.tvCity)
        TextView tvCity;
        @BindView(R2.id.tvOffset)
        TextView tvOffset;
        @BindView(R2.id.tvTime)
        TextView tvTime;

        public MainHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
