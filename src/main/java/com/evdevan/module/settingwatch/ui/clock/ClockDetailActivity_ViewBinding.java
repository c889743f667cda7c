/*
 * Binds the views of a clock detail screen to fields of ClockDetailActivity. The constructor looks
 * up each id in a source view and stores the result in the matching target field. Eleven
 * repeat-option text views also get a click listener that forwards to the activity's single
 * onClick. unbind reverses this: it nulls every target field, detaches those listeners, and may
 * run only once per binding. Every lookup is required, so a missing or wrongly typed view throws
 * rather than leaving a null field.
 */
package com.evdevan.module.settingwatch.ui.clock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public class ClockDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private ClockDetailActivity target;

  /**
   * Own reference to the weekdays option, like the ten fields after it. unbind nulls the activity
   * fields before it removes the click listeners, so it needs these separate references.
   */
  private View viewtv_repeat_weekdays;

  private View viewtv_repeat_weekend;

  private View viewtv_repeat_everyday;

  private View viewtv_repeat_none;

  private View viewtv_repeat_sun;

  private View viewtv_repeat_mon;

  private View viewtv_repeat_tues;

  private View viewtv_repeat_wed;

  private View viewtv_repeat_thr;

  private View viewtv_repeat_fri;

  private View viewtv_repeat_sat;

  public ClockDetailActivity_ViewBinding(ClockDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Used directly when the views live under some other root. target is declared final because the
   * anonymous listeners below capture it.
   */
  public ClockDetailActivity_ViewBinding(final ClockDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it into the
    // field, keep it for unbind, and attach its listener.
    View view;
    // Lookups run in this order. The first id not found throws an IllegalStateException whose
    // message carries the quoted field description, and the fields after it stay unset.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.nestView = Utils.findRequiredViewAsType(source, R.id.nestView, "field 'nestView'", NestedScrollView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    // Both hour and minute wheels must be WheelView instances; any other class at these ids fails
    // the typed lookup.
    target.wVTimeHour = Utils.findRequiredViewAsType(source, R.id.wv_time_hour, "field 'wVTimeHour'", WheelView.class);
    target.wVTimeMin = Utils.findRequiredViewAsType(source, R.id.wv_time_min, "field 'wVTimeMin'", WheelView.class);
    target.tvRepeatTitle = Utils.findRequiredViewAsType(source, R.id.tv_repeat_title, "field 'tvRepeatTitle'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    // findRequiredView runs first, then castView. A view that exists but is not a TextView
    // therefore fails with its id and field named, not with a bare ClassCastException.
    view = Utils.findRequiredView(source, R.id.tv_repeat_weekdays, "field 'tvRepeatWeekdays' and method 'onClick'");
    target.tvRepeatWeekdays = Utils.castView(view, R.id.tv_repeat_weekdays, "field 'tvRepeatWeekdays'", TextView.class);
    viewtv_repeat_weekdays = view;
    // DebouncingOnClickListener ignores clicks while its shared enabled flag is off and turns it
    // back on by posting to the main thread. Rapid repeat taps on any bound view therefore reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every repeat option lands in the same onClick, so the activity must tell them apart by
        // the id of v. A new option needs its id handled there.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_weekend, "field 'tvRepeatWeekends' and method 'onClick'");
    target.tvRepeatWeekends = Utils.castView(view, R.id.tv_repeat_weekend, "field 'tvRepeatWeekends'", TextView.class);
    viewtv_repeat_weekend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_everyday, "field 'tvRepeatEveryDay' and method 'onClick'");
    target.tvRepeatEveryDay = Utils.castView(view, R.id.tv_repeat_everyday, "field 'tvRepeatEveryDay'", TextView.class);
    viewtv_repeat_everyday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_none, "field 'tvRepeatNone' and method 'onClick'");
    target.tvRepeatNone = Utils.castView(view, R.id.tv_repeat_none, "field 'tvRepeatNone'", TextView.class);
    viewtv_repeat_none = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_mon, "field 'tvRepeatMon' and method 'onClick'");
    target.tvRepeatMon = Utils.castView(view, R.id.tv_repeat_mon, "field 'tvRepeatMon'", TextView.class);
    viewtv_repeat_mon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_tues, "field 'tvRepeatTues' and method 'onClick'");
    target.tvRepeatTues = Utils.castView(view, R.id.tv_repeat_tues, "field 'tvRepeatTues'", TextView.class);
    viewtv_repeat_tues = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_wed, "field 'tvRepeatWed' and method 'onClick'");
    target.tvRepeatWed = Utils.castView(view, R.id.tv_repeat_wed, "field 'tvRepeatWed'", TextView.class);
    viewtv_repeat_wed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_thr, "field 'tvRepeatThr' and method 'onClick'");
    target.tvRepeatThr = Utils.castView(view, R.id.tv_repeat_thr, "field 'tvRepeatThr'", TextView.class);
    viewtv_repeat_thr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_fri, "field 'tvRepeatFri' and method 'onClick'");
    target.tvRepeatFri = Utils.castView(view, R.id.tv_repeat_fri, "field 'tvRepeatFri'", TextView.class);
    viewtv_repeat_fri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_sat, "field 'tvRepeatSat' and method 'onClick'");
    target.tvRepeatSat = Utils.castView(view, R.id.tv_repeat_sat, "field 'tvRepeatSat'", TextView.class);
    viewtv_repeat_sat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Sunday is looked up last even though its field is declared before Monday. The order only
    // decides which missing view is reported first.
    view = Utils.findRequiredView(source, R.id.tv_repeat_sun, "field 'tvRepeatSun' and method 'onClick'");
    target.tvRepeatSun = Utils.castView(view, R.id.tv_repeat_sun, "field 'tvRepeatSun'", TextView.class);
    viewtv_repeat_sun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here on get no listener, so the binding keeps no separate reference to them
    // for unbind.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etTip = Utils.findRequiredViewAsType(source, R.id.et_tip, "field 'etTip'", EditText.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    // viewPoint is only required to exist; it is stored as a plain View with no type check.
    target.viewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
  }

  @Override
  public void unbind() {
    ClockDetailActivity target = this.target;
    // A second unbind throws here instead of touching an activity that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which marks the binding as spent for the check above.
    this.target = null;

    // After this, code in the activity that reads these fields gets null instead of views from the
    // old layout.
    target.statusBar = null;
    target.mTopBar = null;
    target.nestView = null;
    target.tvTimeTitle = null;
    target.wVTimeHour = null;
    target.wVTimeMin = null;
    target.tvRepeatTitle = null;
    target.tvRepeat = null;
    target.tvRepeatWeekdays = null;
    target.tvRepeatWeekends = null;
    target.tvRepeatEveryDay = null;
    target.tvRepeatNone = null;
    target.tvRepeatMon = null;
    target.tvRepeatTues = null;
    target.tvRepeatWed = null;
    target.tvRepeatThr = null;
    target.tvRepeatFri = null;
    target.tvRepeatSat = null;
    target.tvRepeatSun = null;
    target.tvTip = null;
    target.etTip = null;
    target.tvDel = null;
    target.llDel = null;
    target.viewPoint = null;

    // Listeners are removed through the binding's own references because the activity fields were
    // nulled above. All eleven options are cleared, with Sunday placed before Monday.
    viewtv_repeat_weekdays.setOnClickListener(null);
    viewtv_repeat_weekdays = null;
    viewtv_repeat_weekend.setOnClickListener(null);
    viewtv_repeat_weekend = null;
    viewtv_repeat_everyday.setOnClickListener(null);
    viewtv_repeat_everyday = null;
    viewtv_repeat_none.setOnClickListener(null);
    viewtv_repeat_none = null;
    viewtv_repeat_sun.setOnClickListener(null);
    viewtv_repeat_sun = null;
    viewtv_repeat_mon.setOnClickListener(null);
    viewtv_repeat_mon = null;
    viewtv_repeat_tues.setOnClickListener(null);
    viewtv_repeat_tues = null;
    viewtv_repeat_wed.setOnClickListener(null);
    viewtv_repeat_wed = null;
    viewtv_repeat_thr.setOnClickListener(null);
    viewtv_repeat_thr = null;
    viewtv_repeat_fri.setOnClickListener(null);
    viewtv_repeat_fri = null;
    viewtv_repeat_sat.setOnClickListener(null);
    viewtv_repeat_sat = null;
  }
}
