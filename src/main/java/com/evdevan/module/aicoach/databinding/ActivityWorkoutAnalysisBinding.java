/*
 * Gives typed access to the views of the activity_workout_analysis layout through final fields
 * fixed at construction. inflate builds the tree, whose root must be a FrameLayout, and passes it
 * to bind. bind looks up thirty children one at a time in a fixed order, wraps aiChatEdit and bar
 * in their own binding objects, and hands all of them to the private constructor. The first absent
 * id ends the search and becomes a NullPointerException that names it, so an instance exists only
 * when every listed view was found.
 */
package com.evdevan.module.aicoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.aicoach.R;
import com.evdevan.module.aicoach.widget.recycleview.AIChatRecyclerView;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

@SuppressWarnings("Unchecked")
public final class ActivityWorkoutAnalysisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding of an included layout rather than a view; the views inside it are reached through
   * that binding's own fields.
   */
  @NonNull
  public final ItemWorkoutChatEditBinding aiChatEdit;

  /**
   * A project-specific RecyclerView type. The lookup is generic, so if the layout declares a
   * different class under this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AIChatRecyclerView aiChatRecyclerView;

  /**
   * Another included-layout binding, built in bind only after aiChatEdit and aiChatRecyclerView
   * were found.
   */
  @NonNull
  public final BaseStatusbarBinding bar;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ConstraintLayout clytChat;

  @NonNull
  public final ConstraintLayout clytTips;

  @NonNull
  public final FrameLayout flytContainer;

  @NonNull
  public final FrameLayout flytWorkChat;

  /**
   * Field names are the ids in camel case, so the id icon_frequency becomes iconFrequency here, as
   * tv_frequency becomes tvFrequency below.
   */
  @NonNull
  public final ImageView iconFrequency;

  @NonNull
  public final ImageView ivChatLogo;

  @NonNull
  public final ImageView ivFrequencyUpgradeArrow;

  @NonNull
  public final ImageView ivTipsLogo;

  @NonNull
  public final LinearLayout layoutFrequencyText;

  @NonNull
  public final LinearLayout layoutFrequencyUpgrade;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llytChatIndicator;

  @NonNull
  public final LinearLayout llytIndicator;

  @NonNull
  public final LinearLayout llytWorkout;

  @NonNull
  public final RelativeLayout rlFrequency;

  /**
   * FontTextView fields are looked up the same way as the plain TextView ones; only the declared
   * type the layout must match differs.
   */
  @NonNull
  public final FontTextView tvChatTitle;

  @NonNull
  public final FontTextView tvFrequency;

  @NonNull
  public final TextView tvFrequencySubtitle;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final FontTextView tvTipsTitle;

  /**
   * Fields typed as plain View accept any view class the layout puts under these ids, so they
   * cannot fail the type check in bind.
   */
  @NonNull
  public final View vChatLine;

  @NonNull
  public final View vTipsLine;

  @NonNull
  public final View viewChatIndicator;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final View viewIndicator;

  /**
   * Only stores its arguments; every presence and type check has already run in bind.
   */
  private ActivityWorkoutAnalysisBinding(@NonNull FrameLayout rootView,
      @NonNull ItemWorkoutChatEditBinding aiChatEdit,
      @NonNull AIChatRecyclerView aiChatRecyclerView, @NonNull BaseStatusbarBinding bar,
      @NonNull TextView btnCancel, @NonNull TextView btnContinue,
      @NonNull ConstraintLayout clytChat, @NonNull ConstraintLayout clytTips,
      @NonNull FrameLayout flytContainer, @NonNull FrameLayout flytWorkChat,
      @NonNull ImageView iconFrequency, @NonNull ImageView ivChatLogo,
      @NonNull ImageView ivFrequencyUpgradeArrow, @NonNull ImageView ivTipsLogo,
      @NonNull LinearLayout layoutFrequencyText, @NonNull LinearLayout layoutFrequencyUpgrade,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llytChatIndicator,
      @NonNull LinearLayout llytIndicator, @NonNull LinearLayout llytWorkout,
      @NonNull RelativeLayout rlFrequency, @NonNull FontTextView tvChatTitle,
      @NonNull FontTextView tvFrequency, @NonNull TextView tvFrequencySubtitle,
      @NonNull TextView tvTipsContent, @NonNull FontTextView tvTipsTitle, @NonNull View vChatLine,
      @NonNull View vTipsLine, @NonNull View viewChatIndicator, @NonNull View viewEmpty,
      @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.aiChatEdit = aiChatEdit;
    this.aiChatRecyclerView = aiChatRecyclerView;
    this.bar = bar;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.clytChat = clytChat;
    this.clytTips = clytTips;
    this.flytContainer = flytContainer;
    this.flytWorkChat = flytWorkChat;
    this.iconFrequency = iconFrequency;
    this.ivChatLogo = ivChatLogo;
    this.ivFrequencyUpgradeArrow = ivFrequencyUpgradeArrow;
    this.ivTipsLogo = ivTipsLogo;
    this.layoutFrequencyText = layoutFrequencyText;
    this.layoutFrequencyUpgrade = layoutFrequencyUpgrade;
    this.llButtons = llButtons;
    this.llytChatIndicator = llytChatIndicator;
    this.llytIndicator = llytIndicator;
    this.llytWorkout = llytWorkout;
    this.rlFrequency = rlFrequency;
    this.tvChatTitle = tvChatTitle;
    this.tvFrequency = tvFrequency;
    this.tvFrequencySubtitle = tvFrequencySubtitle;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
    this.vChatLine = vChatLine;
    this.vTipsLine = vTipsLine;
    this.viewChatIndicator = viewChatIndicator;
    this.viewEmpty = viewEmpty;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, so every field points into this one tree.
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and calls addView separately, so a parent can supply layout params without the
    // view being attached; with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_workout_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws while the view is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutAnalysisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id of the missing view.
      id = R.id.aiChatEdit;
      View aiChatEdit = ViewBindings.findChildViewById(rootView, id);
      if (aiChatEdit == null) {
        break missingId;
      }
      // This nested bind runs before aiChatRecyclerView is looked up, so a view missing inside the
      // included edit layout throws from there first.
      ItemWorkoutChatEditBinding aiChatEditBinding = ItemWorkoutChatEditBinding.bind(aiChatEdit);

      id = R.id.aiChatRecyclerView;
      AIChatRecyclerView aiChatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aiChatRecyclerView == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // The same applies to the status-bar include: its nested bind runs at this point in the
      // order.
      BaseStatusbarBinding barBinding = BaseStatusbarBinding.bind(bar);

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clytChat;
      ConstraintLayout clytChat = ViewBindings.findChildViewById(rootView, id);
      if (clytChat == null) {
        break missingId;
      }

      id = R.id.clytTips;
      ConstraintLayout clytTips = ViewBindings.findChildViewById(rootView, id);
      if (clytTips == null) {
        break missingId;
      }

      id = R.id.flytContainer;
      FrameLayout flytContainer = ViewBindings.findChildViewById(rootView, id);
      if (flytContainer == null) {
        break missingId;
      }

      id = R.id.flytWorkChat;
      FrameLayout flytWorkChat = ViewBindings.findChildViewById(rootView, id);
      if (flytWorkChat == null) {
        break missingId;
      }

      // Ids mix snake case and camel case; the layout must declare the R.id name used here, not
      // the field name.
      id = R.id.icon_frequency;
      ImageView iconFrequency = ViewBindings.findChildViewById(rootView, id);
      if (iconFrequency == null) {
        break missingId;
      }

      id = R.id.ivChatLogo;
      ImageView ivChatLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChatLogo == null) {
        break missingId;
      }

      id = R.id.ivFrequencyUpgradeArrow;
      ImageView ivFrequencyUpgradeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFrequencyUpgradeArrow == null) {
        break missingId;
      }

      id = R.id.ivTipsLogo;
      ImageView ivTipsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsLogo == null) {
        break missingId;
      }

      id = R.id.layoutFrequencyText;
      LinearLayout layoutFrequencyText = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrequencyText == null) {
        break missingId;
      }

      id = R.id.layoutFrequencyUpgrade;
      LinearLayout layoutFrequencyUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrequencyUpgrade == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llytChatIndicator;
      LinearLayout llytChatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llytChatIndicator == null) {
        break missingId;
      }

      id = R.id.llytIndicator;
      LinearLayout llytIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llytIndicator == null) {
        break missingId;
      }

      id = R.id.llytWorkout;
      LinearLayout llytWorkout = ViewBindings.findChildViewById(rootView, id);
      if (llytWorkout == null) {
        break missingId;
      }

      id = R.id.rlFrequency;
      RelativeLayout rlFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rlFrequency == null) {
        break missingId;
      }

      id = R.id.tvChatTitle;
      FontTextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      // Example: if every view up to here exists but tv_frequency is absent, id is
      // R.id.tv_frequency at the break and the eight lookups after it never run.
      id = R.id.tv_frequency;
      FontTextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvFrequencySubtitle;
      TextView tvFrequencySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencySubtitle == null) {
        break missingId;
      }

      id = R.id.tvTipsContent;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tvTipsTitle;
      FontTextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = R.id.vChatLine;
      View vChatLine = ViewBindings.findChildViewById(rootView, id);
      if (vChatLine == null) {
        break missingId;
      }

      id = R.id.vTipsLine;
      View vTipsLine = ViewBindings.findChildViewById(rootView, id);
      if (vTipsLine == null) {
        break missingId;
      }

      id = R.id.viewChatIndicator;
      View viewChatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewChatIndicator == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewIndicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; many share a type, such as the six
      // LinearLayouts, so the order is what keeps each view in its own field.
      return new ActivityWorkoutAnalysisBinding((FrameLayout) rootView, aiChatEditBinding,
          aiChatRecyclerView, barBinding, btnCancel, btnContinue, clytChat, clytTips, flytContainer,
          flytWorkChat, iconFrequency, ivChatLogo, ivFrequencyUpgradeArrow, ivTipsLogo,
          layoutFrequencyText, layoutFrequencyUpgrade, llButtons, llytChatIndicator, llytIndicator,
          llytWorkout, rlFrequency, tvChatTitle, tvFrequency, tvFrequencySubtitle, tvTipsContent,
          tvTipsTitle, vChatLine, vTipsLine, viewChatIndicator, viewEmpty, viewIndicator);
    }
    // getResourceName gives the id in its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
