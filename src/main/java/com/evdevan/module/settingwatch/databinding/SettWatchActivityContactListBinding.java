/*
 * Holds typed references to the views of the contact list screen layout. Callers obtain an
 * instance through inflate or bind. bind looks up every required child by id and throws
 * NullPointerException naming the first id it cannot find, so the layout and these fields must
 * stay in step. getRoot returns the top ConstraintLayout.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class SettWatchActivityContactListBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one, or a
   * ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivContactBg;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final View lineContact;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final RecyclerView rvContactList;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private, so bind is the only way to create an instance, and only after
   * every view has been found.
   */
  private SettWatchActivityContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAdd, @NonNull Button btnSave, @NonNull ImageView ivContactBg,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull View lineContact,
      @NonNull XunTitleView2 mTopBar, @NonNull RecyclerView rvContactList,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSave = btnSave;
    this.ivContactBg = ivContactBg;
    this.layoutStatusbar = layoutStatusbar;
    this.lineContact = lineContact;
    this.mTopBar = mTopBar;
    this.rvContactList = rvContactList;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent only afterwards. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.sett_watch_activity_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityContactListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's ability to reference concrete types.
    int id;
    // Each step stores its id in id before searching. A failed lookup breaks out of this block
    // with that id, which the error message below then names. When several views are missing, the
    // lookup order decides which id is reported.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_contact_bg;
      ImageView ivContactBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContactBg == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.line_contact;
      View lineContact = ViewBindings.findChildViewById(rootView, id);
      if (lineContact == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rv_contact_list;
      RecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactList == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups found their views.
      return new SettWatchActivityContactListBinding((ConstraintLayout) rootView, btnAdd, btnSave,
          ivContactBg, layoutStatusbar, lineContact, mTopBar, rvContactList, tvTip);
    }
    // The numeric id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
