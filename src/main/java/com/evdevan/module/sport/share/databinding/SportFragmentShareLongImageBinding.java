/*
 * Holds typed references to the views of the sport_fragment_share_long_image layout, so callers
 * can fill them without repeated id lookups. inflate builds the view tree from that layout and
 * hands its root to bind. bind can also wrap a tree that already exists. bind looks up each
 * required child by id in a fixed order and passes them all to the private constructor, or throws
 * at the first one it cannot find. The references never change after construction, and getRoot
 * returns the ConstraintLayout at the top of the tree.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.sport.share.R;
import com.evdevan.module.sport.widget.XunSportAnalysisView;
import leo.work.support.Widget.NListView;

public final class SportFragmentShareLongImageBinding implements ViewBinding {
  /**
   * The top of the bound tree: the same object bind received, cast to ConstraintLayout, and
   * reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and non-null, because bind refuses to build a binding unless
   * each view was found under the root, so callers need no null checks.
   */
  @NonNull
  public final ConstraintLayout clSpeed;

  @NonNull
  public final ConstraintLayout clTriathlonInfo;

  /**
   * Guideline is a ConstraintLayout helper that is never drawn; other views are positioned against
   * it, so it affects placement rather than content.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final Guideline glLine;

  /**
   * Field names are camel-cased from the resource id, so this field is bound from R.id.glLine1_30
   * and the next from R.id.glLine2_30; search the layout by the id, not by the field name.
   */
  @NonNull
  public final Guideline glLine130;

  @NonNull
  public final Guideline glLine230;

  /**
   * Bound from R.id.guide_line; the underscore is dropped in the field name.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView iv;

  /**
   * A Material ShapeableImageView bound from R.id.iv_avatar; unlike the plain ImageView fields, it
   * can take a shape appearance such as rounded corners.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final RelativeLayout layoutSpeedList;

  @NonNull
  public final ConstraintLayout layoutSpeedTop;

  /**
   * Typed as XunSportAnalysisView; the generic lookup in bind returns whatever view carries
   * R.id.layout_sport_analysis, so a different class at that id fails with ClassCastException on
   * assignment, not with a null.
   */
  @NonNull
  public final XunSportAnalysisView layoutSportAnalysis;

  @NonNull
  public final ConstraintLayout llUserInfo;

  @NonNull
  public final NListView nlSpeedList;

  /**
   * A RecyclerView with no adapter shows no items, and this binding only locates the view, so the
   * caller has to attach an adapter to both RecyclerView fields.
   */
  @NonNull
  public final RecyclerView rcvPathRecordMenu;

  @NonNull
  public final RecyclerView rvChart;

  @NonNull
  public final TextView tvBlank;

  /**
   * Bound from R.id.tv_bottomTip; other underscored ids such as tv_distance, tv_distanceUnit and
   * tv_timestamp also lose their underscores in the field names.
   */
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
   * viewBottom and viewLine are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to create a binding. The call in bind must keep this
   * parameter order, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private SportFragmentShareLongImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSpeed, @NonNull ConstraintLayout clTriathlonInfo,
      @NonNull Guideline glCenter, @NonNull Guideline glLine, @NonNull Guideline glLine130,
      @NonNull Guideline glLine230, @NonNull Guideline guideLine, @NonNull ImageView iv,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivIcon, @NonNull ImageView ivMap,
      @NonNull ImageView ivQr, @NonNull ConstraintLayout layoutLeft,
      @NonNull ConstraintLayout layoutRight, @NonNull RelativeLayout layoutSpeedList,
      @NonNull ConstraintLayout layoutSpeedTop, @NonNull XunSportAnalysisView layoutSportAnalysis,
      @NonNull ConstraintLayout llUserInfo, @NonNull NListView nlSpeedList,
      @NonNull RecyclerView rcvPathRecordMenu, @NonNull RecyclerView rvChart,
      @NonNull TextView tvBlank, @NonNull TextView tvBottomTip, @NonNull TextView tvDetailedTypeName,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceUnit, @NonNull TextView tvLeftTitle, @NonNull TextView tvLeftUnit,
      @NonNull TextView tvLeftValue, @NonNull TextView tvNickName, @NonNull TextView tvRightTitle,
      @NonNull TextView tvRightUnit, @NonNull TextView tvRightValue, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedTitle, @NonNull TextView tvTimestamp, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTime, @NonNull TextView tvUnit,
      @NonNull TextView tvUnitCal, @NonNull TextView tvValueCal, @NonNull TextView tvValueTime,
      @NonNull View viewBottom, @NonNull View viewLine) {
    // The fields point at the live views inside the tree rather than at copies, so text or images
    // set through them appear in that tree.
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
    this.ivIcon = ivIcon;
    this.ivMap = ivMap;
    this.ivQr = ivQr;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutSpeedList = layoutSpeedList;
    this.layoutSpeedTop = layoutSpeedTop;
    this.layoutSportAnalysis = layoutSportAnalysis;
    this.llUserInfo = llUserInfo;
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
    this.viewLine = viewLine;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With a null parent, the root's XML layout
   * attributes are not turned into layout params until the caller adds it to a container.
   */
  @NonNull
  public static SportFragmentShareLongImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false,
   * because with true the code calls parent.addView.
   */
  @NonNull
  public static SportFragmentShareLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that the root's layout attributes become layout params of the parent's
    // type, but attachToRoot is always false here; attaching is done by hand below.
    View root = inflater.inflate(R.layout.sport_fragment_share_long_image, parent, false);
    // Attaching after inflation keeps the returned root as the layout's own top view rather than
    // the parent, which matters because bind casts that root to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // In the attaching case, the root is already inside parent when bind runs, so it stays there
    // even if bind throws.
    return bind(root);
  }

  /**
   * Wraps a tree that already exists. rootView must be the ConstraintLayout at the top of that
   * layout, or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static SportFragmentShareLongImageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup assigns id first and breaks out of this block on a null result, so the return at
    // the end runs only when every lookup succeeded. Because the order is fixed, the first absent
    // view in that order is the one reported.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants but
      // not rootView itself, and returns null when nothing has the id.
      id = R.id.clSpeed;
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
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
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
      XunSportAnalysisView layoutSportAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportAnalysis == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      ConstraintLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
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

      // Example: if the layout lacks tvTip but every view checked above is present, id equals
      // R.id.tvTip when the break happens, so the exception names that resource and no later
      // lookup runs.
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

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView happens here, after all the
      // lookups, so a root of the wrong class is only detected once every child has been found.
      return new SportFragmentShareLongImageBinding((ConstraintLayout) rootView, clSpeed,
          clTriathlonInfo, glCenter, glLine, glLine130, glLine230, guideLine, iv, ivAvatar, ivIcon,
          ivMap, ivQr, layoutLeft, layoutRight, layoutSpeedList, layoutSpeedTop, layoutSportAnalysis,
          llUserInfo, nlSpeedList, rcvPathRecordMenu, rvChart, tvBlank, tvBottomTip,
          tvDetailedTypeName, tvDeviceName, tvDistance, tvDistanceUnit, tvLeftTitle, tvLeftUnit,
          tvLeftValue, tvNickName, tvRightTitle, tvRightUnit, tvRightValue, tvSpeed, tvSpeedTitle,
          tvTimestamp, tvTip, tvTitle, tvTitleTime, tvUnit, tvUnitCal, tvValueCal, tvValueTime,
          viewBottom, viewLine);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A binding is never returned with a null field; any absent view ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
