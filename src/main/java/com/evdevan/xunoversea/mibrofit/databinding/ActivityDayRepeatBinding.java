/*
 * Wraps the day-repeat layout so callers reach its views as typed fields instead of looking them
 * up by id. Both inflate overloads build the view tree and hand it to bind. bind finds each of the
 * fifteen child views by id, fails on the first one that is absent, and otherwise passes them all,
 * with the root, to the private constructor. Because an instance is built only after every lookup
 * succeeds, each public field of a returned binding refers to a view inside the tree that getRoot
 * returns.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityDayRepeatBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to LinearLayout, so a layout whose top element is another
   * type fails in bind with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One check box per weekday suffix follows, each matched by a text view with the same suffix
   * further down; bind requires all fourteen plus the title bar.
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

  @NonNull
  public final XunTitleView mTopBar;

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
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor itself only stores them.
   */
  private ActivityDayRepeatBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFri,
      @NonNull CheckBox cbMon, @NonNull CheckBox cbSat, @NonNull CheckBox cbSun,
      @NonNull CheckBox cbThu, @NonNull CheckBox cbTue, @NonNull CheckBox cbWed,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvFri, @NonNull TextView tvMon,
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
    this.mTopBar = mTopBar;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
  }

  /**
   * Returns the same view that was passed to bind, so a caller who inflated without attaching must
   * add this root to a hierarchy before the fields are on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below instead.
    View root = inflater.inflate(R.layout.activity_day_repeat, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayRepeatBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, and id still holds
    // the id that failed. For example, if cb_fri and cb_mon are found but cb_sat is not, the break
    // leaves id set to R.id.cb_sat, and no later view is searched.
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

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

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

      return new ActivityDayRepeatBinding((LinearLayout) rootView, cbFri, cbMon, cbSat, cbSun,
          cbThu, cbTue, cbWed, mTopBar, tvFri, tvMon, tvSat, tvSun, tvThu, tvTue, tvWed);
    }
    // getResourceName yields the package-qualified name, ending in ":id/cb_sat" in the example
    // above, so the exception names the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
