/*
 * Fills item_calendar cells with day numbers for a list-backed adapter view. Days whose type is 2
 * also get an icon showing where the day falls in the user's cycle. That position comes from the
 * UserModel's last date, interval and length. Other days are drawn grey with no icon.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.CalendarModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;

public class CalendarAdapter extends BaseAdapterToListView<CalendarModel, CalendarAdapter.MainHolder> {

    /**
     * Must be set before any type 2 day is bound, since initView reads it without a null check. A
     * zero interval makes the modulo below throw ArithmeticException.
     */
    private UserModel userModel;

    public CalendarAdapter(Context context, UserModel userModel, List<CalendarModel> list) {
        super(context, list);
        this.userModel = userModel;
    }

    @Override
    protected ViewHolder setViewHolder(View convertView) {
        return new MainHolder(convertView);
    }

    @Override
    protected void initView(MainHolder holder, int position, CalendarModel item) {
        holder.tvDay.setText(String.valueOf(item.getDay()));
        // Both branches set the colour and the icon visibility because cells are reused and would
        // otherwise keep the previous day's state. INVISIBLE still keeps the icon's space, so
        // cells stay the same size.
        if (item.getType() != 2) {
            holder.tvDay.setTextColor(context.getResources().getColor(R.color.textGray));
            holder.ivType.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDay.setTextColor(context.getResources().getColor(R.color.textBlack));
            holder.ivType.setVisibility(View.VISIBLE);

            //aft为该日期在经期周期中的天数
            //取模结果为负时加上周期值
            int aft = CommonUtil.differentDaysByMillisecond(userModel.getLastDate() * 1000L, item.getTimestamp()) % userModel.getIntervals();
            if (aft < 0) {
               aft = aft + userModel.getIntervals();
            }

            // The icon ranges are: aft below len, menstruation; len to len+3, safe; len+4 to
            // len+8, ovulation1; exactly len+9, ovulation2; len+10 to len+13, ovulation1; len+14
            // and above, safe. For example, with len 5, aft 2 is menstruation, 14 is ovulation2,
            // and 25 is safe.
            if (aft < userModel.getLen()) {
                Glide.with(context).load(R.drawable.ic_assistant_menstruation).into(holder.ivType);
            } else if (aft >= userModel.getLen() && aft < userModel.getLen() + 4) {
                Glide.with(context).load(R.drawable.ic_assistant_safe).into(holder.ivType);
            } else if (aft >= userModel.getLen() + 4 && aft < userModel.getLen() + 9) {
                Glide.with(context).load(R.drawable.ic_assistant_ovulation1).into(holder.ivType);
            } else if (aft == userModel.getLen() + 9) {
                Glide.with(context).load(R.drawable.ic_assistant_ovulation2).into(holder.ivType);
            } else if (aft > userModel.getLen() + 9 && aft < userModel.getLen() + 14){
                Glide.with(context).load(R.drawable.ic_assistant_ovulation1).into(holder.ivType);
            } else {
                Glide.with(context).load(R.drawable.ic_assistant_safe).into(holder.ivType);
            }
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, CalendarModel item) {
        // Setting a listener makes tvDay clickable. Taps on the day number are therefore taken by
        // this empty handler and do not reach the list's item click.
        holder.tvDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_day) TextView tvDay;
        @BindView(R.id.iv_type) ImageView ivType;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replacing the model does not redraw anything by itself; cells use the new values only when
     * they are next bound.
     */
    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_calendar;
    }
}
