/*
 * Holds typed references to the views of the item_ai_coach_accordion_child layout, so callers can
 * reach them without doing their own lookups. An instance comes only from bind, which can be
 * called on an existing root or reached through either inflate method; the inflate methods inflate
 * the layout first and then hand its root to bind. bind checks all ten required child ids before
 * the private constructor runs, so every public field is non-null once an instance exists. getRoot
 * returns the RelativeLayout that bind was given.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;

public final class ItemAiCoachAccordionChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiTag;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView childTitle;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout lyContext;

  @NonNull
  public final RadioButton radioBtn1;

  @NonNull
  public final RadioButton radioBtn2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final HorizontalScrollView threeItem;

  /**
   * Private, so that instances come only from bind, after each argument has been checked for null.
   */
  private ItemAiCoachAccordionChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aiTag, @NonNull CheckBox check, @NonNull TextView childTitle,
      @NonNull LinearLayout contentContainer, @NonNull TextView desc,
      @NonNull LinearLayout lyContext, @NonNull RadioButton radioBtn1,
      @NonNull RadioButton radioBtn2, @NonNull RadioGroup radioGroup,
      @NonNull HorizontalScrollView threeItem) {
    this.rootView = rootView;
    this.aiTag = aiTag;
    this.check = check;
    this.childTitle = childTitle;
    this.contentContainer = contentContainer;
    this.desc = desc;
    this.lyContext = lyContext;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radioGroup = radioGroup;
    this.threeItem = threeItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCoachAccordionChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCoachAccordionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attachment happens
    // only through the explicit addView below. When attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_ai_coach_accordion_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCoachAccordionChildBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // Lookups run in a fixed order. For example, if aiTag is found but check is not, id still
    // holds R.id.check at the break, the exception names the check resource, and the remaining
    // eight lookups are skipped.
    missingId: {
      id = R.id.aiTag;
      ImageView aiTag = ViewBindings.findChildViewById(rootView, id);
      if (aiTag == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.childTitle;
      TextView childTitle = ViewBindings.findChildViewById(rootView, id);
      if (childTitle == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.lyContext;
      LinearLayout lyContext = ViewBindings.findChildViewById(rootView, id);
      if (lyContext == null) {
        break missingId;
      }

      id = R.id.radioBtn1;
      RadioButton radioBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn1 == null) {
        break missingId;
      }

      id = R.id.radioBtn2;
      RadioButton radioBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.threeItem;
      HorizontalScrollView threeItem = ViewBindings.findChildViewById(rootView, id);
      if (threeItem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ItemAiCoachAccordionChildBinding((RelativeLayout) rootView, aiTag, check,
          childTitle, contentContainer, desc, lyContext, radioBtn1, radioBtn2, radioGroup,
          threeItem);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
