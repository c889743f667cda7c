/*
 * Binds the views of ClockDetailActivity's layout into the activity's fields and routes clicks on
 * eleven repeat-option views to the activity's onClick. The constructor looks up every view once
 * from a root view and stores each into the target. It also keeps the eleven clickable views in
 * this object's own fields. unbind undoes both: it nulls the target's fields, then detaches the
 * listeners through the kept references, and it may run only once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.device.clock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * As an Unbinder it lets the owner release all bindings in one call, and each instance stays tied
 * to one target from construction until unbind.
 */
public class ClockDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on the null state to detect a second
   * call.
   */
  private ClockDetailActivity target;

  /**
   * These eleven fields hold the views that received click listeners, apart from the target's
   * typed fields, so unbind can still reach them after the target's fields are cleared.
   */
  private View viewRepeatWeekdays;

  private View viewRepeatWeekend;

  private View viewRepeatEveryday;

  private View viewRepeatNone;

  private View viewRepeatSun;

  private View viewRepeatMon;

  private View viewRepeatTues;

  private View viewRepeatWed;

  private View viewRepeatThr;

  private View viewRepeatFri;

  private View viewRepeatSat;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set; otherwise the required lookups below fail.
   */
  public ClockDetailActivity_ViewBinding(ClockDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequired call throws IllegalStateException naming the quoted field when the id
   * is absent from source, so a layout missing any of these ids fails here instead of leaving a
   * null field to fail later.
   */
  public ClockDetailActivity_ViewBinding(final ClockDetailActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.wVTimeHour = Utils.findRequiredViewAsType(source, R.id.wv_time_hour, "field 'wVTimeHour'", WheelView.class);
    target.wVTimeMin = Utils.findRequiredViewAsType(source, R.id.wv_time_min, "field 'wVTimeMin'", WheelView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etTip = Utils.findRequiredViewAsType(source, R.id.et_tip, "field 'etTip'", EditText.class);
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.tvRepeatTitle = Utils.findRequiredViewAsType(source, R.id.tv_repeat_title, "field 'tvRepeatTitle'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    // Clickable views are found as plain View first and cast afterwards, so the untyped reference
    // can be stored for unbind and given the listener; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_repeat_weekdays, "field 'tvRepeatWeekdays' and method 'onClick'");
    target.tvRepeatWeekdays = Utils.castView(view, R.id.tv_repeat_weekdays, "field 'tvRepeatWeekdays'", TextView.class);
    viewRepeatWeekdays = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled; all eleven listeners forward to the same target.onClick, which must tell them apart
    // by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The weekend view goes into the target's plural tvRepeatWeekends field, while this object
    // keeps it as viewRepeatWeekend.
    view = Utils.findRequiredView(source, R.id.tv_repeat_weekend, "field 'tvRepeatWeekends' and method 'onClick'");
    target.tvRepeatWeekends = Utils.castView(view, R.id.tv_repeat_weekend, "field 'tvRepeatWeekends'", TextView.class);
    viewRepeatWeekend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_everyday, "field 'tvRepeatEveryDay' and method 'onClick'");
    target.tvRepeatEveryDay = Utils.castView(view, R.id.tv_repeat_everyday, "field 'tvRepeatEveryDay'", TextView.class);
    viewRepeatEveryday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_none, "field 'tvRepeatNone' and method 'onClick'");
    target.tvRepeatNone = Utils.castView(view, R.id.tv_repeat_none, "field 'tvRepeatNone'", TextView.class);
    viewRepeatNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seven single-day views, Sunday through Saturday, are bound exactly like the four preset
    // options above.
    view = Utils.findRequiredView(source, R.id.tv_repeat_sun, "field 'tvRepeatSun' and method 'onClick'");
    target.tvRepeatSun = Utils.castView(view, R.id.tv_repeat_sun, "field 'tvRepeatSun'", TextView.class);
    viewRepeatSun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_mon, "field 'tvRepeatMon' and method 'onClick'");
    target.tvRepeatMon = Utils.castView(view, R.id.tv_repeat_mon, "field 'tvRepeatMon'", TextView.class);
    viewRepeatMon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_tues, "field 'tvRepeatTues' and method 'onClick'");
    target.tvRepeatTues = Utils.castView(view, R.id.tv_repeat_tues, "field 'tvRepeatTues'", TextView.class);
    viewRepeatTues = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_wed, "field 'tvRepeatWed' and method 'onClick'");
    target.tvRepeatWed = Utils.castView(view, R.id.tv_repeat_wed, "field 'tvRepeatWed'", TextView.class);
    viewRepeatWed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_thr, "field 'tvRepeatThr' and method 'onClick'");
    target.tvRepeatThr = Utils.castView(view, R.id.tv_repeat_thr, "field 'tvRepeatThr'", TextView.class);
    viewRepeatThr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_fri, "field 'tvRepeatFri' and method 'onClick'");
    target.tvRepeatFri = Utils.castView(view, R.id.tv_repeat_fri, "field 'tvRepeatFri'", TextView.class);
    viewRepeatFri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_sat, "field 'tvRepeatSat' and method 'onClick'");
    target.tvRepeatSat = Utils.castView(view, R.id.tv_repeat_sat, "field 'tvRepeatSat'", TextView.class);
    viewRepeatSat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last two views get no listener, so unbind only nulls their target fields.
    target.nestView = Utils.findRequiredViewAsType(source, R.id.nestView, "field 'nestView'", NestedScrollView.class);
    target.viewPoint = Utils.findRequiredView(source, R.id.viewPoint, "field 'viewPoint'");
  }

  /**
   * Target is read into a local and the field cleared before any other work, so a repeated call
   * throws even if a later step here fails.
   */
  @Override
  public void unbind() {
    ClockDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops the activity's hold on the bound views.
    target.statusBar = null;
    target.mTopBar = null;
    target.tvTimeTitle = null;
    target.wVTimeHour = null;
    target.wVTimeMin = null;
    target.tvTip = null;
    target.etTip = null;
    target.llDel = null;
    target.tvDel = null;
    target.tvRepeatTitle = null;
    target.tvRepeat = null;
    target.tvRepeatWeekdays = null;
    target.tvRepeatWeekends = null;
    target.tvRepeatEveryDay = null;
    target.tvRepeatNone = null;
    target.tvRepeatSun = null;
    target.tvRepeatMon = null;
    target.tvRepeatTues = null;
    target.tvRepeatWed = null;
    target.tvRepeatThr = null;
    target.tvRepeatFri = null;
    target.tvRepeatSat = null;
    target.nestView = null;
    target.viewPoint = null;

    // Each kept view loses its listener, whose anonymous class holds the activity through target,
    // so the views no longer keep the activity reachable; the kept reference is then dropped.
    viewRepeatWeekdays.setOnClickListener(null);
    viewRepeatWeekdays = null;
    viewRepeatWeekend.setOnClickListener(null);
    viewRepeatWeekend = null;
    viewRepeatEveryday.setOnClickListener(null);
    viewRepeatEveryday = null;
    viewRepeatNone.setOnClickListener(null);
    viewRepeatNone = null;
    viewRepeatSun.setOnClickListener(null);
    viewRepeatSun = null;
    viewRepeatMon.setOnClickListener(null);
    viewRepeatMon = null;
    viewRepeatTues.setOnClickListener(null);
    viewRepeatTues = null;
    viewRepeatWed.setOnClickListener(null);
    viewRepeatWed = null;
    viewRepeatThr.setOnClickListener(null);
    viewRepeatThr = null;
    viewRepeatFri.setOnClickListener(null);
    viewRepeatFri = null;
    viewRepeatSat.setOnClickListener(null);
    viewRepeatSat = null;
  }
}
