/*
 * Wraps the activity_health_reminder_type layout in an object whose final fields point at its six
 * required child views and whose getRoot returns the ConstraintLayout root. Callers either
 * inflate, which creates the tree and then binds it, or call bind on an existing tree; both paths
 * go through the same checks. A missing child stops construction with a NullPointerException
 * carrying that view's resource name, so a partly filled binding is never returned.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityHealthReminderTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReminderType;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvAdd;

  /**
   * Arguments arrive in the same order as the lookups in bind. Every argument is non-null by the
   * time this runs.
   */
  private ActivityHealthReminderTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReminderType, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull LinearLayout llAdd, @NonNull RecyclerView mRecyclerView,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.ivReminderType = ivReminderType;
    this.layoutStatusbar = layoutStatusbar;
    this.llAdd = llAdd;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthReminderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthReminderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs. A true attachToRoot
    // would return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_health_reminder_type, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthReminderTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from iv_reminder_type first to tv_add last. The first one that returns null
    // decides which ID the exception names, and the rest are skipped.
    missingId: {
      id = R.id.iv_reminder_type;
      ImageView ivReminderType = ViewBindings.findChildViewById(rootView, id);
      if (ivReminderType == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout, matching the
      // field type behind getRoot.
      return new ActivityHealthReminderTypeBinding((ConstraintLayout) rootView, ivReminderType,
          layoutStatusbar, llAdd, mRecyclerView, mTopBar, tvAdd);
    }
    // The name comes from the root's Resources, so a missing ll_add yields a message ending in
    // id/ll_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
