/*
 * Supplies the pages of a banner carousel from a list of XunBannerBean. onCreateHolder inflates
 * one page layout and binds its views through ButterKnife. onBindView then shows the title and
 * description and loads the image URL with Glide, with a loading animation as thumbnail until the
 * image arrives.
 */
package com.evdevan.module.settingwatch.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class XunBannerAdapter extends BannerAdapter<XunBannerBean, XunBannerAdapter.XunBannerHolder> {


    public XunBannerAdapter(List<XunBannerBean> dataList) {
        super(dataList);
    }

    @Override
    public XunBannerHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        // The view is not attached here, because the carousel's RecyclerView adds each page
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sett_watch_layout_xun_banner, viewGroup, false);
        return new XunBannerHolder(view);
    }

    @Override
    public void onBindView(XunBannerHolder holder, XunBannerBean data, int position, int size) {
        holder.tvBannerTitle.setText(data.getTitle());
        holder.tvBannerDesc.setText(data.getDesc());
        // fitCenter scales the whole image to fit inside the view. The thumbnail request shows the
        // loading resource until the main load completes.
        Glide.with(holder.ivBannerImg).load(data.getImgUrl())
                .fitCenter()
                .thumbnail(Glide.with(holder.itemView).load(R.mipmap.base_gif_loading_dialog))
                .into(holder.ivBannerImg);
    }


    /**
     * The view fields are filled by ButterKnife.bind in the constructor and are null before that
     * call.
     */
    public static class XunBannerHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tvBannerTitle)
        TextView tvBannerTitle;
        @BindView(R2.id.ivBannerImg)
        ImageView ivBannerImg;
        @BindView(R2.id.tvBannerDesc)
        TextView tvBannerDesc;

        public XunBannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
