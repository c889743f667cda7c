/*
 * Shows dial categories as a row of titles and, after any click, keeps exactly one of them marked
 * as selected. Each bind colors a title from its dial type's select flag. A click first notifies
 * the optional callback, then clears the flag on every item in the list, sets it on the clicked
 * item and redraws all rows. The flags live in the shared list models, so the caller sees the
 * change in its own list.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class DialTitleAdapter extends BaseAdapterToRecycler<DialModel, DialTitleAdapter.MainHolder> {
    /**
     * The same list passed to the base adapter, kept here so a click can reset every item.
     */
    private List<DialModel> mList;
    private OnDialTitleAdapterCallBack callBack;
    private Context context;

    public DialTitleAdapter(Context context, List<DialModel> list, OnDialTitleAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
        this.context = context;
        this.mList = list;
    }


    @Override
    protected int setLayout() {
        return R.layout.item_dial_title;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, final int position, DialModel dialType) {
        // getDialType() must be non-null for every item, or binding throws.
        holder.tvTitle.setText(dialType.getDialType().getName());
        if (dialType.getDialType().isSelect()) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_f47067));
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_default_color));
        }
    }

    @Override
    protected void initListener(MainHolder holder, final int position, final DialModel dialModel) {
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the flags change, so it still sees the previous
                // selection.
                if (callBack != null) {
                    callBack.onClickTitle(dialModel);
                }
                for (DialModel listModel : mList) {
                    listModel.getDialType().setSelect(false);
                }
                dialModel.getDialType().setSelect(true);
                // A full refresh is needed because the previously selected row, wherever it is,
                // must be recolored too.
                notifyDataSetChanged();
            }
        });
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDialTitleAdapterCallBack {
        void onClickTitle(DialModel dialModel);
    }
}
