/*
 * Lists help articles as rows of R.layout.report_item_help. Each row shows a HelpModel's title,
 * hides the divider on the last row, and passes taps to the callback supplied in the constructor.
 */
package com.evdevan.module.report.adapter.feedback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.report.R;
import com.evdevan.module.report.model.feedback.HelpModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class HelpListAdapter extends BaseAdapterToRecycler<HelpModel, HelpListAdapter.MainHolder> {

    private  OnHelpAdapterCallBack callBack;

    public HelpListAdapter(Context context, List<HelpModel> mList, OnHelpAdapterCallBack callBack) {
        super(context, mList);
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.report_item_help;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, HelpModel model) {
        holder.tvMsg.setText(model.getTitle());
        // Compares the holder's absolute adapter position with the list size, so with four items
        // only position 3 hides viewTop. The else branch restores it on recycled holders.
        if(mList != null && holder.getAbsoluteAdapterPosition() == mList.size() - 1){
            holder.viewTop.setVisibility(View.GONE);
        }else {
            holder.viewTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, HelpModel model) {
        // Each bind replaces the row's click listener, so a recycled row reports the model it now
        // shows; callBack must be non-null.
        holder.llMain.setOnClickListener(view -> {
            callBack.onClickItem(model);
        });
    }

    public interface OnHelpAdapterCallBack {
        void onClickItem(HelpModel model);
    }
    static class MainHolder extends ViewHolder {
        View llMain;
        TextView tvMsg;
        View viewTop;

        public MainHolder(View view) {
            super(view);
             llMain = view.findViewById(R.id.layout_main);
             tvMsg = view.findViewById(R.id.tv_Msg);
            viewTop = view.findViewById(R.id.viewTop);
        }
    }
}
