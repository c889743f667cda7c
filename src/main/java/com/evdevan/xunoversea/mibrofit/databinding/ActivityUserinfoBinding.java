/*
 * Binds the activity_userinfo layout, with a LinearLayout root, to twelve child views. These are
 * two buttons, an avatar image and its container, a title bar, a text view and six
 * FunctionSettingView rows. inflate builds the view tree and bind resolves every required id in
 * order. The binding is created only when all twelve are present, and otherwise bind throws,
 * naming the first id not found. Fields are final public references to views inside the one tree
 * returned by getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Widget.CircleImageView;

public final class ActivityUserinfoBinding implements ViewBinding {
  /**
   * The root of the bound tree, exposed only via getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnJump;

  /**
   * Typed as the support library's CircleImageView, so the element under iv_avatar must be that
   * class or a subclass.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvAvatar;

  /**
   * The first of six FunctionSettingView fields, each filled from its own id by bind.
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
   * Parameter order matches the lookup order in bind. Being private, it can be reached only after
   * all lookups succeed.
   */
  private ActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnJump, @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llAvatar,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvAvatar,
      @NonNull FunctionSettingView viewBirthday, @NonNull FunctionSettingView viewHeight,
      @NonNull FunctionSettingView viewNickname, @NonNull FunctionSettingView viewSex,
      @NonNull FunctionSettingView viewUid, @NonNull FunctionSettingView viewWeight) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnJump = btnJump;
    this.ivAvatar = ivAvatar;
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
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, for callers that will set the root as their content themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params, and attaching is a separate step governed
    // by attachToParent. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On break, id holds the id that was being searched. For example, if view_height is absent, id
    // equals R.id.view_height and the lookups for view_nickname through view_weight never run.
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
      // The assignment narrows the result to CircleImageView, so a different view class under this
      // id throws ClassCastException rather than reporting a missing view.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityUserinfoBinding((LinearLayout) rootView, btnConfirm, btnJump, ivAvatar,
          llAvatar, mTopBar, tvAvatar, viewBirthday, viewHeight, viewNickname, viewSex, viewUid,
          viewWeight);
    }
    // Turns the failing numeric id into its resource name, so the error names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only for the first absent view, so after that view is added, a later absent id shows
    // up on the next failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
