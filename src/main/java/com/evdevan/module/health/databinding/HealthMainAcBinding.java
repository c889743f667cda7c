/*
 * Binds the health_main_ac layout to typed fields. inflate inflates the layout without attaching
 * it, adds it to the parent only on request, and then calls bind, which looks up all seven
 * TextViews by id in a fixed order. At the first absent id, bind stops and throws a
 * NullPointerException that names that resource, so the constructor only ever receives found
 * views. The root is cast to LinearLayout, so the layout's root must be one.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.health.R;

public final class HealthMainAcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvFlooxy;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvSleep;

  @NonNull
  public final TextView tvPress;

  @NonNull
  public final TextView tvMett;

  @NonNull
  public final TextView tvWeight;

  private HealthMainAcBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeart, @NonNull TextView tvFlooxy, @NonNull TextView tvStep, @NonNull TextView tvSleep, @NonNull TextView tvPress, @NonNull TextView tvMett, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.tvHeart = tvHeart;
    this.tvFlooxy = tvFlooxy;
    this.tvStep = tvStep;
    this.tvSleep = tvSleep;
    this.tvPress = tvPress;
    this.tvMett = tvMett;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthMainAcBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthMainAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and the view is added by hand, so the returned view is
    // the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.health_main_ac, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthMainAcBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found, and the code after the block reports that id.
    missingId: {
      id = R.id.tvHeart;
      TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tvFlooxy;
      TextView tvFlooxy = ViewBindings.findChildViewById(rootView, id);
      if (tvFlooxy == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvSleep;
      TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tvPress;
      TextView tvPress = ViewBindings.findChildViewById(rootView, id);
      if (tvPress == null) {
        break missingId;
      }

      id = R.id.tvMett;
      TextView tvMett = ViewBindings.findChildViewById(rootView, id);
      if (tvMett == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      return new HealthMainAcBinding((LinearLayout) rootView, tvHeart, tvFlooxy, tvStep, tvSleep, tvPress, tvMett, tvWeight);
    }
    // getResourceName turns the int id into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
