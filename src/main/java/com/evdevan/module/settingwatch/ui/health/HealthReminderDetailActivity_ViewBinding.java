/*
 * Binds the views of a reminder settings layout (time wheels, a time-range pair of wheels,
 * repeat-day options, interval options and a save area) to fields of HealthReminderDetailActivity,
 * using ButterKnife's lookup helpers. The constructor looks up each required view by id, casts it
 * where the field needs a specific type, and attaches debouncing click listeners to the repeat and
 * interval options; each of those listeners forwards to the activity's single onClick. Each
 * clickable view is also kept in a private field of this binder. unbind reverses both steps once,
 * clearing the activity's view fields and detaching the listeners; a second call throws
 * IllegalStateException.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public class HealthReminderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, and that null is what marks the
   * bindings as cleared.
   */
  private HealthReminderDetailActivity target;

  /**
   * This field and the eighteen like it below each hold one view that got a click listener, so
   * unbind can remove exactly those listeners without looking the views up again.
   */
  private View view549;

  private View view552;

  private View view554;

  private View view556;

  private View view559;

  private View view561;

  private View view563;

  private View view565;

  private View view567;

  private View view569;

  private View view571;

  private View view573;

  private View view575;

  private View view577;

  private View view579;

  private View view581;

  private View view583;

  private View view585;

  private View view587;

  /**
   * Searches from the window's decor view, so the whole window content is covered; the activity's
   * content view must already be set, otherwise the required lookups fail with an exception.
   */
  public HealthReminderDetailActivity_ViewBinding(HealthReminderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the quoted descriptions are only used to build the
   * error message when an id is absent or the view has the wrong type.
   */
  public HealthReminderDetailActivity_ViewBinding(final HealthReminderDetailActivity target,
      View source) {
    this.target = target;

    // Temporary reused for each clickable view, because one lookup must serve both the field
    // assignment and the listener registration.
    View view;
    // findRequiredView returns a plain View, used where the field is declared as View;
    // findRequiredViewAsType also casts to the given class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.layoutTime = Utils.findRequiredView(source, R.id.layout_reminder_time, "field 'layoutTime'");
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.wVTimeHour = Utils.findRequiredViewAsType(source, R.id.wv_time_hour, "field 'wVTimeHour'", WheelView.class);
    target.wVTimeMin = Utils.findRequiredViewAsType(source, R.id.wv_time_min, "field 'wVTimeMin'", WheelView.class);
    target.layoutTimeFrame = Utils.findRequiredView(source, R.id.layout_reminder_timeframe, "field 'layoutTimeFrame'");
    target.tvTimeStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_start_title, "field 'tvTimeStartTitle'", TextView.class);
    target.tvTimeEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_end_title, "field 'tvTimeEndTitle'", TextView.class);
    target.wVTimeStartHour = Utils.findRequiredViewAsType(source, R.id.wv_time_start_hour, "field 'wVTimeStartHour'", WheelView.class);
    target.wVTimeStartMin = Utils.findRequiredViewAsType(source, R.id.wv_time_start_min, "field 'wVTimeStartMin'", WheelView.class);
    target.wVTimeEndHour = Utils.findRequiredViewAsType(source, R.id.wv_time_end_hour, "field 'wVTimeEndHour'", WheelView.class);
    target.wVTimeEndMin = Utils.findRequiredViewAsType(source, R.id.wv_time_end_min, "field 'wVTimeEndMin'", WheelView.class);
    target.layoutRepeat = Utils.findRequiredView(source, R.id.layout_repeat, "field 'layoutRepeat'");
    target.tvRepeatTitle = Utils.findRequiredViewAsType(source, R.id.tv_repeat_title, "field 'tvRepeatTitle'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    // Found once as a View, then castView checks the TextView type for the field; the description
    // names both the field and the onClick method so a failure points at either.
    view = Utils.findRequiredView(source, R.id.tv_repeat_weekdays, "field 'tvRepeatWeekdays' and method 'onClick'");
    target.tvRepeatWeekdays = Utils.castView(view, R.id.tv_repeat_weekdays, "field 'tvRepeatWeekdays'", TextView.class);
    view549 = view;
    // DebouncingOnClickListener delivers the click to doClick but drops rapid repeat clicks, so a
    // double tap on an option does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nineteen listeners forward to this same method with the clicked view, so the
        // activity has to tell the options apart by the view's id.
        target.onClick(v);
      }
    });
    // Repeat presets follow: weekend, every day and none, wired in the same find, cast, remember,
    // listen sequence as above.
    view = Utils.findRequiredView(source, R.id.tv_repeat_weekend, "field 'tvRepeatWeekends' and method 'onClick'");
    target.tvRepeatWeekends = Utils.castView(view, R.id.tv_repeat_weekend, "field 'tvRepeatWeekends'", TextView.class);
    view552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_everyday, "field 'tvRepeatEveryDay' and method 'onClick'");
    target.tvRepeatEveryDay = Utils.castView(view, R.id.tv_repeat_everyday, "field 'tvRepeatEveryDay'", TextView.class);
    view554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_none, "field 'tvRepeatNone' and method 'onClick'");
    target.tvRepeatNone = Utils.castView(view, R.id.tv_repeat_none, "field 'tvRepeatNone'", TextView.class);
    view556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Seven single-day options, Sunday through Saturday, each wired the same way so a day can be
    // toggled individually.
    view = Utils.findRequiredView(source, R.id.tv_repeat_sun, "field 'tvRepeatSun' and method 'onClick'");
    target.tvRepeatSun = Utils.castView(view, R.id.tv_repeat_sun, "field 'tvRepeatSun'", TextView.class);
    view559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_mon, "field 'tvRepeatMon' and method 'onClick'");
    target.tvRepeatMon = Utils.castView(view, R.id.tv_repeat_mon, "field 'tvRepeatMon'", TextView.class);
    view561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field name is tvRepeatTues and the id is tv_repeat_tues; the Thursday entry below uses thr,
    // so keep these exact spellings when editing the layout.
    view = Utils.findRequiredView(source, R.id.tv_repeat_tues, "field 'tvRepeatTues' and method 'onClick'");
    target.tvRepeatTues = Utils.castView(view, R.id.tv_repeat_tues, "field 'tvRepeatTues'", TextView.class);
    view563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_wed, "field 'tvRepeatWed' and method 'onClick'");
    target.tvRepeatWed = Utils.castView(view, R.id.tv_repeat_wed, "field 'tvRepeatWed'", TextView.class);
    view565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_thr, "field 'tvRepeatThr' and method 'onClick'");
    target.tvRepeatThr = Utils.castView(view, R.id.tv_repeat_thr, "field 'tvRepeatThr'", TextView.class);
    view567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_fri, "field 'tvRepeatFri' and method 'onClick'");
    target.tvRepeatFri = Utils.castView(view, R.id.tv_repeat_fri, "field 'tvRepeatFri'", TextView.class);
    view569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_sat, "field 'tvRepeatSat' and method 'onClick'");
    target.tvRepeatSat = Utils.castView(view, R.id.tv_repeat_sat, "field 'tvRepeatSat'", TextView.class);
    view571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Interval section: a container, a title and a value label are bound without listeners; only
    // the eight option views after them are clickable.
    target.layoutInterval = Utils.findRequiredView(source, R.id.layout_interval, "field 'layoutInterval'");
    target.tvIntervalTitle = Utils.findRequiredViewAsType(source, R.id.tv_interval_title, "field 'tvIntervalTitle'", TextView.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    // The numeric suffix appears only in the id and field name; nothing here uses it as a value,
    // so the activity must derive any interval from the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_interval_30, "field 'tvInterval30' and method 'onClick'");
    target.tvInterval30 = Utils.castView(view, R.id.tv_interval_30, "field 'tvInterval30'", TextView.class);
    view573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_45, "field 'tvInterval45' and method 'onClick'");
    target.tvInterval45 = Utils.castView(view, R.id.tv_interval_45, "field 'tvInterval45'", TextView.class);
    view575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_60, "field 'tvInterval60' and method 'onClick'");
    target.tvInterval60 = Utils.castView(view, R.id.tv_interval_60, "field 'tvInterval60'", TextView.class);
    view577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_90, "field 'tvInterval90' and method 'onClick'");
    target.tvInterval90 = Utils.castView(view, R.id.tv_interval_90, "field 'tvInterval90'", TextView.class);
    view579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_120, "field 'tvInterval120' and method 'onClick'");
    target.tvInterval120 = Utils.castView(view, R.id.tv_interval_120, "field 'tvInterval120'", TextView.class);
    view581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_150, "field 'tvInterval150' and method 'onClick'");
    target.tvInterval150 = Utils.castView(view, R.id.tv_interval_150, "field 'tvInterval150'", TextView.class);
    view583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_200, "field 'tvInterval200' and method 'onClick'");
    target.tvInterval200 = Utils.castView(view, R.id.tv_interval_200, "field 'tvInterval200'", TextView.class);
    view585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_250, "field 'tvInterval250' and method 'onClick'");
    target.tvInterval250 = Utils.castView(view, R.id.tv_interval_250, "field 'tvInterval250'", TextView.class);
    view587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Save area is bound by type only; no click listener is attached here, so it is not cleaned up
    // in unbind beyond nulling the fields.
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  /**
   * Must be called once, after the constructor has run, typically when the activity is destroyed.
   */
  @Override
  public void unbind() {
    // Read into a local before the check so the fields can still be cleared after this.target is
    // nulled.
    HealthReminderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeat call fails at the check above instead of clearing
    // views twice.
    this.target = null;

    // Dropping each view reference lets the activity stop pinning the view hierarchy; the order
    // here mirrors the constructor but has no effect on the result.
    target.statusBar = null;
    target.mTopBar = null;
    target.layoutTime = null;
    target.tvTimeTitle = null;
    target.wVTimeHour = null;
    target.wVTimeMin = null;
    target.layoutTimeFrame = null;
    target.tvTimeStartTitle = null;
    target.tvTimeEndTitle = null;
    target.wVTimeStartHour = null;
    target.wVTimeStartMin = null;
    target.wVTimeEndHour = null;
    target.wVTimeEndMin = null;
    target.layoutRepeat = null;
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
    target.layoutInterval = null;
    target.tvIntervalTitle = null;
    target.tvInterval = null;
    target.tvInterval30 = null;
    target.tvInterval45 = null;
    target.tvInterval60 = null;
    target.tvInterval90 = null;
    target.tvInterval120 = null;
    target.tvInterval150 = null;
    target.tvInterval200 = null;
    target.tvInterval250 = null;
    target.llSave = null;
    target.tvSave = null;

    // Listeners are anonymous classes that captured the constructor's final target parameter, so
    // nulling this.target alone does not release the activity; removing the listener from each
    // view does.
    view549.setOnClickListener(null);
    // The field is cleared after its listener is removed, because setOnClickListener needs the
    // view reference.
    view549 = null;
    view552.setOnClickListener(null);
    view552 = null;
    view554.setOnClickListener(null);
    view554 = null;
    view556.setOnClickListener(null);
    view556 = null;
    view559.setOnClickListener(null);
    view559 = null;
    view561.setOnClickListener(null);
    view561 = null;
    view563.setOnClickListener(null);
    view563 = null;
    view565.setOnClickListener(null);
    view565 = null;
    view567.setOnClickListener(null);
    view567 = null;
    view569.setOnClickListener(null);
    view569 = null;
    view571.setOnClickListener(null);
    view571 = null;
    view573.setOnClickListener(null);
    view573 = null;
    view575.setOnClickListener(null);
    view575 = null;
    view577.setOnClickListener(null);
    view577 = null;
    view579.setOnClickListener(null);
    view579 = null;
    view581.setOnClickListener(null);
    view581 = null;
    view583.setOnClickListener(null);
    view583 = null;
    view585.setOnClickListener(null);
    view585 = null;
    // Last of the nineteen pairs; adding a clickable view in the constructor requires a matching
    // pair here, or its listener keeps the activity reachable.
    view587.setOnClickListener(null);
    view587 = null;
  }
}
