/*
 * Binds the activity_protocol layout to one object holding a XunTitleView title bar and two
 * TextViews, tvPrivacy and tvUser. Both inflate methods inflate the layout and hand the root to
 * bind. bind finds the three views by id in order and either returns a complete binding or throws
 * for the first id it could not find.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUser;

  /**
   * Private, so bind, which checks every view first, is the only source of instances.
   */
  private ActivityProtocolBinding(@NonNull LinearLayout rootView, @NonNull XunTitleView mTopBar,
      @NonNull TextView tvPrivacy, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tvPrivacy = tvPrivacy;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fixed false leaves attaching to the addView below, which throws a NullPointerException
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, so the return is skipped and the throw below runs
    // with id still set to the id that failed.
    missingId: {
      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityProtocolBinding((LinearLayout) rootView, mTopBar, tvPrivacy, tvUser);
    }
    // The message names the first missing id in lookup order, as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
