/*
 * Binds the sport_activity_sharesport layout, rooted in a RelativeLayout, to typed final fields
 * for its texts, guidelines, lists, images and containers. Callers get an instance either by
 * inflating the layout through one of two inflate overloads or by calling bind on an already
 * inflated view, and both paths end in bind. bind searches for each required id in a fixed order
 * and stops at the first one not found, throwing with that id's resource name. An instance
 * therefore exists only when every required view was present. The fields are set once at
 * construction and are read directly by callers.
 */
package com.evdevan.module.sport.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.widget.XunSportAnalysisView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import leo.work.support.Widget.NListView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout. Every other
 * view is reached only through the public fields.
 */
public final class SportActivitySharesportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as RelativeLayout to match the cast at
   * the end of bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clSpeed;

  @NonNull
  public final ConstraintLayout clTriathlonInfo;

  /**
   * Guidelines are looked up like any other child. Removing a guideline id from the layout makes
   * bind fail, even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final Guideline glLine;

  /**
   * Bound from the id glLine1_30. The underscore is dropped in the field name, so searching for
   * the id name will not find this field.
   */
  @NonNull
  public final Guideline glLine130;

  /**
   * Follows the same naming rule, bound from the id glLine2_30.
   */
  @NonNull
  public final Guideline glLine230;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView iv;

  /**
   * Typed as ShapeableImageView, so the element with id iv_avatar must be that class or a subclass
   * of it.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Despite the iv prefix, bind assigns this as a LinearLayout. Treat it as a container, not as an
   * image.
   */
  @NonNull
  public final LinearLayout ivBottom;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  /**
   * A RelativeLayout, unlike layoutLeft, layoutRight and layoutSpeedTop, which are
   * ConstraintLayouts.
   */
  @NonNull
  public final RelativeLayout layoutSpeedList;

  @NonNull
  public final ConstraintLayout layoutSpeedTop;

  /**
   * A custom view from this module's widget package. The element with id layout_sport_analysis
   * must be of this type for bind to succeed.
   */
  @NonNull
  public final XunSportAnalysisView layoutSportAnalysis;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Despite the ll prefix this is a ConstraintLayout, so LinearLayout-only calls such as
   * setOrientation do not exist on it.
   */
  @NonNull
  public final ConstraintLayout llUserInfo;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  /**
   * The title view's class comes from a base widget package outside this module. bind only checks
   * that it is present and of this type.
   */
  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final NListView nlSpeedList;

  @NonNull
  public final RecyclerView rcvPathRecordMenu;

  @NonNull
  public final RecyclerView rvChart;

  @NonNull
  public final TextView tvBlank;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvDetailedTypeName;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvLeftUnit;

  @NonNull
  public final TextView tvLeftValue;

  @NonNull
  public final TextView tvLookPic;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvRightUnit;

  @NonNull
  public final TextView tvRightValue;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedTitle;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitCal;

  @NonNull
  public final TextView tvValueCal;

  @NonNull
  public final TextView tvValueTime;

  /**
   * These plain View fields carry no specific widget type. Only View methods, such as visibility
   * and background, apply to them without a cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewBottomOut;

  @NonNull
  public final View viewChartLine;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTopLine;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null. The
   * parameter order must match the single positional call at the end of bind.
   */
  private SportActivitySharesportBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clSpeed, @NonNull ConstraintLayout clTriathlonInfo,
      @NonNull Guideline glCenter, @NonNull Guideline glLine, @NonNull Guideline glLine130,
      @NonNull Guideline glLine230, @NonNull Guideline guideLine, @NonNull ImageView iv,
      @NonNull ShapeableImageView ivAvatar, @NonNull LinearLayout ivBottom,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMap, @NonNull ImageView ivMore,
      @NonNull ImageView ivQr, @NonNull ImageView ivSave, @NonNull ConstraintLayout layoutLeft,
      @NonNull ConstraintLayout layoutRight, @NonNull RelativeLayout layoutSpeedList,
      @NonNull ConstraintLayout layoutSpeedTop,
      @NonNull XunSportAnalysisView layoutSportAnalysis, @NonNull LinearLayout llBottom,
      @NonNull ConstraintLayout llUserInfo, @NonNull NestedScrollView mNestedScrollView,
      @NonNull XunTitleView mTopBar, @NonNull NListView nlSpeedList,
      @NonNull RecyclerView rcvPathRecordMenu, @NonNull RecyclerView rvChart,
      @NonNull TextView tvBlank, @NonNull TextView tvBottomTip,
      @NonNull TextView tvDetailedTypeName, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvLeftUnit, @NonNull TextView tvLeftValue,
      @NonNull TextView tvLookPic, @NonNull TextView tvNickName, @NonNull TextView tvRightTitle,
      @NonNull TextView tvRightUnit, @NonNull TextView tvRightValue, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedTitle, @NonNull TextView tvTimestamp, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTime, @NonNull TextView tvUnit,
      @NonNull TextView tvUnitCal, @NonNull TextView tvValueCal, @NonNull TextView tvValueTime,
      @NonNull View viewBottom, @NonNull View viewBottomOut, @NonNull View viewChartLine,
      @NonNull View viewLine, @NonNull View viewTopLine) {
    // Plain reference stores with no copying or checks. The views stay part of the inflated
    // hierarchy, and this object just points at them.
    this.rootView = rootView;
    this.clSpeed = clSpeed;
    this.clTriathlonInfo = clTriathlonInfo;
    this.glCenter = glCenter;
    this.glLine = glLine;
    this.glLine130 = glLine130;
    this.glLine230 = glLine230;
    this.guideLine = guideLine;
    this.iv = iv;
    this.ivAvatar = ivAvatar;
    this.ivBottom = ivBottom;
    this.ivIcon = ivIcon;
    this.ivMap = ivMap;
    this.ivMore = ivMore;
    this.ivQr = ivQr;
    this.ivSave = ivSave;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutSpeedList = layoutSpeedList;
    this.layoutSpeedTop = layoutSpeedTop;
    this.layoutSportAnalysis = layoutSportAnalysis;
    this.llBottom = llBottom;
    this.llUserInfo = llUserInfo;
    this.mNestedScrollView = mNestedScrollView;
    this.mTopBar = mTopBar;
    this.nlSpeedList = nlSpeedList;
    this.rcvPathRecordMenu = rcvPathRecordMenu;
    this.rvChart = rvChart;
    this.tvBlank = tvBlank;
    this.tvBottomTip = tvBottomTip;
    this.tvDetailedTypeName = tvDetailedTypeName;
    this.tvDeviceName = tvDeviceName;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvLeftTitle = tvLeftTitle;
    this.tvLeftUnit = tvLeftUnit;
    this.tvLeftValue = tvLeftValue;
    this.tvLookPic = tvLookPic;
    this.tvNickName = tvNickName;
    this.tvRightTitle = tvRightTitle;
    this.tvRightUnit = tvRightUnit;
    this.tvRightValue = tvRightValue;
    this.tvSpeed = tvSpeed;
    this.tvSpeedTitle = tvSpeedTitle;
    this.tvTimestamp = tvTimestamp;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTitleTime = tvTitleTime;
    this.tvUnit = tvUnit;
    this.tvUnitCal = tvUnitCal;
    this.tvValueCal = tvValueCal;
    this.tvValueTime = tvValueTime;
    this.viewBottom = viewBottom;
    this.viewBottomOut = viewBottomOut;
    this.viewChartLine = viewChartLine;
    this.viewLine = viewLine;
    this.viewTopLine = viewTopLine;
  }

  /**
   * Returns the RelativeLayout that was given to bind, which is the view to show or add to a
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container. Use the
   * three-argument overload when those params matter.
   */
  @NonNull
  public static SportActivitySharesportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportActivitySharesportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent still
    // supplies layout params, while attaching here would make inflate return the parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.sport_activity_sharesport, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent then throws NullPointerException
      // after inflation has already happened.
      parent.addView(root);
    }
    // A freshly inflated layout goes through the same checks as a view passed to bind directly. A
    // layout edited to drop a required id fails here.
    return bind(root);
  }

  @NonNull
  public static SportActivitySharesportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order from clSpeed to viewTopLine. For example, if both iv_map and
    // tvTip were missing, only iv_map would be reported, because the break happens before tvTip is
    // searched.
    missingId: {
      id = R.id.clSpeed;
      // findChildViewById searches beneath rootView and returns null when nothing matches. The
      // result's type is taken from the assignment, so an element of the wrong class fails here
      // with ClassCastException rather than with the missing-view error.
      ConstraintLayout clSpeed = ViewBindings.findChildViewById(rootView, id);
      if (clSpeed == null) {
        break missingId;
      }

      id = R.id.clTriathlonInfo;
      ConstraintLayout clTriathlonInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTriathlonInfo == null) {
        break missingId;
      }

      id = R.id.glCenter;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.glLine;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

      // Ids and local names are paired only in these lines, for example guide_line with guideLine
      // and glLine1_30 with glLine130. Renaming an id in the layout means changing the matching id
      // line here.
      id = R.id.glLine1_30;
      Guideline glLine130 = ViewBindings.findChildViewById(rootView, id);
      if (glLine130 == null) {
        break missingId;
      }

      id = R.id.glLine2_30;
      Guideline glLine230 = ViewBindings.findChildViewById(rootView, id);
      if (glLine230 == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // A plain ImageView under iv_avatar would throw ClassCastException at this assignment,
      // because the declared type is the Material subclass.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      LinearLayout ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.layout_left;
      ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_speed_list;
      RelativeLayout layoutSpeedList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeedList == null) {
        break missingId;
      }

      id = R.id.layout_speed_top;
      ConstraintLayout layoutSpeedTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeedTop == null) {
        break missingId;
      }

      id = R.id.layout_sport_analysis;
      // The custom analysis view is already constructed by inflation. bind only finds it and does
      // not configure it.
      XunSportAnalysisView layoutSportAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportAnalysis == null) {
        break missingId;
      }

      // llBottom and ivBottom are both LinearLayouts with separate ids. Keep them apart when
      // changing code for the bottom area.
      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      ConstraintLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.nlSpeedList;
      NListView nlSpeedList = ViewBindings.findChildViewById(rootView, id);
      if (nlSpeedList == null) {
        break missingId;
      }

      id = R.id.rcv_path_record_menu;
      RecyclerView rcvPathRecordMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcvPathRecordMenu == null) {
        break missingId;
      }

      id = R.id.rvChart;
      RecyclerView rvChart = ViewBindings.findChildViewById(rootView, id);
      if (rvChart == null) {
        break missingId;
      }

      id = R.id.tvBlank;
      TextView tvBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvBlank == null) {
        break missingId;
      }

      id = R.id.tv_bottomTip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tvDetailedTypeName;
      TextView tvDetailedTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailedTypeName == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distanceUnit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tvLeftTitle;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvLeftUnit;
      TextView tvLeftUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftUnit == null) {
        break missingId;
      }

      id = R.id.tvLeftValue;
      TextView tvLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftValue == null) {
        break missingId;
      }

      id = R.id.tvLookPic;
      TextView tvLookPic = ViewBindings.findChildViewById(rootView, id);
      if (tvLookPic == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tvRightUnit;
      TextView tvRightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRightUnit == null) {
        break missingId;
      }

      id = R.id.tvRightValue;
      TextView tvRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightValue == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedTitle;
      TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTime;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUnitCal;
      TextView tvUnitCal = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitCal == null) {
        break missingId;
      }

      id = R.id.tvValueCal;
      TextView tvValueCal = ViewBindings.findChildViewById(rootView, id);
      if (tvValueCal == null) {
        break missingId;
      }

      id = R.id.tvValueTime;
      TextView tvValueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTime == null) {
        break missingId;
      }

      // Plain View locals are matched by id only, so any element class under these ids passes the
      // check.
      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewBottomOut;
      View viewBottomOut = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomOut == null) {
        break missingId;
      }

      id = R.id.viewChartLine;
      View viewChartLine = ViewBindings.findChildViewById(rootView, id);
      if (viewChartLine == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This is the last lookup. A new view added to this binding needs an id step here, a field,
      // and a constructor parameter in the same position as in the call below.
      id = R.id.viewTopLine;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only after all 56 lookups succeed. The cast of rootView is unchecked, so a layout
      // whose top element is not a RelativeLayout throws ClassCastException here.
      return new SportActivitySharesportBinding((RelativeLayout) rootView, clSpeed, clTriathlonInfo,
          glCenter, glLine, glLine130, glLine230, guideLine, iv, ivAvatar, ivBottom, ivIcon, ivMap,
          ivMore, ivQr, ivSave, layoutLeft, layoutRight, layoutSpeedList, layoutSpeedTop,
          layoutSportAnalysis, llBottom, llUserInfo, mNestedScrollView, mTopBar, nlSpeedList,
          rcvPathRecordMenu, rvChart, tvBlank, tvBottomTip, tvDetailedTypeName, tvDeviceName,
          tvDistance, tvDistanceUnit, tvLeftTitle, tvLeftUnit, tvLeftValue, tvLookPic, tvNickName,
          tvRightTitle, tvRightUnit, tvRightValue, tvSpeed, tvSpeedTitle, tvTimestamp, tvTip,
          tvTitle, tvTitleTime, tvUnit, tvUnitCal, tvValueCal, tvValueTime, viewBottom,
          viewBottomOut, viewChartLine, viewLine, viewTopLine);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the missing view. For example, a missing tvTip gives a message ending in
    // id/tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    // Nothing is undone: if inflate already added the root to a parent, it stays attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
