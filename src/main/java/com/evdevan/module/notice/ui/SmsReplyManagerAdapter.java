/*
 * Shows quick SMS replies, one row per ReplySmsModel in the notice_item_sms_reply_manager layout,
 * with the reply text; a click on a row's delete icon is passed to the OnDelItemListener set on
 * the adapter.
 */
package com.evdevan.module.notice.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.evdevan.module.common.adapter.MibroBaseListAdapter;
import com.evdevan.module.notice.R;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ReplySmsModel;

import java.util.List;

public class SmsReplyManagerAdapter extends MibroBaseListAdapter<ReplySmsModel> {
    private OnDelItemListener onDelItemListener;

    public SmsReplyManagerAdapter(List<ReplySmsModel> arrayList) {
        super(R.layout.notice_item_sms_reply_manager,arrayList);
    }
    
    @Override
    protected void onBindViewHolder(final QuickViewHolder helper, int position, final ReplySmsModel item) {
        if(item == null){
            return;
        }
        final TextView tv_sms = helper.getView(R.id.tv_sms);
        final ImageView iv_delete = helper.getView(R.id.iv_delete);
        tv_sms.setText(item.getSms());
        // The delete icon is set to GONE on each bind, so its click handler cannot fire while the
        // icon stays hidden.
        iv_delete.setVisibility(View.GONE);
        iv_delete.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still receives clicks;
            // when none is set, the click is ignored.
            if(onDelItemListener != null){
                onDelItemListener.delItem(item);
            }
        });
    }

    public void setOnDelItemListener(OnDelItemListener onDelItemListener){
        this.onDelItemListener = onDelItemListener;
    }

    public interface OnDelItemListener{
        void delItem(ReplySmsModel replySmsModel);
    }

}
