/*
 * Binds the city-picker screen's views into WorldClockCityListActivity's fields by id, and clears
 * those fields again on unbind. Each lookup fails at once, with a message naming the field, if the
 * layout lacks the id or the view has another type.
 */
package com.evdevan.xunoversea.mibrofit.view.device.worldclock;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.IndexBar;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class WorldClockCityListActivity_ViewBinding implements Unbinder {
    private WorldClockCityListActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    public WorldClockCityListActivity_ViewBinding(WorldClockCityListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorldClockCityListActivity_ViewBinding(WorldClockCityListActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_city_list, "field 'mRecyclerView'", RecyclerView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.etSearchCity = Utils.findRequiredViewAsType(source, R.id.et_search_city, "field 'etSearchCity'", EditText.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    }

    @Override
    public void unbind() {
        WorldClockCityListActivity target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before nulling the fields makes this binding single-use.
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.mRecyclerView = null;
        target.ivSearch = null;
        target.ivClear = null;
        target.etSearchCity = null;
        target.mIndexBar = null;
    }
}
