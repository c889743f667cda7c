/*
 * Connects MineFragment's fields to views inside a root view and wires their clicks. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. For each clickable view it attaches a DebouncingOnClickListener that forwards to
 * target.onViewClicked and keeps the view in a private field. unbind reverses this: it nulls the
 * target's fields, removes every stored listener, and may run only once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a second call then finds null and
   * throws.
   */
  private MineFragment target;

  /**
   * Each clickable view is kept in its own field only so unbind can remove its listener, even
   * where the fragment has no field for it.
   */
  private View avatarView;

  private View medalView;

  private View gradeView;

  private View permissionView;

  private View orderView;

  private View myDateView;

  private View sportReportView;

  private View syncDataView;

  private View helpView;

  private View updateView;

  private View aboutView;

  private View protectionView;

  private View settingView;

  private View editView;

  private View appMessageView;

  /**
   * source must hold every id used below; findRequiredView throws when one is missing, and the
   * quoted text names the field or method in that error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view across lookup, cast and listener setup.
    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    avatarView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once. Every click target shares that handler, which
    // tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text views get only the typed lookup; they have no listener and no private field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_medal, "field 'llMedal' and method 'onViewClicked'");
    target.llMedal = Utils.castView(view, R.id.ll_medal, "field 'llMedal'", LinearLayout.class);
    medalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMedal = Utils.findRequiredViewAsType(source, R.id.tv_medal, "field 'tvMedal'", TextView.class);
    // tv_gradeCount is only displayed; the clickable grade row is the ll_grade binding that
    // follows.
    target.tvGradeCount = Utils.findRequiredViewAsType(source, R.id.tv_gradeCount, "field 'tvGradeCount'", TextView.class);
    // castView checks the view against LinearLayout and throws with the quoted field description
    // if the layout holds another class.
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onViewClicked'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
    // From here through viewSetting every row is cast to FunctionSettingView. Each row gets its
    // own listener instance, but all forward to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.view_permission, "field 'viewPermission' and method 'onViewClicked'");
    target.viewPermission = Utils.castView(view, R.id.view_permission, "field 'viewPermission'", FunctionSettingView.class);
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_order, "field 'viewOrder' and method 'onViewClicked'");
    target.viewOrder = Utils.castView(view, R.id.view_order, "field 'viewOrder'", FunctionSettingView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two ids are camel case, unlike the snake case ids around them, so layout ids and R.id
    // references must match exactly as written.
    view = Utils.findRequiredView(source, R.id.viewMyDate, "field 'viewMyDate' and method 'onViewClicked'");
    target.viewMyDate = Utils.castView(view, R.id.viewMyDate, "field 'viewMyDate'", FunctionSettingView.class);
    myDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSportReport, "field 'viewSportReport' and method 'onViewClicked'");
    target.viewSportReport = Utils.castView(view, R.id.viewSportReport, "field 'viewSportReport'", FunctionSettingView.class);
    sportReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sync_data, "field 'viewSyncData' and method 'onViewClicked'");
    target.viewSyncData = Utils.castView(view, R.id.view_sync_data, "field 'viewSyncData'", FunctionSettingView.class);
    syncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_help, "field 'viewHelp' and method 'onViewClicked'");
    target.viewHelp = Utils.castView(view, R.id.view_help, "field 'viewHelp'", FunctionSettingView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_update, "field 'viewUpdate' and method 'onViewClicked'");
    target.viewUpdate = Utils.castView(view, R.id.view_update, "field 'viewUpdate'", FunctionSettingView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_about, "field 'viewAbout' and method 'onViewClicked'");
    target.viewAbout = Utils.castView(view, R.id.view_about, "field 'viewAbout'", FunctionSettingView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_protection, "field 'viewProtection' and method 'onViewClicked'");
    target.viewProtection = Utils.castView(view, R.id.view_protection, "field 'viewProtection'", FunctionSettingView.class);
    protectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSetting, "field 'viewSetting' and method 'onViewClicked'");
    target.viewSetting = Utils.castView(view, R.id.viewSetting, "field 'viewSetting'", FunctionSettingView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llEdit is a LinearLayout click target, so the cast here checks LinearLayout rather than
    // FunctionSettingView.
    view = Utils.findRequiredView(source, R.id.llEdit, "field 'llEdit' and method 'onViewClicked'");
    target.llEdit = Utils.castView(view, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_app_message is bound only for its click and has no fragment field, so unbind clears just
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_app_message, "method 'onViewClicked'");
    appMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * After this call the fragment's bound fields are null and must not be used until a new binding
   * is made.
   */
  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first and still be used to null
    // the fragment's views.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old views be collected while the fragment object
    // itself lives on.
    target.statusBar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.llMedal = null;
    target.tvMedal = null;
    target.tvGradeCount = null;
    target.llGrade = null;
    target.tvData = null;
    target.viewPermission = null;
    target.viewOrder = null;
    target.viewMyDate = null;
    target.viewSportReport = null;
    target.viewSyncData = null;
    target.viewHelp = null;
    target.viewUpdate = null;
    target.viewAbout = null;
    target.viewProtection = null;
    target.viewSetting = null;
    target.llEdit = null;

    // Each listener is an anonymous class holding the fragment through target, so removing it
    // drops that link from views that may outlive this binding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    medalView.setOnClickListener(null);
    medalView = null;
    gradeView.setOnClickListener(null);
    gradeView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    myDateView.setOnClickListener(null);
    myDateView = null;
    sportReportView.setOnClickListener(null);
    sportReportView = null;
    syncDataView.setOnClickListener(null);
    syncDataView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    protectionView.setOnClickListener(null);
    protectionView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    editView.setOnClickListener(null);
    editView = null;
    appMessageView.setOnClickListener(null);
    appMessageView = null;
  }
}
