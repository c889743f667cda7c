/*
 * Shows contacts in item_imcontact with an avatar, a username, and an index header. The header
 * appears only where the first letter of baseIndexPinyin differs from the row above. initView
 * works the header out from the current model and the previous one in mList. Because headers
 * compare only neighbouring rows, they group contacts only when mList is ordered by that field.
 * Taps on a row go to the OnIMContactAdapterCallBack given to the constructor.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.CircularHornImageView;

public class IMContactAdapter extends BaseAdapterToRecycler<IMContactModel, IMContactAdapter.MainHolder> {
    private OnIMContactAdapterCallBack callBack;

    public IMContactAdapter(Context context, List<IMContactModel> list, OnIMContactAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, IMContactModel imContactModel) {
        // A null or empty baseIndexPinyin leaves the header key empty rather than calling
        // charAt(0).
        String pinyin = "";
        if (imContactModel.getBaseIndexPinyin() != null && !imContactModel.getBaseIndexPinyin().isEmpty()) {
            pinyin = getPinYin(imContactModel.getBaseIndexPinyin().charAt(0));
        }

        holder.tvHeaderTitle.setText(pinyin);
        // Row 0 always shows its header. Later rows hide it when their key equals the previous
        // row's key. For Bob after Ann, B differs from A and the header shows; for Ann after Amy,
        // both give A and it hides. The comparison is case-sensitive, so a and A count as
        // different.
        if (position != 0) {
            IMContactModel mPreData = mList.get(position - 1);
            String origin = "";
            String originPinYin = "";
            if (mPreData.getBaseIndexPinyin() != null && !mPreData.getBaseIndexPinyin().isEmpty()) {
                origin = mPreData.getBaseIndexPinyin();
                originPinYin = getPinYin(origin.charAt(0));
            }
            if (pinyin.equals(originPinYin)) {
                holder.tvHeaderTitle.setVisibility(View.GONE);
            } else {
                holder.tvHeaderTitle.setVisibility(View.VISIBLE);
            }

        } else {
            holder.tvHeaderTitle.setVisibility(View.VISIBLE);
        }

        Glide.with(context).load(imContactModel.getAvatar()).into(holder.ivAvatar);
        holder.tvName.setText(imContactModel.getUsername());
        // As in the group list, the divider is hidden only under the last row.
        holder.line.setVisibility(position + 1 == mList.size() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener(MainHolder holder, int position, IMContactModel imContactModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickContact(imContactModel);
            }
        });
    }

    /**
     * Casts the char to a byte, keeping its low 8 bits. It returns the char itself when that byte
     * lies in 65–90 or 97–122 (ASCII A–Z, a–z), and "#" otherwise. For example, 'k' gives "k" and
     * '7' gives "#".
     */
    public String getPinYin(char c) {
        byte b = (byte) c;
        if (b >= 65 && b <= 90) {
            return String.valueOf(c);
        }
        if (b >= 97 && b <= 122) {
            return String.valueOf(c);
        }
        return "#";
    }

    @Override
    protected int setLayout() {
        return R.layout.item_imcontact;
    }

    public interface OnIMContactAdapterCallBack {
        void onClickContact(IMContactModel contactModel);
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.ll_main) LinearLayout llMain;
        @BindView(R.id.tv_header_title) TextView tvHeaderTitle;
        @BindView(R.id.iv_avatar) CircularHornImageView ivAvatar;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.line) View line;

        public MainHolder(View view) {
            super(view);
        }
    }

}
