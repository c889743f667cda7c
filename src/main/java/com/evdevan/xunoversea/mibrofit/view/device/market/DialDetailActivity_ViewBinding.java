/*
 * Connects a DialDetailActivity to its layout and undoes that link again. The constructor looks up
 * each view by id inside the given root and stores it in the activity's field. Four of these views
 * (install, delete, collect, trial) get debounced click listeners that all forward to the
 * activity's single onViewClicked handler, which must tell them apart by the clicked view. Those
 * four views are also kept here, so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package com.evdevan.xunoversea.mibrofit.view.device.market;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class DialDetailActivity_ViewBinding implements Unbinder {
  private DialDetailActivity target;

  /**
   * Install button view, held only so unbind can remove its click listener; the other three view
   * fields below do the same for delete, collect and trial.
   */
  private View view7f0800d8;

  private View view7f0800d3;

  private View view7f0800cf;

  private View view7f0800d4;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity window;
   * the content layout must already be set or the lookups below throw.
   */
  public DialDetailActivity_ViewBinding(DialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialDetailActivity_ViewBinding(final DialDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the root, and the AsType and castView
    // variants also throw when the view has another class, so a layout change is reported here at
    // bind time rather than later as a null field.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvDialName = Utils.findRequiredViewAsType(source, R.id.tv_dial_name, "field 'tvDialName'", TextView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabel3'", TextView.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.tvTipDesc = Utils.findRequiredViewAsType(source, R.id.tv_tip_desc, "field 'tvTipDesc'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onViewClicked'");
    target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", Button.class);
    view7f0800d8 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageView.class);
    view7f0800cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dial_trial, "field 'btnDialTrial' and method 'onViewClicked'");
    target.btnDialTrial = Utils.castView(view, R.id.btn_dial_trial, "field 'btnDialTrial'", Button.class);
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind call finds
    // null and throws instead of clearing an activity twice.
    DialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.ivImage = null;
    target.tvDialName = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvLabel3 = null;
    target.tvTipTitle = null;
    target.tvTipDesc = null;
    target.mProgressBar = null;
    target.btnInstall = null;
    target.btnDelete = null;
    target.btnCollect = null;
    target.btnDialTrial = null;

    // The anonymous listeners capture target, so they are removed here; left on the views, they
    // would keep the activity referenced from its own view tree.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
  }
}
