/*
 * Holds typed references to the views of the fragment_ai_step_2 layout, whose root is a
 * ConstraintLayout and whose children include the app's ArcSeekBarView and FontTextView types.
 * Callers get an instance from inflate or bind; inflate builds the tree and delegates to bind,
 * which requires all eight children to be present and of their declared types before the private
 * constructor runs.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.widget.ArcSeekBarView;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class FragmentAiStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be the app's ArcSeekBarView class or a subclass in the layout; a plain view with this id
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ArcSeekBarView arcSeekBarView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView countUnit;

  @NonNull
  public final FrameLayout flArc;

  @NonNull
  public final RelativeLayout lyCountText;

  @NonNull
  public final TextView runTip;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final TextView tvDesc;

  private FragmentAiStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ArcSeekBarView arcSeekBarView, @NonNull TextView countText,
      @NonNull TextView countUnit, @NonNull FrameLayout flArc,
      @NonNull RelativeLayout lyCountText, @NonNull TextView runTip, @NonNull FontTextView title,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.arcSeekBarView = arcSeekBarView;
    this.countText = countText;
    this.countUnit = countUnit;
    this.flArc = flArc;
    this.lyCountText = lyCountText;
    this.runTip = runTip;
    this.title = title;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so attaching stays under attachToParent; parent still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_ai_step_2, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiStep2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both countText and run_tip were missing, only countText would be reported, because
    // lookups run in field-name order and the first null breaks out with id still set to that
    // view's id.
    missingId: {
      id = R.id.arcSeekBarView;
      ArcSeekBarView arcSeekBarView = ViewBindings.findChildViewById(rootView, id);
      if (arcSeekBarView == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.countUnit;
      TextView countUnit = ViewBindings.findChildViewById(rootView, id);
      if (countUnit == null) {
        break missingId;
      }

      id = R.id.flArc;
      FrameLayout flArc = ViewBindings.findChildViewById(rootView, id);
      if (flArc == null) {
        break missingId;
      }

      id = R.id.lyCountText;
      RelativeLayout lyCountText = ViewBindings.findChildViewById(rootView, id);
      if (lyCountText == null) {
        break missingId;
      }

      // Unlike its neighbours this id uses an underscore, so the layout must declare it as run_tip
      // for the lookup to match.
      id = R.id.run_tip;
      TextView runTip = ViewBindings.findChildViewById(rootView, id);
      if (runTip == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not this layout's
      // ConstraintLayout root.
      return new FragmentAiStep2Binding((ConstraintLayout) rootView, arcSeekBarView, countText,
          countUnit, flArc, lyCountText, runTip, title, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
