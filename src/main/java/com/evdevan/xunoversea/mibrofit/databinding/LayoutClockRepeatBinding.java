/*
 * Binds the layout_clock_repeat layout, a LinearLayout root with thirteen TextViews: tvRepeat,
 * tvRepeatTitle, one per weekday name and the four choices none, everyday, weekdays and weekend.
 * inflate creates the tree and passes it to bind, which resolves every id before building the
 * holder, so all public fields are set on any binding returned. The first absent id stops the work
 * with a NullPointerException naming that id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutClockRepeatBinding implements ViewBinding {
  /**
   * Same object passed to bind, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvRepeatEveryday;

  @NonNull
  public final TextView tvRepeatFri;

  @NonNull
  public final TextView tvRepeatMon;

  @NonNull
  public final TextView tvRepeatNone;

  @NonNull
  public final TextView tvRepeatSat;

  @NonNull
  public final TextView tvRepeatSun;

  @NonNull
  public final TextView tvRepeatThr;

  /**
   * tvRepeatTitle and tvRepeat are separate lookups; neither depends on the other.
   */
  @NonNull
  public final TextView tvRepeatTitle;

  @NonNull
  public final TextView tvRepeatTues;

  @NonNull
  public final TextView tvRepeatWed;

  @NonNull
  public final TextView tvRepeatWeekdays;

  @NonNull
  public final TextView tvRepeatWeekend;

  /**
   * Thirteen TextView parameters share one type, so only their position ties each to its id;
   * reordering arguments in bind compiles yet binds the wrong views.
   */
  private LayoutClockRepeatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRepeat,
      @NonNull TextView tvRepeatEveryday, @NonNull TextView tvRepeatFri,
      @NonNull TextView tvRepeatMon, @NonNull TextView tvRepeatNone, @NonNull TextView tvRepeatSat,
      @NonNull TextView tvRepeatSun, @NonNull TextView tvRepeatThr, @NonNull TextView tvRepeatTitle,
      @NonNull TextView tvRepeatTues, @NonNull TextView tvRepeatWed,
      @NonNull TextView tvRepeatWeekdays, @NonNull TextView tvRepeatWeekend) {
    this.rootView = rootView;
    this.tvRepeat = tvRepeat;
    this.tvRepeatEveryday = tvRepeatEveryday;
    this.tvRepeatFri = tvRepeatFri;
    this.tvRepeatMon = tvRepeatMon;
    this.tvRepeatNone = tvRepeatNone;
    this.tvRepeatSat = tvRepeatSat;
    this.tvRepeatSun = tvRepeatSun;
    this.tvRepeatThr = tvRepeatThr;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvRepeatTues = tvRepeatTues;
    this.tvRepeatWed = tvRepeatWed;
    this.tvRepeatWeekdays = tvRepeatWeekdays;
    this.tvRepeatWeekend = tvRepeatWeekend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout rather than ViewBinding's View.
    return rootView;
  }

  @NonNull
  public static LayoutClockRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is detached and its layout_ attributes yield no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClockRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the layout params; attaching happens in the next step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_clock_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClockRepeatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Lookups follow id spelling, not calendar order: fri before mon, title between thr and tues.
    // With tv_repeat_mon and tv_repeat_fri both absent the message names tv_repeat_fri.
    missingId: {
      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_repeat_everyday;
      TextView tvRepeatEveryday = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatEveryday == null) {
        break missingId;
      }

      id = R.id.tv_repeat_fri;
      TextView tvRepeatFri = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatFri == null) {
        break missingId;
      }

      id = R.id.tv_repeat_mon;
      TextView tvRepeatMon = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatMon == null) {
        break missingId;
      }

      id = R.id.tv_repeat_none;
      TextView tvRepeatNone = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatNone == null) {
        break missingId;
      }

      id = R.id.tv_repeat_sat;
      TextView tvRepeatSat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatSat == null) {
        break missingId;
      }

      id = R.id.tv_repeat_sun;
      TextView tvRepeatSun = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatSun == null) {
        break missingId;
      }

      id = R.id.tv_repeat_thr;
      TextView tvRepeatThr = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatThr == null) {
        break missingId;
      }

      id = R.id.tv_repeat_title;
      TextView tvRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tv_repeat_tues;
      TextView tvRepeatTues = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTues == null) {
        break missingId;
      }

      id = R.id.tv_repeat_wed;
      TextView tvRepeatWed = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatWed == null) {
        break missingId;
      }

      id = R.id.tv_repeat_weekdays;
      TextView tvRepeatWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatWeekdays == null) {
        break missingId;
      }

      id = R.id.tv_repeat_weekend;
      TextView tvRepeatWeekend = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatWeekend == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; a different root type fails here
      // after all thirteen lookups succeeded.
      return new LayoutClockRepeatBinding((LinearLayout) rootView, tvRepeat, tvRepeatEveryday,
          tvRepeatFri, tvRepeatMon, tvRepeatNone, tvRepeatSat, tvRepeatSun, tvRepeatThr,
          tvRepeatTitle, tvRepeatTues, tvRepeatWed, tvRepeatWeekdays, tvRepeatWeekend);
    }
    // Only a break lands here, leaving id set to the lookup that returned null; getResourceName
    // gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
