/*
 * ButterKnife binding for NightModeSettingActivity. It finds each annotated view under a root,
 * assigns it to the activity's package-private fields, and wires every id in the activity's
 * @OnClick list to onViewClicked through DebouncingOnClickListener, which debounces rapid repeated
 * clicks. Each view that gets a listener is also kept in a field here so unbind can detach it.
 * ButterKnife.bind(this) in the activity builds this with the window decor view as root, and
 * unbind clears everything exactly once.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class NightModeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private NightModeSettingActivity target;

  /**
   * These six fields hold only the views that received click listeners, so unbind can remove those
   * listeners.
   */
  private View viewTvNightNo;

  private View viewIvNightNoSelect;

  private View viewTvNightYes;

  private View viewIvNightYesSelect;

  private View viewIvNightNo;

  private View viewIvNightYes;

  public NightModeSettingActivity_ViewBinding(NightModeSettingActivity target) {
    // The decor view is used as root so the lookup covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public NightModeSettingActivity_ViewBinding(final NightModeSettingActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, quoting the field or method name in its
    // message. castView and findRequiredViewAsType also throw when the view has a different type.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    View view;
    // This view is both a bound field and a click source, so it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_night_no, "field 'tvNightNo' and method 'onViewClicked'");
    target.tvNightNo = Utils.castView(view, R.id.tv_night_no, "field 'tvNightNo'", TextView.class);
    viewTvNightNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_night_no_select, "field 'ivNightNoSelect' and method 'onViewClicked'");
    target.ivNightNoSelect = Utils.castView(view, R.id.iv_night_no_select, "field 'ivNightNoSelect'", ImageView.class);
    viewIvNightNoSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutNightNo = Utils.findRequiredViewAsType(source, R.id.layout_night_no, "field 'layoutNightNo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_night_yes, "field 'tvNightYes' and method 'onViewClicked'");
    target.tvNightYes = Utils.castView(view, R.id.tv_night_yes, "field 'tvNightYes'", TextView.class);
    viewTvNightYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_night_yes_select, "field 'ivNightYesSelect' and method 'onViewClicked'");
    target.ivNightYesSelect = Utils.castView(view, R.id.iv_night_yes_select, "field 'ivNightYesSelect'", ImageView.class);
    viewIvNightYesSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutNightYes = Utils.findRequiredViewAsType(source, R.id.layout_night_yes, "field 'layoutNightYes'", ConstraintLayout.class);
    target.fsvNightAuto = Utils.findRequiredViewAsType(source, R.id.fsv_night_auto, "field 'fsvNightAuto'", FunctionSwitchView.class);
    // iv_night_no and iv_night_yes have no field in the activity. They are looked up only to
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_night_no, "method 'onViewClicked'");
    viewIvNightNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_night_yes, "method 'onViewClicked'");
    viewIvNightYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NightModeSettingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvNightNo = null;
    target.ivNightNoSelect = null;
    target.layoutNightNo = null;
    target.tvNightYes = null;
    target.ivNightYesSelect = null;
    target.layoutNightYes = null;
    target.fsvNightAuto = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which reference the
    // activity.
    viewTvNightNo.setOnClickListener(null);
    viewTvNightNo = null;
    viewIvNightNoSelect.setOnClickListener(null);
    viewIvNightNoSelect = null;
    viewTvNightYes.setOnClickListener(null);
    viewTvNightYes = null;
    viewIvNightYesSelect.setOnClickListener(null);
    viewIvNightYesSelect = null;
    viewIvNightNo.setOnClickListener(null);
    viewIvNightNo = null;
    viewIvNightYes.setOnClickListener(null);
    viewIvNightYes = null;
  }
}
