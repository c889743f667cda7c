/*
 * Connects the help screen's layout to code. inflate builds the views of R.layout.activity_help
 * and passes the root to bind, which finds the button, the RecyclerView and the XunTitleView and
 * keeps them in final fields. A binding exists only once all three are found under a LinearLayout
 * root; otherwise bind throws and nothing is returned. Callers set getRoot as the screen content
 * and reach the views through the public fields.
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
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final XunTitleView mTopBar;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull RecyclerView mRecyclerView, @NonNull XunTitleView mTopBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done below,
    // so inflate returns the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the failing view. For
      // example, it holds R.id.mRecyclerView if only the list is absent.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      return new ActivityHelpBinding((LinearLayout) rootView, btnNext, mRecyclerView, mTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
