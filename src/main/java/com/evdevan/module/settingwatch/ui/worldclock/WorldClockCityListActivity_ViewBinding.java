/*
 * Connects WorldClockCityListActivity's annotated view fields to the views in its layout and
 * clears them again. The one-argument constructor searches from the window's decor view, and the
 * two-argument one looks up each id under source, casting where a type is given and failing if the
 * view is absent. unbind nulls all the fields.
 */
package com.evdevan.module.settingwatch.ui.worldclock;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.IndexBar;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public class WorldClockCityListActivity_ViewBinding implements Unbinder {
    private WorldClockCityListActivity target;

    public WorldClockCityListActivity_ViewBinding(WorldClockCityListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorldClockCityListActivity_ViewBinding(WorldClockCityListActivity target, View source) {
        this.target = target;

        // statusBar is declared as a plain View, so it is looked up without a type cast.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView2.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_city_list, "field 'mRecyclerView'", RecyclerView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.etSearchCity = Utils.findRequiredViewAsType(source, R.id.et_search_city, "field 'etSearchCity'", EditText.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    }


    @Override
    public void unbind() {
        WorldClockCityListActivity target = this.target;
        // target is set to null after the first unbind, so a second call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
