/*
 * Binds the three required child views of the sett_watch_activity_guide_sport_setting layout, a
 * next button and two title texts, along with its root. The inflate overloads build the tree and
 * pass it to bind. bind finds each child by id, stops at the first absent one with a
 * NullPointerException naming it, and otherwise returns a binding whose fields are all non-null.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;

public final class SettWatchActivityGuideSportSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  private SettWatchActivityGuideSportSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull TextView tvTitle, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityGuideSportSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment is used, so the root is returned detached and without
    // parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityGuideSportSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the tree is added at most once, by the attachToParent branch;
    // the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.sett_watch_activity_guide_sport_setting, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityGuideSportSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; with btn_next and tv_title_desc both missing, only btn_next is
      // reported.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // Assumes the layout's top-level view is a ConstraintLayout.
      return new SettWatchActivityGuideSportSettingBinding((ConstraintLayout) rootView, btnNext,
          tvTitle, tvTitleDesc);
    }
    // id still holds the value from the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
