/*
 * Wraps the about-screen layout R.layout.ms_activity_about and exposes its eleven named child
 * views as final fields. A caller either inflates the layout through one of the inflate overloads
 * or passes an already inflated root to bind. Both routes end in bind, which looks every view up
 * once, in a fixed order, and then builds a single holder whose fields never change.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class MsActivityAboutBinding implements ViewBinding {
  /**
   * Top ConstraintLayout of the layout. bind casts the passed root to this type, so a layout whose
   * top element is another view class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIcp;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUser;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked to be non-null.
   */
  private MsActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIcp, @NonNull ImageView ivLogo, @NonNull ImageView ivRight,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llInfo, @NonNull LinearLayout llTitle,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvIcp, @NonNull TextView tvName,
      @NonNull TextView tvPrivacy, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.clIcp = clIcp;
    this.ivLogo = ivLogo;
    this.ivRight = ivRight;
    this.llContent = llContent;
    this.llInfo = llInfo;
    this.llTitle = llTitle;
    this.mTopBar = mTopBar;
    this.tvIcp = tvIcp;
    this.tvName = tvName;
    this.tvPrivacy = tvPrivacy;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater creates no layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // and bind would then search from the wrong view. The parent is passed only so it can build
    // the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.ms_activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityAboutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view.
    int id;
    // Each lookup breaks out of this labeled block as soon as one view is absent, which skips
    // every later lookup. For example, if tv_name is missing, id stays R.id.tv_name, the last two
    // lookups never run, and control jumps to the throw.
    missingId: {
      id = R.id.clIcp;
      ConstraintLayout clIcp = ViewBindings.findChildViewById(rootView, id);
      if (clIcp == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tvIcp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      return new MsActivityAboutBinding((ConstraintLayout) rootView, clIcp, ivLogo, ivRight,
          llContent, llInfo, llTitle, mTopBar, tvIcp, tvName, tvPrivacy, tvUser);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
