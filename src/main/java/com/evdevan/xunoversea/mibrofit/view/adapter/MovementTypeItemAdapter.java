/*
 * Fills list rows for movement-type items, showing each item's name and, for nonzero types, a type
 * icon and an add/remove state image. The base adapter gets the row layout and holder from
 * setLayout and setViewHolder. initView draws a row and initListener attaches its click handling.
 * Clicking the state image passes that row's item to a MovementTypeItemCallback, so the host
 * decides how the show flag changes.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.sport.MovementTypeModel;
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.MotionRecordItemAdapter;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;

public class MovementTypeItemAdapter extends BaseAdapterToListView<MovementTypeModel.MovementTypeItemModel, MovementTypeItemAdapter.MainHolder>  {

    private List<MovementTypeModel.MovementTypeItemModel> mList;

    public MovementTypeItemAdapter(Context context, List<MovementTypeModel.MovementTypeItemModel> data, MovementTypeItemAdapter.MovementTypeItemCallback callback) {
        super(context, data);
        // The same list is kept here only to find the last position for the divider rule.
        this.mList = data;
        this.callback = callback;
    }

    @Override
    protected MovementTypeItemAdapter.MainHolder setViewHolder(View itemView) {
        return new MovementTypeItemAdapter.MainHolder(itemView);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_movement_type_item;
    }

    @Override
    protected void initView(MovementTypeItemAdapter.MainHolder holder, int position, MovementTypeModel.MovementTypeItemModel movementTypeItemModel) {
        holder.tvName.setText(movementTypeItemModel.getMovementTypeName());

        // A type of 0 gives a name-only row with no icon or state image.
        if (movementTypeItemModel.getMovementType()==0x00){
            holder.ivIcon.setVisibility(View.GONE);
            holder.ivState.setVisibility(View.GONE);
        }else {
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.ivState.setVisibility(View.VISIBLE);
            // The type icon is chosen from the movement type, and this call also receives the name
            // view.
            MotionRecordItemAdapter.setRecordType(context, movementTypeItemModel.getMovementType(), holder.ivIcon, holder.tvName);
            // When isShow is true the row shows the remove image; otherwise it shows the add
            // image.
            Glide.with(context).load(movementTypeItemModel.isShow()? R.mipmap.icon_edit_remove : R.mipmap.icon_edit_add).into(holder.ivState);
        }

        // Only the last row hides its divider. With 3 items, position 2 gets INVISIBLE, so the
        // divider keeps its space in the layout.
        holder.itemLine.setVisibility(position==mList.size()-1? View.INVISIBLE: View.VISIBLE);

    }

    @Override
    protected void initListener(MovementTypeItemAdapter.MainHolder holder, int position, final MovementTypeModel.MovementTypeItemModel movementTypeItemModel) {
        holder.ivState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item captured for this row is passed on. The callback must be non-null by
                // the time an icon is clicked.
                callback.showStateChange(movementTypeItemModel);
            }
        });
    }

    /**
     * Set once in the constructor and used by every row's click listener.
     */
    private MovementTypeItemAdapter.MovementTypeItemCallback callback;

    public interface MovementTypeItemCallback{
        void showStateChange(MovementTypeModel.MovementTypeItemModel model);
    }

    static class MainHolder extends BaseAdapterToListView.ViewHolder {

        @BindView(R.id.rl_main)
        View rlMain;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_state)
        ImageView ivState;
        @BindView(R.id.item_line)
        View itemLine;

        public MainHolder(View itemView) {
            super(itemView);
            // Filling the annotated fields here relies on the generated MainHolder_ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

}
