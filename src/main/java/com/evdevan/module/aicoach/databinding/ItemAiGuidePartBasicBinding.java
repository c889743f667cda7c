/*
 * Holds typed references to the item_ai_guide_part_basic layout: two coach text views, the config
 * and top icons, a sex RadioGroup with two RadioButtons, and the birthday, height and weight text
 * views. The inflate overloads inflate the layout and pass the result to bind. bind looks up all
 * ten ids in a fixed order and builds the object only when each one is present, so no public field
 * is ever null. getRoot returns the ConstraintLayout root.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemAiGuidePartBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coachSecond;

  /**
   * Must be the app's FontTextView class; any other view under coach_top makes bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final FontTextView coachTop;

  @NonNull
  public final ImageView config;

  /**
   * icMen and icWomen are bound separately from the sex RadioGroup. bind requires each of them to
   * be found under the root but does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton icMen;

  @NonNull
  public final RadioButton icWomen;

  @NonNull
  public final RadioGroup sex;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView userBirthday;

  @NonNull
  public final TextView userHeight;

  @NonNull
  public final TextView userWeight;

  private ItemAiGuidePartBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coachSecond, @NonNull FontTextView coachTop, @NonNull ImageView config,
      @NonNull RadioButton icMen, @NonNull RadioButton icWomen, @NonNull RadioGroup sex,
      @NonNull ImageView topIcon, @NonNull TextView userBirthday, @NonNull TextView userHeight,
      @NonNull TextView userWeight) {
    this.rootView = rootView;
    this.coachSecond = coachSecond;
    this.coachTop = coachTop;
    this.config = config;
    this.icMen = icMen;
    this.icWomen = icWomen;
    this.sex = sex;
    this.topIcon = topIcon;
    this.userBirthday = userBirthday;
    this.userHeight = userHeight;
    this.userWeight = userWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiGuidePartBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiGuidePartBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_guide_part_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiGuidePartBasicBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // Lookup follows the order of the fields. If coach_second and coach_top are found but config
    // is not, the break leaves id as R.id.config, and the seven later lookups are skipped.
    missingId: {
      id = R.id.coach_second;
      TextView coachSecond = ViewBindings.findChildViewById(rootView, id);
      if (coachSecond == null) {
        break missingId;
      }

      id = R.id.coach_top;
      FontTextView coachTop = ViewBindings.findChildViewById(rootView, id);
      if (coachTop == null) {
        break missingId;
      }

      id = R.id.config;
      ImageView config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.ic_men;
      RadioButton icMen = ViewBindings.findChildViewById(rootView, id);
      if (icMen == null) {
        break missingId;
      }

      id = R.id.ic_women;
      RadioButton icWomen = ViewBindings.findChildViewById(rootView, id);
      if (icWomen == null) {
        break missingId;
      }

      id = R.id.sex;
      RadioGroup sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.topIcon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.user_birthday;
      TextView userBirthday = ViewBindings.findChildViewById(rootView, id);
      if (userBirthday == null) {
        break missingId;
      }

      id = R.id.user_height;
      TextView userHeight = ViewBindings.findChildViewById(rootView, id);
      if (userHeight == null) {
        break missingId;
      }

      id = R.id.user_weight;
      TextView userWeight = ViewBindings.findChildViewById(rootView, id);
      if (userWeight == null) {
        break missingId;
      }

      // Fails with a ClassCastException rather than the missing-view error if the layout root is
      // not a ConstraintLayout.
      return new ItemAiGuidePartBasicBinding((ConstraintLayout) rootView, coachSecond, coachTop,
          config, icMen, icWomen, sex, topIcon, userBirthday, userHeight, userWeight);
    }
    // Converts the failing id into its package:type/entry resource name so the exception says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
