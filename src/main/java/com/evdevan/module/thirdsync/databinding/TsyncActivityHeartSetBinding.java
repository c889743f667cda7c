/*
 * Binds the views of the tsync_activity_heart_set layout to typed fields. inflate builds the view
 * tree from that layout and passes its root to bind, which looks up each required child by ID.
 * bind either returns a binding holding those children or throws a NullPointerException naming the
 * first ID it could not find. Callers may also call bind directly on a view they inflated
 * themselves. All fields are final, so a binding never changes after it is built.
 */
package com.evdevan.module.thirdsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.thirdsync.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSettingView;

public final class TsyncActivityHeartSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionSettingView fsvHearts;

  @NonNull
  public final LinearLayout llTopInfo;

  private TsyncActivityHeartSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSettingView fsvHearts, @NonNull LinearLayout llTopInfo) {
    this.rootView = rootView;
    this.fsvHearts = fsvHearts;
    this.llTopInfo = llTopInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsyncActivityHeartSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsyncActivityHeartSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params and the
    // returned view is the inflated root rather than the parent. Attaching is then done separately
    // below.
    View root = inflater.inflate(R.layout.tsync_activity_heart_set, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsyncActivityHeartSetBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block. After a break, it still holds the ID that failed,
    // so the exception below can name it.
    int id;
    missingId: {
      id = R.id.fsvHearts;
      FunctionSettingView fsvHearts = ViewBindings.findChildViewById(rootView, id);
      if (fsvHearts == null) {
        break missingId;
      }

      id = R.id.llTopInfo;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException if given a root of
      // another type.
      return new TsyncActivityHeartSetBinding((ConstraintLayout) rootView, fsvHearts, llTopInfo);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
