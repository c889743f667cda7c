/*
 * Connects WorldClockListActivity's five annotated view fields to its layout and clears them
 * again. The one-argument constructor searches from the window's decor view. Each lookup fails if
 * the id is missing, and the recycler must be a SwipeRecyclerView because it is cast to that type.
 * unbind nulls the fields and may run only once.
 */
package com.evdevan.module.settingwatch.ui.worldclock;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class WorldClockListActivity_ViewBinding implements Unbinder {
    private WorldClockListActivity target;

    public WorldClockListActivity_ViewBinding(WorldClockListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorldClockListActivity_ViewBinding(WorldClockListActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView2.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
        target.ivNoCity = Utils.findRequiredViewAsType(source, R.id.iv_no_city, "field 'ivNoCity'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_city_list, "field 'mRecyclerView'", SwipeRecyclerView.class);
    }


    @Override
    public void unbind() {
        WorldClockListActivity target = this.target;
        // target is cleared on the first unbind, so a repeated call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.btnAdd = null;
        target.ivNoCity = null;
        target.mRecyclerView = null;

    }
}
