/*
 * Fills DeviceMenuGroupAdapter.MainHolder's title and grid fields from an item view and clears
 * them in unbind. The constructor throws when an id is missing or its view has another type, and a
 * second unbind throws because target is already null.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;
import leo.work.support.Widget.NGridView;

/**
 * ButterKnife binding of DeviceMenuGroupAdapter.MainHolder: finds its views by id.
 */
public class DeviceMenuGroupAdapter$MainHolder_ViewBinding implements Unbinder {
  private DeviceMenuGroupAdapter.MainHolder target;

  public DeviceMenuGroupAdapter$MainHolder_ViewBinding(DeviceMenuGroupAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NGridView.class);
  }

  @Override
  public void unbind() {
    DeviceMenuGroupAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mGridView = null;
  }
}
