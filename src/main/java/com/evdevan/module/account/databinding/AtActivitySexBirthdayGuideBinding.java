/*
 * Binds the at_activity_sex_birthday_guide layout. Under a LinearLayout root sit a title and a
 * description, a RadioGroup with two RadioButtons, the WheelViews wvViewYear, wvViewMonth and
 * wvViewDay, and two buttons. bind resolves each view by id below the root in field order and
 * builds the binding only when all ten are found; otherwise it throws with the first missing id.
 * inflate creates the tree and then calls bind.
 */
package com.evdevan.module.account.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.model.selector.news.WheelView;
import com.evdevan.module.account.R;

/**
 * Once an instance exists, each field refers to a non-null view inside getRoot's tree.
 */
public final class AtActivitySexBirthdayGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeigthAndWeightTitle;

  @NonNull
  public final TextView tvHeigthAndWeightDes;

  @NonNull
  public final RadioGroup rgSex;

  /**
   * rbMan and rbFemale are looked up from the root on their own, so bind doesn't require them to
   * be children of rgSex.
   */
  @NonNull
  public final RadioButton rbMan;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final WheelView wvViewYear;

  @NonNull
  public final WheelView wvViewMonth;

  @NonNull
  public final WheelView wvViewDay;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final Button btnJump;

  private AtActivitySexBirthdayGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeigthAndWeightTitle, @NonNull TextView tvHeigthAndWeightDes, @NonNull RadioGroup rgSex, @NonNull RadioButton rbMan, @NonNull RadioButton rbFemale, @NonNull WheelView wvViewYear, @NonNull WheelView wvViewMonth, @NonNull WheelView wvViewDay, @NonNull Button btnGo, @NonNull Button btnJump) {
    this.rootView = rootView;
    this.tvHeigthAndWeightTitle = tvHeigthAndWeightTitle;
    this.tvHeigthAndWeightDes = tvHeigthAndWeightDes;
    this.rgSex = rgSex;
    this.rbMan = rbMan;
    this.rbFemale = rbFemale;
    this.wvViewYear = wvViewYear;
    this.wvViewMonth = wvViewMonth;
    this.wvViewDay = wvViewDay;
    this.btnGo = btnGo;
    this.btnJump = btnJump;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivitySexBirthdayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters written on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivitySexBirthdayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent build the root's layout parameters, while
    // the root itself is returned for bind.
    View root = inflater.inflate(R.layout.at_activity_sex_birthday_guide, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivitySexBirthdayGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the block it names the view that wasn't
    // found.
    missingId: {
      id = R.id.tvHeigthAndWeightTitle;
      TextView tvHeigthAndWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightTitle == null) {
        break missingId;
      }

      id = R.id.tvHeigthAndWeightDes;
      TextView tvHeigthAndWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightDes == null) {
        break missingId;
      }

      id = R.id.rgSex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.rbMan;
      RadioButton rbMan = ViewBindings.findChildViewById(rootView, id);
      if (rbMan == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.wvViewYear;
      // A view under this id of another class fails with ClassCastException on assignment, not
      // with the missing-view error.
      WheelView wvViewYear = ViewBindings.findChildViewById(rootView, id);
      if (wvViewYear == null) {
        break missingId;
      }

      id = R.id.wvViewMonth;
      WheelView wvViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvViewMonth == null) {
        break missingId;
      }

      id = R.id.wvViewDay;
      WheelView wvViewDay = ViewBindings.findChildViewById(rootView, id);
      if (wvViewDay == null) {
        break missingId;
      }

      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnJump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the layout root.
      return new AtActivitySexBirthdayGuideBinding((LinearLayout) rootView, tvHeigthAndWeightTitle, tvHeigthAndWeightDes, rgSex, rbMan, rbFemale, wvViewYear, wvViewMonth, wvViewDay, btnGo, btnJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, for example one ending in
    // ":id/wvViewMonth" when that is the first of the ten ids not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
