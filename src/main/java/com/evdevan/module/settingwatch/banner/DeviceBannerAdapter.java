/*
 * Turns each banner item into one page. onCreateHolder inflates the item layout and caches its
 * three views in a holder. onBindView then writes the item's title and description into the text
 * views, and has Glide load the item's image URL. A default picture shows until that load
 * finishes.
 */
package com.evdevan.module.settingwatch.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdevan.module.settingwatch.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class DeviceBannerAdapter extends BannerAdapter<DeviceBannerBean, DeviceBannerAdapter.XunBannerHolder> {

    /**
     * The list is passed straight to the banner base class, which serves items and the page count
     * from it.
     */
    public DeviceBannerAdapter(List<DeviceBannerBean> list) {
        super(list);
    }

    @Override
    public XunBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sett_watch_layout_xun_banner, parent, false);
        return new XunBannerHolder(view);
    }

    @Override
    public void onBindView(XunBannerHolder holder, DeviceBannerBean data, int position, int size) {
        holder.tvBannerTitle.setText(data.getTitle());
        holder.tvBannerDesc.setText(data.getDesc());
        // Glide ties the request to this image view, so rebinding a reused holder replaces the
        // earlier image load for that view.
        Glide.with(holder.ivBannerImg).load(data.getImgUrl())
                .placeholder(R.mipmap.sett_banner_default).into(holder.ivBannerImg);
    }

    /**
     * Looks up its three views once per inflated page, so binding a page does no further view
     * searches. The fields are package-visible so the adapter can reach them.
     */
    public static class XunBannerHolder extends RecyclerView.ViewHolder {
        TextView tvBannerTitle, tvBannerDesc;
        ImageView ivBannerImg;

        public XunBannerHolder(@NonNull View view) {
            super(view);
            tvBannerTitle = view.findViewById(R.id.tv_banner_title);
            tvBannerDesc = view.findViewById(R.id.tv_banner_desc);
            ivBannerImg = view.findViewById(R.id.iv_banner_img);
        }
    }
}
