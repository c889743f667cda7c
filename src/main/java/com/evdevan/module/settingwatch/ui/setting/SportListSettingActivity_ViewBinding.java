/*
 * Uses ButterKnife to bind the RecyclerView with id mRecyclerView into a SportListSettingActivity,
 * looking it up in the window's decor view unless another source view is given; unbind clears the
 * field again.
 */
package com.evdevan.module.settingwatch.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;

public class SportListSettingActivity_ViewBinding implements Unbinder {
  private SportListSettingActivity target;

  @UiThread
  public SportListSettingActivity_ViewBinding(SportListSettingActivity target) {
    // Delegates to the two-argument constructor, with the activity's decor view as the root
    // searched for the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportListSettingActivity_ViewBinding(SportListSettingActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportListSettingActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
