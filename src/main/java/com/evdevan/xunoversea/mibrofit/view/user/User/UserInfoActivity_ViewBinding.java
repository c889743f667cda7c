/*
 * Wires the views of UserInfoActivity's layout into its fields through Butter Knife's runtime
 * helpers. Taps on eight of those views are routed to the activity's single onClick method. The
 * two-argument constructor does every lookup against a source view, and the one-argument form uses
 * the window's decor view, so the activity's content must already be set. Each clickable view is
 * also kept in a private field so unbind can remove its listener later. unbind clears every bound
 * field on the activity and may run only once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Widget.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null the binding counts as cleared.
   */
  private UserInfoActivity target;

  /**
   * Each ...ClickableView field keeps the raw view whose listener was set, separate from the
   * activity's field. This lets unbind detach listeners after the activity fields have been
   * nulled.
   */
  private View llAvatarClickableView;

  private View viewNicknameClickableView;

  private View viewSexClickableView;

  private View viewBirthdayClickableView;

  private View viewHeightClickableView;

  private View viewWeightClickableView;

  private View btnJumpClickableView;

  private View btnConfirmClickableView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Lookups search the whole window through the decor view, so if the content view is not
    // inflated yet the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text only names the
    // field in that error message.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    // The view is fetched once as a plain View and then cast for the field, so the same instance
    // both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onClick'");
    target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    llAvatarClickableView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click is handled,
    // then passes the tapped view to onClick. Because every row shares that method, onClick must
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
    // viewUid is bound without a listener, so taps on it are not routed to onClick.
    target.viewUid = Utils.findRequiredViewAsType(source, R.id.view_uid, "field 'viewUid'", FunctionSettingView.class);
    view = Utils.findRequiredView(source, R.id.view_nickname, "field 'viewNickname' and method 'onClick'");
    target.viewNickname = Utils.castView(view, R.id.view_nickname, "field 'viewNickname'", FunctionSettingView.class);
    viewNicknameClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sex, "field 'viewSex' and method 'onClick'");
    target.viewSex = Utils.castView(view, R.id.view_sex, "field 'viewSex'", FunctionSettingView.class);
    viewSexClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_birthday, "field 'viewBirthday' and method 'onClick'");
    target.viewBirthday = Utils.castView(view, R.id.view_birthday, "field 'viewBirthday'", FunctionSettingView.class);
    viewBirthdayClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_height, "field 'viewHeight' and method 'onClick'");
    target.viewHeight = Utils.castView(view, R.id.view_height, "field 'viewHeight'", FunctionSettingView.class);
    viewHeightClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_weight, "field 'viewWeight' and method 'onClick'");
    target.viewWeight = Utils.castView(view, R.id.view_weight, "field 'viewWeight'", FunctionSettingView.class);
    viewWeightClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two buttons share the same onClick handler as the setting rows.
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'btnJump' and method 'onClick'");
    target.btnJump = Utils.castView(view, R.id.btn_jump, "field 'btnJump'", Button.class);
    btnJumpClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind fails fast here instead of running again on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that reads a bound field gets null, so view
    // access must stop once unbind has run.
    target.statusBar = null;
    target.mTopBar = null;
    target.ivAvatar = null;
    target.llAvatar = null;
    target.tvAvatar = null;
    target.viewUid = null;
    target.viewNickname = null;
    target.viewSex = null;
    target.viewBirthday = null;
    target.viewHeight = null;
    target.viewWeight = null;
    target.btnJump = null;
    target.btnConfirm = null;

    // Listeners are removed through the saved views because the activity's fields were just
    // cleared. Setting them to null also drops each inner listener's reference to the target
    // activity.
    llAvatarClickableView.setOnClickListener(null);
    llAvatarClickableView = null;
    viewNicknameClickableView.setOnClickListener(null);
    viewNicknameClickableView = null;
    viewSexClickableView.setOnClickListener(null);
    viewSexClickableView = null;
    viewBirthdayClickableView.setOnClickListener(null);
    viewBirthdayClickableView = null;
    viewHeightClickableView.setOnClickListener(null);
    viewHeightClickableView = null;
    viewWeightClickableView.setOnClickListener(null);
    viewWeightClickableView = null;
    btnJumpClickableView.setOnClickListener(null);
    btnJumpClickableView = null;
    btnConfirmClickableView.setOnClickListener(null);
    btnConfirmClickableView = null;
  }
}
