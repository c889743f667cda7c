/*
 * Shows messages in a RecyclerView, one row each with a title, the content and the send time. The
 * base adapter takes the row layout from setLayout, builds a MainHolder through setViewHolder and
 * calls initView to fill it for each position. ButterKnife fills the holder's fields in its
 * constructor, before initView reads them.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.model_ads.model.XunAdsModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;

public class AppMessageCenterAdapter extends BaseAdapterToRecycler<XunAdsModel.XunMessageModel, AppMessageCenterAdapter.MainHolder> {

    public AppMessageCenterAdapter(Context context, List<XunAdsModel.XunMessageModel> list) {
        super(context, list);

    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_app_message;
    }

    @Override
    protected void initView(MainHolder mainHolder, int position, XunAdsModel.XunMessageModel messageModel) {
        mainHolder.tvMsgTitle.setText(messageModel.getTitle());
        mainHolder.tvMsgContent.setText(messageModel.getMsgContent());
        // the timestamp is in seconds
        mainHolder.tvMsgTime.setText(DateSupport.toString(messageModel.getSendTime() * 1000, "yyyy/MM/dd HH:mm"));
        if (position == mList.size() - 1) {

        }
    }

    @Override
    protected void initListener(MainHolder mainHolder, int position, XunAdsModel.XunMessageModel messageModel) {

    }

    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    static class MainHolder extends ViewHolder {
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
