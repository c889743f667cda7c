/*
 * Lists help subtopics, each row showing a HelpSubTypeModel's ftname and forwarding taps to the
 * callback given at construction. Rows use R.layout.report_item_help, which has a divider view
 * that is hidden on the final row.
 */
package com.evdevan.module.report.adapter.feedback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.report.R;
import com.evdevan.xunoversea.mibrofit.model.help.HelpTypeModel;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class HelpAdapter extends BaseAdapterToRecycler<HelpTypeModel.HelpSubTypeModel, HelpAdapter.MainHolder> {

    private OnHelpAdapterCallBack callBack;

    public HelpAdapter(Context context, List<HelpTypeModel.HelpSubTypeModel> mList,OnHelpAdapterCallBack callBack) {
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
    protected void initView(MainHolder holder, int position, HelpTypeModel.HelpSubTypeModel model) {

        // The divider is hidden on the last row and shown on every other one. Both branches are
        // needed because recycled holders keep their old visibility. With three items, only the
        // holder at adapter position 2 hides it.
        if(mList != null && holder.getAbsoluteAdapterPosition() == mList.size() - 1){
            holder.viewTop.setVisibility(View.GONE);
        }else {
            holder.viewTop.setVisibility(View.VISIBLE);
        }

        holder.tvMsg.setText(model.getFtname());
    }

    @Override
    protected void initListener(MainHolder holder, int position, HelpTypeModel.HelpSubTypeModel model) {
        // callBack is used without a null check, so the constructor must receive a non-null one.
        // Each bind replaces the listener, so the row reports the model it currently shows.
        holder.llMain.setOnClickListener(view -> {
            callBack.onClickItem(model);
        });
    }
    public interface OnHelpAdapterCallBack {
        void onClickItem(HelpTypeModel.HelpSubTypeModel model);
    }
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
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
