/*
 * Binds the activity_sex_birthday_guide layout, rooted in a ConstraintLayout, to twelve typed
 * views. These are two Buttons, a LinearLayout, a RadioGroup with two RadioButtons, three
 * TextViews and three WheelViews. inflate creates the tree and hands it to bind. bind resolves
 * every id in a fixed order and returns the holder only when all twelve are present. Otherwise it
 * throws with the resource name of the first missing id. The holder never changes after
 * construction, and all its fields are non-null.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class ActivitySexBirthdayGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final LinearLayout llBirthday;

  /**
   * rbFemale and rbMan are found by their own ids under the root, not through rgSex. Each can be
   * used without asking the group for its children.
   */
  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMan;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final TextView tvHeigthAndWeightDes;

  @NonNull
  public final TextView tvHeigthAndWeightTitle;

  /**
   * viewLine is held as a TextView, so its view in the layout must be a TextView or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView viewLine;

  /**
   * The three WheelView fields come from com.evdevan.model.selector.news, and each must be that
   * exact class or a subclass in the layout.
   */
  @NonNull
  public final WheelView wvViewDay;

  @NonNull
  public final WheelView wvViewMonth;

  @NonNull
  public final WheelView wvViewYear;

  private ActivitySexBirthdayGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGo,
      @NonNull Button btnJump, @NonNull LinearLayout llBirthday, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbMan, @NonNull RadioGroup rgSex,
      @NonNull TextView tvHeigthAndWeightDes, @NonNull TextView tvHeigthAndWeightTitle,
      @NonNull TextView viewLine, @NonNull WheelView wvViewDay, @NonNull WheelView wvViewMonth,
      @NonNull WheelView wvViewYear) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.btnJump = btnJump;
    this.llBirthday = llBirthday;
    this.rbFemale = rbFemale;
    this.rbMan = rbMan;
    this.rgSex = rgSex;
    this.tvHeigthAndWeightDes = tvHeigthAndWeightDes;
    this.tvHeigthAndWeightTitle = tvHeigthAndWeightTitle;
    this.viewLine = viewLine;
    this.wvViewDay = wvViewDay;
    this.wvViewMonth = wvViewMonth;
    this.wvViewYear = wvViewYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static ActivitySexBirthdayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySexBirthdayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below, so bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_sex_birthday_guide, parent, false);
    // Setting attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySexBirthdayGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnGo;
      // Each findChildViewById result is cast to the field's type on assignment. A wrong type
      // throws ClassCastException, while an absent id yields null and ends binding.
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnJump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.llBirthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbMan;
      RadioButton rbMan = ViewBindings.findChildViewById(rootView, id);
      if (rbMan == null) {
        break missingId;
      }

      id = R.id.rgSex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.tvHeigthAndWeightDes;
      TextView tvHeigthAndWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightDes == null) {
        break missingId;
      }

      id = R.id.tvHeigthAndWeightTitle;
      TextView tvHeigthAndWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      TextView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wvViewDay;
      WheelView wvViewDay = ViewBindings.findChildViewById(rootView, id);
      if (wvViewDay == null) {
        break missingId;
      }

      id = R.id.wvViewMonth;
      WheelView wvViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvViewMonth == null) {
        break missingId;
      }

      id = R.id.wvViewYear;
      WheelView wvViewYear = ViewBindings.findChildViewById(rootView, id);
      if (wvViewYear == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order, and the cast requires a ConstraintLayout
      // root.
      return new ActivitySexBirthdayGuideBinding((ConstraintLayout) rootView, btnGo, btnJump,
          llBirthday, rbFemale, rbMan, rgSex, tvHeigthAndWeightDes, tvHeigthAndWeightTitle, viewLine,
          wvViewDay, wvViewMonth, wvViewYear);
    }
    // For example, if wvViewDay is found but wvViewMonth is not, id holds R.id.wvViewMonth.
    // wvViewYear is never searched for, and the message names wvViewMonth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
