/*
 * Binds the name-guide screen's layout. inflate builds the view tree from
 * R.layout.at_activity_user_name_guide and hands it to bind, which looks up five child views by id
 * and keeps them with the root in final fields. Callers use the two texts, the picture, the
 * nickname field and the go button directly, and getRoot returns the LinearLayout to set as
 * content. A failed lookup ends in a NullPointerException that names the missing id, so a binding
 * object only exists when all the views are found.
 */
package com.evdevan.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.account.R;

public final class AtActivityUserNameGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeigthAndWeightTitle;

  @NonNull
  public final TextView tvHeigthAndWeightDes;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final Button btnGo;

  private AtActivityUserNameGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeigthAndWeightTitle, @NonNull TextView tvHeigthAndWeightDes, @NonNull ImageView ivPic, @NonNull EditText etNickName, @NonNull Button btnGo) {
    this.rootView = rootView;
    this.tvHeigthAndWeightTitle = tvHeigthAndWeightTitle;
    this.tvHeigthAndWeightDes = tvHeigthAndWeightDes;
    this.ivPic = ivPic;
    this.etNickName = etNickName;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivityUserNameGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityUserNameGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root itself rather than
    // the parent; parent still supplies layout params, and any attaching happens once, in the step
    // below.
    View root = inflater.inflate(R.layout.at_activity_user_name_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityUserNameGuideBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block each failed lookup breaks out while id still holds the id just
    // searched, so the message below names exactly that view; for example, a layout without
    // etNickName produces an error with the resource name of etNickName.
    missingId: {
      id = R.id.tvHeigthAndWeightTitle;
      TextView tvHeigthAndWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightTitle == null) {
        break missingId;
      }

      id = R.id.tvHeigthAndWeightDes;
      TextView tvHeigthAndWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeigthAndWeightDes == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.etNickName;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is cast, so the layout root has to be
      // a LinearLayout.
      return new AtActivityUserNameGuideBinding((LinearLayout) rootView, tvHeigthAndWeightTitle, tvHeigthAndWeightDes, ivPic, etNickName, btnGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
