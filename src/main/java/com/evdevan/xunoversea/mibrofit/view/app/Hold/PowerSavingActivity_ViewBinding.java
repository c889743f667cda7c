/*
 * Links PowerSavingActivity's annotated view fields to the views in the shared layout, and clears
 * them on unbind. The one-argument constructor searches under the window's decor view, so the
 * content view must already be set. Each lookup throws if its id is missing or the view is of the
 * wrong type. unbind is allowed only once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Hold;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class PowerSavingActivity_ViewBinding implements Unbinder {
    private PowerSavingActivity target;

    public PowerSavingActivity_ViewBinding(PowerSavingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PowerSavingActivity_ViewBinding(PowerSavingActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    }

    @Override
    public void unbind() {
        PowerSavingActivity target = this.target;
        // target is nulled before the fields, so a second unbind call throws instead of clearing
        // an already cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.mRecyclerView = null;
        target.tvTip = null;
        target.btnGo = null;
    }
}
