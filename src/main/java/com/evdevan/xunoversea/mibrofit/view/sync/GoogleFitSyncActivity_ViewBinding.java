/*
 * Binds GoogleFitSyncActivity's status bar, title bar, label and button fields to views by id, and
 * nulls them on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.sync;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class GoogleFitSyncActivity_ViewBinding implements Unbinder {
  private GoogleFitSyncActivity target;

  public GoogleFitSyncActivity_ViewBinding(GoogleFitSyncActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoogleFitSyncActivity_ViewBinding(GoogleFitSyncActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.tvSyncGoogleFit = Utils.findRequiredViewAsType(source, R.id.tv_sync_google_fit, "field 'tvSyncGoogleFit'", TextView.class);
    // The field btnBind is read from the view whose id is btn_bind_google_git; the cast to Button
    // fails if that view has another class.
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind_google_git, "field 'btnBind'", Button.class);
  }

  @Override
  public void unbind() {
    GoogleFitSyncActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvSyncGoogleFit = null;
    target.btnBind = null;
  }
}
