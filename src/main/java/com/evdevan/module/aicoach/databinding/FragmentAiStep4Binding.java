/*
 * Holds typed references to the views of the fragment_ai_step_4 layout, whose ConstraintLayout
 * root contains seven weekday CheckBoxes along with a Flow helper and title text. inflate builds
 * the tree and delegates to bind, which requires all twelve children before the private
 * constructor runs. Being CheckBoxes, the day views toggle independently of one another.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class FragmentAiStep4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flow;

  /**
   * The seven day fields are declared and looked up alphabetically, friday first, not in calendar
   * order; code that walks them by week must order them itself.
   */
  @NonNull
  public final CheckBox friday;

  @NonNull
  public final CheckBox monday;

  /**
   * Despite the id radioGroup this is a plain ConstraintLayout, not a RadioGroup, so it applies no
   * single-choice rule to the CheckBoxes.
   */
  @NonNull
  public final ConstraintLayout radioGroup;

  @NonNull
  public final CheckBox saturday;

  /**
   * Space draws nothing but is still required; if the layout drops it, bind throws.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final CheckBox sunday;

  @NonNull
  public final CheckBox thursday;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final CheckBox tuesday;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final CheckBox wednesday;

  private FragmentAiStep4Binding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull CheckBox friday, @NonNull CheckBox monday, @NonNull ConstraintLayout radioGroup,
      @NonNull CheckBox saturday, @NonNull Space space, @NonNull CheckBox sunday,
      @NonNull CheckBox thursday, @NonNull FontTextView title, @NonNull CheckBox tuesday,
      @NonNull TextView tvDesc, @NonNull CheckBox wednesday) {
    this.rootView = rootView;
    this.flow = flow;
    this.friday = friday;
    this.monday = monday;
    this.radioGroup = radioGroup;
    this.saturday = saturday;
    this.space = space;
    this.sunday = sunday;
    this.thursday = thursday;
    this.title = title;
    this.tuesday = tuesday;
    this.tvDesc = tvDesc;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent, not the inflater, decides attaching; a non-null parent here only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_ai_step_4, parent, false);
    // True with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiStep4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out with id still holding its id; since lookups stop at the first
    // miss, a layout missing both monday and sunday reports only monday.
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.friday;
      CheckBox friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      CheckBox monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      ConstraintLayout radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.saturday;
      CheckBox saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sunday;
      CheckBox sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      CheckBox thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tuesday;
      CheckBox tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.wednesday;
      CheckBox wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // The cast needs rootView to be this layout's ConstraintLayout root, else
      // ClassCastException.
      return new FragmentAiStep4Binding((ConstraintLayout) rootView, flow, friday, monday,
          radioGroup, saturday, space, sunday, thursday, title, tuesday, tvDesc, wednesday);
    }
    // Reached only by a break; the id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
