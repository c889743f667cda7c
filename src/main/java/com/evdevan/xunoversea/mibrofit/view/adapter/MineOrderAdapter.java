/*
 * Lists the user's dial purchase orders, one DialOrderModel per row. Each row shows the creation
 * time, a success or closed state, the dial image loaded through Glide, the title and the price.
 * Its detail button opens MineOrderDetailActivity for that order.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.dial.DialOrderModel;
import com.evdevan.xunoversea.mibrofit.view.user.order.MineOrderDetailActivity;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class MineOrderAdapter extends BaseAdapterToRecycler<DialOrderModel, MineOrderAdapter.MainHolder> {

    /**
     * Passed to the base class as the context and kept again here so the detail screen can be
     * started from it.
     */
    private Activity activity;
    public MineOrderAdapter(Activity activity,List<DialOrderModel> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new MainHolder(itemView);
    }

    @Override
    protected void initView(MainHolder mainHolder, int position, DialOrderModel model) {
        mainHolder.tvOrderTime.setText(model.getCreateTimeStr());
        // Only orderStatus 1 maps to order_success; every other value, including 0 or an unknown
        // code, shows order_close.
        mainHolder.tvOrderState.setText(StringDao.getString(model.getOrderStatus() == 1 ? "order_success" : "order_close"));
        Glide.with(context).load(model.getDialImg()).into(mainHolder.ivOrderDial);

        mainHolder.tvOrderName.setText(model.getOrderTitle());
        // The quantity shown is always one. For example, a price of 9.9 becomes "9.9" followed by
        // a line break and " X1".
        mainHolder.tvOrderPrice.setText(model.getOrderPrice() + "\n X1");
        // The total is the localized label plus the same unit price, so with price 9.9 the text is
        // the order_all string followed by ":9.9".
        mainHolder.tvOrderPriceAll.setText(StringDao.getString("order_all") + ":" + model.getOrderPrice());
        mainHolder.btnOrderDetail.setText(StringDao.getString("order_detail"));
    }

    @Override
    protected void initListener(MainHolder mainHolder, int position, DialOrderModel dialOrderModel) {
        mainHolder.btnOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the model bound with this listener, so the detail screen opens for the
                // order shown in the row.
                MineOrderDetailActivity.open(activity,dialOrderModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_mine_order;
    }

    static class MainHolder extends ViewHolder{


        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.iv_order_dial)
        ImageView ivOrderDial;
        @BindView(R.id.tv_order_name)
        TextView tvOrderName;
        @BindView(R.id.tv_order_price)
        TextView tvOrderPrice;
        @BindView(R.id.tv_order_price_all)
        TextView tvOrderPriceAll;
        @BindView(R.id.btn_order_detail)
        TextView btnOrderDetail;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
