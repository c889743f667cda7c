/*
 * Binds the views of the dialog_end_plan_select layout to final fields so code can reach the
 * title, the text views, the list and the spacer directly. inflate creates the tree, whose root
 * must be a FrameLayout, and passes it to bind. bind looks up six children in order and stops at
 * the first absent one with a NullPointerException naming its id. Only bind calls the private
 * constructor, so every field of an instance is non-null.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;

@SuppressWarnings("Unchecked")
public final class DialogEndPlanSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView config;

  @NonNull
  public final TextView reason;

  /**
   * The binding only locates this list; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * Typed as Space, so the layout must declare a Space under this id or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView title;

  private DialogEndPlanSelectBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView config, @NonNull TextView reason, @NonNull RecyclerView recycleView,
      @NonNull Space space, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.config = config;
    this.reason = reason;
    this.recycleView = recycleView;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndPlanSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndPlanSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching with addView below lets a parent supply layout params without
    // attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_end_plan_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEndPlanSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run cancel, config, reason, recycleView, space, title; if both reason and title
      // are missing, only reason is reported, because the search stops at the first break.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.config;
      TextView config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a FrameLayout.
      return new DialogEndPlanSelectBinding((FrameLayout) rootView, cancel, config, reason,
          recycleView, space, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
