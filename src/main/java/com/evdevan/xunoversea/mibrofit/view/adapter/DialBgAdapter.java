/*
 * Shows dial background choices as square cells sized from a given width, drawing either an "add"
 * placeholder or an image with a delete button and a selection frame. initView sizes the inner
 * views so they keep the aspect ratio held in the static DialParamsUtils.resolution. It picks
 * round or alternate drawables from DialParamsUtils.shapeType. Both statics are read on every
 * bind, so they must be set before the list is shown. Taps are only forwarded to the callback;
 * selection and deletion are left to the caller.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialParamsUtils;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class DialBgAdapter extends BaseAdapterToRecycler<DialBgModel, DialBgAdapter.MainHolder> {

    public interface OnDialBgAdapterCallBack {
        void onClickItem(int position, DialBgModel model);
        void onDelItem(int position, DialBgModel model);
    }

    private OnDialBgAdapterCallBack callBack;

    /**
     * Side length in pixels of each square cell; the inner frame and image are fitted inside it.
     */
    private int width;

    /**
     * Pixel sizes converted once in the constructor and reused for every bind: margin, padding and
     * inset.
     */
    private int dp5;
    private int dp10;
    private int dp20;

    public DialBgAdapter(Context context, List<DialBgModel> dataList, int width, OnDialBgAdapterCallBack callBack) {
        super(context, dataList);

        this.width = width;
        dp5 = A2BSupport.dp2px(5);
        dp10 = A2BSupport.dp2px(10);
        dp20 = A2BSupport.dp2px(20);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder mainHolder, int i, DialBgModel dialBgModel) {

        LeoSupport.setParams(mainHolder.rlMain, width, width);

        int w;
        int h;
        // The longer side of the resolution takes the cell width minus 2*dp10, and the other side
        // is scaled by the ratio, multiplying before dividing. For example, with width 300, dp10
        // at 30 and resolution {240, 280}, h = 240 and w = 240*240/280 = 205.
        if (DialParamsUtils.resolution[0] >= DialParamsUtils.resolution[1]) {
            w = width - dp10 * 2;
            h = w * DialParamsUtils.resolution[1] / DialParamsUtils.resolution[0];
            // The add icon's padding goes on the long axis: left and right for wide dials, top and
            // bottom for tall ones.
            mainHolder.ivAdd.setPadding(dp20, 0, dp20, 0);
        } else {
            h = width - dp10 * 2;
            w = h * DialParamsUtils.resolution[0] / DialParamsUtils.resolution[1];
            mainHolder.ivAdd.setPadding(0, dp20, 0, dp20);
        }
        LeoSupport.setParams(mainHolder.ivSelect, w, h);
        // The image and add views sit dp5 inside the frame on each side. In the example above,
        // with dp5 at 15, they are 175 by 210.
        LeoSupport.setParams(mainHolder.ivImage, w - dp5 * 2, h - dp5 * 2);
        LeoSupport.setParams(mainHolder.ivAdd, w - dp5 * 2, h - dp5 * 2);

        // shapeType 0 selects the round frame and round add background; any other value selects
        // the alternate drawables.
        mainHolder.ivSelect.setImageResource(DialParamsUtils.shapeType == 0 ? R.drawable.shape_round_transp_line : R.drawable.shape_transp_line);
        mainHolder.ivAdd.setBackgroundResource(DialParamsUtils.shapeType == 0 ? R.drawable.shape_round_d2f3ff : R.drawable.shape_d2f3ff_r12);

        // The add placeholder hides the delete button. It keeps the frame INVISIBLE rather than
        // GONE, so the frame's size still takes part in layout.
        if (dialBgModel.isAdd()) {
            mainHolder.ivSelect.setVisibility(View.INVISIBLE);
            mainHolder.ivDel.setVisibility(View.GONE);
            mainHolder.ivAdd.setVisibility(View.VISIBLE);
            mainHolder.ivImage.setVisibility(View.GONE);
        } else {
            mainHolder.ivDel.setVisibility(View.VISIBLE);
            // The frame is the only selection marker and is shown just for items whose isSelect is
            // true.
            mainHolder.ivSelect.setVisibility(dialBgModel.isSelect() ? View.VISIBLE : View.INVISIBLE);
            mainHolder.ivAdd.setVisibility(View.GONE);
            mainHolder.ivImage.setVisibility(View.VISIBLE);
            // With shapeType 0, Glide circle-crops the image from the model's path to match the
            // round frame; otherwise the image is loaded as is.
            if (DialParamsUtils.shapeType == 0) {
                Glide.with(context)
                        .load(dialBgModel.getPath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mainHolder.ivImage);
            } else {
                Glide.with(context)
                        .load(dialBgModel.getPath())
                        .into(mainHolder.ivImage);
            }
        }
    }

    @Override
    protected void initListener(final MainHolder mainHolder, final int i, final DialBgModel dialBgModel) {

        // A tap on the whole cell reaches onClickItem, even for the add placeholder, so the
        // callback must check isAdd itself.
        mainHolder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(i, dialBgModel);
            }
        });

        // Delete taps report the position captured at bind time together with the model; removing
        // it and refreshing is the callback's job.
        mainHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onDelItem(i, dialBgModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_dialbg;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R.id.rl_main)
        View rlMain;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_del)
        ImageView ivDel;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
