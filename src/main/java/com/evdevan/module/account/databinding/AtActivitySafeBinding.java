package com.evdevan.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.account.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

/**
 * A view binding class for the layout file {@link R.layout#at_activity_safe} with compile-time
 * type-safety.
 * <p>
 * A view binding avoids the need to deal with {@code findViewById} and casting by using generated
 * code. It is not necessary to construct this binding directly.
 */
public final class AtActivitySafeBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and bind casts to that type. The layout's root element and this
   * type must stay in step.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final FunctionSettingView viewCancel;

  @NonNull
  public final FunctionSettingView viewPwd;

  private AtActivitySafeBinding(@NonNull LinearLayout rootView, @NonNull XunTitleView2 mTopBar,
      @NonNull FunctionSettingView viewCancel, @NonNull FunctionSettingView viewPwd) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.viewCancel = viewCancel;
    this.viewPwd = viewPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout_ attributes on the XML root are not applied.
   */
  @NonNull
  public static AtActivitySafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached keeps bind working on the layout root. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static AtActivitySafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.at_activity_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivitySafeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing view, and id then names it in the exception.
    missingId: {
      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.view_cancel;
      FunctionSettingView viewCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewCancel == null) {
        break missingId;
      }

      id = R.id.view_pwd;
      FunctionSettingView viewPwd = ViewBindings.findChildViewById(rootView, id);
      if (viewPwd == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new AtActivitySafeBinding((LinearLayout) rootView, mTopBar, viewCancel, viewPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
