/*
 * Finds the fragment's RecyclerView by id in the inflated view and assigns it to the fragment's
 * field. The constructor fails if that view is missing or has another type. unbind nulls the field
 * and the target, so a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.device.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class CustomizeDialStyleFragment_ViewBinding implements Unbinder {
  private CustomizeDialStyleFragment target;

  public CustomizeDialStyleFragment_ViewBinding(CustomizeDialStyleFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomizeDialStyleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
