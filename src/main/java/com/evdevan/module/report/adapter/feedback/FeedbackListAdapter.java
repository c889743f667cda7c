/*
 * Fills each row of a RecyclerView list of feedback entries from a FeedbackModel and reports row
 * taps to an optional listener. Rows use R.layout.report_item_app_message wrapped in MainHolder.
 * initView writes the title, time and reply status for the model it is given, and initListener
 * wires that same model to the row's click.
 */
package com.evdevan.module.report.adapter.feedback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.report.R;
import com.evdevan.module.report.model.feedback.FeedbackModel;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;

public class FeedbackListAdapter extends BaseAdapterToRecycler<FeedbackModel, FeedbackListAdapter.MainHolder>{
    private OnItemClickListener clickListener;

    public FeedbackListAdapter(Context context, List<FeedbackModel> mList) {
        super(context, mList);
    }

    @Override
    protected int setLayout() {
        return R.layout.report_item_app_message;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, FeedbackModel model) {
        // The title is the localized feedback_issue text with the issue appended directly; no
        // separator is added here.
        holder.tvMsgTitle.setText(StringDao.getStringId(R.string.feedback_issue) + model.getIssue());
        // createTime is multiplied by 1000 to get milliseconds. The L suffix makes the product
        // long, so 2,000,000,000 becomes 2,000,000,000,000 without int overflow before formatting.
        holder.tvMsgTime.setText(DateSupport.toString(model.getCreateTime() * 1000L, "yyyy/MM/dd HH:mm"));
        // Only isRead == 2 shows the replied text; any other value, such as 0 or 1, shows the
        // no-reply text.
        if (model.getIsRead() == 2){//问题已回复
            holder.tvMsgContent.setText(StringDao.getStringId(R.string.feedback_issue_resp));
        } else {
            holder.tvMsgContent.setText(StringDao.getStringId(R.string.feedback_issue_no_resp));
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, FeedbackModel model) {
        // The listener field is read at click time, so a listener set after binding still receives
        // taps, and taps made before any listener is set are ignored.
        holder.layoutMain.setOnClickListener(view -> {
            if(clickListener!=null){
                clickListener.onItemClick(model);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(FeedbackModel feedbackModel);
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        View layoutMain;
        TextView tvMsgTitle;
        TextView tvMsgContent;
        TextView tvMsgTime;

        public MainHolder(View view) {
            super(view);
            layoutMain = view.findViewById(R.id.layout_main);
            tvMsgTitle = view.findViewById(R.id.tv_msg_title);
            tvMsgContent = view.findViewById(R.id.tv_msg_content);
            tvMsgTime = view.findViewById(R.id.tv_msg_time);
        }
    }
}
