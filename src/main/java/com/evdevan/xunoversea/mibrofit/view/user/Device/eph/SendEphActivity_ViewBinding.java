/*
 * ButterKnife view binding for SendEphActivity. It finds the progress bar and both buttons in the
 * given root view, failing with a descriptive message if any is missing or of the wrong type. Both
 * buttons are wired to onViewClicked through a debouncing listener, so rapid repeated taps are
 * filtered. Unbind clears the fields and listeners, and it can succeed only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device.eph;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class SendEphActivity_ViewBinding implements Unbinder {
  private SendEphActivity target;

  private View btnDwnView;
  private View btnInstallView;

  @UiThread
  public SendEphActivity_ViewBinding(SendEphActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendEphActivity_ViewBinding(final SendEphActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_dwn, "field 'btnDwn' and method 'onViewClicked'");
    target.btnDwn = Utils.castView(view, R.id.btn_dwn, "field 'btnDwn'", Button.class);
    // Kept so unbind can detach the listener after the activity field is cleared.
    btnDwnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onViewClicked'");
    target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", Button.class);
    btnInstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendEphActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.btnDwn = null;
    target.btnInstall = null;

    btnDwnView.setOnClickListener(null);
    btnDwnView = null;
    btnInstallView.setOnClickListener(null);
    btnInstallView = null;
  }
}
