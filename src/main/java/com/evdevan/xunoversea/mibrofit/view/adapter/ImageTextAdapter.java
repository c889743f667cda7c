/*
 * Shows a list of ImageTextModel items in a RecyclerView, each row with a text title and an image
 * loaded through Glide from the model's image value. It supplies the base recycler adapter's
 * hooks: setLayout names the row layout, setViewHolder wraps a row view in MainHolder, and
 * initView fills a row for one position and item.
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
import com.evdevan.xunoversea.mibrofit.model.ImageTextModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class ImageTextAdapter extends BaseAdapterToRecycler<ImageTextModel, ImageTextAdapter.MainHolder> {

    public ImageTextAdapter(final Context context, final List<ImageTextModel> mList) {
        super(context, mList);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, ImageTextModel o) {
        holder.tvTitle.setText(o.getText());
        Glide.with(context).load(o.getImage()).into(holder.ivImage);
        // The divider is shown only on the final row: with 3 items, positions 0 and 1 hide it and
        // position 2 shows it.
        holder.line.setVisibility((position+1 == mList.size())?View.VISIBLE:View.GONE);
    }

    @Override
    protected void initListener(MainHolder holder, int position, ImageTextModel o) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_imagetext;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.line)
        View line;

        public MainHolder(View view) {
            super(view);
            // Binding here fills the three annotated fields from the row view, so they are set
            // before initView reads them.
            ButterKnife.bind(this, view);
        }
    }

}
