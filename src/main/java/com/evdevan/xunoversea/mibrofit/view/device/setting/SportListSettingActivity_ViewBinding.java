/*
 * Binds the activity's status bar, title view and list to their fields by view id, and clears
 * those fields again on unbind. The one-argument constructor looks the views up in the window's
 * decor view, so it must run after the layout is set.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class SportListSettingActivity_ViewBinding implements Unbinder {
    private SportListSettingActivity target;

    public SportListSettingActivity_ViewBinding(SportListSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SportListSettingActivity_ViewBinding(SportListSettingActivity target, View source) {
        this.target = target;

        // The required lookups fail at once if an id is absent from the layout, instead of leaving
        // a field null.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SportListSettingActivity target = this.target;
        // Unbinding is allowed once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.mRecyclerView = null;
    }
}
