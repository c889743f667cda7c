/*
 * Gives typed, non-null access to the seven views of the item_ai_coach_accordion_section layout,
 * among them the header, arrow, icon and two children layouts. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required view in turn and builds the
 * instance only when all of them are present; otherwise it throws with the name of the first
 * missing id. getRoot returns the LinearLayout root that bind received.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.module.aicoach.R;

public final class ItemAiCoachAccordionSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout childrenContainer;

  @NonNull
  public final LinearLayout childrenRoot;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RelativeLayout header;

  /**
   * The view found under R.id.icon must be a RoundedImageView, or the assignment in bind fails
   * with a ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView title;

  private ItemAiCoachAccordionSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull LinearLayout childrenContainer,
      @NonNull LinearLayout childrenRoot, @NonNull TextView desc, @NonNull RelativeLayout header,
      @NonNull RoundedImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.childrenContainer = childrenContainer;
    this.childrenRoot = childrenRoot;
    this.desc = desc;
    this.header = header;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCoachAccordionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCoachAccordionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate; attaching happens only through addView below,
    // which needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.item_ai_coach_accordion_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCoachAccordionSectionBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // Each step overwrites id before its lookup, so at a break id names exactly the view that was
    // not found. Views later in the order, for example title after a missing header, are never
    // looked up.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.childrenContainer;
      LinearLayout childrenContainer = ViewBindings.findChildViewById(rootView, id);
      if (childrenContainer == null) {
        break missingId;
      }

      id = R.id.childrenRoot;
      LinearLayout childrenRoot = ViewBindings.findChildViewById(rootView, id);
      if (childrenRoot == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the root itself is not checked
      // by id.
      return new ItemAiCoachAccordionSectionBinding((LinearLayout) rootView, arrow,
          childrenContainer, childrenRoot, desc, header, icon, title);
    }
    // The numeric id is turned into its package:type/entry resource name so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
