/*
 * Links AutoStartActivity's annotated view fields to the views in its layout, and clears them
 * again on unbind. The one-argument constructor searches under the window's decor view, so the
 * content view must already be set. Each lookup throws if the id is missing or the view has the
 * wrong type. unbind may be called only once per binding.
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

public class AutoStartActivity_ViewBinding implements Unbinder {
    private AutoStartActivity target;

    public AutoStartActivity_ViewBinding(AutoStartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AutoStartActivity_ViewBinding(AutoStartActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    }

    @Override
    public void unbind() {
        AutoStartActivity target = this.target;
        // Clearing target before the fields means a second unbind call throws rather than silently
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.mRecyclerView = null;
        target.tvTip = null;
        target.btnGo = null;
    }
}
