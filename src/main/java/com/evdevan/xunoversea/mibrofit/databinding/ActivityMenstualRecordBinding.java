/*
 * Binds the record layout, whose root is a LinearLayout, to typed references for its finish Button
 * and RecyclerView. inflate inflates R.layout.activity_menstual_record and hands the root to bind,
 * which looks up both views by ID and throws, naming the first one missing.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ActivityMenstualRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final RecyclerView mRecyclerView;

  private ActivityMenstualRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenstualRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstualRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root itself; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.activity_menstual_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenstualRecordBinding bind(@NonNull View rootView) {
    int id;
    // btnFinish is checked before mRecyclerView, so if both are absent the message names
    // btnFinish.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityMenstualRecordBinding((LinearLayout) rootView, btnFinish, mRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
