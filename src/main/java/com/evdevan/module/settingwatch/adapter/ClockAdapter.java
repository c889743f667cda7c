/*
 * Binds a list of ClockModel entries into RecyclerView rows that show the time, an optional tip,
 * the repeat text and an on/off switch. The base class builds each row with setLayout and
 * setViewHolder, then calls initView to draw it from the model and initListener to attach taps.
 * Toggling the switch changes the model in place, reports it through the callback, and redraws
 * that row's switch and dimming directly, with no adapter notify.
 */
package com.evdevan.module.settingwatch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class ClockAdapter extends BaseAdapterToRecycler<ClockModel, ClockAdapter.MainHolder> {
    /**
     * Given at construction and called without a null check, so it must not be null.
     */
    private OnClockAdapterCallBack callBack;
    public ClockAdapter(Context context, List<ClockModel> modeList, OnClockAdapterCallBack callBack) {
        super(context, modeList);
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
    protected void initView(MainHolder holder, int position, ClockModel model) {
        // %02d pads to two digits, e.g. hour 7 and minute 5 give "07:05"; with no Locale argument
        // the default locale formats the digits.
        holder.tvTime.setText(String.format("%02d:%02d", model.getHour(), model.getMin()));
        // A null or empty tip hides the view; otherwise " / " is appended so the tip reads as a
        // prefix to the frequency text.
        if (TextUtils.isEmpty(model.getTip())){
            holder.tvTip.setVisibility(View.GONE);
        }else {
            holder.tvTip.setVisibility(View.VISIBLE);
            holder.tvTip.setText(model.getTip()+" / ");
        }
        // getRepeat() must hold at least one character, because subSequence(0,1) throws on an
        // empty string; a leading "1" selects the no-repeat label, and anything else is formatted
        // whole by CommonUtils.getRepeatStr.
        if (model.getRepeat().subSequence(0,1).equals("1")){
            holder.tvFrequency.setText(StringDao.getStringId(R.string.clock_buchongfu));
        }else {
            holder.tvFrequency.setText(CommonUtils.getRepeatStr(model.getRepeat()));
        }
        holder.btnSwitch.setBackgroundResource(model.isOpen()?R.mipmap.base_switch_on:R.mipmap.base_switch_off);
        setViewAlpha(holder, model.isOpen());
    }

    @Override
    protected void initListener(MainHolder holder, int position, ClockModel model) {
        // Position and model are captured when the row is bound.
        holder.llMain.setOnClickListener(v -> callBack.onClickItem(position,model));
        holder.btnSwitch.setOnClickListener(v ->{
            // The edit flag is cleared and the open flag flipped before the callback, so the
            // callback receives the new state.
            model.setEdit(false);
            model.setOpen(!model.isOpen());
            callBack.onChangeSwitch(model);
            // Only this holder is redrawn, from the value just flipped.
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
    }
    /**
     * Rows that are off dim their three text views to 20% opacity; the switch itself stays fully
     * opaque.
     */
    private void setViewAlpha(MainHolder holder,boolean isOn){
        holder.tvTime.setAlpha(isOn?1:0.2f);
        holder.tvTip.setAlpha(isOn?1:0.2f);
        holder.tvFrequency.setAlpha(isOn?1:0.2f);
    }

    public interface OnClockAdapterCallBack {
        void onClickItem(int position,ClockModel model);
        void onChangeSwitch(ClockModel model);
    }
}
