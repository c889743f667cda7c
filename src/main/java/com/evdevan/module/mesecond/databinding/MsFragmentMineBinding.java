/*
 * Holds typed references to the views of the ms_fragment_mine layout, so callers reach each widget
 * through a field instead of repeated id lookups. The inflate overloads inflate
 * R.layout.ms_fragment_mine and hand the result to bind, and bind can also be called directly on a
 * view that is already inflated. bind resolves 43 child views by id in a fixed order and builds
 * the object only once every lookup has succeeded. The first absent id stops the search and is
 * reported in a NullPointerException. The proCard area is wrapped in its own
 * MemberLayoutProMineBinding rather than stored as a raw view.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.evdevan.module.member.databinding.MemberLayoutProMineBinding;
import com.evdevan.module.member.widget.MemberCrownAvatarView;
import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.widget.ThemeModeSelector;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSettingView;

/**
 * Every field is final and set once by the private constructor, so a binding never changes which
 * views it points to after bind returns.
 */
public final class MsFragmentMineBinding implements ViewBinding {
  /**
   * The top view handed to bind, exposed only through getRoot; bind casts it to ConstraintLayout,
   * so a layout with a different root type fails with ClassCastException before any instance
   * exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow their ids, with underscores turned into camel case: R.id.iv_app_message
   * becomes ivAppMessage, while an id already in camel case such as AntiBreakSetting keeps its
   * spelling, including the leading capital.
   */
  @NonNull
  public final FunctionSettingView AntiBreakSetting;

  @NonNull
  public final RealtimeBlurView bg;

  @NonNull
  public final MemberCrownAvatarView clHead;

  /**
   * The three Guideline fields are still required by bind, so removing one from the layout makes
   * binding fail even when the field is never read.
   */
  @NonNull
  public final Guideline glLine;

  @NonNull
  public final Guideline glLine40;

  @NonNull
  public final Guideline glLine50;

  @NonNull
  public final ImageView ivAppMessage;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMedal;

  @NonNull
  public final LinearLayout llMedalHeader;

  /**
   * Declared as ConstraintLayout, as is llTop, even though the other ll fields are LinearLayout;
   * go by the declared type when calling layout-specific methods.
   */
  @NonNull
  public final ConstraintLayout llPermission;

  @NonNull
  public final LinearLayout llSocialMedia;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final LinearLayout llUserinfo;

  @NonNull
  public final NestedScrollView nest;

  /**
   * Not a view but a nested binding over the view with id proCard, so its widgets are reached as
   * fields of proCard and proCard.getRoot() gives the container itself.
   */
  @NonNull
  public final MemberLayoutProMineBinding proCard;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvMineBadgePreview;

  @NonNull
  public final RecyclerView rvSocialMedia;

  @NonNull
  public final ImageView settingIcon;

