/*
 * Shows a list of CountryModel entries on RecyclerView rows built from item_select_country.
 * initView writes the locale name, with a suffix on the first row, and shows an image only for the
 * selected model. initListener reports the tapped row's position through
 * OnSelectCountryAdapterCallBack; selection itself is not changed here. getPinYin maps an ASCII
 * letter to itself and anything else to "#".
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.CountryModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class SelectCountryAdapter extends BaseAdapterToRecycler<CountryModel, SelectCountryAdapter.MainHolder> {

    private OnSelectCountryAdapterCallBack callBack;

    public SelectCountryAdapter(Context context, List<CountryModel> list, OnSelectCountryAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View convertView) {
        return new MainHolder(convertView);
    }

    @Override
    protected void initView(MainHolder holder, int position, CountryModel model) {
        // Only row 0 gets the "activity_tuijian" text in brackets, and not when its area id is 64;
        // locale "X" at position 0 with areaId 5 shows "X(" + that text + ")".
        if (position == 0 && model.getAreaId()!=64) {
            holder.tvName.setText(model.getLocale() + "(" + StringDao.getString("activity_tuijian") + ")");
        } else {
            holder.tvName.setText(model.getLocale());
        }
        // This runs after the branch above, so for area id 212 the fixed text replaces the name on
        // any row, dropping any bracket suffix.
        if(model.getAreaId()==212){
            holder.tvName.setText("中華人民共和國台灣省");
        }
        // Loading null for an unselected model makes Glide clear the view, so a recycled row keeps
        // no image from its earlier model.
        Glide.with(context).load(model.isSelect() ? R.mipmap.select_0 : null).into(holder.ivSelect);
    }


    @Override
    protected void initListener(MainHolder holder, int position, CountryModel model) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onSelect(position);
            }
        });
    }


    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.ll_main)
        View llMain;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public String getPinYin(char c) {
        // The cast keeps only the char's low 8 bits; 65–90 and 97–122 are the ASCII A–Z and a–z
        // ranges, so 'b' (98) returns "b" and '3' (51) returns "#".
        byte bt0 = (byte) c;
        if (bt0 >= 65 && bt0 <= 90) {
            return String.valueOf(c);
        } else if (bt0 >= 97 && bt0 <= 122) {
            return String.valueOf(c);
        } else {
            return "#";
        }
    }

    public interface OnSelectCountryAdapterCallBack {
        void onSelect(int position);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_select_country;
    }

}
