/*
 * ButterKnife binding that looks up UpAppDialog's four views in the source view and stores them in
 * its fields; unbind clears them and throws if called twice.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class UpAppDialog_ViewBinding implements Unbinder {
  private UpAppDialog target;

  public UpAppDialog_ViewBinding(UpAppDialog target) {
    // Searches the window's decor view, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public UpAppDialog_ViewBinding(UpAppDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or belongs to a view of another type.
    target.tv_Detail = Utils.findRequiredViewAsType(source, R.id.tv_Detail, "field 'tv_Detail'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", ProgressBar.class);
    target.tv_Cancel = Utils.findRequiredViewAsType(source, R.id.tv_Cancel, "field 'tv_Cancel'", TextView.class);
    target.tv_Success = Utils.findRequiredViewAsType(source, R.id.tv_Success, "field 'tv_Success'", TextView.class);
  }

  @Override
  public void unbind() {
    UpAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Detail = null;
    target.mProgressbar = null;
    target.tv_Cancel = null;
    target.tv_Success = null;
  }
}
