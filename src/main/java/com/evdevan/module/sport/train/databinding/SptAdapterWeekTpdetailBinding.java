/*
 * Wraps an inflated spt_adapter_week_tpdetail view tree, whose root is a LinearLayoutCompat, and
 * exposes seven required children as typed final fields. inflate produces the view tree and passes
 * it to bind. bind checks the ids one by one, builds the binding only if all of them are found,
 * and otherwise throws with the name of the first missing id.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;

public final class SptAdapterWeekTpdetailBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayoutCompat. The ConstraintLayout below is a separate child, not
   * the root.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clWeek;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final RecyclerView rvDayList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeekDesc;

  @NonNull
  public final TextView tvWeekTitle;

  @NonNull
  public final View viewLine;

  private SptAdapterWeekTpdetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clWeek, @NonNull ImageView ivMenu,
      @NonNull RecyclerView rvDayList, @NonNull TextView tvTitle, @NonNull TextView tvWeekDesc,
      @NonNull TextView tvWeekTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clWeek = clWeek;
    this.ivMenu = ivMenu;
    this.rvDayList = rvDayList;
    this.tvTitle = tvTitle;
    this.tvWeekDesc = tvWeekDesc;
    this.tvWeekTitle = tvWeekTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SptAdapterWeekTpdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and remains
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SptAdapterWeekTpdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView attaches the same root
    // that bind wraps, so parent must then be non-null.
    View root = inflater.inflate(R.layout.spt_adapter_week_tpdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SptAdapterWeekTpdetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // clWeek must be found as a descendant with this id. Unlike a root-typed field, it cannot be
      // the root itself.
      id = R.id.clWeek;
      ConstraintLayout clWeek = ViewBindings.findChildViewById(rootView, id);
      if (clWeek == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.rvDayList;
      RecyclerView rvDayList = ViewBindings.findChildViewById(rootView, id);
      if (rvDayList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeekDesc;
      TextView tvWeekDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDesc == null) {
        break missingId;
      }

      id = R.id.tvWeekTitle;
      TextView tvWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // It is typed as a plain View, so any widget with this id satisfies the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type surfaces as ClassCastException only
      // after all seven ids have been found.
      return new SptAdapterWeekTpdetailBinding((LinearLayoutCompat) rootView, clWeek, ivMenu,
          rvDayList, tvTitle, tvWeekDesc, tvWeekTitle, viewLine);
    }
    // For example, if the first four lookups succeed and tvWeekDesc is absent, id equals
    // R.id.tvWeekDesc, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
