/*
 * Links CustomizeDialBgFragment's mRecyclerView to the view with that id under the given root and
 * clears it on unbind. The lookup throws if the view is missing or is not a RecyclerView, and a
 * second unbind throws IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.device.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class CustomizeDialBgFragment_ViewBinding implements Unbinder {
    private CustomizeDialBgFragment target;

    public CustomizeDialBgFragment_ViewBinding(CustomizeDialBgFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CustomizeDialBgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
