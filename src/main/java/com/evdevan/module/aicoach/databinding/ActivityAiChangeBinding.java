/*
 * Holds typed references to the views of the activity_ai_change layout: a status bar include, a
 * coach include and a title bar, all under a ConstraintLayout root. inflate creates the layout and
 * passes it to bind, which finds each required child by id and wraps the two included layouts in
 * their own binding classes. If any child is absent, bind throws NullPointerException naming the
 * missing id, so callers get either a complete binding or none.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public final class ActivityAiChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the binding of an included layout rather than a plain view, so its views are
   * reached through its own fields.
   */
  @NonNull
  public final BaseStatusbarBinding bar;

  @NonNull
  public final ItemAiGuidePartCoachBinding coach;

  @NonNull
  public final XunTitleView mTopBar;

  private ActivityAiChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseStatusbarBinding bar, @NonNull ItemAiGuidePartCoachBinding coach,
      @NonNull XunTitleView mTopBar) {
    this.rootView = rootView;
    this.bar = bar;
    this.coach = coach;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params from the XML are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ai_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves it holding the
    // first child that was not found.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      BaseStatusbarBinding barBinding = BaseStatusbarBinding.bind(bar);

      id = R.id.coach;
      View coach = ViewBindings.findChildViewById(rootView, id);
      if (coach == null) {
        break missingId;
      }
      ItemAiGuidePartCoachBinding coachBinding = ItemAiGuidePartCoachBinding.bind(coach);

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityAiChangeBinding((ConstraintLayout) rootView, barBinding, coachBinding,
          mTopBar);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
