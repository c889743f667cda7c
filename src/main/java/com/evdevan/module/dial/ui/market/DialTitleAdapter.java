/*
 * Renders dial categories as a row of titles and tracks the chosen one through the select flag on
 * each item's dial type. A tap reports the item to the callback, then makes it the only selected
 * type and redraws, so the tapped title takes the focus color.
 */
package com.evdevan.module.dial.ui.market;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import com.evdevan.module.dial.R;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;

import java.util.List;

public class DialTitleAdapter extends BaseAdapterToRecycler<DialModel, DialTitleAdapter.MainHolder> {
    
    private OnDialTitleAdapterCallBack callBack;
    private List<DialModel> mList;
    private Context context;
    
    public DialTitleAdapter(Context context, List<DialModel> list, OnDialTitleAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
        this.context = context;
        this.mList = list;
    }
    
    @Override
    protected int setLayout() {
        return R.layout.dial_item_title;
    }
    
    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }
    
    @Override
    protected void initView(MainHolder holder, int position, DialModel data) {
        // Every item needs a non-null dial type, because both the label and the color come from
        // it.
        holder.tvTitle.setText(data.getDialType().getName());
        if (data.getDialType().isSelect()) {
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_focus));
        } else {
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black));
        }
    }
    
    @Override
    protected void initListener(MainHolder holder, int position, DialModel dialModel) {
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before the flags change, so the listener still sees the
                // previous selection in the list.
                if (callBack != null) {
                    callBack.onClickTitle(dialModel);
                }
    
                // Resetting all flags first keeps a single title selected; tapping the third title
                // clears the first title that had focus.
                for (DialModel data : mList) {
                    data.getDialType().setSelect(false);
                }
                
                dialModel.getDialType().setSelect(true);
                
                notifyDataSetChanged();
            }
        });
    }
    
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        TextView tvTitle;
        
        public MainHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
    
    public interface OnDialTitleAdapterCallBack {
        /**
         * Receives the tapped item; if the callback is null, a tap only changes the selection.
         */
        void onClickTitle(DialModel dialModel);
    }
}
