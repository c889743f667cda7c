/*
 * Links LockActivity's annotated view fields to the views in the shared layout, and clears them on
 * unbind. The one-argument constructor searches under the window's decor view, so the content view
 * must already be set. A missing id or a view of the wrong type makes the lookup throw. unbind may
 * be called once.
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

public class LockActivity_ViewBinding implements Unbinder {
    private LockActivity target;

    public LockActivity_ViewBinding(LockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LockActivity_ViewBinding(LockActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
    }

    @Override
    public void unbind() {
        LockActivity target = this.target;
        // target is cleared first, so a repeated unbind throws instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.mRecyclerView = null;
        target.tvTip = null;
        target.btnGo = null;
    }
}
