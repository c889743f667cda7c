/*
 * Lays out each dial background tile as a square of the given width, with an inner frame sized to
 * the watch screen's aspect ratio from DialParamsUtils.resolution and round or square drawables
 * chosen by DialParamsUtils.shapeType. A model flagged as add shows only the add icon. Other
 * models show their image, loaded by Glide from its path, plus a delete icon, and the frame when
 * selected. Taps on the tile and on the delete icon go to the callback, except while
 * CustomDialPushManager reports an install in progress, when a toast is shown instead.
 */
package com.evdevan.module.dial.ui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evdevan.module.dial.R;
import com.evdevan.module.dial.utils.DialParamsUtils;
import com.evdevan.module.dial.utils.push.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialBgModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class DialBgAdapter extends BaseAdapterToRecycler<DialBgModel, DialBgAdapter.MainHolder> {

    /**
     * Tile side length in pixels from the constructor, plus 5, 10 and 20 dp converted to pixels
     * once for the insets and padding below.
     */
    private int width, dp5, dp10, dp20;
    private OnDialBgAdapterCallBack callBack;

    public DialBgAdapter(Context context, List<DialBgModel> dataList, int width, OnDialBgAdapterCallBack callBack) {
        super(context, dataList);
        this.width = width;
        this.dp5 = A2BSupport.dp2px(5);
        this.dp10 = A2BSupport.dp2px(10);
        this.dp20 = A2BSupport.dp2px(20);
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.dial_item_bg;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, DialBgModel dialBgModel) {
        LeoSupport.setParams(holder.rlMain, width, width);

        int emptyW, emptyH;
        // The frame fills the tile minus a 10 dp margin on each side along the screen's longer
        // axis, and the other side is scaled to keep the screen ratio. For a 240 by 280 screen and
        // a 200 px tile with a 20 px margin, emptyH is 160 and emptyW is 240 * 160 / 280 = 137
        // after integer division. Multiplying before dividing stops the ratio from truncating to
        // zero.
        if (DialParamsUtils.resolution[0] >= DialParamsUtils.resolution[1]) {
            emptyW = width - dp10 * 2;
            emptyH = DialParamsUtils.resolution[1] * emptyW / DialParamsUtils.resolution[0];
            // Wide or square screens pad the add icon left and right, and the tall branch pads it
            // top and bottom.
            holder.ivAdd.setPadding(dp20, 0, dp20, 0);
        } else {
            emptyH = width - dp10 * 2;
            emptyW = DialParamsUtils.resolution[0] * emptyH / DialParamsUtils.resolution[1];
            holder.ivAdd.setPadding(0, dp20, 0, dp20);
        }

        LeoSupport.setParams(holder.ivSelect, emptyW, emptyH);
        // The image and the add icon sit 5 dp inside the frame on every side, so the frame outline
        // stays visible around them.
        LeoSupport.setParams(holder.ivBg, emptyW - dp5 * 2, emptyH - dp5 * 2);
        LeoSupport.setParams(holder.ivAdd, emptyW - dp5 * 2, emptyH - dp5 * 2);

        //根据表盘形状选择圆形或方形边框
        holder.ivSelect.setImageResource(DialParamsUtils.shapeType == 0 ? R.drawable.dial_shape_round_transp_line : R.drawable.dial_shape_transp_line);
        holder.ivAdd.setBackgroundResource(DialParamsUtils.shapeType == 0 ? R.drawable.dial_shape_d2f3ff_r100 : R.drawable.dial_shape_d2f3ff_r12);

        // The add tile drops the delete icon and the image, and hides the frame with INVISIBLE so
        // it still takes up its layout space.
        if (dialBgModel.isAdd()) {
            holder.ivSelect.setVisibility(View.INVISIBLE);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivBg.setVisibility(View.GONE);
            holder.ivAdd.setImageResource(R.mipmap.dial_icon_add);
        } else {
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.ivSelect.setVisibility(dialBgModel.isSelect() ? View.VISIBLE : View.INVISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
            holder.ivBg.setVisibility(View.VISIBLE);
            // Shape 0 is the round dial, so the image is circle-cropped to match the round frame
            // and background chosen above.
            if (DialParamsUtils.shapeType == 0) {
                Glide.with(context).load(dialBgModel.getPath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivBg);
            } else {
                Glide.with(context).load(dialBgModel.getPath())
                        .into(holder.ivBg);
            }
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, DialBgModel dialBgModel) {
        holder.rlMain.setOnClickListener(view -> {
            // Choosing a background is refused with a toast while an install is running. The
            // position passed on is the one given when the listeners were set.
            if (CustomDialPushManager.getInstance().installing) {
                ToastUtils.show(StringDao.getStringId(R.string.tip75));
            } else {
                callBack.onClickItem(position, dialBgModel);
            }
        });
        //删除
        holder.ivDel.setOnClickListener(view -> {
            if (CustomDialPushManager.getInstance().installing) {
                ToastUtils.show(StringDao.getStringId(R.string.tip75));
            } else {
                callBack.onDelItem(position, dialBgModel);
            }
        });
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        View rlMain;
        ImageView ivBg, ivAdd, ivSelect, ivDel;

        public MainHolder(View itemView) {
            super(itemView);
            rlMain = itemView.findViewById(R.id.rl_main);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivAdd = itemView.findViewById(R.id.iv_add);
            ivBg = itemView.findViewById(R.id.iv_image);
            ivDel = itemView.findViewById(R.id.iv_del);
        }
    }

    /**
     * Receives taps with the position and model of the tapped tile.
     */
    public interface OnDialBgAdapterCallBack {
        void onClickItem(int position, DialBgModel dialBgModel);

        void onDelItem(int position, DialBgModel dialBgModel);
    }
}
