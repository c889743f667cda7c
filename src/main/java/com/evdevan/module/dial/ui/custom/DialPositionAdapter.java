/*
 * Binds each dial-position choice to a square cell that previews the whole dial. The preview takes
 * the device resolution's aspect ratio and shapeType from DialParamsUtils and shows the current
 * background, or a black placeholder when there is none. Time, date and week text are placed
 * through DialParamsUtils.showPosition. Taps go to the owner's callback unless a custom install is
 * running.
 */
package com.evdevan.module.dial.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evdevan.module.dial.R;
import com.evdevan.module.dial.utils.DialParamsUtils;
import com.evdevan.module.dial.utils.push.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialPositionModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class DialPositionAdapter extends BaseAdapterToRecycler<DialPositionModel, DialPositionAdapter.MainHolder> {

    private OnDialPositionAdapterCallBack callBack;
    /**
     * Cell side length in pixels, taken from the caller's screenWidth; every cell is width by
     * width.
     */
    private int width;
    /**
     * Pixel sizes converted once in the constructor from 5, 10 and 20 dp.
     */
    private int dp5,dp10,dp20;

    public DialPositionAdapter(Context context, List<DialPositionModel> dialPositionModelList, int screenWidth, OnDialPositionAdapterCallBack callBack){
        super(context, dialPositionModelList);
        this.width = screenWidth;
        this.dp5 = A2BSupport.dp2px(5f);
        this.dp10 = A2BSupport.dp2px(10f);
        this.dp20 = A2BSupport.dp2px(20f);
        this.callBack = callBack;
    }

    @Override
    protected int setLayout(){
        return R.layout.dial_item_position;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View v) {
        return new MainHolder(v);
    }

    @Override
    protected void initView(MainHolder holder, int position, DialPositionModel itemModel) {
        LeoSupport.setParams(holder.rlMain, width, width);
        int w = 0;
        int h = 0;
        // Fits the preview into the cell less 10 dp per side, keeping the screen's aspect; the
        // longer screen side gets the full inner length. Example: width 300 px, dp10 30 px and
        // resolution 240 by 280 give h = 240 and w = 240 * 240 / 280 = 205 after integer division.
        if (DialParamsUtils.resolution[0] >= DialParamsUtils.resolution[1]) {
            w = width - dp10 * 2;
            h = w * DialParamsUtils.resolution[1] / DialParamsUtils.resolution[0];
        }else {
            h = width - dp10 * 2;
            w = h * DialParamsUtils.resolution[0] / DialParamsUtils.resolution[1];
        }
        LeoSupport.setParams(holder.ivSelect, w, h);
        // The image sits inside the outline, inset by 5 dp on every side.
        LeoSupport.setParams(holder.ivImage, w - dp5 * 2, h - dp5 * 2);

        // shapeType 0 selects the round outline and the circle-cropped images below; any other
        // value uses the rectangular versions.
        holder.ivSelect.setImageResource(DialParamsUtils.shapeType == 0 ? R.drawable.dial_shape_round_transp_line : R.drawable.dial_shape_transp_line);

        DialParamsUtils.showPosition(context, itemModel.getPosition(), dp20, holder.layoutTime, holder.tvTime, holder.tvDate, holder.tvWeek);

        // INVISIBLE keeps the outline's layout space, so selected and unselected cells keep the
        // same size.
        holder.ivSelect.setVisibility(itemModel.isSelect() ? View.VISIBLE : View.INVISIBLE);

        if (DialParamsUtils.shapeType == 0){
            // Uses the background currently chosen in the activity; with none, or with an empty
            // path, a black placeholder is loaded instead.
            if (DialParamsUtils.lastDialBgModel == null || TextUtils.isEmpty(DialParamsUtils.lastDialBgModel.getPath())){
                Glide.with(context).load(R.drawable.dial_shape_black_r45_cicle).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivImage);
            }else {
                Glide.with(context).load(DialParamsUtils.lastDialBgModel.getPath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivImage);
            }
        }else {
            if (DialParamsUtils.lastDialBgModel == null || TextUtils.isEmpty(DialParamsUtils.lastDialBgModel.getPath())){
                Glide.with(context).load(R.drawable.dial_shape_black_r2).centerInside().into(holder.ivImage);
            }else {
                Glide.with(context).load(DialParamsUtils.lastDialBgModel.getPath()).into(holder.ivImage);
            }
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, DialPositionModel itemModel) {
        // position and itemModel are captured at bind time. While an install is running a toast is
        // shown instead of calling back.
        holder.rlMain.setOnClickListener(view -> {
            if (CustomDialPushManager.getInstance().installing){
                ToastUtils.show(StringDao.getStringId(R.string.tip75));
                return;
            }
            callBack.onClickItem(position, itemModel);
        });
    }

    static class MainHolder extends ViewHolder {

        View rlMain;
        ImageView ivStyleTop, ivStyleCenter, ivStyleBottom, ivSelect, ivImage;
        RelativeLayout layoutTime;
        TextView tvTime, tvDate, tvWeek;

        public MainHolder(View view) {
            super(view);
            rlMain = view.findViewById(R.id.rl_main);
            ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            ivImage = (ImageView) view.findViewById(R.id.iv_image);

            ivStyleTop = (ImageView) view.findViewById(R.id.iv_style_top);
            ivStyleCenter = (ImageView) view.findViewById(R.id.iv_style_center);
            ivStyleBottom = (ImageView) view.findViewById(R.id.iv_style_bottom);

            layoutTime = (RelativeLayout) view.findViewById(R.id.layout_time);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvWeek = (TextView) view.findViewById(R.id.tv_week);
        }
    }

    /**
     * Implemented by the owner to react to a tapped position; the adapter never changes isSelect
     * itself.
     */
    public interface OnDialPositionAdapterCallBack{

        void onClickItem(int position, DialPositionModel itemModel);
    }
}
