/*
 * Binds a weekday picker layout: seven check boxes and seven labels, one pair per day, under a
 * ConstraintLayout root. bind looks up all fourteen children in the alphabetical order of their
 * fields, check boxes first. It throws on the first missing child, naming its resource. Unlike the
 * other bindings here, no field is the root itself, and the layout has no includes.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;

public final class SettWatchActivityDayRepeatBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The check box fields follow the alphabetical order of the day names (Fri, Mon, Sat, Sun, Thu,
   * Tue, Wed), not calendar order. The constructor and bind use this same order.
   */
  @NonNull
  public final CheckBox cbFri;

  @NonNull
  public final CheckBox cbMon;

  @NonNull
  public final CheckBox cbSat;

  @NonNull
  public final CheckBox cbSun;

  @NonNull
  public final CheckBox cbThu;

  @NonNull
  public final CheckBox cbTue;

  @NonNull
  public final CheckBox cbWed;

  /**
   * Each label sits beside the check box for the same day, but the binding itself does not link
   * the two. Any pairing between them is left to the code that uses these fields.
   */
  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThu;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  /**
   * Fourteen arguments are matched by position with the call at the end of bind. Swapping two
   * CheckBox or two TextView parameters would still compile and silently mix up the days.
   */
  private SettWatchActivityDayRepeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFri, @NonNull CheckBox cbMon, @NonNull CheckBox cbSat,
      @NonNull CheckBox cbSun, @NonNull CheckBox cbThu, @NonNull CheckBox cbTue,
      @NonNull CheckBox cbWed, @NonNull TextView tvFri, @NonNull TextView tvMon,
      @NonNull TextView tvSat, @NonNull TextView tvSun, @NonNull TextView tvThu,
      @NonNull TextView tvTue, @NonNull TextView tvWed) {
    this.rootView = rootView;
    this.cbFri = cbFri;
    this.cbMon = cbMon;
    this.cbSat = cbSat;
    this.cbSun = cbSun;
    this.cbThu = cbThu;
    this.cbTue = cbTue;
    this.cbWed = cbWed;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityDayRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root's own layout attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityDayRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards means this method always returns the
    // ConstraintLayout root, not the parent.
    View root = inflater.inflate(R.layout.sett_watch_activity_day_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityDayRepeatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view. For example, if cb_thu is absent, the search stops after cb_fri, cb_mon, cb_sat and
    // cb_sun are found, and the message names cb_thu.
    missingId: {
      id = R.id.cb_fri;
      CheckBox cbFri = ViewBindings.findChildViewById(rootView, id);
      if (cbFri == null) {
        break missingId;
      }

      id = R.id.cb_mon;
      CheckBox cbMon = ViewBindings.findChildViewById(rootView, id);
      if (cbMon == null) {
        break missingId;
      }

      id = R.id.cb_sat;
      CheckBox cbSat = ViewBindings.findChildViewById(rootView, id);
      if (cbSat == null) {
        break missingId;
      }

      id = R.id.cb_sun;
      CheckBox cbSun = ViewBindings.findChildViewById(rootView, id);
      if (cbSun == null) {
        break missingId;
      }

      id = R.id.cb_thu;
      CheckBox cbThu = ViewBindings.findChildViewById(rootView, id);
      if (cbThu == null) {
        break missingId;
      }

      id = R.id.cb_tue;
      CheckBox cbTue = ViewBindings.findChildViewById(rootView, id);
      if (cbTue == null) {
        break missingId;
      }

      id = R.id.cb_wed;
      CheckBox cbWed = ViewBindings.findChildViewById(rootView, id);
      if (cbWed == null) {
        break missingId;
      }

      // The labels are checked only after all seven check boxes are found, so a missing check box
      // is reported even when a label is also missing.
      id = R.id.tv_fri;
      TextView tvFri = ViewBindings.findChildViewById(rootView, id);
      if (tvFri == null) {
        break missingId;
      }

      id = R.id.tv_mon;
      TextView tvMon = ViewBindings.findChildViewById(rootView, id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tv_sat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tv_sun;
      TextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      id = R.id.tv_thu;
      TextView tvThu = ViewBindings.findChildViewById(rootView, id);
      if (tvThu == null) {
        break missingId;
      }

      id = R.id.tv_tue;
      TextView tvTue = ViewBindings.findChildViewById(rootView, id);
      if (tvTue == null) {
        break missingId;
      }

      id = R.id.tv_wed;
      TextView tvWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWed == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new SettWatchActivityDayRepeatBinding((ConstraintLayout) rootView, cbFri, cbMon, cbSat,
          cbSun, cbThu, cbTue, cbWed, tvFri, tvMon, tvSat, tvSun, tvThu, tvTue, tvWed);
    }
    // Reached only through a break from the block above. getResourceName gives the missing ID as a
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
