/*
 * Lists help entries of the report module's HelpModel type, showing each title and passing taps on
 * a row's container to a callback with the tapped model. It uses the same item_help row layout as
 * HelpAdapter.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.module.report.model.feedback.HelpModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class HelpListAdapter extends BaseAdapterToRecycler<HelpModel, HelpListAdapter.MainHolder> {
    private OnHelpAdapterCallBack callBack;

    public HelpListAdapter(Context context, List<HelpModel> list, OnHelpAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, final HelpModel helpModel) {
        // Only the title is set; the layout's top view keeps whatever state the layout gives it,
        // since this holder does not bind it.
        holder.tvMsg.setText(helpModel.getTitle());
    }

    @Override
    protected void initListener(MainHolder holder, final int position, final HelpModel helpModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack must be non-null by the time a row is tapped.
                callBack.onClickItem(helpModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_help;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.tv_Msg)
        TextView tvMsg;
        @BindView(R.id.layout_main)
        View llMain;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Declared apart from HelpAdapter's interface of the same name, so an implementation of one
     * cannot be passed where the other is expected.
     */
    public interface OnHelpAdapterCallBack {
        void onClickItem(HelpModel helpModel);
    }
}
