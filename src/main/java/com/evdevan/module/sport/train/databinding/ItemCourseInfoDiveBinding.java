/*
 * Gives typed access to the nine required views of the item_course_info_dive layout, two of which
 * are FontTextView rather than plain TextView. inflate creates the layout and forwards its root to
 * bind. bind resolves each id in turn under a labelled block, and either returns a fully populated
 * binding or throws naming the absent view. The constructor is private, so instances come only
 * from bind, and every public field is non-null for the life of the binding.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemCourseInfoDiveBinding implements ViewBinding {
  /**
   * The layout's root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView strengthBottom;

  @NonNull
  public final TextView strengthType;

  @NonNull
  public final TextView strengthUnit;

  @NonNull
  public final FontTextView strengthValue;

  @NonNull
  public final TextView targetType;

  @NonNull
  public final TextView targetUnit;

  @NonNull
  public final FontTextView targetValue;

  /**
   * Only bind calls this, after all nine lookups have succeeded.
   */
  private ItemCourseInfoDiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionTitle, @NonNull Space space, @NonNull TextView strengthBottom,
      @NonNull TextView strengthType, @NonNull TextView strengthUnit,
      @NonNull FontTextView strengthValue, @NonNull TextView targetType,
      @NonNull TextView targetUnit, @NonNull FontTextView targetValue) {
    this.rootView = rootView;
    this.actionTitle = actionTitle;
    this.space = space;
    this.strengthBottom = strengthBottom;
    this.strengthType = strengthType;
    this.strengthUnit = strengthUnit;
    this.strengthValue = strengthValue;
    this.targetType = targetType;
    this.targetUnit = targetUnit;
    this.targetValue = targetValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseInfoDiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout parameters against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseInfoDiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added by hand
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_course_info_dive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseInfoDiveBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id equal to the id that was just looked up and not found, which is why id is
    // declared outside the block. If strength_type is missing, action_title, space and
    // strength_bottom have already been found, the target ids are never checked, and the message
    // names strength_type.
    missingId: {
      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.strength_bottom;
      TextView strengthBottom = ViewBindings.findChildViewById(rootView, id);
      if (strengthBottom == null) {
        break missingId;
      }

      id = R.id.strength_type;
      TextView strengthType = ViewBindings.findChildViewById(rootView, id);
      if (strengthType == null) {
        break missingId;
      }

      id = R.id.strength_unit;
      TextView strengthUnit = ViewBindings.findChildViewById(rootView, id);
      if (strengthUnit == null) {
        break missingId;
      }

      id = R.id.strength_value;
      FontTextView strengthValue = ViewBindings.findChildViewById(rootView, id);
      if (strengthValue == null) {
        break missingId;
      }

      id = R.id.target_type;
      TextView targetType = ViewBindings.findChildViewById(rootView, id);
      if (targetType == null) {
        break missingId;
      }

      id = R.id.target_unit;
      TextView targetUnit = ViewBindings.findChildViewById(rootView, id);
      if (targetUnit == null) {
        break missingId;
      }

      id = R.id.target_value;
      FontTextView targetValue = ViewBindings.findChildViewById(rootView, id);
      if (targetValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout must use that type at its top.
      return new ItemCourseInfoDiveBinding((ConstraintLayout) rootView, actionTitle, space,
          strengthBottom, strengthType, strengthUnit, strengthValue, targetType, targetUnit,
          targetValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
