/*
 * Binds the selected-cities screen's views into WorldClockListActivity's fields by id, and nulls
 * those fields on unbind. A missing id or a wrong view type fails at bind time with a message
 * naming the field.
 */
package com.evdevan.xunoversea.mibrofit.view.device.worldclock;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class WorldClockListActivity_ViewBinding implements Unbinder {
    private WorldClockListActivity target;

    /**
     * Searches from the window's decor view, so the layout must already be set on the activity.
     */
    public WorldClockListActivity_ViewBinding(WorldClockListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorldClockListActivity_ViewBinding(WorldClockListActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
        target.ivNoCity = Utils.findRequiredViewAsType(source, R.id.iv_no_city, "field 'ivNoCity'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_city_list, "field 'mRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        WorldClockListActivity target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes this binding single-use.
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.btnAdd = null;
        target.ivNoCity = null;
        target.mRecyclerView = null;
    }
}
