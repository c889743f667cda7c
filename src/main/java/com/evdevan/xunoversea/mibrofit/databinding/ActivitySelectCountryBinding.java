/*
 * Binds the activity_select_country layout to typed fields. inflate builds the view tree and
 * passes it to bind, which looks up four required child views by id and stores them with the root
 * in an immutable holder. Callers reach the views through the public final fields and show
 * getRoot(). If any view is missing, binding stops with an exception naming the first absent id,
 * so a partly filled holder is never returned.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * every field is set exactly once.
 */
public final class ActivitySelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvSelectCountryTip;

  @NonNull
  public final TextView tvSelectCountryTitle;

  private ActivitySelectCountryBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvSelectCountryTip,
      @NonNull TextView tvSelectCountryTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.mRecyclerView = mRecyclerView;
    this.tvSelectCountryTip = tvSelectCountryTip;
    this.tvSelectCountryTitle = tvSelectCountryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so both cases reach bind the same way.
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      // findChildViewById returns null for an absent id. Its result is cast to the declared type,
      // so a view of another type under this id throws ClassCastException.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_select_country_tip;
      TextView tvSelectCountryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountryTip == null) {
        break missingId;
      }

      id = R.id.tv_select_country_title;
      TextView tvSelectCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountryTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivitySelectCountryBinding((LinearLayout) rootView, btnNext, mRecyclerView,
          tvSelectCountryTip, tvSelectCountryTitle);
    }
    // For example, if btn_next is found but mRecyclerView is not, id still holds
    // R.id.mRecyclerView here. The message names that entry, and the two TextView lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
