/*
 * Shows dial colour choices as swatches, one per DialColorModel, and forwards taps to a callback.
 * initView builds an opaque colour from the model's red, green and blue parts and passes it,
 * together with the model's selection flag, to a DialColorView. The adapter never changes
 * selection itself. The callback must update the models and refresh the list for a new selection
 * to show.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialColorModel;
import com.evdevan.xunoversea.mibrofit.widget.dial.DialColorView;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class DialColorAdapter extends BaseAdapterToRecycler<DialColorModel, DialColorAdapter.MainHolder> {

    public interface OnDialColorAdapterCallBack {
        void onClickItem(int position, DialColorModel model);
    }

    private OnDialColorAdapterCallBack callBack;

    public DialColorAdapter(Context context, List<DialColorModel> dataList, int width, OnDialColorAdapterCallBack callBack) {
        super(context, dataList);

        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder mainHolder, int i, DialColorModel dialColorModel) {
        // Color.rgb packs the parts into an ARGB int with full alpha; for example, r=255, g=0, b=0
        // gives 0xFFFF0000.
        int color = Color.rgb(dialColorModel.getR(), dialColorModel.getG(), dialColorModel.getB());
        mainHolder.viewDialColor.setColor(color);
        // Selection is drawn by the colour view from this flag; nothing else in the row changes
        // with it.
        mainHolder.viewDialColor.setSelect(dialColorModel.isSelect());
    }

    @Override
    protected void initListener(final MainHolder mainHolder, final int i, final DialColorModel dialColorModel) {

        // The whole cell is the tap target; the position is the one captured when this listener
        // was attached.
        mainHolder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickItem(i, dialColorModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_dialcolor;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R.id.rl_main)
        View rlMain;
        @BindView(R.id.view_dial_color)
        DialColorView viewDialColor;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
