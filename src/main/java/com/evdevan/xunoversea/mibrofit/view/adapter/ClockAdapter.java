/*
 * Lists alarm clocks, each row showing the time, an optional tip, how the alarm repeats and an
 * on/off switch. initView draws a row from its ClockModel, and initListener sends row and switch
 * clicks to the OnClockAdapterCallBack given to the constructor. Toggling the switch flips the
 * model's open flag in place and reports it through the callback. It then redraws the switch and
 * dims or undims the row directly, without a full rebind.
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
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.Is;

public class ClockAdapter extends BaseAdapterToRecycler<ClockModel, ClockAdapter.MainHolder> {
    /**
     * Kept for the adapter's lifetime and called from the click listeners, so it must be non-null
     * whenever a row is clicked.
     */
    private OnClockAdapterCallBack callBack;

    public ClockAdapter(Context context, List<ClockModel> list, OnClockAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_clock;
    }

    @Override
    protected void initView(MainHolder mainHolder, int position, ClockModel clock) {
        // Each part is zero-padded to two digits, so hour 7 and minute 5 show as 07:05.
        mainHolder.tvTime.setText(String.format("%02d:%02d", clock.getHour(), clock.getMin()));
        // An empty tip hides the view; otherwise a separator is appended, so a tip "Wake" reads
        // "Wake / " in front of the repeat text.
        if (Is.isEmpty(clock.getTip())) {
            mainHolder.tvTip.setVisibility(View.GONE);
        } else {
            mainHolder.tvTip.setVisibility(View.VISIBLE);
            mainHolder.tvTip.setText(clock.getTip() + " / ");
        }
        // a leading "1" in the repeat string means the alarm does not repeat
        if (clock.getRepeat().subSequence(0, 1).equals("1")) {
            mainHolder.tvFrequency.setText(StringDao.getString("clock_buchongfu"));
        } else {
            mainHolder.tvFrequency.setText(CommonUtil.getRepeatStr(clock.getRepeat()));
        }
        mainHolder.btnSwitch.setBackgroundResource(clock.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
        setViewAlpha(mainHolder, clock.isOpen());
    }

    @Override
    protected void initListener(final MainHolder mainHolder, final int position, final ClockModel clock) {
        mainHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position and model that were given when this row was bound.
                callBack.onClickItem(position, clock);
            }
        });
        mainHolder.btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the shared model in place: the edit flag is cleared and open is inverted
                // before onChangeSwitch, so the callback receives the new state.
                clock.setEdit(false);
                clock.setOpen(!clock.isOpen());
                callBack.onChangeSwitch(clock);
                // The switch image and alpha are updated directly, so the row shows the change
                // without waiting for the list to rebind.
                mainHolder.btnSwitch.setBackgroundResource(clock.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
                setViewAlpha(mainHolder, clock.isOpen());
            }
        });
    }

    /**
     * A closed alarm fades its three text views to 20% opacity and an open one shows them fully;
     * the switch keeps full opacity either way.
     */
    private void setViewAlpha(MainHolder mainHolder, boolean isOpen) {
        mainHolder.tvTime.setAlpha(isOpen ? 1f : 0.2f);
        mainHolder.tvTip.setAlpha(isOpen ? 1f : 0.2f);
        mainHolder.tvFrequency.setAlpha(isOpen ? 1f : 0.2f);
    }


    /**
     * Implemented by the screen that hosts the list: onClickItem fires on a row tap, and
     * onChangeSwitch fires after the open flag has been flipped.
     */
    public interface OnClockAdapterCallBack {
        void onClickItem(int position, ClockModel clock);

        void onChangeSwitch(ClockModel clock);
    }

    static class MainHolder extends ViewHolder {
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
    }
}
