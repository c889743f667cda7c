/*
 * Binds the hours-minutes-seconds wheel layout into typed fields: three WheelView columns, two
 * colon labels, a selected-row background and their containers. Unlike the other layouts, this one
 * is inflated straight into a required parent, and that parent becomes the binding's root. bind
 * then looks up every child under that parent in a fixed order and throws if any is absent.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.module.aicoach.R;

public final class ViewHmsLoopWheelBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind, not the FrameLayout with id
   * root that is stored in the root field.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView colon1;

  @NonNull
  public final TextView colon2;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View selectedRowBg;

  @NonNull
  public final WheelView wheelHour;

  @NonNull
  public final WheelView wheelMin;

  @NonNull
  public final WheelView wheelSec;

  @NonNull
  public final LinearLayout wheelsContainer;

  private ViewHmsLoopWheelBinding(@NonNull View rootView, @NonNull TextView colon1,
      @NonNull TextView colon2, @NonNull FrameLayout root, @NonNull View selectedRowBg,
      @NonNull WheelView wheelHour, @NonNull WheelView wheelMin, @NonNull WheelView wheelSec,
      @NonNull LinearLayout wheelsContainer) {
    this.rootView = rootView;
    this.colon1 = colon1;
    this.colon2 = colon2;
    this.root = root;
    this.selectedRowBg = selectedRowBg;
    this.wheelHour = wheelHour;
    this.wheelMin = wheelMin;
    this.wheelSec = wheelSec;
    this.wheelsContainer = wheelsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHmsLoopWheelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout is attached into it and then used as the lookup root.
    // A null fails here with the message parent instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent without an attach flag attaches the inflated views to parent, so the binding
    // is built over parent rather than over a returned child.
    inflater.inflate(R.layout.view_hms_loop_wheel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHmsLoopWheelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The id variable is updated before each lookup, so when one fails the exception below names
    // that view. For example, a missing wheelMin reports wheelMin even though colon1 through
    // wheelHour were found.
    missingId: {
      id = R.id.colon1;
      TextView colon1 = ViewBindings.findChildViewById(rootView, id);
      if (colon1 == null) {
        break missingId;
      }

      id = R.id.colon2;
      TextView colon2 = ViewBindings.findChildViewById(rootView, id);
      if (colon2 == null) {
        break missingId;
      }

      id = R.id.root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.selectedRowBg;
      View selectedRowBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedRowBg == null) {
        break missingId;
      }

      id = R.id.wheelHour;
      WheelView wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheelMin;
      WheelView wheelMin = ViewBindings.findChildViewById(rootView, id);
      if (wheelMin == null) {
        break missingId;
      }

      id = R.id.wheelSec;
      WheelView wheelSec = ViewBindings.findChildViewById(rootView, id);
      if (wheelSec == null) {
        break missingId;
      }

      id = R.id.wheelsContainer;
      LinearLayout wheelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (wheelsContainer == null) {
        break missingId;
      }

      return new ViewHmsLoopWheelBinding(rootView, colon1, colon2, root, selectedRowBg, wheelHour,
          wheelMin, wheelSec, wheelsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
