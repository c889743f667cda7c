/*
 * Binds one grid cell per dial style. Each cell is a square of the given width, holding a preview
 * scaled to the watch's aspect ratio, the current background image, the style's overlay pieces and
 * a selection outline. Sizes, shape and background all come from static state in DialParamsUtils
 * (resolution, shapeType, lastDialBgModel, location), so changing that state and rebinding changes
 * every cell. Clicks go to the caller's callback unless a custom dial push is in progress.
 */
package com.evdevan.module.dial.ui.custom;

import android.content.Context;
import android.text.TextUtils;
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
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialStyleModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class DialStyleAdapter extends BaseAdapterToRecycler<DialStyleModel,DialStyleAdapter.MainHolder> {
    /**
     * width is the square cell's side in pixels, supplied by the caller. The dp values are
     * converted to pixels once in the constructor and reused on every bind.
     */
    private int width,dp5,dp10,dp20;
    private OnDialStyleAdapterCallBack callBack;

    public DialStyleAdapter(Context context, List<DialStyleModel> list
            , int width
            , OnDialStyleAdapterCallBack callBack
    ) {
        super(context, list);
        this.width = width;
        this.dp5 = A2BSupport.dp2px(5);
        this.dp10 = A2BSupport.dp2px(10);
        this.dp20 = A2BSupport.dp2px(20);
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.dial_item_style;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View inflate) {
        return new MainHolder(inflate);
    }

    @Override
    protected void initView(MainHolder holder, int position, DialStyleModel itemDetail) {
        LeoSupport.setParams(holder.rlMain,width,width);
        int w,h;
        // Fits the watch aspect ratio into the cell minus a 10dp margin on each side by fixing the
        // longer side and scaling the other. Example: width 300px with dp10 = 30px gives 240; a
        // 240x280 resolution is taller than wide, so h = 240 and w = 240*240/280 = 205 after
        // integer division. Multiplying before dividing keeps that precision, and both resolution
        // entries must be nonzero for the division.
        if(DialParamsUtils.resolution[0]>=DialParamsUtils.resolution[1]){
            w=width-dp10*2;
            h=w* DialParamsUtils.resolution[1]/DialParamsUtils.resolution[0];
        }else{
            h=width-dp10*2;
            w=h* DialParamsUtils.resolution[0]/DialParamsUtils.resolution[1];
        }
        LeoSupport.setParams(holder.ivSelect,w,h);
        // The image sits 5dp inside the outline on each side, so it is 10dp smaller in each
        // direction. The same inset size is passed to showStyle for the overlays.
        LeoSupport.setParams(holder.ivImage,w-dp5*2,h-dp5*2);

        holder.ivSelect.setImageResource(DialParamsUtils.shapeType==0?R.drawable.dial_shape_round_transp_line:R.drawable.dial_shape_transp_line);

        DialParamsUtils.showStyle(context,w-dp5*2,h-dp5*2,holder.ivStyleTop,holder.ivStyleCenter,holder.ivStyleBottom,itemDetail.getImg(), DialParamsUtils.location);
        // INVISIBLE rather than GONE keeps the outline's space reserved, so selecting a cell does
        // not shift its layout.
        holder.ivSelect.setVisibility(itemDetail.isSelect()?View.VISIBLE:View.INVISIBLE);
        // Shape 0 pairs the round outline with a CircleCrop on the background; any other value
        // uses the rectangular outline with no crop. With no stored background path, a built-in
        // drawable is shown instead.
        if(DialParamsUtils.shapeType==0){

            if(DialParamsUtils.lastDialBgModel!=null&&!TextUtils.isEmpty(DialParamsUtils.lastDialBgModel.getPath())){
                Glide.with(context).load(DialParamsUtils.lastDialBgModel!=null?
                        DialParamsUtils.lastDialBgModel.getPath():""
                ).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivImage);
            }else{
                Glide.with(context).load(R.drawable.dial_shape_black_r45_cicle).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivImage);
            }
        }else{
            if(DialParamsUtils.lastDialBgModel!=null&&!TextUtils.isEmpty(DialParamsUtils.lastDialBgModel.getPath())){
                Glide.with(context).load(DialParamsUtils.lastDialBgModel!=null?
                        DialParamsUtils.lastDialBgModel.getPath():""
                ).into(holder.ivImage);
            }else{
                Glide.with(context).load(R.drawable.dial_shape_black_r2).centerInside().into(holder.ivImage);
            }
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, DialStyleModel itemDetail) {
        // While the push manager's installing flag is set, a tip toast is shown and the click is
        // not passed on. position is the value captured when the cell was bound.
        holder.rlMain.setOnClickListener(v->{
            if(CustomDialPushManager.getInstance().installing){
                ToastUtils.show(StringDao.getStringId(R.string.tip75));
                return ;
            }
            callBack.onClickItem(position,itemDetail);
        });
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder{
        ImageView ivSelect;
        View rlMain;
        ImageView ivImage,ivStyleTop,ivStyleCenter,ivStyleBottom;
        public MainHolder(View itemView) {
            super(itemView);
            rlMain=itemView.findViewById(R.id.rl_main);
            ivSelect=itemView.findViewById(R.id.iv_select);
            ivImage=itemView.findViewById(R.id.iv_image);
            ivStyleTop=itemView.findViewById(R.id.iv_style_top);
            ivStyleCenter=itemView.findViewById(R.id.iv_style_center);
            ivStyleBottom=itemView.findViewById(R.id.iv_style_bottom);
        }
    }

    /**
     * Receives the bound position and model of a tapped cell.
     */
    public interface  OnDialStyleAdapterCallBack{
        void onClickItem(int position,DialStyleModel model);
    }

}
