/*
 * Binds the views of the medal_item_passion_grid layout so callers can reach its image, texts,
 * mini stack and footer without looking them up again. inflate builds the layout and passes its
 * root to bind. bind finds eleven views by ID in a fixed order and builds the binding only when
 * every one is present. Any missing view makes bind throw instead, so a binding never holds a null
 * field. getRoot returns the view that bind was given.
 */
package com.evdevan.module.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evdevan.module.medal.R;
import com.evdevan.module.medal.widget.MedalStackView;

public final class MedalItemPassionGridBinding implements ViewBinding {
  /**
   * This is the view passed to bind. It is kept apart from medalPassionGridRoot, which is looked
   * up by ID under it and is a separate view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout medalPassionGridRoot;

  @NonNull
  public final ImageView medalPassionHeroIv;

  @NonNull
  public final TextView medalPassionTvGroupName;

  @NonNull
  public final TextView medalPassionTvTitle;

  @NonNull
  public final TextView medalPassionTvDesc;

  @NonNull
  public final FrameLayout medalPassionMiniStackContainer;

  /**
   * Declared with the module's own MedalStackView type, so the layout's view with this ID must be
   * that class or a subclass.
   */
  @NonNull
  public final MedalStackView medalPassionMiniStack;

  @NonNull
  public final LinearLayout medalPassionStackFooterRow;

  @NonNull
  public final TextView medalPassionTvOtherCount;

  @NonNull
  public final LinearLayout medalPassionFooterEndColumn;

  @NonNull
  public final TextView medalPassionTvShowAll;

  private MedalItemPassionGridBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout medalPassionGridRoot, @NonNull ImageView medalPassionHeroIv, @NonNull TextView medalPassionTvGroupName, @NonNull TextView medalPassionTvTitle, @NonNull TextView medalPassionTvDesc, @NonNull FrameLayout medalPassionMiniStackContainer, @NonNull MedalStackView medalPassionMiniStack, @NonNull LinearLayout medalPassionStackFooterRow, @NonNull TextView medalPassionTvOtherCount, @NonNull LinearLayout medalPassionFooterEndColumn, @NonNull TextView medalPassionTvShowAll) {
    this.rootView = rootView;
    this.medalPassionGridRoot = medalPassionGridRoot;
    this.medalPassionHeroIv = medalPassionHeroIv;
    this.medalPassionTvGroupName = medalPassionTvGroupName;
    this.medalPassionTvTitle = medalPassionTvTitle;
    this.medalPassionTvDesc = medalPassionTvDesc;
    this.medalPassionMiniStackContainer = medalPassionMiniStackContainer;
    this.medalPassionMiniStack = medalPassionMiniStack;
    this.medalPassionStackFooterRow = medalPassionStackFooterRow;
    this.medalPassionTvOtherCount = medalPassionTvOtherCount;
    this.medalPassionFooterEndColumn = medalPassionFooterEndColumn;
    this.medalPassionTvShowAll = medalPassionTvShowAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalItemPassionGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, so the root's
    // layout_ attributes are dropped. A null parent is acceptable only because attachToParent is
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalItemPassionGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent only supplies layout params, and the
    // addView below does the attaching. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.medal_item_passion_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalItemPassionGridBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the constructor parameters. Before each search id is
    // set to the ID being searched, so a break leaves id on the first view not found, and the
    // exception below names it.
    missingId: {
      id = R.id.medalPassionGridRoot;
      ConstraintLayout medalPassionGridRoot = ViewBindings.findChildViewById(rootView, id);
      if (medalPassionGridRoot == null) {
        break missingId;
      }

      id = R.id.medalPassionHeroIv;
      ImageView medalPassionHeroIv = ViewBindings.findChildViewById(rootView, id);
      if (medalPassionHeroIv == null) {
        break missingId;
      }

      id = R.id.medalPassionTvGroupName;
      TextView medalPassionTvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (medalPassionTvGroupName == null) {
        break missingId;
      }

      id = R.id.medalPassionTvTitle;
      TextView medalPassionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalPassionTvTitle == null) {
        break missingId;
      }

      id = R.id.medalPassionTvDesc;
      TextView medalPassionTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (medalPassionTvDesc == null) {
        break missingId;
      }

      id = R.id.medalPassionMiniStackContainer;
      FrameLayout medalPassionMiniStackContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalPassionMiniStackContainer == null) {
        break missingId;
      }

      // The generic lookup returns whatever view has this ID. If the layout puts a view of another
      // class here, the assignment throws ClassCastException rather than reaching the null check.
      id = R.id.medalPassionMiniStack;
      MedalStackView medalPassionMiniStack = ViewBindings.findChildViewById(rootView, id);
      if (medalPassionMiniStack == null) {
        break missingId;
      }

      id = R.id.medalPassionStackFooterRow;
      LinearLayout medalPassionStackFooterRow = ViewBindings.findChildViewById(rootView, id);
      if (medalPassionStackFooterRow == null) {
        break missingId;
      }

      id = R.id.medalPassionTvOtherCount;
      TextView medalPassionTvOtherCount = ViewBindings.findChildViewById(rootView, id);
      if (medalPassionTvOtherCount == null) {
        break missingId;
      }

      id = R.id.medalPassionFooterEndColumn;
      LinearLayout medalPassionFooterEndColumn = ViewBindings.findChildViewById(rootView, id);
      if (medalPassionFooterEndColumn == null) {
        break missingId;
      }

      id = R.id.medalPassionTvShowAll;
      TextView medalPassionTvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (medalPassionTvShowAll == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The cast requires the root given to bind to be a
      // ConstraintLayout, otherwise ClassCastException is thrown here.
      return new MedalItemPassionGridBinding((ConstraintLayout) rootView, medalPassionGridRoot, medalPassionHeroIv, medalPassionTvGroupName, medalPassionTvTitle, medalPassionTvDesc, medalPassionMiniStackContainer, medalPassionMiniStack, medalPassionStackFooterRow, medalPassionTvOtherCount, medalPassionFooterEndColumn, medalPassionTvShowAll);
    }
    // Only reached by a break. The numeric id is turned into its resource name so the
    // NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
