/*
 * Renders each banner item as a page inflated from layout_xun_banner. The title and description go
 * into text views, and Glide loads the image asynchronously, showing a loading drawable as a
 * thumbnail until the real image arrives. The holder binds its three views when it is constructed,
 * so onBindView can use them directly.
 */
package com.evdevan.xunoversea.mibrofit.view.banner;

import com.evdevan.module.settingwatch.banner.XunBannerBean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class XunBannerAdapter extends BannerAdapter<XunBannerBean, XunBannerAdapter.XunBannerHolder> {

    public XunBannerAdapter(List<XunBannerBean> datas) {
        super(datas);
    }

    @Override
    public XunBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item the parent's layout params without
        // adding it to the parent; the RecyclerView attaches it itself.
        return new XunBannerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_xun_banner,parent,false));
    }

    @Override
    public void onBindView(XunBannerHolder holder, XunBannerBean data, int position, int size) {
        holder.tvBannerTitle.setText(data.getTitle());
        holder.tvBannerDesc.setText(data.getDesc());
        // fitCenter scales the whole image to fit inside the view and keeps its aspect ratio.
        Glide.with(holder.ivBannerImg).load(data.getImgUrl()).fitCenter()
                .thumbnail(Glide.with(holder.itemView).load(R.drawable.loading))
                .into(holder.ivBannerImg);
    }

    public static class XunBannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_banner_title)
        TextView tvBannerTitle;
        @BindView(R.id.tv_banner_desc)
        TextView tvBannerDesc;
        @BindView(R.id.iv_banner_img)
        ImageView ivBannerImg;

        public XunBannerHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
