/*
 * Binds the laout_home_second_child layout, a LinearLayout root holding twelve children in three
 * numbered sets of four: LinearLayouts llIndicate1 to 4, ShapeableImageViews sivDot1 to 4 and
 * TextViews tvDesc1 to 4. inflate builds the view tree and passes it to bind, which resolves every
 * id before constructing the holder, so a returned binding never has a null field. An absent id
 * aborts with a NullPointerException carrying the resource name of the first id missing.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.xunoversea.mibrofit.R;

public final class LaoutHomeSecondChildBinding implements ViewBinding {
  /**
   * Same view that was given to bind, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Suffixes 1 to 4 line up across the llIndicate, sivDot and tvDesc sets; adding a fifth entry
   * means a new field, constructor parameter, assignment and lookup in bind.
   */
  @NonNull
  public final LinearLayout llIndicate1;

  @NonNull
  public final LinearLayout llIndicate2;

  @NonNull
  public final LinearLayout llIndicate3;

  @NonNull
  public final LinearLayout llIndicate4;

  @NonNull
  public final ShapeableImageView sivDot1;

  @NonNull
  public final ShapeableImageView sivDot2;

  @NonNull
  public final ShapeableImageView sivDot3;

  @NonNull
  public final ShapeableImageView sivDot4;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  /**
   * Arguments are positional and share a type within each set, so swapping tvDesc2 and tvDesc3 at
   * the call in bind would still compile but bind the wrong views.
   */
  private LaoutHomeSecondChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIndicate1, @NonNull LinearLayout llIndicate2,
      @NonNull LinearLayout llIndicate3, @NonNull LinearLayout llIndicate4,
      @NonNull ShapeableImageView sivDot1, @NonNull ShapeableImageView sivDot2,
      @NonNull ShapeableImageView sivDot3, @NonNull ShapeableImageView sivDot4,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvDesc3,
      @NonNull TextView tvDesc4) {
    this.rootView = rootView;
    this.llIndicate1 = llIndicate1;
    this.llIndicate2 = llIndicate2;
    this.llIndicate3 = llIndicate3;
    this.llIndicate4 = llIndicate4;
    this.sivDot1 = sivDot1;
    this.sivDot2 = sivDot2;
    this.sivDot3 = sivDot3;
    this.sivDot4 = sivDot4;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, narrower than ViewBinding's View.
    return rootView;
  }

  @NonNull
  public static LaoutHomeSecondChildBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and without a parent its layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaoutHomeSecondChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps params built for parent while
    // leaving attachment optional; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.laout_home_second_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaoutHomeSecondChildBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Lookups go set by set, all llIndicate first, then sivDot, then tvDesc, so if llIndicate4 and
    // sivDot1 are both absent the message names llIndicate4.
    missingId: {
      id = R.id.llIndicate1;
      LinearLayout llIndicate1 = ViewBindings.findChildViewById(rootView, id);
      if (llIndicate1 == null) {
        break missingId;
      }

      id = R.id.llIndicate2;
      LinearLayout llIndicate2 = ViewBindings.findChildViewById(rootView, id);
      if (llIndicate2 == null) {
        break missingId;
      }

      id = R.id.llIndicate3;
      LinearLayout llIndicate3 = ViewBindings.findChildViewById(rootView, id);
      if (llIndicate3 == null) {
        break missingId;
      }

      id = R.id.llIndicate4;
      LinearLayout llIndicate4 = ViewBindings.findChildViewById(rootView, id);
      if (llIndicate4 == null) {
        break missingId;
      }

      id = R.id.sivDot1;
      ShapeableImageView sivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot1 == null) {
        break missingId;
      }

      id = R.id.sivDot2;
      ShapeableImageView sivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot2 == null) {
        break missingId;
      }

      id = R.id.sivDot3;
      ShapeableImageView sivDot3 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot3 == null) {
        break missingId;
      }

      id = R.id.sivDot4;
      ShapeableImageView sivDot4 = ViewBindings.findChildViewById(rootView, id);
      if (sivDot4 == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvDesc4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new LaoutHomeSecondChildBinding((LinearLayout) rootView, llIndicate1, llIndicate2,
          llIndicate3, llIndicate4, sivDot1, sivDot2, sivDot3, sivDot4, tvDesc1, tvDesc2, tvDesc3,
          tvDesc4);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
