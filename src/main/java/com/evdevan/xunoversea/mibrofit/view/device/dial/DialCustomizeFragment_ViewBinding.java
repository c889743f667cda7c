/*
 * Connects DialCustomizeFragment's view fields to views under a given root and sends
 * install-button clicks to the fragment's onViewClicked, and unbind undoes both. The fields are
 * usable only after the constructor runs, and unbind may be called once.
 */
package com.evdevan.xunoversea.mibrofit.view.device.dial;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DialCustomizeFragment_ViewBinding implements Unbinder {
  private DialCustomizeFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view after the target's field has
   * been cleared.
   */
  private View btnInstallClickView;

  @UiThread
  public DialCustomizeFragment_ViewBinding(DialCustomizeFragment target, View source) {
    this.target = target;

    View view;
    target.tvDialPositionTitle = Utils.findRequiredViewAsType(source, R.id.tv_dial_position_title, "field 'tvDialPositionTitle'", TextView.class);
    target.tvDialFontTitle = Utils.findRequiredViewAsType(source, R.id.tv_dial_font_title, "field 'tvDialFontTitle'", TextView.class);
    target.tvDialColorTitle = Utils.findRequiredViewAsType(source, R.id.tv_dial_color_title, "field 'tvDialColorTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // The button is looked up once as a plain View, so one reference serves both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onViewClicked'");
    target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", Button.class);
    btnInstallClickView = view;
    // The debouncing listener drops a further click that arrives while one is still being handled,
    // so a double tap reaches onViewClicked once.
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
    DialCustomizeFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialPositionTitle = null;
    target.tvDialFontTitle = null;
    target.tvDialColorTitle = null;
    target.mProgressBar = null;
    target.btnInstall = null;

    btnInstallClickView.setOnClickListener(null);
    btnInstallClickView = null;
  }
}
