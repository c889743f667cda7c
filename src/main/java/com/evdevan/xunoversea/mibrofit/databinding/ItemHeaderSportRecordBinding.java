/*
 * Binds the item_header_sport_record layout to typed fields: a ConstraintLayout root holding two
 * images, a RecyclerView, three text views and a plain View. inflate creates the views and hands
 * the root to bind. bind looks up each child by ID and either returns a filled, immutable binding
 * or throws NullPointerException naming the first missing ID. The content field is not a child but
 * the root itself, so content and getRoot() return the same object.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemHeaderSportRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView. bind assigns it from a cast of the root rather than an ID lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView rvTopTotal;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvTopUnit;

  @NonNull
  public final View viewLine;

  private ItemHeaderSportRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivPre, @NonNull ImageView ivRight,
      @NonNull RecyclerView rvTopTotal, @NonNull TextView tvDesc, @NonNull TextView tvTop,
      @NonNull TextView tvTopUnit, @NonNull View viewLine) {
    this.rootView = rootView;
    this.content = content;
    this.ivPre = ivPre;
    this.ivRight = ivRight;
    this.rvTopTotal = rvTopTotal;
    this.tvDesc = tvDesc;
    this.tvTop = tvTop;
    this.tvTopUnit = tvTopUnit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; the caller attaches getRoot() wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, then added by hand. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_header_sport_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderSportRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before a single ID is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // rvTopTotal, tvDesc, tvTop, tvTopUnit and viewLine use camel-case IDs, so their R.id names
      // match the field names exactly.
      id = R.id.rvTopTotal;
      RecyclerView rvTopTotal = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTotal == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tvTopUnit;
      TextView tvTopUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUnit == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast again here, yielding the same instance already held as content.
      return new ItemHeaderSportRecordBinding((ConstraintLayout) rootView, content, ivPre, ivRight,
          rvTopTotal, tvDesc, tvTop, tvTopUnit, viewLine);
    }
    // id holds whichever lookup broke out. For example, a layout lacking tvDesc reports that name
    // even if tvTop is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
