/*
 * Inflates the activity_sharesport layout resource and wires each required child view into a
 * typed, final field so callers never call findViewById themselves. Control runs
 * inflate(LayoutInflater) into inflate(inflater, parent, attach), then into bind(View), which
 * looks up every id in a fixed order and, once all are found, hands them to the private
 * constructor. If any lookup comes back null, bind stops at that id and throws a
 * NullPointerException naming it, so a partly filled binding object is never created. Each
 * instance is immutable after construction.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.sport.SportPerformanceLevelView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.NListView;

/**
 * Holds one public final reference per required view under a RelativeLayout root. Instances come
 * only from bind, directly or through inflate, because the constructor is private. The fields are
 * plain references to live views, so the binding is valid only as long as that view tree is in
 * use.
 */
public final class ActivitySharesportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed RelativeLayout because bind casts the
   * passed root to that class before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clSpeed;

  /**
   * glLine and guideLine are both Guideline views but come from different ids, R.id.glLine and
   * R.id.guide_line. Check which one a constraint change actually targets.
   */
  @NonNull
  public final Guideline glLine;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Despite the iv prefix, this field is a LinearLayout, matching the type bind looks it up as.
   */
  @NonNull
  public final LinearLayout ivBottom;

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

  /**
   * A project widget type, so bind only checks that the view exists and is of this class. Filling
   * it with data is left to whoever holds the binding.
   */
  @NonNull
  public final SportPerformanceLevelView layoutMaxOxygenLevel;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final RelativeLayout layoutSpeedList;

  @NonNull
  public final ConstraintLayout layoutSpeedTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ConstraintLayout llUserInfo;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final NListView nlSpeedList;

  @NonNull
  public final RecyclerView rcvPathRecordMenu;

  @NonNull
  public final RelativeLayout rlMaxOxygen;

  @NonNull
  public final RelativeLayout rlRecoveryDuration;

  @NonNull
  public final ConstraintLayout rlSportPerformance;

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
  public final TextView tvMaxOxygen;

  @NonNull
  public final TextView tvMaxOxygenPerformance;

  @NonNull
  public final TextView tvMaxOxygenUnit;

  @NonNull
  public final TextView tvMaxOxygenValue;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRecoveryDuration;

  @NonNull
  public final TextView tvRecoveryDurationUnit;

  @NonNull
  public final TextView tvRecoveryDurationValue;

  @NonNull
  public final TextView tvRecoveryTime;

  @NonNull
  public final TextView tvRecoveryTimeValue;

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
  public final TextView tvSportPerformance;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUnit;

  /**
   * The field name mirrors R.id.veiwTopLine exactly as spelled in bind. Keep that spelling when
   * referring to it.
   */
  @NonNull
  public final View veiwTopLine;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewBottomOut;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this constructor. Many parameters share a type, such as the long run of
   * TextViews, so swapping two arguments at the call in bind would still compile but silently wire
   * the wrong views. Keep the parameter order and the call's argument order in step.
   */
  private ActivitySharesportBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clSpeed, @NonNull Guideline glLine, @NonNull Guideline guideLine,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout ivBottom, @NonNull ImageView ivMap,
      @NonNull ImageView ivMore, @NonNull ImageView ivQr, @NonNull ImageView ivSave,
      @NonNull ConstraintLayout layoutLeft, @NonNull SportPerformanceLevelView layoutMaxOxygenLevel,
      @NonNull ConstraintLayout layoutRight, @NonNull RelativeLayout layoutSpeedList,
      @NonNull ConstraintLayout layoutSpeedTop, @NonNull LinearLayout llBottom,
      @NonNull ConstraintLayout llUserInfo, @NonNull NestedScrollView mNestedScrollView,
      @NonNull XunTitleView mTopBar, @NonNull NListView nlSpeedList,
      @NonNull RecyclerView rcvPathRecordMenu, @NonNull RelativeLayout rlMaxOxygen,
      @NonNull RelativeLayout rlRecoveryDuration, @NonNull ConstraintLayout rlSportPerformance,
      @NonNull RecyclerView rvChart, @NonNull TextView tvBlank, @NonNull TextView tvBottomTip,
      @NonNull TextView tvDetailedTypeName, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit, @NonNull TextView tvLeftTitle,
      @NonNull TextView tvLeftUnit, @NonNull TextView tvLeftValue, @NonNull TextView tvLookPic,
      @NonNull TextView tvMaxOxygen, @NonNull TextView tvMaxOxygenPerformance,
      @NonNull TextView tvMaxOxygenUnit, @NonNull TextView tvMaxOxygenValue,
      @NonNull TextView tvNickName, @NonNull TextView tvRecoveryDuration,
      @NonNull TextView tvRecoveryDurationUnit, @NonNull TextView tvRecoveryDurationValue,
      @NonNull TextView tvRecoveryTime, @NonNull TextView tvRecoveryTimeValue,
      @NonNull TextView tvRightTitle, @NonNull TextView tvRightUnit, @NonNull TextView tvRightValue,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedTitle,
      @NonNull TextView tvSportPerformance, @NonNull TextView tvTimestamp, @NonNull TextView tvTip,
      @NonNull TextView tvUnit, @NonNull View veiwTopLine, @NonNull View viewBottom,
      @NonNull View viewBottomOut, @NonNull View viewLine) {
    // Each parameter goes straight into the same-named field. No copying or checking happens here,
    // because bind has already ensured every argument is non-null.
    this.rootView = rootView;
    this.clSpeed = clSpeed;
    this.glLine = glLine;
    this.guideLine = guideLine;
    this.ivAvatar = ivAvatar;
    this.ivBottom = ivBottom;
    this.ivMap = ivMap;
    this.ivMore = ivMore;
    this.ivQr = ivQr;
    this.ivSave = ivSave;
    this.layoutLeft = layoutLeft;
    this.layoutMaxOxygenLevel = layoutMaxOxygenLevel;
    this.layoutRight = layoutRight;
    this.layoutSpeedList = layoutSpeedList;
    this.layoutSpeedTop = layoutSpeedTop;
    this.llBottom = llBottom;
    this.llUserInfo = llUserInfo;
    this.mNestedScrollView = mNestedScrollView;
    this.mTopBar = mTopBar;
    this.nlSpeedList = nlSpeedList;
    this.rcvPathRecordMenu = rcvPathRecordMenu;
    this.rlMaxOxygen = rlMaxOxygen;
    this.rlRecoveryDuration = rlRecoveryDuration;
    this.rlSportPerformance = rlSportPerformance;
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
    this.tvMaxOxygen = tvMaxOxygen;
    this.tvMaxOxygenPerformance = tvMaxOxygenPerformance;
    this.tvMaxOxygenUnit = tvMaxOxygenUnit;
    this.tvMaxOxygenValue = tvMaxOxygenValue;
    this.tvNickName = tvNickName;
    this.tvRecoveryDuration = tvRecoveryDuration;
    this.tvRecoveryDurationUnit = tvRecoveryDurationUnit;
    this.tvRecoveryDurationValue = tvRecoveryDurationValue;
    this.tvRecoveryTime = tvRecoveryTime;
    this.tvRecoveryTimeValue = tvRecoveryTimeValue;
    this.tvRightTitle = tvRightTitle;
    this.tvRightUnit = tvRightUnit;
    this.tvRightValue = tvRightValue;
    this.tvSpeed = tvSpeed;
    this.tvSpeedTitle = tvSpeedTitle;
    this.tvSportPerformance = tvSportPerformance;
    this.tvTimestamp = tvTimestamp;
    this.tvTip = tvTip;
    this.tvUnit = tvUnit;
    this.veiwTopLine = veiwTopLine;
    this.viewBottom = viewBottom;
    this.viewBottomOut = viewBottomOut;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same RelativeLayout that bind received, so it is the top of the tree that all the
   * other fields live under.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. With a null parent, LayoutInflater has no container
   * to build layout params from, so the layout_ attributes on the layout's root element are not
   * applied until the view is added somewhere.
   */
  @NonNull
  public static ActivitySharesportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharesportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so it can supply layout params, and attaching is then done by hand below. This
    // keeps the inflated root, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.activity_sharesport, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. Whether or not the root was attached, all lookups search
    // beneath the inflated root.
    return bind(root);
  }

  /**
   * Builds a binding from an already-inflated view tree. It tries each id in declaration order and
   * fails on the first one missing. rootView must be a RelativeLayout, or the cast at construction
   * throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ActivitySharesportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // which the error message needs.
    int id;
    // Labeled block used as a jump target. Any break missingId skips the rest of the lookups and
    // the constructor call and lands on the throw at the end of the method.
    missingId: {
      // Each step first records the id, then looks it up. The order of these two lines matters,
      // because the failure path reports whatever id was set last.
      id = R.id.clSpeed;
      ConstraintLayout clSpeed = ViewBindings.findChildViewById(rootView, id);
      if (clSpeed == null) {
        break missingId;
      }

      id = R.id.glLine;
      Guideline glLine = ViewBindings.findChildViewById(rootView, id);
      if (glLine == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase, for example guide_line here versus glLine above. The
      // Java names are camelCase either way, so when searching for a field, look up its id in this
      // method.
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      LinearLayout ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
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

      id = R.id.layout_max_oxygen_level;
      // findChildViewById is generic, and the target type is taken from the variable. If a view
      // with this id exists but is of another class, the implicit cast on assignment throws
      // ClassCastException rather than taking the null path.
      SportPerformanceLevelView layoutMaxOxygenLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaxOxygenLevel == null) {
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

      // Lookups are not limited to one level. The scroll view and the views inside it are all
      // found beneath rootView, so moving a view deeper in the tree does not break binding as long
      // as its id and type stay the same.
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

      id = R.id.rl_max_oxygen;
      RelativeLayout rlMaxOxygen = ViewBindings.findChildViewById(rootView, id);
      if (rlMaxOxygen == null) {
        break missingId;
      }

      id = R.id.rl_recovery_duration;
      RelativeLayout rlRecoveryDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlRecoveryDuration == null) {
        break missingId;
      }

      id = R.id.rl_sport_performance;
      ConstraintLayout rlSportPerformance = ViewBindings.findChildViewById(rootView, id);
      if (rlSportPerformance == null) {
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

      id = R.id.tv_max_oxygen;
      TextView tvMaxOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxygen == null) {
        break missingId;
      }

      id = R.id.tv_max_oxygen_performance;
      TextView tvMaxOxygenPerformance = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxygenPerformance == null) {
        break missingId;
      }

      id = R.id.tv_max_oxygen_unit;
      TextView tvMaxOxygenUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxygenUnit == null) {
        break missingId;
      }

      id = R.id.tv_max_oxygen_value;
      TextView tvMaxOxygenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxygenValue == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_recovery_duration;
      TextView tvRecoveryDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryDuration == null) {
        break missingId;
      }

      id = R.id.tv_recovery_duration_unit;
      TextView tvRecoveryDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryDurationUnit == null) {
        break missingId;
      }

      id = R.id.tv_recovery_duration_value;
      TextView tvRecoveryDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_recovery_time;
      TextView tvRecoveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryTime == null) {
        break missingId;
      }

      id = R.id.tv_recovery_time_value;
      TextView tvRecoveryTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryTimeValue == null) {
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

      id = R.id.tv_sport_performance;
      TextView tvSportPerformance = ViewBindings.findChildViewById(rootView, id);
      if (tvSportPerformance == null) {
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

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.veiwTopLine;
      View veiwTopLine = ViewBindings.findChildViewById(rootView, id);
      if (veiwTopLine == null) {
        break missingId;
      }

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

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. Adding a new view means adding a
      // lookup block, a field, a constructor parameter and an argument here, all in matching
      // positions.
      return new ActivitySharesportBinding((RelativeLayout) rootView, clSpeed, glLine, guideLine,
          ivAvatar, ivBottom, ivMap, ivMore, ivQr, ivSave, layoutLeft, layoutMaxOxygenLevel,
          layoutRight, layoutSpeedList, layoutSpeedTop, llBottom, llUserInfo, mNestedScrollView,
          mTopBar, nlSpeedList, rcvPathRecordMenu, rlMaxOxygen, rlRecoveryDuration,
          rlSportPerformance, rvChart, tvBlank, tvBottomTip, tvDetailedTypeName, tvDeviceName,
          tvDistance, tvDistanceUnit, tvLeftTitle, tvLeftUnit, tvLeftValue, tvLookPic, tvMaxOxygen,
          tvMaxOxygenPerformance, tvMaxOxygenUnit, tvMaxOxygenValue, tvNickName, tvRecoveryDuration,
          tvRecoveryDurationUnit, tvRecoveryDurationValue, tvRecoveryTime, tvRecoveryTimeValue,
          tvRightTitle, tvRightUnit, tvRightValue, tvSpeed, tvSpeedTitle, tvSportPerformance,
          tvTimestamp, tvTip, tvUnit, veiwTopLine, viewBottom, viewBottomOut, viewLine);
    }
    // Runs only after a break. For example, if R.id.ivMore is missing, the first six lookups
    // succeed, the seventh sets id to R.id.ivMore and finds null, and getResourceName turns that
    // id into a qualified name ending in id/ivMore.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see it at inflate or bind time rather than later
    // on first use of a null field. The message has the fixed prefix followed by the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
