/*
 * Shows sport movement types grouped under collapsible headers, one MovementTypeModel per group
 * row. Each bind builds a nested MovementTypeItemAdapter for the group's entries and shows or
 * hides it according to the model's show flag. Tapping the header flips that flag and updates the
 * arrow icon, list and divider directly, without notifying the adapter. Because the flag is kept
 * in the model, a group keeps its open or closed state when its row is recycled and bound again.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.sport.MovementTypeModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.NListView;

public class MovementTypeGroupAdapter extends BaseAdapterToRecycler<MovementTypeModel, MovementTypeGroupAdapter.MainHolder> {

    /**
     * Passed unchanged to every nested item adapter, so item taps from all groups reach the same
     * handler.
     */
    private MovementTypeItemAdapter.MovementTypeItemCallback callback;
    public MovementTypeGroupAdapter(Context context, List<MovementTypeModel> tList, MovementTypeItemAdapter.MovementTypeItemCallback callback) {
        super(context, tList);
        this.callback = callback;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView){
        return new MainHolder(itemView);
    }

    @Override
    protected void initView(MainHolder mainHolder, int i, MovementTypeModel model){
        mainHolder.tvTitle.setText(model.getGroupName());
        // The expand icon is shown while the group is open and the retract icon while it is
        // closed.
        Glide.with(context).load(model.isShow() ? R.mipmap.icon_card_expand : R.mipmap.icon_card_retract).into(mainHolder.ivStatus);
        // A group with a null or empty list hides its whole row, title included, and returns
        // before any nested adapter is built.
        if (model.getMovementTypes() == null || model.getMovementTypes().isEmpty()) {
            mainHolder.layoutMain.setVisibility(View.GONE);
            return;
        }

        mainHolder.layoutMain.setVisibility(View.VISIBLE);

        // A fresh item adapter is created on every bind, so the nested list always reflects the
        // group's current entries.
        MovementTypeItemAdapter movementTypeItemAdapter = new MovementTypeItemAdapter(context, model.getMovementTypes(), callback);
        mainHolder.mListView.setAdapter(movementTypeItemAdapter);
        mainHolder.mListView.setVisibility(model.isShow() ? View.VISIBLE : View.GONE);
        // Collapsing sets the divider to INVISIBLE rather than GONE, so it keeps its space and the
        // row height changes only by the list.
        mainHolder.itemLine.setVisibility(model.isShow() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initListener(MainHolder mainHolder, int i, MovementTypeModel movementTypeModel){
        mainHolder.rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is written to the model first so that later binds of this row show
                // the same open or closed state.
                movementTypeModel.setShow(!movementTypeModel.isShow());
                Glide.with(context).load(movementTypeModel.isShow() ? R.mipmap.icon_card_expand : R.mipmap.icon_card_retract).into(mainHolder.ivStatus);
                // Views are updated in place rather than through the adapter, so the row opens or
                // closes without being rebound.
                mainHolder.mListView.setVisibility(movementTypeModel.isShow() ? View.VISIBLE : View.GONE);
                mainHolder.itemLine.setVisibility(movementTypeModel.isShow() ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    protected int setLayout(){
        return R.layout.item_movement_type_group;
    }

    public static class MainHolder extends ViewHolder{


        @BindView(R.id.layout_main)
        LinearLayout layoutMain;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.item_line)
        View itemLine;
        @BindView(R.id.mListView)
        NListView mListView;


        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
