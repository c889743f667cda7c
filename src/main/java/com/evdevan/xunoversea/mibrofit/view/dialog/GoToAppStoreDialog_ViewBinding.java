/*
 * Binds GoToAppStoreDialog's four text views and routes taps on the cancel and confirm views to
 * its onViewClicked. The clicked views are kept in fields, so unbind can detach their listeners as
 * well as null the target's fields.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class GoToAppStoreDialog_ViewBinding implements Unbinder {
  private GoToAppStoreDialog target;

  private View cancelView;

  private View successView;

  public GoToAppStoreDialog_ViewBinding(GoToAppStoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoToAppStoreDialog_ViewBinding(final GoToAppStoreDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // The same view serves as both field and click source, and castView checks that it is a
    // TextView.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onViewClicked'");
    target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoToAppStoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetail = null;
    target.tvCancel = null;
    target.tvSuccess = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listener.
    cancelView.setOnClickListener(null);
    cancelView = null;
    successView.setOnClickListener(null);
    successView = null;
  }
}
