/*
 * Lists help sub-topics as tappable rows showing each item's getFtname text, passing the tapped
 * model to a callback. The top view is hidden on the first row only and shown on every other row.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.help.HelpTypeModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class HelpAdapter extends BaseAdapterToRecycler<HelpTypeModel.HelpSubTypeModel, HelpAdapter.MainHolder> {
    private OnHelpAdapterCallBack callBack;

    public HelpAdapter(Context context, List<HelpTypeModel.HelpSubTypeModel> list, OnHelpAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, final HelpTypeModel.HelpSubTypeModel helpModel) {
        // INVISIBLE keeps the space of the first row's top view, so every row keeps the same
        // height; the else branch is needed because a holder that showed row 0 can be reused for a
        // later row.
        if(position == 0){
            holder.viewTop.setVisibility(View.INVISIBLE);
        }else {
            holder.viewTop.setVisibility(View.VISIBLE);
        }
        holder.tvMsg.setText(helpModel.getFtname());
    }

    @Override
    protected void initListener(MainHolder holder, final int position, final HelpTypeModel.HelpSubTypeModel helpModel) {
        // The callback receives only the model, not the position.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(helpModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_help;
    }

    /**
     * Shares item_help with HelpListAdapter, whose holder binds the same container and text ids
     * but not viewTop.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.tv_Msg)
        TextView tvMsg;
        @BindView(R.id.layout_main)
        View llMain;
        @BindView(R.id.viewTop)
        View viewTop;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the hosting screen; must be non-null before any row is tapped.
     */
    public interface OnHelpAdapterCallBack {
        void onClickItem(HelpTypeModel.HelpSubTypeModel helpModel);
    }
}
