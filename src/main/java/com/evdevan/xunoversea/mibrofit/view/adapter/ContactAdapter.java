/*
 * Shows the contact list in a RecyclerView whose rows can be dragged to reorder, with edit
 * controls shown for each contact. convert fills each row and attaches click listeners that pass
 * the tapped contact to the OnContactAdapterCallBack. The first row gets an SOS mark, so moving a
 * contact to the top changes which row shows it once the rows are bound again.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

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
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.ContactModel;

import java.util.List;

public class ContactAdapter extends BaseItemDraggableAdapter<ContactModel, ContactAdapter.MainHolder> {
    private Context context;
    private OnContactAdapterCallBack callBack;

    public ContactAdapter(Context context, List<ContactModel> list, OnContactAdapterCallBack callBack) {
        // The base adapter inflates item_contact for each row and keeps the list; context is
        // stored separately because Glide needs it.
        super(R.layout.item_contact, list);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void convert(MainHolder holder, ContactModel item) {
        holder.tvName.setText(item.getName());
        holder.tvPhone.setText(item.getPhone());
        // 显示sos标识
        Glide.with(context).load(holder.getAdapterPosition() == 0 ? R.mipmap.ic_sos_show : null).into(holder.ivSos);
        // The delete button and the drag handle both follow the item's edit flag, so a contact
        // shows either both or neither.
        holder.ivDel.setVisibility(item.isEdit() ? View.VISIBLE : View.GONE);
        holder.ivDraggable.setVisibility(item.isEdit() ? View.VISIBLE : View.GONE);

        holder.llContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time from getAdapterPosition rather than captured
                // at bind time, so it stays correct after drags or removals; it is -1
                // (RecyclerView.NO_POSITION) while the row is being removed.
                callBack.onClickItem(holder.getAdapterPosition(), item);
            }
        });
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickDel(holder.getAdapterPosition(), item);
            }
        });
        holder.ivSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Implemented by the hosting screen: onClickItem fires on a contact tap and onClickDel on the
     * delete icon.
     */
    public interface OnContactAdapterCallBack {
        void onClickItem(int position, ContactModel contact);

        void onClickDel(int position, ContactModel contact);

        void onClickSOS(int position, ContactModel contact);
    }

    /**
     * Extends the library's BaseViewHolder as the adapter's type parameter requires, and fills its
     * annotated fields in the constructor.
     */
    static class MainHolder extends BaseViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.ll_contact)
        LinearLayout llContact;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.iv_sos)
        ImageView ivSos;
        @BindView(R.id.iv_draggable)
        ImageView ivDraggable;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
