/*
 * Wires the views of the hs_activity_setting_eq layout into typed, final fields so callers reach
 * them without repeated lookups. A caller either inflates the layout with one of the two inflate
 * methods or hands an already-inflated root to bind. Both routes end in bind, which finds every
 * child by resource id and passes them all to the private constructor in one call. If any child id
 * is absent, no binding is returned; a NullPointerException naming that id is thrown instead. Once
 * built, the object only holds references and has no further behavior.
 */
package com.evdevan.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.evdevan.headset.R;
import com.evdevan.headset.widget.CenterSeekBarView;

/**
 * Every field is final and set only by the private constructor, so a binding cannot exist outside
 * bind with some views left unset.
 */
public final class HsActivitySettingEqBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, whose return
   * type is narrowed to ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout, separate from rootView even though both have the same type, so a
   * swap between them would still compile.
   */
  @NonNull
  public final ConstraintLayout clEq;

  /**
   * Nine CenterSeekBarView fields follow, one per suffix in their names (62, 125, 250, 500, 1k,
   * 2k, 4k, 8k, 16k). They are ordered as strings by id (125, 16k, 1k, ...), not by the numeric
   * value of the suffix, so code that walks them in sequence must set that order itself.
   */
  @NonNull
  public final CenterSeekBarView csb125View;

  @NonNull
  public final CenterSeekBarView csb16kView;

  @NonNull
  public final CenterSeekBarView csb1kView;

  @NonNull
  public final CenterSeekBarView csb250View;

  @NonNull
  public final CenterSeekBarView csb2kView;

  @NonNull
  public final CenterSeekBarView csb4kView;

  @NonNull
  public final CenterSeekBarView csb500View;

  @NonNull
  public final CenterSeekBarView csb62View;

  @NonNull
  public final CenterSeekBarView csb8kView;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Each suffix also has two TextViews, one named with Bt and one without. This class only finds
   * them and sets no text on them.
   */
  @NonNull
  public final TextView tv125BtView;

  @NonNull
  public final TextView tv125View;

  @NonNull
  public final TextView tv16kBtView;

  @NonNull
  public final TextView tv16kView;

  @NonNull
  public final TextView tv1kBtView;

  @NonNull
  public final TextView tv1kView;

  @NonNull
  public final TextView tv250BtView;

  @NonNull
  public final TextView tv250View;

  @NonNull
  public final TextView tv2kBtView;

  @NonNull
  public final TextView tv2kView;

  @NonNull
  public final TextView tv4kBtView;

  @NonNull
  public final TextView tv4kView;

  @NonNull
  public final TextView tv500BtView;

  @NonNull
  public final TextView tv500View;

  @NonNull
  public final TextView tv62BtView;

  @NonNull
  public final TextView tv62View;

  @NonNull
  public final TextView tv8kBtView;

  @NonNull
  public final TextView tv8kView;

  @NonNull
  public final TextView tvEqSetting;

  @NonNull
  public final TextView tvSecondTitle;

  /**
   * Typed as TextView despite its name, as are viewLineCenter and viewLineTop, while viewLine and
   * viewLineBottom are plain Views. Each field type must match the element in the layout, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView viewBlank;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final TextView viewLineCenter;

  @NonNull
  public final TextView viewLineTop;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Parameter order
   * must match the argument order in bind exactly, since many parameters share a type and a swap
   * would compile but mix up fields.
   */
  private HsActivitySettingEqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEq, @NonNull CenterSeekBarView csb125View,
      @NonNull CenterSeekBarView csb16kView, @NonNull CenterSeekBarView csb1kView,
      @NonNull CenterSeekBarView csb250View, @NonNull CenterSeekBarView csb2kView,
      @NonNull CenterSeekBarView csb4kView, @NonNull CenterSeekBarView csb500View,
      @NonNull CenterSeekBarView csb62View, @NonNull CenterSeekBarView csb8kView,
      @NonNull ImageView ivReset, @NonNull TabLayout tabLayout, @NonNull TextView tv125BtView,
      @NonNull TextView tv125View, @NonNull TextView tv16kBtView, @NonNull TextView tv16kView,
      @NonNull TextView tv1kBtView, @NonNull TextView tv1kView, @NonNull TextView tv250BtView,
      @NonNull TextView tv250View, @NonNull TextView tv2kBtView, @NonNull TextView tv2kView,
      @NonNull TextView tv4kBtView, @NonNull TextView tv4kView, @NonNull TextView tv500BtView,
      @NonNull TextView tv500View, @NonNull TextView tv62BtView, @NonNull TextView tv62View,
      @NonNull TextView tv8kBtView, @NonNull TextView tv8kView, @NonNull TextView tvEqSetting,
      @NonNull TextView tvSecondTitle, @NonNull TextView viewBlank, @NonNull View viewLine,
      @NonNull View viewLineBottom, @NonNull TextView viewLineCenter,
      @NonNull TextView viewLineTop) {
    this.rootView = rootView;
    this.clEq = clEq;
    this.csb125View = csb125View;
    this.csb16kView = csb16kView;
    this.csb1kView = csb1kView;
    this.csb250View = csb250View;
    this.csb2kView = csb2kView;
    this.csb4kView = csb4kView;
    this.csb500View = csb500View;
    this.csb62View = csb62View;
    this.csb8kView = csb8kView;
    this.ivReset = ivReset;
    this.tabLayout = tabLayout;
    this.tv125BtView = tv125BtView;
    this.tv125View = tv125View;
    this.tv16kBtView = tv16kBtView;
    this.tv16kView = tv16kView;
    this.tv1kBtView = tv1kBtView;
    this.tv1kView = tv1kView;
    this.tv250BtView = tv250BtView;
    this.tv250View = tv250View;
    this.tv2kBtView = tv2kBtView;
    this.tv2kView = tv2kView;
    this.tv4kBtView = tv4kBtView;
    this.tv4kView = tv4kView;
    this.tv500BtView = tv500BtView;
    this.tv500View = tv500View;
    this.tv62BtView = tv62BtView;
    this.tv62View = tv62View;
    this.tv8kBtView = tv8kBtView;
    this.tv8kView = tv8kView;
    this.tvEqSetting = tvEqSetting;
    this.tvSecondTitle = tvSecondTitle;
    this.viewBlank = viewBlank;
    this.viewLine = viewLine;
    this.viewLineBottom = viewLineBottom;
    this.viewLineCenter = viewLineCenter;
    this.viewLineTop = viewLineTop;
  }

  /**
   * Returns the same view that was passed to bind, so a caller can place the whole layout, for
   * example with Activity.setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static HsActivitySettingEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds, in that order. When attachToParent is true, the
   * parent must be non-null, because it is used directly without a check.
   */
  @NonNull
  public static HsActivitySettingEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater would return the parent rather
    // than the inflated view, and bind needs the inflated layout itself. The parent still supplies
    // layout params here.
    View root = inflater.inflate(R.layout.hs_activity_setting_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing, the root is already inside the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Finds every child under rootView by id and builds the binding. rootView must be the root of
   * this layout, since it is cast to ConstraintLayout at the end.
   */
  @NonNull
  public static HsActivitySettingEqBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The labeled block lets any failed lookup jump straight past it. Its only normal exit is the
    // return at its end, so reaching the lines after the block always means a lookup failed.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it still holds the id that was
      // not found. For example, if csb1kView is missing, id equals R.id.csb1kView when the
      // exception message is built.
      id = R.id.clEq;
      ConstraintLayout clEq = ViewBindings.findChildViewById(rootView, id);
      if (clEq == null) {
        break missingId;
      }

      id = R.id.csb125View;
      CenterSeekBarView csb125View = ViewBindings.findChildViewById(rootView, id);
      if (csb125View == null) {
        break missingId;
      }

      id = R.id.csb16kView;
      CenterSeekBarView csb16kView = ViewBindings.findChildViewById(rootView, id);
      if (csb16kView == null) {
        break missingId;
      }

      id = R.id.csb1kView;
      CenterSeekBarView csb1kView = ViewBindings.findChildViewById(rootView, id);
      if (csb1kView == null) {
        break missingId;
      }

      id = R.id.csb250View;
      CenterSeekBarView csb250View = ViewBindings.findChildViewById(rootView, id);
      if (csb250View == null) {
        break missingId;
      }

      id = R.id.csb2kView;
      CenterSeekBarView csb2kView = ViewBindings.findChildViewById(rootView, id);
      if (csb2kView == null) {
        break missingId;
      }

      id = R.id.csb4kView;
      CenterSeekBarView csb4kView = ViewBindings.findChildViewById(rootView, id);
      if (csb4kView == null) {
        break missingId;
      }

      id = R.id.csb500View;
      CenterSeekBarView csb500View = ViewBindings.findChildViewById(rootView, id);
      if (csb500View == null) {
        break missingId;
      }

      id = R.id.csb62View;
      CenterSeekBarView csb62View = ViewBindings.findChildViewById(rootView, id);
      if (csb62View == null) {
        break missingId;
      }

      id = R.id.csb8kView;
      CenterSeekBarView csb8kView = ViewBindings.findChildViewById(rootView, id);
      if (csb8kView == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv125BtView;
      TextView tv125BtView = ViewBindings.findChildViewById(rootView, id);
      if (tv125BtView == null) {
        break missingId;
      }

      id = R.id.tv125View;
      TextView tv125View = ViewBindings.findChildViewById(rootView, id);
      if (tv125View == null) {
        break missingId;
      }

      id = R.id.tv16kBtView;
      TextView tv16kBtView = ViewBindings.findChildViewById(rootView, id);
      if (tv16kBtView == null) {
        break missingId;
      }

      id = R.id.tv16kView;
      TextView tv16kView = ViewBindings.findChildViewById(rootView, id);
      if (tv16kView == null) {
        break missingId;
      }

      id = R.id.tv1kBtView;
      TextView tv1kBtView = ViewBindings.findChildViewById(rootView, id);
      if (tv1kBtView == null) {
        break missingId;
      }

      id = R.id.tv1kView;
      TextView tv1kView = ViewBindings.findChildViewById(rootView, id);
      if (tv1kView == null) {
        break missingId;
      }

      id = R.id.tv250BtView;
      TextView tv250BtView = ViewBindings.findChildViewById(rootView, id);
      if (tv250BtView == null) {
        break missingId;
      }

      id = R.id.tv250View;
      TextView tv250View = ViewBindings.findChildViewById(rootView, id);
      if (tv250View == null) {
        break missingId;
      }

      id = R.id.tv2kBtView;
      TextView tv2kBtView = ViewBindings.findChildViewById(rootView, id);
      if (tv2kBtView == null) {
        break missingId;
      }

      id = R.id.tv2kView;
      TextView tv2kView = ViewBindings.findChildViewById(rootView, id);
      if (tv2kView == null) {
        break missingId;
      }

      id = R.id.tv4kBtView;
      TextView tv4kBtView = ViewBindings.findChildViewById(rootView, id);
      if (tv4kBtView == null) {
        break missingId;
      }

      id = R.id.tv4kView;
      TextView tv4kView = ViewBindings.findChildViewById(rootView, id);
      if (tv4kView == null) {
        break missingId;
      }

      id = R.id.tv500BtView;
      TextView tv500BtView = ViewBindings.findChildViewById(rootView, id);
      if (tv500BtView == null) {
        break missingId;
      }

      id = R.id.tv500View;
      TextView tv500View = ViewBindings.findChildViewById(rootView, id);
      if (tv500View == null) {
        break missingId;
      }

      id = R.id.tv62BtView;
      TextView tv62BtView = ViewBindings.findChildViewById(rootView, id);
      if (tv62BtView == null) {
        break missingId;
      }

      id = R.id.tv62View;
      TextView tv62View = ViewBindings.findChildViewById(rootView, id);
      if (tv62View == null) {
        break missingId;
      }

      id = R.id.tv8kBtView;
      TextView tv8kBtView = ViewBindings.findChildViewById(rootView, id);
      if (tv8kBtView == null) {
        break missingId;
      }

      id = R.id.tv8kView;
      TextView tv8kView = ViewBindings.findChildViewById(rootView, id);
      if (tv8kView == null) {
        break missingId;
      }

      id = R.id.tvEqSetting;
      TextView tvEqSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvEqSetting == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.viewBlank;
      TextView viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLineBottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.viewLineCenter;
      TextView viewLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCenter == null) {
        break missingId;
      }

      // Last lookup. Only when all lookups above return non-null does control reach the
      // constructor call.
      id = R.id.viewLineTop;
      TextView viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order. rootView is cast without a
      // check, so a root of another type fails here with a ClassCastException.
      return new HsActivitySettingEqBinding((ConstraintLayout) rootView, clEq, csb125View,
          csb16kView, csb1kView, csb250View, csb2kView, csb4kView, csb500View, csb62View, csb8kView,
          ivReset, tabLayout, tv125BtView, tv125View, tv16kBtView, tv16kView, tv1kBtView, tv1kView,
          tv250BtView, tv250View, tv2kBtView, tv2kView, tv4kBtView, tv4kView, tv500BtView,
          tv500View, tv62BtView, tv62View, tv8kBtView, tv8kView, tvEqSetting, tvSecondTitle,
          viewBlank, viewLine, viewLineBottom, viewLineCenter, viewLineTop);
    }
    // Turns the numeric id into its full resource name, so the message ends in something like
    // id/clEq rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
