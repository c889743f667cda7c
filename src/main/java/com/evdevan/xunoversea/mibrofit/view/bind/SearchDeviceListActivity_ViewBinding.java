/*
 * Connects the search screen's view fields to the views in a layout and later clears them. The
 * constructor looks up each id under a root view and assigns the result to the matching field of
 * the target activity. unbind clears those fields and the stored target, and can run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class SearchDeviceListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private SearchDeviceListActivity target;

    public SearchDeviceListActivity_ViewBinding(SearchDeviceListActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SearchDeviceListActivity_ViewBinding(SearchDeviceListActivity target, View source) {
        this.target = target;

        // A missing id throws with the quoted field text in its message; the AsType lookups also
        // cast to the given class.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
        target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.layoutBind = Utils.findRequiredView(source, R.id.ll_bind, "field 'layoutBind'");
        target.ivWatchPic = Utils.findRequiredViewAsType(source, R.id.iv_watch_pic, "field 'ivWatchPic'", ImageView.class);
        target.tvWatchName = Utils.findRequiredViewAsType(source, R.id.tv_watch_name, "field 'tvWatchName'", TextView.class);
        target.tvBindState = Utils.findRequiredViewAsType(source, R.id.tv_bind_state, "field 'tvBindState'", TextView.class);
        target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    }

    @Override
    public void unbind() {
        SearchDeviceListActivity target = this.target;
        // Calling unbind twice fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any repeat call is caught by the check above.
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.layoutMain = null;
        target.mRecyclerView = null;
        target.layoutBind = null;
        target.ivWatchPic = null;
        target.tvWatchName = null;
        target.tvBindState = null;
        target.tvHelp = null;
        target.btnSearch = null;
    }
}
