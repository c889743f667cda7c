/*
 * Binds the activity_setnickname layout to four child views: an EditText, a LinearLayout, an
 * XunTitleView and a TextView. inflate creates the tree from the layout and hands its root to
 * bind. bind looks the views up in a fixed order, builds the holder only when all four exist, and
 * otherwise throws with the first missing id's resource name.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * Only bind constructs this class, so no instance can have a null view.
 */
public final class ActivitySetnicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvSave;

  private ActivitySetnicknameBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull LinearLayout llSave, @NonNull XunTitleView mTopBar, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etName = etName;
    this.llSave = llSave;
    this.mTopBar = mTopBar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivitySetnicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetnicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching follows by hand when the flag is set, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setnickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetnicknameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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
      // mTopBar must be an XunTitleView in the layout, since the returned view is cast to that
      // type on assignment.
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new ActivitySetnicknameBinding((LinearLayout) rootView, etName, llSave, mTopBar,
          tvSave);
    }
    // For example, with et_name present and ll_save absent, id holds R.id.ll_save, so mTopBar and
    // tv_save are never searched for and the message names ll_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
