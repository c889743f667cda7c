/*
 * Lists health reminders in a RecyclerView with one row per model, showing time, text and
 * frequency beside an on/off switch. The base adapter uses setLayout and setViewHolder to build
 * rows, and initView and initListener to fill each one. Taps on the row and on the switch go to
 * the callback given at construction. When a positive reminder type is given, rows whose model has
 * another type are collapsed rather than removed, so adapter positions still match list indexes.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class HealthReminderAdapter extends BaseAdapterToRecycler<HealthReminderModel, HealthReminderAdapter.MainHolder> {
    /**
     * Called on row taps and switch changes without a null check, so it must be set before any row
     * is tapped.
     */
    private OnHealthReminderAdapterCallBack callBack;
    private int reminderType;//<=0不判断，其他数值表示item展示需要判断的

    /**
     * Leaves reminderType at 0, so no row is ever collapsed.
     */
    public HealthReminderAdapter(Context context, List<HealthReminderModel> list, OnHealthReminderAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    public HealthReminderAdapter(Context context, List<HealthReminderModel> list, int reminderType, OnHealthReminderAdapterCallBack callBack) {
        super(context, list);
        this.reminderType = reminderType;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, final HealthReminderModel healthReminderModel) {
        // Holders are reused, so when filtering is on each bind sets visibility either way rather
        // than only hiding.
        if (reminderType > 0) {
            holder.setVisibility(healthReminderModel.getReminderType() == reminderType);
        }
        holder.btnSwitch.setBackgroundResource(healthReminderModel.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
        setViewAlpha(holder, healthReminderModel.isOpen());
        switch (healthReminderModel.getReminderType()) {
            case 55:
            case 57:
                // Range and interval form, e.g. start 8:05, end 22:00, interval 30 give "08:05 ~
                // 22:00", "text / " and "30min".
                holder.tvTime.setText(String.format("%02d:%02d ~ %02d:%02d", healthReminderModel.getStartHour(), healthReminderModel.getStartMin(), healthReminderModel.getEndHour(), healthReminderModel.getEndMin()));
                holder.tvTip.setText(healthReminderModel.getReminderText() + " / ");
                holder.tvFrequency.setText(healthReminderModel.getInterval() + "min");
                break;
            case 58:
            case 59:
            case 60:
            case 61:
                // Single start time, with the repeat setting turned into text by
                // CommonUtil.getRepeatStr.
                holder.tvTime.setText(String.format("%02d:%02d", healthReminderModel.getStartHour(), healthReminderModel.getStartMin()));
                holder.tvTip.setText(healthReminderModel.getReminderText() + " / ");
                holder.tvFrequency.setText(CommonUtil.getRepeatStr(healthReminderModel.getRepeat()));
                break;
        }

    }

    @Override
    protected void initListener(final MainHolder mainHolder, final int position, final HealthReminderModel healthReminderModel) {
        mainHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(position, healthReminderModel);
            }
        });
        mainHolder.btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is flipped in place before the callback runs, so the callback sees the
                // new state; the icon and fading are then updated directly on this holder without
                // a rebind.
                healthReminderModel.setOpen(!healthReminderModel.isOpen());
                callBack.onChangeSwitch(healthReminderModel);
                mainHolder.btnSwitch.setBackgroundResource(healthReminderModel.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
                setViewAlpha(mainHolder, healthReminderModel.isOpen());
            }
        });
    }

    /**
     * Fades all three text views to 0.2 opacity when the reminder is off and restores full opacity
     * when it is on.
     */
    private void setViewAlpha(MainHolder mainHolder, boolean isOpen) {
        mainHolder.tvTime.setAlpha(isOpen ? 1.0f : 0.2f);
        mainHolder.tvTip.setAlpha(isOpen ? 1.0f : 0.2f);
        mainHolder.tvFrequency.setAlpha(!isOpen ? 0.2f : 1.0f);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_clock;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.ll_main)
        RelativeLayout llMain;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_frequency)
        TextView tvFrequency;
        @BindView(R.id.btn_switch)
        ImageButton btnSwitch;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setVisibility(boolean isVisibility) {
            // Hiding also zeroes width and height so the row takes no space; showing restores
            // wrap-content height and full width, which a holder hidden on an earlier bind needs.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisibility) {
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }

    /**
     * Implemented by the screen hosting the list; onChangeSwitch receives a model whose open flag
     * has already been toggled.
     */
    public interface OnHealthReminderAdapterCallBack {
        void onChangeSwitch(HealthReminderModel healthReminderModel);

        void onClickItem(int position, HealthReminderModel healthReminderModel);
    }
}
