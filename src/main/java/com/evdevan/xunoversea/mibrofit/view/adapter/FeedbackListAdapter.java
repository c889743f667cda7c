/*
 * Lists the user's feedback entries in a RecyclerView, one row per entry. Each row shows the issue
 * title, the creation time and whether a reply exists. A tap on a row passes that row's model to
 * an optional listener set by the caller.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.module.report.model.feedback.FeedbackModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;

public class FeedbackListAdapter extends BaseAdapterToRecycler<FeedbackModel, FeedbackListAdapter.MainHolder> {

    public interface OnItemClickListener {
        void onItemClick(FeedbackModel model);
    }

    /**
     * May stay null; clicks are ignored until a listener is set.
     */
    private OnItemClickListener clickListener;

    public FeedbackListAdapter(Context mContext, List<FeedbackModel> beans) {
        super(mContext, beans);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View inflate) {
        return new MainHolder(inflate);
    }

    @Override
    protected void initView(MainHolder holder, int position, FeedbackModel model) {
        holder.tvMsgTitle.setText(StringDao.getString("feedback_issue") + model.getIssue());
        // Creation time is in seconds and is turned into milliseconds as a long before formatting.
        holder.tvMsgTime.setText(DateSupport.toString(model.getCreateTime() * 1000L, "yyyy/MM/dd HH:mm"));
        // Only isRead == 2 shows the replied text; any other value shows the not-replied text.
        if (model.getIsRead() == 2) {
            holder.tvMsgContent.setText(StringDao.getString("feedback_issue_resp"));
        } else {
            holder.tvMsgContent.setText(StringDao.getString("feedback_issue_no_resp"));
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, FeedbackModel feedbackModel) {
        // The listener is replaced on each bind and captures that row's model, so reused holders
        // report their current entry.
        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check runs at click time, so a listener set after binding still
                // receives clicks.
                if (clickListener != null) {
                    clickListener.onItemClick(feedbackModel);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_app_message;
    }

    /**
     * Holds one feedback row's views, filled by ButterKnife when the holder is created.
     */
    static class MainHolder extends ViewHolder {

        @BindView(R.id.layout_main)
        View layoutMain;
        @BindView(R.id.tv_msg_title)
        TextView tvMsgTitle;
        @BindView(R.id.tv_msg_content)
        TextView tvMsgContent;
        @BindView(R.id.tv_msg_time)
        TextView tvMsgTime;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
