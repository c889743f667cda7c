/*
 * A display-only list of tip rows. Each row shows a colored dot next to a label and a value
 * string. The rows come from the nested HealthTipModel, which the caller builds. initListener is
 * empty, so the rows do not respond to taps.
 */
package com.evdevan.module.settingwatch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.settingwatch.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class HealthTipAdapter extends BaseAdapterToRecycler<HealthTipAdapter.HealthTipModel, HealthTipAdapter.MainHolder> {
    public HealthTipAdapter(Context context, List<HealthTipModel> modeList) {
        super(context, modeList);
    }

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_item_health_tip;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View viewItem) {
        return new MainHolder(viewItem);
    }

    @Override
    protected void initView(MainHolder holder, int position, HealthTipModel model) {
        // setBackgroundColor takes a color int, not a resource id, so the model must hold an ARGB
        // value such as 0xFFFF0000 for red.
        holder.sivDot.setBackgroundColor(model.getColor());
        holder.tvTipContent.setText(model.getTipContent());
        holder.tvTipValue.setText(model.getTipValue());
    }

    @Override
    protected void initListener(MainHolder holder, int position, HealthTipModel model) {

    }
    static class MainHolder extends ViewHolder {
        @BindView(5124)
        ShapeableImageView sivDot;
        @BindView(5344)
        TextView tvTipContent;
        @BindView(5345)
        TextView tvTipValue;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Plain mutable value holder; initView reads it on each bind, so changes show only after the
     * row is rebound.
     */
    public static class HealthTipModel{
        /**
         * ARGB color int passed straight to setBackgroundColor.
         */
        private int color;
        private String tipContent;
        private String tipValue;

        public HealthTipModel(int color, String tipContent, String tipValue) {
            this.color = color;
            this.tipContent = tipContent;
            this.tipValue = tipValue;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getTipContent() {
            return tipContent;
        }

        public void setTipContent(String tipContent) {
            this.tipContent = tipContent;
        }

        public String getTipValue() {
            return tipValue;
        }

        public void setTipValue(String tipValue) {
            this.tipValue = tipValue;
        }
    }

}
