/*
 * Lists payment methods as rows with a name, a method icon and a selection mark, and lets the user
 * pick one by tapping the mark. The adapter keeps its own reference to the list so a click can
 * rewrite every row's selection flag and rebind the whole list.
 */
package com.evdevan.module.dial.ui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import com.evdevan.module.dial.R;
import com.evdevan.module.dial.model.PayTypeBean;

import java.util.List;

public class DialPayTypeAdapter extends BaseAdapterToRecycler<PayTypeBean, DialPayTypeAdapter.MainHolder> {
    
    private List<PayTypeBean> mList;
    
    public DialPayTypeAdapter(Context context, List<PayTypeBean> list) {
        super(context, list);
        mList = list;
    }
    
    @Override
    protected int setLayout() {
        return R.layout.dial_item_pay_type;
    }
    
    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }
    
    @Override
    protected void initView(MainHolder holder, int position, PayTypeBean data) {
        holder.tvPayType.setText(data.getPayName());
        // The select icon follows the model's flag, so a row's look changes only after the flag is
        // set and the list rebinds.
        holder.ivPayTypeSelect.setBackgroundResource(data.isSelect() ? R.mipmap.dial_icon_pay_type_select_1 : R.mipmap.dial_icon_pay_type_select_0);
        // The divider is hidden on the last row only, which is row 2 when there are 3 methods;
        // INVISIBLE keeps its space in the layout.
        holder.line.setVisibility(position == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        
        // Codes 1, 2 and 4 each get an icon; any other code sets no icon background here.
        if (data.getPayType() == 1) {
            holder.ivPayType.setBackgroundResource(R.mipmap.dial_icon_pay_type_alipay);
        } else if (data.getPayType() == 2) {
            holder.ivPayType.setBackgroundResource(R.mipmap.dial_icon_pay_type_wechat);
        } else if (data.getPayType() == 4) {
            holder.ivPayType.setBackgroundResource(R.mipmap.dial_icon_pay_type_paypal);
        }
    }
    
    @Override
    protected void initListener(MainHolder holder, int position, PayTypeBean data) {
        holder.ivPayTypeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the flag true at the clicked position and false everywhere else, then
                // rebinds all rows so the old choice loses its mark.
                for (int i = 0, len = mList.size(); i < len; i++) {
                    mList.get(i).setSelect(i == position);
                }
                notifyDataSetChanged();
            }
        });
    }
    
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        ImageView ivPayType;
        TextView tvPayType;
        ImageView ivPayTypeSelect;
        View line;
        
        public MainHolder(View itemView) {
            super(itemView);
            ivPayType = itemView.findViewById(R.id.iv_pay_type);
            tvPayType = itemView.findViewById(R.id.tv_pay_type);
            ivPayTypeSelect = itemView.findViewById(R.id.iv_pay_type_select);
            line = itemView.findViewById(R.id.line);
        }
    }
}
