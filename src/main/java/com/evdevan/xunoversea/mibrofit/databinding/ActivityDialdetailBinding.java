/*
 * Holds typed references to eighteen views of the activity_dialdetail layout, whose root must be a
 * ConstraintLayout. A caller gets an instance in one of two ways. inflate builds the layout,
 * optionally adds it to a parent, and hands it to bind. Alternatively, the caller passes an
 * existing view straight to bind. bind looks up every child by id in a fixed order and, if all are
 * found, passes them to the private constructor. Otherwise it throws a NullPointerException that
 * names the first missing id, so a successfully built binding never has a null field. The class
 * only holds the references and changes none of the views.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityDialdetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. getRoot returns it as a ConstraintLayout, so callers
   * can use ConstraintLayout methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final Button btnDialTrial;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final ConstraintLayout llInfo;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final XunTitleView mTopBar;

  /**
   * Typed as plain View, so callers can use only View methods on it without a cast; viewLine below
   * is the same.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvDialName;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final View viewLine;

  /**
   * Parameter order must match the call at the end of bind. Several neighbours share a type, such
   * as tvLabel1, tvLabel2 and tvLabel3, or btnInstall and btnDialTrial. Swapping two of them would
   * still compile but would silently cross the fields.
   */
  private ActivityDialdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCollect, @NonNull ImageView btnDelete, @NonNull Button btnDialTrial,
      @NonNull Button btnInstall, @NonNull ImageView ivImage, @NonNull LinearLayout layoutLabel,
      @NonNull RelativeLayout llBottom, @NonNull ConstraintLayout llInfo,
      @NonNull ProgressBar mProgressBar, @NonNull XunTitleView mTopBar, @NonNull View statusBar,
      @NonNull TextView tvDialName, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvTipDesc, @NonNull TextView tvTipTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnDelete = btnDelete;
    this.btnDialTrial = btnDialTrial;
    this.btnInstall = btnInstall;
    this.ivImage = ivImage;
    this.layoutLabel = layoutLabel;
    this.llBottom = llBottom;
    this.llInfo = llInfo;
    this.mProgressBar = mProgressBar;
    this.mTopBar = mTopBar;
    this.statusBar = statusBar;
    this.tvDialName = tvDialName;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvTipDesc = tvTipDesc;
    this.tvTipTitle = tvTipTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets it size the root's layout params
    // against parent; the attach, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_dialdetail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialdetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Eighteen lookups run in the order written, and id is set just before each one. If both
    // btn_delete and tv_label3 are absent, the loop breaks at btn_delete, which is checked second.
    // The message then names btn_delete, and tv_label3 is never looked up.
    missingId: {
      id = R.id.btn_collect;
      ImageView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_dial_trial;
      Button btnDialTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnDialTrial == null) {
        break missingId;
      }

      id = R.id.btn_install;
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_label;
      LinearLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.llBottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llInfo;
      ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      // R.id.mTopBar is one constant that other layouts use too. The lookup only searches under
      // rootView, so it finds this layout's view and not one elsewhere on screen.
      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_dial_name;
      TextView tvDialName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialName == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast comes only after every lookup has succeeded. A root of another type therefore
      // fails here with ClassCastException, not with the missing-view message.
      return new ActivityDialdetailBinding((ConstraintLayout) rootView, btnCollect, btnDelete,
          btnDialTrial, btnInstall, ivImage, layoutLabel, llBottom, llInfo, mProgressBar, mTopBar,
          statusBar, tvDialName, tvLabel1, tvLabel2, tvLabel3, tvTipDesc, tvTipTitle, viewLine);
    }
    // getResourceName maps the numeric id back to its full resource name, so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
