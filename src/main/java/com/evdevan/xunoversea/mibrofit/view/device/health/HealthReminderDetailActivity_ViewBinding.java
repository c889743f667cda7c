/*
 * Connects a HealthReminderDetailActivity's layout to its fields through ButterKnife and routes
 * clicks from the repeat and interval options to the activity's single onClick method. The
 * constructor looks up the time, time-frame, repeat, interval and warning-value sections, their
 * WheelView pickers and the save controls, and stores them on the activity. Each clickable option
 * gets its own debouncing listener, and its view is also kept in a private field of this binding.
 * Unbind first nulls the activity's fields and then uses those private copies to detach every
 * listener, so the binding must outlive the activity's own references until unbind has run.
 */
package com.evdevan.xunoversea.mibrofit.view.device.health;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class HealthReminderDetailActivity_ViewBinding implements Unbinder {
  private HealthReminderDetailActivity target;

  /**
   * This field and the ten below it keep the clickable repeat views so unbind can still reach them
   * after the activity's matching fields have been set to null.
   */
  private View tvRepeatWeekdaysView;

  private View tvRepeatWeekendsView;

  private View tvRepeatEveryDayView;

  private View tvRepeatNoneView;

  private View tvRepeatSunView;

  private View tvRepeatMonView;

  private View tvRepeatTuesView;

  private View tvRepeatWedView;

  private View tvRepeatThrView;

  private View tvRepeatFriView;

  private View tvRepeatSatView;

  /**
   * These eight fields do the same for the interval options; one field pairs with each listener
   * attached in the constructor, and unbind detaches all of them.
   */
  private View tvInterval30View;

  private View tvInterval45View;

  private View tvInterval60View;

  private View tvInterval90View;

  private View tvInterval120View;

  private View tvInterval150View;

  private View tvInterval200View;

  private View tvInterval250View;

  public HealthReminderDetailActivity_ViewBinding(HealthReminderDetailActivity target) {
    // Uses the decor view as the search root, so the content view must already be set; otherwise
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous listeners capture it directly rather than
   * reading this.target.
   */
  public HealthReminderDetailActivity_ViewBinding(final HealthReminderDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable option: it holds the raw view long enough to cast it, store it for
    // unbind and attach its listener.
    View view;
    // Any missing id throws IllegalStateException naming the field, and a view of the wrong class
    // throws as well, so the layout and these ids must change together.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    // The section containers such as layoutTime are bound as plain View, so only View methods can
    // be used on them without a cast.
    target.layoutTime = Utils.findRequiredView(source, R.id.layout_reminder_time, "field 'layoutTime'");
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.wVTimeHour = Utils.findRequiredViewAsType(source, R.id.wv_time_hour, "field 'wVTimeHour'", WheelView.class);
    target.wVTimeMin = Utils.findRequiredViewAsType(source, R.id.wv_time_min, "field 'wVTimeMin'", WheelView.class);
    // Start and end each have their own hour and minute wheels, separate from the single-time
    // wheels bound just above.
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
    // The description mentions the method as well as the field, so a lookup failure makes clear
    // that the click handler is bound to this view too.
    view = Utils.findRequiredView(source, R.id.tv_repeat_weekdays, "field 'tvRepeatWeekdays' and method 'onClick'");
    // castView checks that the view found above is a TextView and throws if it is not, before the
    // field is assigned.
    target.tvRepeatWeekdays = Utils.castView(view, R.id.tv_repeat_weekdays, "field 'tvRepeatWeekdays'", TextView.class);
    tvRepeatWeekdaysView = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every option in this file calls the same onClick, so the activity can tell the options
        // apart only by the view passed in.
        target.onClick(v);
      }
    });
    // The layout id is tv_repeat_weekend while the field is tvRepeatWeekends; both names must stay
    // as written to match the layout and the activity.
    view = Utils.findRequiredView(source, R.id.tv_repeat_weekend, "field 'tvRepeatWeekends' and method 'onClick'");
    target.tvRepeatWeekends = Utils.castView(view, R.id.tv_repeat_weekend, "field 'tvRepeatWeekends'", TextView.class);
    tvRepeatWeekendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_everyday, "field 'tvRepeatEveryDay' and method 'onClick'");
    target.tvRepeatEveryDay = Utils.castView(view, R.id.tv_repeat_everyday, "field 'tvRepeatEveryDay'", TextView.class);
    tvRepeatEveryDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_none, "field 'tvRepeatNone' and method 'onClick'");
    target.tvRepeatNone = Utils.castView(view, R.id.tv_repeat_none, "field 'tvRepeatNone'", TextView.class);
    tvRepeatNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seven single-day options use the same pattern as the preset options above, each with its
    // own stored view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_repeat_sun, "field 'tvRepeatSun' and method 'onClick'");
    target.tvRepeatSun = Utils.castView(view, R.id.tv_repeat_sun, "field 'tvRepeatSun'", TextView.class);
    tvRepeatSunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_mon, "field 'tvRepeatMon' and method 'onClick'");
    target.tvRepeatMon = Utils.castView(view, R.id.tv_repeat_mon, "field 'tvRepeatMon'", TextView.class);
    tvRepeatMonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_tues, "field 'tvRepeatTues' and method 'onClick'");
    target.tvRepeatTues = Utils.castView(view, R.id.tv_repeat_tues, "field 'tvRepeatTues'", TextView.class);
    tvRepeatTuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_wed, "field 'tvRepeatWed' and method 'onClick'");
    target.tvRepeatWed = Utils.castView(view, R.id.tv_repeat_wed, "field 'tvRepeatWed'", TextView.class);
    tvRepeatWedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_thr, "field 'tvRepeatThr' and method 'onClick'");
    target.tvRepeatThr = Utils.castView(view, R.id.tv_repeat_thr, "field 'tvRepeatThr'", TextView.class);
    tvRepeatThrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_fri, "field 'tvRepeatFri' and method 'onClick'");
    target.tvRepeatFri = Utils.castView(view, R.id.tv_repeat_fri, "field 'tvRepeatFri'", TextView.class);
    tvRepeatFriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_sat, "field 'tvRepeatSat' and method 'onClick'");
    target.tvRepeatSat = Utils.castView(view, R.id.tv_repeat_sat, "field 'tvRepeatSat'", TextView.class);
    tvRepeatSatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The interval section adds a title, a value text and eight clickable options; the two text
    // views are plain bindings without listeners.
    target.layoutInterval = Utils.findRequiredView(source, R.id.layout_interval, "field 'layoutInterval'");
    target.tvIntervalTitle = Utils.findRequiredViewAsType(source, R.id.tv_interval_title, "field 'tvIntervalTitle'", TextView.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    // Each interval option takes the same path as the repeat options: lookup, cast, save for
    // unbind, then attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_interval_30, "field 'tvInterval30' and method 'onClick'");
    target.tvInterval30 = Utils.castView(view, R.id.tv_interval_30, "field 'tvInterval30'", TextView.class);
    tvInterval30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_45, "field 'tvInterval45' and method 'onClick'");
    target.tvInterval45 = Utils.castView(view, R.id.tv_interval_45, "field 'tvInterval45'", TextView.class);
    tvInterval45View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_60, "field 'tvInterval60' and method 'onClick'");
    target.tvInterval60 = Utils.castView(view, R.id.tv_interval_60, "field 'tvInterval60'", TextView.class);
    tvInterval60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_90, "field 'tvInterval90' and method 'onClick'");
    target.tvInterval90 = Utils.castView(view, R.id.tv_interval_90, "field 'tvInterval90'", TextView.class);
    tvInterval90View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_120, "field 'tvInterval120' and method 'onClick'");
    target.tvInterval120 = Utils.castView(view, R.id.tv_interval_120, "field 'tvInterval120'", TextView.class);
    tvInterval120View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_150, "field 'tvInterval150' and method 'onClick'");
    target.tvInterval150 = Utils.castView(view, R.id.tv_interval_150, "field 'tvInterval150'", TextView.class);
    tvInterval150View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interval_200, "field 'tvInterval200' and method 'onClick'");
    target.tvInterval200 = Utils.castView(view, R.id.tv_interval_200, "field 'tvInterval200'", TextView.class);
    tvInterval200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last clickable binding; no listeners are attached after this point.
    view = Utils.findRequiredView(source, R.id.tv_interval_250, "field 'tvInterval250' and method 'onClick'");
    target.tvInterval250 = Utils.castView(view, R.id.tv_interval_250, "field 'tvInterval250'", TextView.class);
    tvInterval250View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The warning-value section has min and max wheels plus a unit label bound to the id tv_unit;
    // none of them receives a listener here.
    target.layoutWarnVale = Utils.findRequiredView(source, R.id.layout_warn_value, "field 'layoutWarnVale'");
    target.tvWarnvalueTitle = Utils.findRequiredViewAsType(source, R.id.tv_warn_value_title, "field 'tvWarnvalueTitle'", TextView.class);
    target.wvWarnValueMin = Utils.findRequiredViewAsType(source, R.id.wv_warn_value_min, "field 'wvWarnValueMin'", WheelView.class);
    target.wvWarnValueMax = Utils.findRequiredViewAsType(source, R.id.wv_warn_value_max, "field 'wvWarnValueMax'", WheelView.class);
    target.tvWarnValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvWarnValueUnit'", TextView.class);
    // The save controls are only bound here; any click handling on them has to be set up outside
    // this binding.
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthReminderDetailActivity target = this.target;
    // Clearing this.target next means a second unbind hits this check even though the listeners
    // below were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null first does not prevent the listener removal below,
    // because that step works on this binding's own stored views.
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
    target.layoutWarnVale = null;
    target.tvWarnvalueTitle = null;
    target.wvWarnValueMin = null;
    target.wvWarnValueMax = null;
    target.tvWarnValueUnit = null;
    target.llSave = null;
    target.tvSave = null;

    // Detaching is needed because each listener captures the activity directly; without this, a
    // click after unbind would still call target.onClick.
    tvRepeatWeekdaysView.setOnClickListener(null);
    tvRepeatWeekdaysView = null;
    tvRepeatWeekendsView.setOnClickListener(null);
    tvRepeatWeekendsView = null;
    tvRepeatEveryDayView.setOnClickListener(null);
    tvRepeatEveryDayView = null;
    tvRepeatNoneView.setOnClickListener(null);
    tvRepeatNoneView = null;
    tvRepeatSunView.setOnClickListener(null);
    tvRepeatSunView = null;
    tvRepeatMonView.setOnClickListener(null);
    tvRepeatMonView = null;
    tvRepeatTuesView.setOnClickListener(null);
    tvRepeatTuesView = null;
    tvRepeatWedView.setOnClickListener(null);
    tvRepeatWedView = null;
    tvRepeatThrView.setOnClickListener(null);
    tvRepeatThrView = null;
    tvRepeatFriView.setOnClickListener(null);
    tvRepeatFriView = null;
    tvRepeatSatView.setOnClickListener(null);
    tvRepeatSatView = null;
    tvInterval30View.setOnClickListener(null);
    tvInterval30View = null;
    tvInterval45View.setOnClickListener(null);
    tvInterval45View = null;
    tvInterval60View.setOnClickListener(null);
    tvInterval60View = null;
    tvInterval90View.setOnClickListener(null);
    tvInterval90View = null;
    tvInterval120View.setOnClickListener(null);
    tvInterval120View = null;
    tvInterval150View.setOnClickListener(null);
    tvInterval150View = null;
    tvInterval200View.setOnClickListener(null);
    tvInterval200View = null;
    // Each stored view is set to null once its listener is removed, so after unbind the binding
    // holds no view references.
    tvInterval250View.setOnClickListener(null);
    tvInterval250View = null;
  }
}
