/*
 * Binds the fragment_sport_change layout, a ConstraintLayout root with eight required children
 * including a RecyclerView and a LinearLayout, to final public fields. Construction only goes
 * through bind, which inflate calls after inflating, so a caller holding an instance can use every
 * field without null checks. A layout missing any of the eight ids fails at bind time instead of
 * later.
 */
package com.evdevan.module.aicoach.databinding;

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

import com.evdevan.module.aicoach.R;

public final class FragmentSportChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView config;

  @NonNull
  public final TextView context;

  @NonNull
  public final View line;

  @NonNull
  public final View lines;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSportChangeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull TextView cancel, @NonNull TextView config, @NonNull TextView context,
      @NonNull View line, @NonNull View lines, @NonNull LinearLayout lyBottom,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bg = bg;
    this.cancel = cancel;
    this.config = config;
    this.context = context;
    this.line = line;
    this.lines = lines;
    this.lyBottom = lyBottom;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot resolve the root's layout_ attributes against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, because the explicit addView below does the
    // attaching and bind must receive the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_sport_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup; the first null breaks out with id still naming that
    // view, so later views are not searched.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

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

      id = R.id.context;
      TextView context = ViewBindings.findChildViewById(rootView, id);
      if (context == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lines;
      View lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.lyBottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException rather than the missing-view error if the layout's root is
      // not a ConstraintLayout.
      return new FragmentSportChangeBinding((ConstraintLayout) rootView, bg, cancel, config,
          context, line, lines, lyBottom, recyclerView);
    }
    // Example: if lyBottom is the only missing id, the six earlier lookups pass, id holds
    // R.id.lyBottom, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
