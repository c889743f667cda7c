/*
 * Holds typed references to every view of the activity_ai_chat layout under a RelativeLayout root.
 * Two included layouts, the chat edit area and the status bar, are wrapped in their own binding
 * classes. inflate creates the view tree and hands it to bind, which looks up twenty-one children
 * by id in a fixed order and throws NullPointerException naming the first one that is absent.
 * Callers therefore get either a binding whose fields are all non-null or an exception, and they
 * reach each view through the public final fields instead of repeated findViewById calls.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.module.aicoach.R;
import com.evdevan.module.aicoach.widget.recycleview.AIChatRecyclerView;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ActivityAiChatBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns the view to hand to
   * setContentView or to a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is the binding of the included edit layout, so that layout's views are reached
   * through its own fields.
   */
  @NonNull
  public final ItemAiChatEditBinding aiChatEdit;

  /**
   * The field is typed as the module's AIChatRecyclerView, so the element under this id must be
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AIChatRecyclerView aiChatRecyclerView;

  /**
   * aiChatSport and aiChatType are plain RecyclerViews, and this class sets no adapter or layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView aiChatSport;

  @NonNull
  public final RecyclerView aiChatType;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final BaseStatusbarBinding bar;

  /**
   * close is a RoundedImageView from the roundedimageview library rather than a plain ImageView,
   * so it must be declared as that type in the layout.
   */
  @NonNull
  public final RoundedImageView close;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final ImageView iconFrequency;

  @NonNull
  public final ImageView ivFrequencyUpgradeArrow;

  @NonNull
  public final LinearLayout layoutFrequencyText;

  @NonNull
  public final LinearLayout layoutFrequencyUpgrade;

  @NonNull
  public final TextView noSport;

  @NonNull
  public final RelativeLayout rlAiChatSport;

  @NonNull
  public final RelativeLayout rlFrequency;

  @NonNull
  public final ImageView sportClose;

  @NonNull
  public final TextView suggestion;

  /**
   * tvFrequency and tvTitle use the base module's FontTextView, while tvFrequencySubtitle, noSport
   * and suggestion are plain TextViews.
   */
  @NonNull
  public final FontTextView tvFrequency;

  @NonNull
  public final TextView tvFrequencySubtitle;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private ActivityAiChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemAiChatEditBinding aiChatEdit,
      @NonNull AIChatRecyclerView aiChatRecyclerView, @NonNull RecyclerView aiChatSport,
      @NonNull RecyclerView aiChatType, @NonNull ImageView avatar,
      @NonNull BaseStatusbarBinding bar, @NonNull RoundedImageView close,
      @NonNull FrameLayout flAvatar, @NonNull ImageView gif, @NonNull ImageView iconFrequency,
      @NonNull ImageView ivFrequencyUpgradeArrow, @NonNull LinearLayout layoutFrequencyText,
      @NonNull LinearLayout layoutFrequencyUpgrade, @NonNull TextView noSport,
      @NonNull RelativeLayout rlAiChatSport, @NonNull RelativeLayout rlFrequency,
      @NonNull ImageView sportClose, @NonNull TextView suggestion,
      @NonNull FontTextView tvFrequency, @NonNull TextView tvFrequencySubtitle,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.aiChatEdit = aiChatEdit;
    this.aiChatRecyclerView = aiChatRecyclerView;
    this.aiChatSport = aiChatSport;
    this.aiChatType = aiChatType;
    this.avatar = avatar;
    this.bar = bar;
    this.close = close;
    this.flAvatar = flAvatar;
    this.gif = gif;
    this.iconFrequency = iconFrequency;
    this.ivFrequencyUpgradeArrow = ivFrequencyUpgradeArrow;
    this.layoutFrequencyText = layoutFrequencyText;
    this.layoutFrequencyUpgrade = layoutFrequencyUpgrade;
    this.noSport = noSport;
    this.rlAiChatSport = rlAiChatSport;
    this.rlFrequency = rlFrequency;
    this.sportClose = sportClose;
    this.suggestion = suggestion;
    this.tvFrequency = tvFrequency;
    this.tvFrequencySubtitle = tvFrequencySubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added by hand instead, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout lacking any required id throws right
    // after inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so breaking out of this block leaves it set to the first
    // missing child, and no later lookup runs.
    missingId: {
      id = R.id.aiChatEdit;
      View aiChatEdit = ViewBindings.findChildViewById(rootView, id);
      if (aiChatEdit == null) {
        break missingId;
      }
      // The included root is found as a plain View, and its own children are resolved by
      // ItemAiChatEditBinding.bind.
      ItemAiChatEditBinding aiChatEditBinding = ItemAiChatEditBinding.bind(aiChatEdit);

      id = R.id.aiChatRecyclerView;
      // findChildViewById is generic, and its result is cast to the variable's type. A view of
      // another class under this id throws ClassCastException rather than returning null.
      AIChatRecyclerView aiChatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aiChatRecyclerView == null) {
        break missingId;
      }

      id = R.id.aiChatSport;
      RecyclerView aiChatSport = ViewBindings.findChildViewById(rootView, id);
      if (aiChatSport == null) {
        break missingId;
      }

      id = R.id.aiChatType;
      RecyclerView aiChatType = ViewBindings.findChildViewById(rootView, id);
      if (aiChatType == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The status bar include is handled like aiChatEdit: it is located as a plain View and then
      // wrapped by BaseStatusbarBinding.
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      BaseStatusbarBinding barBinding = BaseStatusbarBinding.bind(bar);

      id = R.id.close;
      RoundedImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      // Several layout ids use underscores (icon_frequency, no_sport, rl_aiChatSport, sport_close,
      // tv_frequency) while the fields use camelCase. Renaming an id in the layout means changing
      // these R.id references, not the field names.
      id = R.id.icon_frequency;
      ImageView iconFrequency = ViewBindings.findChildViewById(rootView, id);
      if (iconFrequency == null) {
        break missingId;
      }

      id = R.id.ivFrequencyUpgradeArrow;
      ImageView ivFrequencyUpgradeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFrequencyUpgradeArrow == null) {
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

      id = R.id.no_sport;
      TextView noSport = ViewBindings.findChildViewById(rootView, id);
      if (noSport == null) {
        break missingId;
      }

      id = R.id.rl_aiChatSport;
      RelativeLayout rlAiChatSport = ViewBindings.findChildViewById(rootView, id);
      if (rlAiChatSport == null) {
        break missingId;
      }

      id = R.id.rlFrequency;
      RelativeLayout rlFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rlFrequency == null) {
        break missingId;
      }

      id = R.id.sport_close;
      ImageView sportClose = ViewBindings.findChildViewById(rootView, id);
      if (sportClose == null) {
        break missingId;
      }

      id = R.id.suggestion;
      TextView suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }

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

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout. The arguments are
      // positional and several share a type, such as the ImageViews, so swapping two of them would
      // not be caught by type checks.
      return new ActivityAiChatBinding((RelativeLayout) rootView, aiChatEditBinding,
          aiChatRecyclerView, aiChatSport, aiChatType, avatar, barBinding, close, flAvatar, gif,
          iconFrequency, ivFrequencyUpgradeArrow, layoutFrequencyText, layoutFrequencyUpgrade,
          noSport, rlAiChatSport, rlFrequency, sportClose, suggestion, tvFrequency,
          tvFrequencySubtitle, tvTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
