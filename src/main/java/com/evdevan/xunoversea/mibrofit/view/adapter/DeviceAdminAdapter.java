/*
 * Shows DeviceAppModel entries in item_deviceadmin rows through BaseItemDraggableAdapter, a base
 * adapter that adds item drag and swipe support. The base class inflates the layout passed to its
 * constructor and calls convert for each row with a MainHolder.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceAppModel;

import java.util.List;

public class DeviceAdminAdapter extends BaseItemDraggableAdapter<DeviceAppModel, DeviceAdminAdapter.MainHolder> {

    public DeviceAdminAdapter(List<DeviceAppModel> list) {
        super(R.layout.item_deviceadmin, list);
    }

    @Override
    protected void convert(MainHolder helper, DeviceAppModel item) {
        // Every row gets the same text, looked up in StringDao by a fixed key; nothing from the
        // item is read. The icon and outer layout are not touched here.
        helper.tvName.setText(StringDao.getString("devicemsg_dianhua"));

    }

    static class MainHolder extends BaseViewHolder {
        @BindView(R.id.ll_main) LinearLayout llMain;
        @BindView(R.id.iv_icon) ImageView ivIcon;
        @BindView(R.id.tv_name) TextView tvName;

        /**
         * ButterKnife.bind fills the three annotated fields when the base adapter constructs the
         * holder for a row.
         */
        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
