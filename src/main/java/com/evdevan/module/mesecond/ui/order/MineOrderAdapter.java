/*
 * Binds each DialOrderModel in the list to one ms_item_mine_order row, and opens
 * MineOrderDetailActivity with that row's model when its detail button is tapped. MainHolder looks
 * up a row's views once, and initView and initListener fill and wire them for each position.
 */
package com.evdevan.module.mesecond.ui.order;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.dial.DialOrderModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class MineOrderAdapter extends BaseAdapterToRecycler<DialOrderModel, MineOrderAdapter.MainHolder> {

    private Activity activity;

    public MineOrderAdapter(Activity activity, List<DialOrderModel> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    protected int setLayout() {
        return R.layout.ms_item_mine_order;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, DialOrderModel model) {
        holder.tvOrderTime.setText(model.getCreateTimeStr());
        // Only status 1 counts as a successful order. Every other value, including unknown ones,
        // shows the closed label.
        holder.tvOrderState.setText(StringDao.getStringId(model.getOrderStatus() == 1 ? R.string.order_success : R.string.order_close));
        Glide.with(context).load(model.getDialImg()).into(holder.ivOrderDial);
        holder.tvOrderName.setText(model.getOrderTitle());
        // The raw price value is printed without a currency sign or rounding, followed by a line
        // break and a fixed X1 quantity.
        holder.tvOrderPrice.setText(model.getOrderPrice() + "\n X1");

        // With the fixed quantity of one, the total line reuses the unit price after the localized
        // label and a colon.
        holder.tvOrderPriceAll.setText(StringDao.getStringId(R.string.order_all) + ":" + model.getOrderPrice());
        holder.btnOrderDetail.setText(StringDao.getStringId(R.string.order_detail));
    }

    @Override
    protected void initListener(MainHolder holder, int position, DialOrderModel model) {
        // The lambda captures this position's model, so each tap opens the detail screen for the
        // row that was bound.
        holder.btnOrderDetail.setOnClickListener(view -> MineOrderDetailActivity.open(activity, model));
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        TextView tvOrderTime;
        TextView tvOrderState;
        ImageView ivOrderDial;
        TextView tvOrderName;
        TextView tvOrderPrice;
        TextView tvOrderPriceAll;
        TextView btnOrderDetail;

        public MainHolder(View view) {
            super(view);
            tvOrderTime = view.findViewById(R.id.tv_order_time);
            tvOrderState = view.findViewById(R.id.tv_order_state);
            ivOrderDial = view.findViewById(R.id.iv_order_dial);
            tvOrderName = view.findViewById(R.id.tv_order_name);
            tvOrderPrice = view.findViewById(R.id.tv_order_price);
            tvOrderPriceAll = view.findViewById(R.id.tv_order_price_all);
            btnOrderDetail = view.findViewById(R.id.btn_order_detail);
        }
    }
}
