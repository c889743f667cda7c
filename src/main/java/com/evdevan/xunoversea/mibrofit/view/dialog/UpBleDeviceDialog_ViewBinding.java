/*
 * Binds the update dialog's four labels by id and routes clicks on the cancel and confirm labels
 * to onViewClicked. It keeps those two views in fields so that unbind can remove their listeners
 * along with the field references.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class UpBleDeviceDialog_ViewBinding implements Unbinder {
  private UpBleDeviceDialog target;

  private View tvCancelView;
  private View tvSuccessView;

  public UpBleDeviceDialog_ViewBinding(UpBleDeviceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpBleDeviceDialog_ViewBinding(final UpBleDeviceDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    View view;
    // The view is found once, then cast into the field and kept for unbind; the message names both
    // the field and the click method for the error on a missing view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // double tap cannot open the update screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onViewClicked'");
    target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    tvSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpBleDeviceDialog target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetail = null;
    target.tvCancel = null;
    target.tvSuccess = null;

    // The listeners are removed before the views are dropped, so later clicks no longer reach the
    // dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSuccessView.setOnClickListener(null);
    tvSuccessView = null;
  }
}
