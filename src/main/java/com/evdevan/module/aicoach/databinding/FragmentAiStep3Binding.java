/*
 * Holds typed references to the views of the fragment_ai_step_3 layout, whose root is a
 * ConstraintLayout and whose children include five RadioButtons, an ExclusiveRadioGroupLayout and
 * a HmsLoopWheelView from this module's widget package. inflate builds the tree and delegates to
 * bind; bind looks up all eleven children, and only when each is found with its declared type does
 * it construct the binding, so every public field is non-null afterwards.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.module.aicoach.widget.ExclusiveRadioGroupLayout;
import com.evdevan.module.aicoach.widget.HmsLoopWheelView;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class FragmentAiStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references; it is itself a View,
   * so it is found by id like any other child.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final HmsLoopWheelView hmsWheel;

  @NonNull
  public final RadioButton radio10;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio5;

  @NonNull
  public final RadioButton radioBan;

  /**
   * Each RadioButton is its own field looked up from the root, not reached through this group, so
   * callers can address a button whether or not the group is its parent.
   */
  @NonNull
  public final ExclusiveRadioGroupLayout radioGroup;

  @NonNull
  public final RadioButton radioQuan;

  /**
   * Space is looked up and required like any visible view; removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final TextView tvDesc;

  private FragmentAiStep3Binding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull HmsLoopWheelView hmsWheel, @NonNull RadioButton radio10, @NonNull RadioButton radio3,
      @NonNull RadioButton radio5, @NonNull RadioButton radioBan,
      @NonNull ExclusiveRadioGroupLayout radioGroup, @NonNull RadioButton radioQuan,
      @NonNull Space space, @NonNull FontTextView title, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.flow = flow;
    this.hmsWheel = hmsWheel;
    this.radio10 = radio10;
    this.radio3 = radio3;
    this.radio5 = radio5;
    this.radioBan = radioBan;
    this.radioGroup = radioGroup;
    this.radioQuan = radioQuan;
    this.space = space;
    this.title = title;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_ai_step_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiStep3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field-name order, which is why radio_10 is checked before radio_3; the first
    // null breaks out with id holding that view's id, so if radio_3 and radio_quan are both
    // missing only radio_3 is named.
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.hmsWheel;
      HmsLoopWheelView hmsWheel = ViewBindings.findChildViewById(rootView, id);
      if (hmsWheel == null) {
        break missingId;
      }

      id = R.id.radio_10;
      RadioButton radio10 = ViewBindings.findChildViewById(rootView, id);
      if (radio10 == null) {
        break missingId;
      }

      id = R.id.radio_3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio_5;
      RadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
      if (radio5 == null) {
        break missingId;
      }

      id = R.id.radio_ban;
      RadioButton radioBan = ViewBindings.findChildViewById(rootView, id);
      if (radioBan == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      ExclusiveRadioGroupLayout radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_quan;
      RadioButton radioQuan = ViewBindings.findChildViewById(rootView, id);
      if (radioQuan == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout at the top of this layout or the cast throws
      // ClassCastException.
      return new FragmentAiStep3Binding((ConstraintLayout) rootView, flow, hmsWheel, radio10,
          radio3, radio5, radioBan, radioGroup, radioQuan, space, title, tvDesc);
    }
    // Only reached by a break; the resource name makes the NullPointerException message readable
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
