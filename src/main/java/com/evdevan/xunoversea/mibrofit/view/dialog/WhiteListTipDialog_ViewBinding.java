/*
 * Binds WhiteListTipDialog's views and clicks. It looks up each view by id under a given root view
 * and casts it to its field's type. It assigns the result straight into the dialog's
 * package-visible fields. Five clickable views get a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind reverses this and can run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class WhiteListTipDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private WhiteListTipDialog target;

  /**
   * References to the views that got click listeners, kept only so unbind can remove those
   * listeners.
   */
  private View btnSuccessView;

  private View llTip1View;

  private View llTip2View;

  private View llTip3View;

  private View llTip4View;

  /**
   * The close icon has no field in the dialog, so this reference is the only handle to it.
   */
  private View ivCloseView;

  /**
   * Uses the dialog window's decor view as the root, so setContentView must already have run or
   * the lookups fail.
   */
  public WhiteListTipDialog_ViewBinding(WhiteListTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WhiteListTipDialog_ViewBinding(final WhiteListTipDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the message
    // names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.mCheckBox1, "field 'mCheckBox1'", CheckBox.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.mCheckBox2, "field 'mCheckBox2'", CheckBox.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
    target.mCheckBox3 = Utils.findRequiredViewAsType(source, R.id.mCheckBox3, "field 'mCheckBox3'", CheckBox.class);
    target.tvTip4 = Utils.findRequiredViewAsType(source, R.id.tv_tip4, "field 'tvTip4'", TextView.class);
    target.mCheckBox4 = Utils.findRequiredViewAsType(source, R.id.mCheckBox4, "field 'mCheckBox4'", CheckBox.class);
    // btn_success is both a field and a click source, so it is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_success, "field 'btnSuccess' and method 'onViewClicked'");
    target.btnSuccess = Utils.castView(view, R.id.btn_success, "field 'btnSuccess'", Button.class);
    btnSuccessView = view;
    // The same listener type serves both real taps and the dialog's llTipN.callOnClick calls.
    // Debouncing can drop a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip1, "field 'llTip1' and method 'onViewClicked'");
    target.llTip1 = Utils.castView(view, R.id.ll_tip1, "field 'llTip1'", LinearLayout.class);
    llTip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip2, "field 'llTip2' and method 'onViewClicked'");
    target.llTip2 = Utils.castView(view, R.id.ll_tip2, "field 'llTip2'", LinearLayout.class);
    llTip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip3, "field 'llTip3' and method 'onViewClicked'");
    target.llTip3 = Utils.castView(view, R.id.ll_tip3, "field 'llTip3'", LinearLayout.class);
    llTip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip4, "field 'llTip4' and method 'onViewClicked'");
    target.llTip4 = Utils.castView(view, R.id.ll_tip4, "field 'llTip4'", LinearLayout.class);
    llTip4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here, since no field exists for this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WhiteListTipDialog target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTip = null;
    target.tvTip1 = null;
    target.mCheckBox1 = null;
    target.tvTip2 = null;
    target.mCheckBox2 = null;
    target.tvTip3 = null;
    target.mCheckBox3 = null;
    target.tvTip4 = null;
    target.mCheckBox4 = null;
    target.btnSuccess = null;
    target.llTip1 = null;
    target.llTip2 = null;
    target.llTip3 = null;
    target.llTip4 = null;

    // Removing the listeners means later taps no longer reach a dialog whose fields are now null.
    btnSuccessView.setOnClickListener(null);
    btnSuccessView = null;
    llTip1View.setOnClickListener(null);
    llTip1View = null;
    llTip2View.setOnClickListener(null);
    llTip2View = null;
    llTip3View.setOnClickListener(null);
    llTip3View = null;
    llTip4View.setOnClickListener(null);
    llTip4View = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
