/*
 * Renders each row of a dial-style picker as a square cell with a watch-face preview, sized to the
 * screen ratio held in the static DialParamsUtils state. initView sizes the highlight frame and
 * image, then passes the inner image size, the row's image and the shared DialParamsUtils.location
 * to DialParamsUtils.showStyle along with the three style views. It also shows the highlight on
 * the selected row and loads the current background beneath. Clicks on the cell only report the
 * row to the callback, and no selection flags are changed here.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialStyleModel;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialParamsUtils;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 功能：表盘样式
 */
public class DialStyleAdapter extends BaseAdapterToRecycler<DialStyleModel, DialStyleAdapter.MainHolder> {

    /**
     * Cell edge in pixels; each cell is width by width.
     */
    private int width;
    /**
     * Pixel values for 5, 10 and 20 dp, computed once per adapter.
     */
    private int dp10;
    private int dp5;
    private int dp20;
    /**
     * Invoked on each click without a null check, so it must be supplied.
     */
    private OnDialStyleAdapterCallBack callBack;

    public DialStyleAdapter(Context context, List<DialStyleModel> list, int width, OnDialStyleAdapterCallBack callBack) {
        super(context, list);
        this.width = width;
        dp5 = A2BSupport.dp2px(5);
        dp10 = A2BSupport.dp2px(10);
        dp20=A2BSupport.dp2px(20);
        this.callBack = callBack;
    }


    @Override
    protected int setLayout() {
        return R.layout.item_dialstyle;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, final int position, DialStyleModel dialBgModel) {
        LeoSupport.setParams(holder.rlMain, width, width);

        // Same fit as the position list: the longer screen side takes the cell width minus 10 dp
        // per side, and the other side follows by integer math. Example: width 300, dp10 20,
        // resolution {320, 240}: w = 260 and h = 260 * 240 / 320 = 195.
        int w = 0, h = 0;
        if (DialParamsUtils.resolution[0] >= DialParamsUtils.resolution[1]) {
            w = width - dp10 * 2;
            h = w * DialParamsUtils.resolution[1] / DialParamsUtils.resolution[0];
        } else {
            h = width - dp10 * 2;
            w = h * DialParamsUtils.resolution[0] / DialParamsUtils.resolution[1];
        }
        LeoSupport.setParams(holder.ivSelect, w, h);
        LeoSupport.setParams(holder.ivImage, w - dp5 * 2, h - dp5 * 2);

        holder.ivSelect.setImageResource(DialParamsUtils.shapeType == 0 ? R.drawable.shape_round_transp_line : R.drawable.shape_transp_line);

        // The style images are laid out against the inner preview size, so they line up with
        // ivImage rather than the outer frame.
        DialParamsUtils.showStyle(context, w - dp5 * 2, h - dp5 * 2, holder.ivStyleTop, holder.ivStyleCenter
                , holder.ivStyleBottom, dialBgModel.getImg(), DialParamsUtils.location);


        // INVISIBLE keeps the frame's layout space in unselected cells.
        holder.ivSelect.setVisibility(dialBgModel.isSelect() ? View.VISIBLE : View.INVISIBLE);

        // A null background model or an empty path shows a black placeholder; otherwise the saved
        // path loads, circle-cropped for shapeType 0 and untransformed for other shapes.
        if (DialParamsUtils.shapeType == 0) {
            if (!(DialParamsUtils.lastDialBgModel != null && !TextUtils.isEmpty(DialParamsUtils.lastDialBgModel.getPath()))) {
                Glide.with(context).load(R.drawable.shape_black_r45_cicle).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivImage);
            } else {
                Glide.with(context).load(DialParamsUtils.lastDialBgModel != null ? DialParamsUtils.lastDialBgModel.getPath() : "").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivImage);
            }
        } else {
            if (!(DialParamsUtils.lastDialBgModel != null && !TextUtils.isEmpty(DialParamsUtils.lastDialBgModel.getPath()))) {
                Glide.with(context).load(R.drawable.shape_black_r2).centerInside().into(holder.ivImage);
            } else {
                Glide.with(context).load(DialParamsUtils.lastDialBgModel != null ? DialParamsUtils.lastDialBgModel.getPath() : "").into(holder.ivImage);
            }
        }
    }

    @Override
    protected void initListener(MainHolder holder, final int position, final DialStyleModel dialBgModel) {
        // position and dialBgModel are captured from this bind, so the callback gets the values
        // that were current when the row was last bound.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(position, dialBgModel);
            }
        });
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.rl_main)
        View rlMain;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_style_top)
        ImageView ivStyleTop;
        @BindView(R.id.iv_style_center)
        ImageView ivStyleCenter;
        @BindView(R.id.iv_style_bottom)
        ImageView ivStyleBottom;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's index and its style model.
     */
    public interface OnDialStyleAdapterCallBack {
        void onClickItem(int position, DialStyleModel dialBgModel);
    }
}
