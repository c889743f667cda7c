/*
 * Lays out each row of a dial-position picker as a square cell holding a watch-face preview scaled
 * to the device's screen ratio. initView sizes the frame and image from the shared static
 * DialParamsUtils state (resolution, shapeType, lastDialBgModel), so that state must be set before
 * the list is shown, and every row reflects the same values. It then passes the row's position to
 * DialParamsUtils.showPosition, marks the chosen row and loads the current background.
 * initListener sends clicks on the cell to the callback; the adapter itself changes no selection
 * flags.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialPositionModel;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialParamsUtils;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 功能：表盘位置
 */
public class DialPositionAdapter extends BaseAdapterToRecycler<DialPositionModel, DialPositionAdapter.MainHolder> {
    /**
     * Cell edge in pixels; each row is forced to width by width.
     */
    private int width;
    /**
     * Pixel sizes for 5, 10 and 20 dp, converted once in the constructor rather than on every
     * bind.
     */
    private int dp10;
    private int dp5;
    private int dp20;
    /**
     * Called on every cell click without a null check, so it must be non-null.
     */
    private OnDialPositionAdapterCallBack callBack;

    public DialPositionAdapter(Context context, List<DialPositionModel> list, int width, OnDialPositionAdapterCallBack callBack) {
        super(context, list);
        this.width = width;
        dp5 = A2BSupport.dp2px(5);
        dp10 = A2BSupport.dp2px(10);
        dp20=A2BSupport.dp2px(20);
        this.callBack = callBack;
    }


    @Override
    protected int setLayout() {
        return R.layout.item_dialposition;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, final int position, DialPositionModel positionModel) {
        LeoSupport.setParams(holder.rlMain, width, width);

        // Fits the screen ratio inside the cell minus a 10 dp margin per side, with the longer
        // side at that limit. Example: width 300, dp10 20, resolution {240, 280}: height is
        // longer, so h = 260 and w = 260 * 240 / 280 = 222 after integer truncation. If both
        // entries are zero the first branch divides by zero.
        int w = 0, h = 0;
        if (DialParamsUtils.resolution[0] >= DialParamsUtils.resolution[1]) {
            w = width - dp10 * 2;
            h = w * DialParamsUtils.resolution[1] / DialParamsUtils.resolution[0];
        } else {
            h = width - dp10 * 2;
            w = h * DialParamsUtils.resolution[0] / DialParamsUtils.resolution[1];
        }
        LeoSupport.setParams(holder.ivSelect, w, h);
        // The image sits 5 dp inside the highlight frame on every side, so 222x260 becomes 202x240
        // when dp5 is 10.
        LeoSupport.setParams(holder.ivImage, w - dp5 * 2, h - dp5 * 2);

        // shapeType 0 picks the round outline and any other value the rectangular one; the same
        // test chooses the crop further down.
        holder.ivSelect.setImageResource(DialParamsUtils.shapeType == 0 ? R.drawable.shape_round_transp_line : R.drawable.shape_transp_line);



        DialParamsUtils.showPosition(context, positionModel.getPosition(),dp20,
                holder.layoutTime, holder.tvTime, holder.tvDate, holder.tvWeek);

        // INVISIBLE rather than GONE keeps the frame's space, so selected and unselected cells
        // stay aligned.
        holder.ivSelect.setVisibility(positionModel.isSelect() ? View.VISIBLE : View.INVISIBLE);

        // With no saved background or an empty path, a black placeholder drawable is shown;
        // otherwise the saved path is loaded. Round faces get a circle crop in both cases, while
        // square faces center the placeholder and load the path untransformed.
        if (DialParamsUtils.shapeType == 0) {
            if (!(DialParamsUtils.lastDialBgModel != null && !TextUtils.isEmpty(DialParamsUtils.lastDialBgModel.getPath()))) {
                Glide.with(context).load(R.drawable.shape_black_r45_cicle).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivImage);
            } else {
                Glide.with(context).load(DialParamsUtils.lastDialBgModel.getPath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivImage);
            }
        } else {
            if (!(DialParamsUtils.lastDialBgModel != null && !TextUtils.isEmpty(DialParamsUtils.lastDialBgModel.getPath()))) {
                Glide.with(context).load(R.drawable.shape_black_r2).centerInside().into(holder.ivImage);
            } else {
                Glide.with(context).load(DialParamsUtils.lastDialBgModel.getPath()).into(holder.ivImage);
            }
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, DialPositionModel positionModel) {
        // The whole cell is the touch target, and the position and model are the ones this bind
        // received.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(position, positionModel);
            }
        });
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they can be used as soon as
     * the holder exists.
     */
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
        @BindView(R.id.layout_time)
        RelativeLayout layoutTime;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_week)
        TextView tvWeek;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's index and its model.
     */
    public interface OnDialPositionAdapterCallBack {
        void onClickItem(int position, DialPositionModel positionModel);
    }
}
