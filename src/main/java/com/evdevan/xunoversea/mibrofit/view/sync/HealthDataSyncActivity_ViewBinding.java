/*
 * Binds HealthDataSyncActivity's four view fields by id and nulls them again on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.sync;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class HealthDataSyncActivity_ViewBinding implements Unbinder {
  private HealthDataSyncActivity target;

  public HealthDataSyncActivity_ViewBinding(HealthDataSyncActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthDataSyncActivity_ViewBinding(HealthDataSyncActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    // layoutSyncGoogleFit is looked up as a plain View, so no cast check applies; only its
    // presence is required.
    target.layoutSyncGoogleFit = Utils.findRequiredView(source, R.id.layout_sync_google_fit, "field 'layoutSyncGoogleFit'");
    target.tvSyncGoogleFit = Utils.findRequiredViewAsType(source, R.id.tv_sync_google_fit, "field 'tvSyncGoogleFit'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthDataSyncActivity target = this.target;
    // A repeat call throws, because target was already cleared by the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views of its layout.
    target.statusBar = null;
    target.mTopBar = null;
    target.layoutSyncGoogleFit = null;
    target.tvSyncGoogleFit = null;
  }
}
