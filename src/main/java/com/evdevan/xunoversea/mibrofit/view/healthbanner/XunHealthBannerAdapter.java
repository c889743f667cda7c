/*
 * Adapts a list of BannerDetailModel slides to the youth Banner carousel. Each slide inflates
 * layout_xun_banner_health, binds its title and description in black text, and loads its image
 * with Glide. The list passed to the constructor is the one the presenter later refills and passes
 * to setDatas.
 */
package com.evdevan.xunoversea.mibrofit.view.healthbanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class XunHealthBannerAdapter extends BannerAdapter<HealthBannerModel.BannerDetailModel, XunHealthBannerAdapter.XunBannerHolder> {

    /**
     * Used only to resolve the text color in onBindView.
     */
    private Context context;

    public XunHealthBannerAdapter(Context context, List<HealthBannerModel.BannerDetailModel> mData) {
        super(mData);
        this.context = context;
    }

    @Override
    public XunBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView inside the Banner attaches the row
        // itself.
        return new XunBannerHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_xun_banner_health, parent, false));
    }

    @Override
    public void onBindView(XunBannerHolder holder, HealthBannerModel.BannerDetailModel data, int position, int size) {
        holder.tvBannerTitle.setText(data.getTitle());
        holder.tvBannerDesc.setText(data.getDesc());
        // The color is reapplied on each bind, so a recycled row always shows black text whatever
        // the layout declares.
        holder.tvBannerTitle.setTextColor(ContextCompat.getColor(context, R.color.textBlack));
        holder.tvBannerDesc.setTextColor(ContextCompat.getColor(context, R.color.textBlack));
        // Glide's request follows the lifecycle of the ImageView's host. fitCenter scales the
        // image to fit inside the view without cropping.
        Glide.with(holder.ivBannerImg)
                .load(data.getImg())
                .fitCenter()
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
            // ButterKnife.bind fills the three @BindView fields through the generated _ViewBinding
            // class, so they are non-null before onBindView runs.
            ButterKnife.bind(this, view);
        }
    }
}
