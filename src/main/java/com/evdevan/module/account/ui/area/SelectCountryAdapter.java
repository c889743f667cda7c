/*
 * Binds each CountryModel to a row showing its getLocale name and a check icon when it is
 * selected. Taps are forwarded by position to the callback, which holds the selection logic and
 * tells the adapter to redraw. Row 0 gets the recommended label and a plain background unless its
 * areaId is 64.
 */
package com.evdevan.module.account.ui.area;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdevan.module.account.R;
import com.evdevan.module.account.model.CountryModel;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

/**
 * the adapter of SelectCountryActivity
 */
public class SelectCountryAdapter extends BaseAdapterToRecycler<CountryModel, SelectCountryAdapter.MainHolder> {

    /**
     * Receives row taps; SelectCountryActivity passes itself here.
     */
    private OnSelectCountryAdapterCallBack callBack;

    public SelectCountryAdapter(Context context, List<CountryModel> list,OnSelectCountryAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.at_item_select_country;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, CountryModel item) {
        // Both branches set text and background, so a recycled row never keeps styling from its
        // previous position. Background color 0 is fully transparent.
        if(position==0&&item.getAreaId()!=64){
            holder.tvName.setText(item.getLocale()+"("+StringDao.getStringId(R.string.activity_tuijian)+")");
            holder.llMain.setBackgroundColor(0);
        }else{
            holder.tvName.setText(item.getLocale());
            holder.llMain.setBackgroundResource(R.drawable.base_bg_card_r50);
        }

        // Unselected rows load null, so a recycled row does not keep the check icon.
        Glide.with(context).load(item.isSelect()?Integer.valueOf(R.mipmap.base_select_on2):null).into(holder.ivSelect);
    }

    @Override
    protected void initListener(MainHolder holder, int position, CountryModel item) {
        holder.llMain.setOnClickListener(view -> {
            // Sends the position from bind time, which the activity treats as an mList index.
            callBack.onSelect(position);
        });
    }

    /**
     * The char is cast to byte, keeping only its low 8 bits, and the method returns it when that
     * value is ASCII A–Z (65–90) or a–z (97–122), otherwise "#". Example: 'a' is 97 and gives "a";
     * '中' is 0x4E2D, its low byte is 45, so it gives "#".
     */
    public String getPinYin(char ch) {
        byte uch = (byte) ch;
        if (65 <= uch && uch <= 90) {
            return String.valueOf(ch);
        } else if (97 <= uch && uch <= 122) {
            return String.valueOf(ch);
        } else {
            return "#";
        }
    }

    /**
     * Looks up the row's views once per holder.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        View llMain;
        TextView tvName;
        ImageView ivSelect;

        public MainHolder(View view) {
            super(view);

            llMain = view.findViewById(R.id.ll_main);
            tvName = view.findViewById(R.id.tv_name);
            ivSelect = view.findViewById(R.id.iv_select);
        }
    }

    public interface OnSelectCountryAdapterCallBack{
        void onSelect(int position);
    }

}
