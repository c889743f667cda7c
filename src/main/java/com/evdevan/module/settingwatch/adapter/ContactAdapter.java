/*
 * Renders ContactModel rows for a drag-capable list from BaseRecyclerViewAdapterHelper, where
 * convert fills each row and attaches its listeners. Only the row at adapter position 0 shows the
 * SOS image. Each item's edit flag shows or hides its delete and drag controls together. Click
 * handlers read the holder's adapter position when the tap happens, so the reported position
 * follows rows after they are dragged.
 */
package com.evdevan.module.settingwatch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ContactModel;

import java.util.List;

public class ContactAdapter extends BaseItemDraggableAdapter<ContactModel, ContactAdapter.MainHolder> {
    /**
     * Used only as the Glide context for the SOS image.
     */
    private Context context;
    private OnContactAdapterCallBack callBack;
    public ContactAdapter(Context context, List<ContactModel> modeList, OnContactAdapterCallBack callBack) {
        // The layout id goes to the library, which inflates the rows and creates MainHolder.
        super(R.layout.sett_watch_item_contact,modeList);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void convert(MainHolder helper, ContactModel item) {
        helper.tvName.setText(item.getName());
        helper.tvPhone.setText(item.getPhone());
        // Rows other than the first load null into the same ImageView, so a recycled holder does
        // not keep the SOS image.
        Glide.with(context).load(helper.getAdapterPosition()==0?R.mipmap.sett_watch_ic_sos_show:null).into(helper.ivSos);
        helper.ivDel.setVisibility(item.isEdit()?View.VISIBLE:View.GONE);
        helper.ivDraggable.setVisibility(item.isEdit()?View.VISIBLE:View.GONE);
        // getAdapterPosition is read at click time rather than at bind time.
        helper.llContact.setOnClickListener(v -> callBack.onClickItem(helper.getAdapterPosition(),item));
        helper.ivDel.setOnClickListener(v -> callBack.onClickDel(helper.getAdapterPosition(),item));
        helper.ivSos.setOnClickListener(v -> {
        });
    }
    static class MainHolder extends BaseViewHolder {
        @BindView(4903)
        LinearLayout llContact;
        @BindView(5287)
        TextView tvName;
        @BindView(5297)
        TextView tvPhone;
        @BindView(4810)
        ImageView ivSos;
        @BindView(4789)
        ImageView ivDraggable;
        @BindView(4788)
        ImageView ivDel;
        @BindView(4908)
        LinearLayout llMain;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnContactAdapterCallBack {
        void onClickDel(int position, ContactModel model);
        void onClickSOS(int position,ContactModel model);
        void onClickItem(int position,ContactModel model);
    }
}
