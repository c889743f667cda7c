/*
 * Connects CheckAccountActivity's annotated fields to the views of its layout and routes taps on
 * the two clear icons and the two buttons to its onClick. The constructor looks up every view by
 * id and assigns it, keeping the four clicked views so unbind can later detach their listeners and
 * null every field. unbind may run once; a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class CheckAccountActivity_ViewBinding implements Unbinder {
  private CheckAccountActivity target;

  /**
   * Holds a view wired for taps so unbind can remove its listener; the other three fields below do
   * the same for their own views.
   */
  private View view7f0802d9;

  private View view7f080292;

  private View view7f0800ec;

  private View view7f0800d1;

  public CheckAccountActivity_ViewBinding(CheckAccountActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckAccountActivity_ViewBinding(final CheckAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout, and the typed variant also checks the view's class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'tvAccountTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivClearPhone' and method 'onClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_phone_clear, "field 'ivClearPhone'", ImageView.class);
    view7f0802d9 = view;
    // Taps pass through a debouncing listener, which drops rapid repeat clicks, before reaching
    // onClick with the tapped view, whose id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code_clear, "field 'icClearCode' and method 'onClick'");
    target.icClearCode = Utils.castView(view, R.id.iv_code_clear, "field 'icClearCode'", ImageView.class);
    view7f080292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckAccountActivity target = this.target;
    // Clearing target first makes a repeat call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvAccountTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.ivClearPhone = null;
    target.icClearCode = null;
    target.btnSendCode = null;
    target.btnConfirm = null;

    // Removing the listeners drops their references back to the activity.
    view7f0802d9.setOnClickListener(null);
    view7f0802d9 = null;
    view7f080292.setOnClickListener(null);
    view7f080292 = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
  }
}
