/*
 * Assigns DialDetailActivity's view fields from the views with matching ids and routes taps on
 * tv_label1 and btn_install to onViewClicked. The one-argument constructor uses the window's decor
 * view as the source. unbind clears every field and listener and may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device.Market;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class DialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null the bindings count as cleared, and a second unbind throws
   * IllegalStateException.
   */
  private DialDetailActivity target;

  /**
   * The tappable views are kept so unbind can remove their listeners.
   */
  private View tvLabel1View;
  private View btnInstallView;

  public DialDetailActivity_ViewBinding(DialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialDetailActivity_ViewBinding(final DialDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the layout lacks the id, so layout
    // and fields must stay in step.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_label1, "field 'tvLabel1' and method 'onViewClicked'");
    target.tvLabel1 = Utils.castView(view, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
    tvLabel1View = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabel3'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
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
  public void unbind() {
    DialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails the check above.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.ivImage = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvLabel3 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.mProgressBar = null;
    target.btnInstall = null;

    tvLabel1View.setOnClickListener(null);
    tvLabel1View = null;
    btnInstallView.setOnClickListener(null);
    btnInstallView = null;
  }
}
