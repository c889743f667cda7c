/*
 * Binds the ms_activity_setnickname layout, whose root is a ConstraintLayout, to an object
 * exposing an EditText, a LinearLayout, a XunTitleView2, a plain View and a TextView as public
 * final fields. Both inflate overloads end in bind, which resolves the five ids in order and then
 * either constructs the binding or throws, naming the first missing id.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class MsActivitySetnicknameBinding implements ViewBinding {
  /**
   * The root here is a ConstraintLayout, so getRoot returns that type and bind casts the root to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final XunTitleView2 mTopBar;

  /**
   * Typed as plain View, so any kind of view carrying the statusBar id is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSave;

  private MsActivitySetnicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etName, @NonNull LinearLayout llSave, @NonNull XunTitleView2 mTopBar,
      @NonNull View statusBar, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etName = etName;
    this.llSave = llSave;
    this.mTopBar = mTopBar;
    this.statusBar = statusBar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivitySetnicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached tree whose root has no parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivitySetnicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching in the inflater keeps the inflated root as the return value; attaching happens
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ms_activity_setnickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivitySetnicknameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id always holds the id of the latest lookup, so after a break it names the missing view.
    // With et_name absent, the very first lookup breaks, and nothing else is searched.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // All five views were found; the root must be a ConstraintLayout for this cast to succeed.
      return new MsActivitySetnicknameBinding((ConstraintLayout) rootView, etName, llSave, mTopBar,
          statusBar, tvSave);
    }
    // getResourceName turns the numeric id into a readable name, so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
