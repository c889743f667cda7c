/*
 * Shows a list of month groups, each with a title row and an optional nested list of movement
 * records. initView sets the title. When the group is marked shown and has items, it builds a
 * fresh MotionRecordItemAdapter over those items and attaches it to the nested NListView;
 * otherwise it hides the body. One callback object receives title taps here and is also handed to
 * every nested item adapter.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.MovementByMonthModel;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.NListView;

public class MotionRecordTimeAdapter extends BaseAdapterToRecycler<MovementByMonthModel, MotionRecordTimeAdapter.MainHolder> {

    /**
     * Shared with every nested MotionRecordItemAdapter. It is not null-checked, so a null callback
     * would throw on the first title tap.
     */
    private OnMotionRecordTimeAdapterCallBack callBack;
    public MotionRecordTimeAdapter(Context context, List<MovementByMonthModel> list, OnMotionRecordTimeAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_motionrecordtime;
    }

    @Override
    protected void initView(MainHolder holder, final int position, MovementByMonthModel listBean) {

        holder.tvTitle.setText(listBean.getTitle());
        // All three checks must pass. For example, isShow() true with a null or empty item list
        // still takes the GONE branch.
        if (listBean.isShow() && listBean.getItem() != null && !listBean.getItem().isEmpty()) {
            holder.layoutMain.setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind, so a recycled row never keeps items
            // from the group it showed before.
            MotionRecordItemAdapter itemAdapter = new MotionRecordItemAdapter(context, listBean.getItem(), callBack);
            holder.mListView.setAdapter(itemAdapter);
        } else {
            holder.layoutMain.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener(MainHolder holder, final int position, MovementByMonthModel listBean) {
        holder.rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final parameter captured at bind time, so the reported index is
                // the one the row had when it was last bound.
                callBack.onClickTitle(position);
            }
        });
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated MainHolder_ViewBinding
     * class. The fields stay package-visible because that class assigns them directly.
     */
    public static class MainHolder extends BaseAdapterToRecycler.ViewHolder{
        @BindView(R.id.layout_main)
        LinearLayout layoutMain;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.mListView)
        NListView mListView;
        public MainHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }


    /**
     * onClickTitle reports only the group position. onClickItem carries a record model and is not
     * called in this file; the callback is only passed on to the nested adapters.
     */
    public interface OnMotionRecordTimeAdapterCallBack {
        void onClickTitle(int position);
        void onClickItem(int position, MovementModel model);
    }
}
