/*
 * Binds the views of the mtl_activity_menstual_record layout: a finish Button and a RecyclerView
 * under a LinearLayout root. inflate builds the layout and passes its root to bind. bind finds
 * both views by ID and throws if either is missing, so a binding always holds both.
 */
package com.evdevan.module.menstrual.databinding;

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
import com.evdevan.module.menstrual.R;

public final class MtlActivityMenstualRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final RecyclerView mRecyclerView;

  private MtlActivityMenstualRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish, @NonNull RecyclerView mRecyclerView) {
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
  public static MtlActivityMenstualRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes cannot be resolved and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtlActivityMenstualRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The parent only supplies layout params, and the
    // addView below does the attaching when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mtl_activity_menstual_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtlActivityMenstualRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A break therefore leaves it on the first missing view,
    // btnFinish before mRecyclerView, and the message below names that view.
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

      // The cast requires the view passed to bind to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new MtlActivityMenstualRecordBinding((LinearLayout) rootView, btnFinish, mRecyclerView);
    }
    // Only reached after a failed lookup. The numeric ID becomes its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
