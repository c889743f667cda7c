/*
 * Binds each DialColorModel to a DialColorView, combining its red, green and blue components into
 * one color and passing on its selection flag. Tapping an item forwards its position and model to
 * the callback, unless CustomDialPushManager reports an install in progress, in which case a toast
 * is shown instead.
 */
package com.evdevan.module.dial.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.dial.R;
import com.evdevan.module.dial.utils.push.CustomDialPushManager;
import com.evdevan.module.dial.widget.DialColorView;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialColorModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class DialColorAdapter extends BaseAdapterToRecycler<DialColorModel, DialColorAdapter.MainHolder> {

    private OnDialColorAdapterCallBack callBack;

    public DialColorAdapter(Context context, List<DialColorModel> dataList, int width, OnDialColorAdapterCallBack callBack) {
        super(context, dataList);
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.dial_item_color;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, DialColorModel dialColorModel) {
        // Color.rgb packs the components into an opaque ARGB int with alpha 255, so 255, 0, 0
        // becomes 0xFFFF0000.
        int rgb = Color.rgb(dialColorModel.getR(), dialColorModel.getG(), dialColorModel.getB());
        holder.viewDialColor.setColor(rgb);
        holder.viewDialColor.setSelect(dialColorModel.isSelect());
    }

    @Override
    protected void initListener(MainHolder holder, int position, DialColorModel dialColorModel) {
        holder.rlMain.setOnClickListener(view -> {
            // This is the same install guard as the background list, so a color cannot be chosen
            // while an install is running.
            if (CustomDialPushManager.getInstance().installing) {
                ToastUtils.show(StringDao.getStringId(R.string.tip75));
            } else {
                callBack.onClickItem(position, dialColorModel);
            }
        });
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        View rlMain;
        DialColorView viewDialColor;

        public MainHolder(View itemView) {
            super(itemView);
            rlMain = itemView.findViewById(R.id.rl_main);
            viewDialColor = itemView.findViewById(R.id.view_dial_color);
        }
    }

    /**
     * Called only from the item tap, after the install check passes.
     */
    public interface OnDialColorAdapterCallBack {
        void onClickItem(int position, DialColorModel dialColorModel);
    }
}