  /**
   * Declared as plain View, like tvOverView and vMineBadgeDivider, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ThemeModeSelector themeSelector;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvModeDesc;

  @NonNull
  public final TextView tvModeTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View tvOverView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMineBadgeDivider;

  @NonNull
  public final FunctionSettingView viewAbout;

  @NonNull
  public final FunctionSettingView viewHelp;

  @NonNull
  public final TextView viewLine;

  @NonNull
  public final FunctionSettingView viewNotice;

  @NonNull
  public final FunctionSettingView viewOrder;

  @NonNull
  public final FunctionSettingView viewSetting;

  @NonNull
  public final FunctionSettingView viewSportReport;

  @NonNull
  public final TextView viewTarget;

  @NonNull
  public final FunctionSettingView viewThirdSync;

  @NonNull
  public final TextView viewTitleOver;

  @NonNull
  public final FunctionSettingView viewTraceRoute;

  @NonNull
  public final FunctionSettingView viewUpdate;

  /**
   * Private so that instances exist only after bind has found every view; it stores the references
   * without checking them, relying on bind to pass only non-null values in the matching order.
   */
  private MsFragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSettingView AntiBreakSetting, @NonNull RealtimeBlurView bg,
      @NonNull MemberCrownAvatarView clHead, @NonNull Guideline glLine,
      @NonNull Guideline glLine40, @NonNull Guideline glLine50, @NonNull ImageView ivAppMessage,
      @NonNull ImageView ivBg, @NonNull ImageView ivLine, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llMedal, @NonNull LinearLayout llMedalHeader,
      @NonNull ConstraintLayout llPermission, @NonNull LinearLayout llSocialMedia,
      @NonNull ConstraintLayout llTop, @NonNull LinearLayout llUserinfo,
      @NonNull NestedScrollView nest, @NonNull MemberLayoutProMineBinding proCard,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvMineBadgePreview,
      @NonNull RecyclerView rvSocialMedia, @NonNull ImageView settingIcon,
      @NonNull View statusBar, @NonNull ThemeModeSelector themeSelector, @NonNull TextView tvMedal,
      @NonNull TextView tvModeDesc, @NonNull TextView tvModeTitle, @NonNull TextView tvName,
      @NonNull View tvOverView, @NonNull TextView tvTitle, @NonNull View vMineBadgeDivider,
      @NonNull FunctionSettingView viewAbout, @NonNull FunctionSettingView viewHelp,
      @NonNull TextView viewLine, @NonNull FunctionSettingView viewNotice,
      @NonNull FunctionSettingView viewOrder, @NonNull FunctionSettingView viewSetting,
      @NonNull FunctionSettingView viewSportReport, @NonNull TextView viewTarget,
      @NonNull FunctionSettingView viewThirdSync, @NonNull TextView viewTitleOver,
      @NonNull FunctionSettingView viewTraceRoute, @NonNull FunctionSettingView viewUpdate) {
    this.rootView = rootView;
    this.AntiBreakSetting = AntiBreakSetting;
    this.bg = bg;
    this.clHead = clHead;
    this.glLine = glLine;
    this.glLine40 = glLine40;
    this.glLine50 = glLine50;
    this.ivAppMessage = ivAppMessage;
    this.ivBg = ivBg;
    this.ivLine = ivLine;
    this.llBottom = llBottom;
    this.llMedal = llMedal;
    this.llMedalHeader = llMedalHeader;
    this.llPermission = llPermission;
    this.llSocialMedia = llSocialMedia;
    this.llTop = llTop;
    this.llUserinfo = llUserinfo;
    this.nest = nest;
    this.proCard = proCard;
    this.rlTop = rlTop;
    this.rvMineBadgePreview = rvMineBadgePreview;
    this.rvSocialMedia = rvSocialMedia;
    this.settingIcon = settingIcon;
    this.statusBar = statusBar;
    this.themeSelector = themeSelector;
    this.tvMedal = tvMedal;
    this.tvModeDesc = tvModeDesc;
    this.tvModeTitle = tvModeTitle;
    this.tvName = tvName;
    this.tvOverView = tvOverView;
    this.tvTitle = tvTitle;
    this.vMineBadgeDivider = vMineBadgeDivider;
    this.viewAbout = viewAbout;
    this.viewHelp = viewHelp;
    this.viewLine = viewLine;
    this.viewNotice = viewNotice;
    this.viewOrder = viewOrder;
    this.viewSetting = viewSetting;
    this.viewSportReport = viewSportReport;
    this.viewTarget = viewTarget;
    this.viewThirdSync = viewThirdSync;
    this.viewTitleOver = viewTitleOver;
    this.viewTraceRoute = viewTraceRoute;
    this.viewUpdate = viewUpdate;
  }

  /**
   * Returns the same view that was given to bind; when the object came from inflate, that is the
   * freshly inflated layout root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's own layout_ attributes are not turned into LayoutParams until
   * the view is added to some container.
   */
  @NonNull
  public static MsFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted: parent then only supplies LayoutParams, and
    // inflate returns the layout root itself instead of parent, which is what bind needs as
    // rootView.
    View root = inflater.inflate(R.layout.ms_fragment_mine, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsFragmentMineBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a failed lookup leaves the block
    // it names the missing view for the error message.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and the return inside is
    // reached only when all 43 views were found; since lookups run in this fixed order, only the
    // first absent view, starting with AntiBreakSetting, is ever reported.
    missingId: {
      id = R.id.AntiBreakSetting;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // nothing matches; the assignment also casts to the field's type, so a view of another type
      // under this id fails with ClassCastException instead of the missing-view error.
      FunctionSettingView AntiBreakSetting = ViewBindings.findChildViewById(rootView, id);
      if (AntiBreakSetting == null) {
        break missingId;
      }

      id = R.id.bg;
      RealtimeBlurView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.clHead;
      MemberCrownAvatarView clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.glLine;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

      id = R.id.glLine40;
      Guideline glLine40 = ViewBindings.findChildViewById(rootView, id);
      if (glLine40 == null) {
        break missingId;
      }

      id = R.id.glLine50;
      Guideline glLine50 = ViewBindings.findChildViewById(rootView, id);
      if (glLine50 == null) {
        break missingId;
      }

      id = R.id.iv_app_message;
      ImageView ivAppMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivAppMessage == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_medal;
      LinearLayout llMedal = ViewBindings.findChildViewById(rootView, id);
      if (llMedal == null) {
        break missingId;
      }

      id = R.id.ll_medal_header;
      LinearLayout llMedalHeader = ViewBindings.findChildViewById(rootView, id);
      if (llMedalHeader == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      ConstraintLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.llSocialMedia;
      LinearLayout llSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (llSocialMedia == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_userinfo;
      LinearLayout llUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserinfo == null) {
        break missingId;
      }

      id = R.id.nest;
      NestedScrollView nest = ViewBindings.findChildViewById(rootView, id);
      if (nest == null) {
        break missingId;
      }

      id = R.id.proCard;
      // Looked up as a plain View because only its presence matters here; the bind call below
      // builds the nested binding from it.
      View proCard = ViewBindings.findChildViewById(rootView, id);
      if (proCard == null) {
        break missingId;
      }
      // Binds the included layout with the proCard view as its root, so the nested binding's own
      // views are resolved now, during this bind, rather than on first use.
      MemberLayoutProMineBinding binding_proCard = MemberLayoutProMineBinding.bind(proCard);

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvMineBadgePreview;
      RecyclerView rvMineBadgePreview = ViewBindings.findChildViewById(rootView, id);
      if (rvMineBadgePreview == null) {
        break missingId;
      }

      id = R.id.rvSocialMedia;
      RecyclerView rvSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvSocialMedia == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      // The status bar area is required like every other view; there is no optional lookup in this
      // method.
      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.theme_selector;
      ThemeModeSelector themeSelector = ViewBindings.findChildViewById(rootView, id);
      if (themeSelector == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tvModeDesc;
      TextView tvModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvModeDesc == null) {
        break missingId;
      }

      id = R.id.tvModeTitle;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOverView;
      View tvOverView = ViewBindings.findChildViewById(rootView, id);
      if (tvOverView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vMineBadgeDivider;
      View vMineBadgeDivider = ViewBindings.findChildViewById(rootView, id);
      if (vMineBadgeDivider == null) {
        break missingId;
      }

      id = R.id.view_about;
      FunctionSettingView viewAbout = ViewBindings.findChildViewById(rootView, id);
      if (viewAbout == null) {
        break missingId;
      }

      id = R.id.view_help;
      FunctionSettingView viewHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewHelp == null) {
        break missingId;
      }

      id = R.id.viewLine;
      TextView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewNotice;
      FunctionSettingView viewNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewNotice == null) {
        break missingId;
      }

      id = R.id.view_order;
      FunctionSettingView viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      id = R.id.viewSetting;
      FunctionSettingView viewSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewSetting == null) {
        break missingId;
      }

      id = R.id.viewSportReport;
      FunctionSettingView viewSportReport = ViewBindings.findChildViewById(rootView, id);
      if (viewSportReport == null) {
        break missingId;
      }

      id = R.id.viewTarget;
      TextView viewTarget = ViewBindings.findChildViewById(rootView, id);
      if (viewTarget == null) {
        break missingId;
      }

      id = R.id.view_third_sync;
      FunctionSettingView viewThirdSync = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdSync == null) {
        break missingId;
      }

      id = R.id.viewTitleOver;
      TextView viewTitleOver = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleOver == null) {
        break missingId;
      }

      id = R.id.view_trace_route;
      FunctionSettingView viewTraceRoute = ViewBindings.findChildViewById(rootView, id);
      if (viewTraceRoute == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, the return below runs and id is no longer used.
      id = R.id.view_update;
      FunctionSettingView viewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdate == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly, with
      // binding_proCard in the slot of the proCard field; the cast matches the ConstraintLayout
      // type of rootView and getRoot.
      return new MsFragmentMineBinding((ConstraintLayout) rootView, AntiBreakSetting, bg, clHead,
          glLine, glLine40, glLine50, ivAppMessage, ivBg, ivLine, llBottom, llMedal, llMedalHeader,
          llPermission, llSocialMedia, llTop, llUserinfo, nest, binding_proCard, rlTop,
          rvMineBadgePreview, rvSocialMedia, settingIcon, statusBar, themeSelector, tvMedal,
          tvModeDesc, tvModeTitle, tvName, tvOverView, tvTitle, vMineBadgeDivider, viewAbout,
          viewHelp, viewLine, viewNotice, viewOrder, viewSetting, viewSportReport, viewTarget,
          viewThirdSync, viewTitleOver, viewTraceRoute, viewUpdate);
    }
    // Reached only through a break; getResourceName turns the failing numeric id into its name in
    // the form package:id/entry, so the message says which view is missing rather than giving a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so every public field of any returned object
    // is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
