/*
 * Fills BaseDeviceFragment's mRecyclerView from R.id.mRecyclerView in the source view, failing if
 * it is missing or not a RecyclerView. unbind clears the field once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class BaseDeviceFragment_ViewBinding implements Unbinder {
    private BaseDeviceFragment target;

    public BaseDeviceFragment_ViewBinding(BaseDeviceFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or has the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseDeviceFragment target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
