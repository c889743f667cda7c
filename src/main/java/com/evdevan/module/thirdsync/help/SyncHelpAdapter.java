/*
 * Fills a RecyclerView with help entries, one SyncHelpBean per row. The base adapter creates each
 * row from the layout returned by setLayout and wraps it with setViewHolder. initView then writes
 * the bean's title and description into the holder's views and shows the divider on every row
 * except the last. mList, which the adapter uses to count rows, holds the list given to the
 * constructor.
 */
package com.evdevan.module.thirdsync.help;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import com.evdevan.module.thirdsync.R;
import com.evdevan.module.thirdsync.bean.SyncHelpBean;

import java.util.List;

public class SyncHelpAdapter extends BaseAdapterToRecycler<SyncHelpBean, SyncHelpAdapter.TsyncHelpHolder> {
    public SyncHelpAdapter(Context context, List<SyncHelpBean> list) {
        super(context, list);
    }

    @Override
    protected int setLayout() {
        return R.layout.tsync_adapter_help;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new TsyncHelpHolder(view);
    }

    @Override
    protected void initView(TsyncHelpHolder holder, int position, SyncHelpBean item) {
        holder.tvMsgTitle.setText(item.getTitle());
        holder.tvMsgContent.setText(item.getDesc());
        // Compares the holder's live adapter position with the list size to find the last row. For
        // example, with 3 items, rows 0 and 1 keep the line and row 2 hides it. With a single
        // item, position 0 is the last row, so its line is hidden.
        if ((holder.getAbsoluteAdapterPosition() == 0 && mList.size() == 1) ||
            holder.getAbsoluteAdapterPosition() == mList.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            // Rows are recycled, so visibility must be reset here or a reused former last row
            // would keep its line hidden.
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows take no listeners, so they only display content.
     */
    @Override
    protected void initListener(TsyncHelpHolder holder, int position, SyncHelpBean item) {

    }

    /**
     * Looks up the three views once when a row is created, so rebinding a recycled row avoids
     * repeated findViewById calls.
     */
    static class TsyncHelpHolder extends BaseAdapterToRecycler.ViewHolder {
        TextView tvMsgTitle;
        TextView tvMsgContent;
        View viewLine;

        public TsyncHelpHolder(View view) {
            super(view);
            tvMsgTitle = view.findViewById(R.id.tv_msg_title);
            tvMsgContent = view.findViewById(R.id.tv_msg_content);
            viewLine = view.findViewById(R.id.viewLine);
        }
    }
}
