/*
 * Shows device feature entries in a draggable list, labelling each row by its numeric id and
 * switching its button between an add mode and a delete mode.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;

import java.util.List;

public class ItemDragAdapter extends BaseItemDraggableAdapter<DeviceFeaturesModel, BaseViewHolder> {
    /**
     * Zero selects add mode with the manage view hidden; any other value selects delete mode with
     * the manage view shown.
     */
    private int showType;
    public ItemDragAdapter(List data, int type) {
        super(R.layout.item_draggable_view,data);
        showType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceFeaturesModel item) {
        // Registers the delete view for the library's child click callback, so taps on it reach
        // the child click listener set on the adapter.
        helper.addOnClickListener(R.id.delete);
        Long data=item.getId();
        // Ids 1 to 6 each pick a localized label key; any other id sets no text on item_name.
        if(data==1)
            helper.setText(R.id.item_name, StringDao.getString("step"));
        else if(data==2)
            helper.setText(R.id.item_name, StringDao.getString("sleep"));
        else if(data==3)
            helper.setText(R.id.item_name, StringDao.getString("heart_rate"));
        else if(data==4)
            helper.setText(R.id.item_name, StringDao.getString("blood_pressure"));
        else if(data==5)
            helper.setText(R.id.item_name, StringDao.getString("blood_oxygen"));
        else if(data==6)
            helper.setText(R.id.item_name, StringDao.getString("weight"));
        if(showType==0){
            helper.setImageResource(R.id.delete,R.drawable.setting_add);
            helper.setVisible(R.id.manage,false);
        }else{
            helper.setImageResource(R.id.delete,R.drawable.setting_delete);
            helper.setVisible(R.id.manage,true);
        }

    }
}
