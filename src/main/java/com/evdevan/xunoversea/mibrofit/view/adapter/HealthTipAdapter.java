/*
 * Shows a list of health tips, each row a colored dot with a label and a value. No row has
 * listeners, so the list is display-only. The nested model holds the three values passed to its
 * constructor and the adapter copies them into the row views on each bind.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class HealthTipAdapter extends BaseAdapterToRecycler<HealthTipAdapter.HealthTipModel, HealthTipAdapter.MainHolder> {
    public HealthTipAdapter(Context context, List<HealthTipModel> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, HealthTipModel healthTipModel) {
        // The int goes straight to setBackgroundColor, so it must be a packed color value such as
        // 0xFFFF0000, not a color resource id.
        holder.sivDot.setBackgroundColor(healthTipModel.getColor());
        // Both strings are shown exactly as stored; no formatting happens here.
        holder.tvTipContent.setText(healthTipModel.getTipContent());
        holder.tvTipValue.setText(healthTipModel.getTipValue());
    }

    @Override
    protected void initListener(MainHolder mainHolder, int position, HealthTipModel healthTipModel) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_health_tip;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.siv_dot)
        ShapeableImageView sivDot;
        @BindView(R.id.tv_tip_content)
        TextView tvTipContent;
        @BindView(R.id.tv_tip_value)
        TextView tvTipValue;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Plain mutable holder; changing a field after a row is bound does not redraw that row until
     * the adapter binds it again.
     */
    public static class HealthTipModel {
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
