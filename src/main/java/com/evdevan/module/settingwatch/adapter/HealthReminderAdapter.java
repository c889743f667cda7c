/*
 * Lists HealthReminderModel entries in the clock row layout, with time, label and frequency text
 * plus an on/off switch. A positive reminderType turns on filtering: rows of any other type are
 * collapsed to zero size but stay in the list, so positions still match the full model list.
 * initView picks the text layout by type code. One group of codes shows a single start time with a
 * repeat string; another shows a start-to-end window with an interval in minutes. The switch flips
 * the model in place, reports it through the callback and redraws only that row.
 */
package com.evdevan.module.settingwatch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import java.util.List;
import java.util.Locale;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class HealthReminderAdapter extends BaseAdapterToRecycler<HealthReminderModel, HealthReminderAdapter.MainHolder> {
    private OnHealthReminderAdapterCallBack callBack;
    /**
     * Compared with each model's getReminderType() in initView.
     */
    private int reminderType;//过滤提醒的类型，小于等于0代表不过滤
    public HealthReminderAdapter(Context context, List<HealthReminderModel> modeList ,int reminderType, OnHealthReminderAdapterCallBack callBack) {
        super(context, modeList);
        this.reminderType = reminderType;
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_item_clock;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View viewItem) {
        return new MainHolder(viewItem);
    }

    @Override
    protected void initView(MainHolder holder, int position, HealthReminderModel model) {
        // With filtering on, visibility is set on every bind because holders are recycled; with
        // filtering off, setVisibility is never called and rows keep their inflated layout params.
        if (reminderType>0){
            holder.setVisibility(model.getReminderType()==reminderType);
        }
        holder.btnSwitch.setBackgroundResource(model.isOpen()?R.mipmap.base_switch_on:R.mipmap.base_switch_off);
        setViewAlpha(holder, model.isOpen());
        // Any type code not listed here leaves the three text views as they were.
        switch (model.getReminderType()){
            case 58:
            case 59:
            case 60:
            case 61:
                // Locale.ENGLISH keeps ASCII digits in any locale; e.g. start 6:30 gives "06:30".
                holder.tvTime.setText(String.format(Locale.ENGLISH, "%02d:%02d",model.getStartHour(),model.getStartMin()));
                holder.tvTip.setText(model.getReminderText()+" / ");
                holder.tvFrequency.setText(CommonUtils.getRepeatStr(model.getRepeat()));
                break;
            case 55:
            case 57:
                // E.g. 9:00 to 18:30 with interval 60 gives "09:00 ~ 18:30" and "60min".
                holder.tvTime.setText(String.format(Locale.ENGLISH, "%02d:%02d ~ %02d:%02d",model.getStartHour(),model.getStartMin(),model.getEndHour(),model.getEndMin()));
                holder.tvTip.setText(model.getReminderText()+" / ");
                holder.tvFrequency.setText(model.getInterval()+"min");
                break;
        }

    }

    @Override
    protected void initListener(MainHolder holder, int position, HealthReminderModel model) {
        holder.llMain.setOnClickListener(v -> callBack.onClickItem(position,model));
        holder.btnSwitch.setOnClickListener(v ->{
            // Unlike the clock list, no edit flag is touched before the callback.
            model.setOpen(!model.isOpen());
            callBack.onChangeSwitch(model);
            holder.btnSwitch.setBackgroundResource(model.isOpen()?R.mipmap.base_switch_on:R.mipmap.base_switch_off);
            setViewAlpha(holder,model.isOpen());
        });
    }
    static class MainHolder extends ViewHolder {
        @BindView(4908)
        RelativeLayout llMain;
        @BindView(4559)
        ImageButton btnSwitch;
        @BindView(5336)
        TextView tvTime;
        @BindView(5342)
        TextView tvTip;
        @BindView(5256)
        TextView tvFrequency;
        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * A hidden row gets zero width and height as well as GONE, so it takes no space in the
         * list. A visible row is restored to wrap-content height and full width.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            // Setting the params again is what applies the new size to the item view.
            itemView.setLayoutParams(param);
        }
    }
    /**
     * The same 20% dimming as the clock list, applied to text only.
     */
    private void setViewAlpha(MainHolder holder,boolean isOn){
        holder.tvTime.setAlpha(isOn?1:0.2f);
        holder.tvTip.setAlpha(isOn?1:0.2f);
        holder.tvFrequency.setAlpha(isOn?1:0.2f);
    }

    public interface OnHealthReminderAdapterCallBack {
        void onClickItem(int position,HealthReminderModel model);
        void onChangeSwitch(HealthReminderModel model);
    }
}
