/*
 * Binds the ms_activity_userinfo layout, rooted at a LinearLayout, to one object whose public
 * final fields reach its two Buttons, a ShapeableImageView, an ImageView, a ConstraintLayout, a
 * XunTitleView2, a TextView and six FunctionSettingView rows. The inflate overloads create the
 * view tree and delegate to bind. bind resolves all thirteen ids in a fixed order and hands the
 * results to the private constructor, or else throws with the name of the first id it could not
 * find. Construction only happens after every lookup succeeds, so no field of a binding is null.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class MsActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnJump;

  /**
   * ShapeableImageView comes from the Material Components library; bind finds it by id like the
   * others.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivRigthIcon;

  /**
   * Typed as ConstraintLayout, so the view carrying ll_avatar must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llAvatar;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvAvatar;

  /**
   * Six FunctionSettingView rows follow, declared in the same order in which bind looks them up.
   */
  @NonNull
  public final FunctionSettingView viewBirthday;

  @NonNull
  public final FunctionSettingView viewHeight;

  @NonNull
  public final FunctionSettingView viewNickname;

  @NonNull
  public final FunctionSettingView viewSex;

  @NonNull
  public final FunctionSettingView viewUid;

  @NonNull
  public final FunctionSettingView viewWeight;

  /**
   * Only bind calls this, after each of the thirteen views has been found; the constructor does no
   * validation itself.
   */
  private MsActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnJump, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivRigthIcon, @NonNull ConstraintLayout llAvatar,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvAvatar,
      @NonNull FunctionSettingView viewBirthday, @NonNull FunctionSettingView viewHeight,
      @NonNull FunctionSettingView viewNickname, @NonNull FunctionSettingView viewSex,
      @NonNull FunctionSettingView viewUid, @NonNull FunctionSettingView viewWeight) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnJump = btnJump;
    this.ivAvatar = ivAvatar;
    this.ivRigthIcon = ivRigthIcon;
    this.llAvatar = llAvatar;
    this.mTopBar = mTopBar;
    this.tvAvatar = tvAvatar;
    this.viewBirthday = viewBirthday;
    this.viewHeight = viewHeight;
    this.viewNickname = viewNickname;
    this.viewSex = viewSex;
    this.viewUid = viewUid;
    this.viewWeight = viewWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static MsActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the inflated root here because attaching is switched off, while
    // a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.ms_activity_userinfo, parent, false);
    // Attachment is done manually with addView, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityUserinfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is assigned before each lookup, so on a break it holds the missing id. If view_sex is
    // missing, ten lookups succeed, and the eleventh breaks out with id set to view_sex, leaving
    // view_uid and view_weight unchecked.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_jump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRigthIcon;
      ImageView ivRigthIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRigthIcon == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      ConstraintLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.view_birthday;
      FunctionSettingView viewBirthday = ViewBindings.findChildViewById(rootView, id);
      if (viewBirthday == null) {
        break missingId;
      }

      id = R.id.view_height;
      FunctionSettingView viewHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewHeight == null) {
        break missingId;
      }

      id = R.id.view_nickname;
      FunctionSettingView viewNickname = ViewBindings.findChildViewById(rootView, id);
      if (viewNickname == null) {
        break missingId;
      }

      id = R.id.view_sex;
      FunctionSettingView viewSex = ViewBindings.findChildViewById(rootView, id);
      if (viewSex == null) {
        break missingId;
      }

      id = R.id.view_uid;
      FunctionSettingView viewUid = ViewBindings.findChildViewById(rootView, id);
      if (viewUid == null) {
        break missingId;
      }

      id = R.id.view_weight;
      FunctionSettingView viewWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewWeight == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the root of the tree
      // to be a LinearLayout.
      return new MsActivityUserinfoBinding((LinearLayout) rootView, btnConfirm, btnJump, ivAvatar,
          ivRigthIcon, llAvatar, mTopBar, tvAvatar, viewBirthday, viewHeight, viewNickname, viewSex,
          viewUid, viewWeight);
    }
    // Reached only through a break; getResourceName yields the full resource name of the missing
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here stops a caller from ever receiving a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
