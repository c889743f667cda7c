/*
 * Shows reply SMS texts as rows of item_sms_reply_manager on the BaseItemDraggableAdapter base,
 * which passes each row's ReplySmsModel to convert. convert sets the text and wires a delete icon
 * to an optional OnDelItemListener registered through setOnDelItemListener.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.device.ReplySmsModel;

import java.util.List;

public class SmsReplyManagerAdapter extends BaseItemDraggableAdapter<ReplySmsModel,SmsReplyManagerAdapter.MainHolder> {

    private OnDelItemListener onDelItemListener;
    private List<ReplySmsModel> mList;

    public SmsReplyManagerAdapter(List<ReplySmsModel> list) {
        super(R.layout.item_sms_reply_manager, list);
        mList = list;
    }

    @Override
    protected void convert(MainHolder baseViewHolder, ReplySmsModel replySmsModel) {
        baseViewHolder.tvSms.setText(replySmsModel.getSms());
        // The delete icon is hidden on every row here, so its click handler below can only fire if
        // other code makes the icon visible again.
        baseViewHolder.ivDelete.setVisibility(View.GONE);
        baseViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener is optional; with none set, a tap does nothing.
                if(onDelItemListener!=null){
                    onDelItemListener.delItem(replySmsModel);
                }
            }
        });
    }


    static class MainHolder extends BaseViewHolder {
        @BindView(R.id.tv_sms)
        TextView tvSms;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnDelItemListener {
        void delItem(ReplySmsModel replySmsModel);
    }


    public void setOnDelItemListener(OnDelItemListener onDelItemListener) {
        this.onDelItemListener = onDelItemListener;
    }

}
