/*
 * Feeds a grid of dial entries to a RecyclerView, where each entry is either a dial card or a
 * category header, depending on whether its dial type is null. setItemType picks view type 0 or 1,
 * setViewHolder maps that to DialViewHolder or TypeViewHolder, and initView calls the holder's
 * bindData. bindData first hides both sections of the single shared layout, then shows and fills
 * its own section. Clicks go to OnMarketListAdapterCallBack with the position and model.
 * setLayoutStyle must be applied to the GridLayoutManager so headers fill a whole row while cards
 * take one span.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialType;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialParamsUtils;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Base.Adapter.ProAdapterToRecycler;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.SquareImageView;

public class MarketListAdapter extends ProAdapterToRecycler<DialModel> {
    private List<DialModel> mList;
    private OnMarketListAdapterCallBack callBack;
    /**
     * Static, so every adapter instance and holder shares it; the most recently constructed
     * adapter sets the card width used by all DialViewHolder instances.
     */
    private static int width;

    public interface OnMarketListAdapterCallBack{
        //点击item
        void onClickItem(int position, DialModel dialModel);
        //点击类别查看更多
        void onClickType(int position, DialType dialType);
        //点击安装
        void onClickInstall(int position, DialModel dialModel);
    }

    public MarketListAdapter(Context context, List<DialModel> mList, int width, OnMarketListAdapterCallBack callBack) {
        super(context, mList);
        this.mList = mList;
        this.callBack = callBack;
        MarketListAdapter.width = width;
    }

    @Override
    protected int setItemType(int position) {
        // Example: an entry with a dial type returns 1 (header); an entry with none returns 0
        // (card).
        return mList.get(position).getDialType() == null ? 0 : 1;
    }

    @Override
    protected int setLayout(int type) {
        // Both item kinds use this one layout; the holders decide which section stays visible.
        return R.layout.item_marketlist;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view, int viewType) {
        if (viewType == 0){
            return new DialViewHolder(view);
        }else if (viewType == 1){
            return new TypeViewHolder(view);
        }
        // Reached only for a view type other than 0 or 1; such a holder shows neither section.
        return new MainHolder(view);
    }

    @Override
    protected void initView(Object holder, int position, DialModel data) {
        ((MainHolder)holder).bindData(context, position, data, callBack);
    }

    @Override
    protected void initListener(Object holder, int position, DialModel data) {

    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_image)
        SquareImageView ivImage;
        @BindView(R.id.iv_need_pay)
        ImageView ivNeedPay;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_install_state)
        TextView tvInstallState;
        @BindView(R.id.ll_type)
        LinearLayout viewType;
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;
        @BindView(R.id.tv_type_more)
        TextView tvTypeMore;


        public MainHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bindData(Context context, int position, DialModel dialModel, OnMarketListAdapterCallBack callBack){
            // Resets both sections first because a recycled view may still show the other kind's
            // section; subclasses call this before showing their own section.
            llMain.setVisibility(View.GONE);
            viewType.setVisibility(View.GONE);
        }
    }

    static class DialViewHolder extends MainHolder {

        public DialViewHolder(View v) {
            super(v);
        }

        @Override
        public void bindData(Context context, int position, DialModel dialModel, OnMarketListAdapterCallBack callBack) {
            super.bindData(context, position, dialModel, callBack);
            llMain.setVisibility(View.VISIBLE);
            // Applies the shared static width to the card through LeoSupport.setParams.
            LeoSupport.setParams(llMain, width, -1);
            tvTitle.setText(dialModel.getDisplayName());
            Glide.with(context).load(dialModel.getImgUrl()).into(ivImage);
            //设置价格
            if (dialModel.getType() == 2){
                // Only type 2 shows a number. priceType 1 uses a yuan sign and any other value a
                // dollar sign, so price 3.5 with priceType 1 becomes "￥ 3.50". String.format uses
                // the default locale, so the decimal separator can differ.
                tvPrice.setText(dialModel.getPriceType() == 1 ? String.format("￥ %.2f", dialModel.getPrice()) : String.format("$ %.2f", dialModel.getPrice()));
            }else {
                tvPrice.setText(StringDao.getString("tip82"));
            }
            //设置展示格式
            tvPrice.setVisibility(View.GONE);
            // The install label depends on DeviceDao.isSupport(78). When it is true, isStep 0
            // means not installed and any other value is checked against the current dial. When it
            // is false, only isStep 1 counts as installed.
            if (DeviceDao.isSupport(78)) {
                if (dialModel.getIsStep() == 0) {
                    tvInstallState.setTextColor(context.getResources().getColor(R.color.text_black));
                    tvInstallState.setText(StringDao.getString("to_install"));
                }else {
                    tvInstallState.setTextColor(context.getResources().getColor(R.color.color_2390ff));
                    // Compares the decimal text of DialParamsUtils.currentDialId with the platform
                    // id: 1024 and "1024" match and show the current-dial label, otherwise tip77
                    // is shown.
                    tvInstallState.setText(Long.toString(DialParamsUtils.currentDialId).equals(dialModel.getPlatformId()) ? StringDao.getString("current_dial") : StringDao.getString("tip77"));
                }
            }else {
                tvInstallState.setTextColor(context.getResources().getColor(dialModel.getIsStep() != 1 ? R.color.color_txt_black_60 : R.color.color_2390ff));
                tvInstallState.setText(dialModel.getIsStep() != 1 ? StringDao.getString("to_install") : StringDao.getString("tip77"));
            }

            // Listeners are set again on every bind so the captured position and model belong to
            // the entry now shown.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onClickItem(position, dialModel);
                }
            });
            tvInstallState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Install is requested only in the same states that display the to_install
                    // label; taps on installed dials do nothing.
                    if (DeviceDao.isSupport(78)) {
                        if (dialModel.getIsStep() == 0) {
                            callBack.onClickInstall(position, dialModel);
                        }
                    }else{
                        if (dialModel.getIsStep() != 1){
                            callBack.onClickInstall(position, dialModel);
                        }
                    }
                }
            });
        }
    }

    static class TypeViewHolder extends MainHolder {

        public TypeViewHolder(View v) {
            super(v);
        }

        @Override
        public void bindData(Context context, int position, DialModel dialModel, OnMarketListAdapterCallBack callBack) {
            super.bindData(context, position, dialModel, callBack);
            viewType.setVisibility(View.VISIBLE);
            // getDialType is non-null here because setItemType gives type 1 only to entries that
            // have one.
            tvTypeName.setText(dialModel.getDialType().getName());
            tvTypeMore.setText(StringDao.getString("device_gengduo"));
            viewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onClickType(position, dialModel.getDialType());
                }
            });
        }
    }

    public void setLayoutStyle(List<DialModel> mList, GridLayoutManager gridLayoutManager){
        //此处控制item的占位
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the list passed in, not the adapter's own, so it must be the same list or
                // the spans will not match the items.
                DialType dialType = mList.get(position).getDialType();
                if (dialType != null) {
                    return gridLayoutManager.getSpanCount();
                }
                else {
                    return 1;
                }
            }
        });
    }
}
