/*
 * Binds the activity_usergrade layout, with a RelativeLayout root, to fifteen typed child views.
 * These include a scroll container, a recycler list, a progress widget, several images and text
 * views, and two views held only as plain View. inflate creates the tree and passes it to bind.
 * bind resolves the ids one by one in a fixed order and either builds the binding with all of them
 * or throws, naming the first id it could not find. Every field is final and non-null once the
 * binding exists, and the private root is returned by getRoot.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.HomeNestedScrollView;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.HomeFeatureProgress;

public final class ActivityUsergradeBinding implements ViewBinding {
  /**
   * Private root, returned typed as RelativeLayout by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final HomeFeatureProgress mProgressGrade;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final HomeNestedScrollView nestView;

  /**
   * Declared as plain View, so the lookup accepts whatever view class the layout puts under this
   * id.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvTip;

  /**
   * Also a plain View, and no type-specific API is available through this field without a cast.
   */
  @NonNull
  public final View viewBottom;

  /**
   * Typed TextView despite its name, so the layout element under this id must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView viewTopBg;

  /**
   * Takes the fifteen children in the same order bind looks them up. It is reached only from bind,
   * so no caller can pass null.
   */
  private ActivityUsergradeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivBack, @NonNull ImageView ivBgTop,
      @NonNull ImageView ivImage, @NonNull ImageView ivInfo, @NonNull ImageView ivShare,
      @NonNull HomeFeatureProgress mProgressGrade, @NonNull RecyclerView mRecyclerView,
      @NonNull HomeNestedScrollView nestView, @NonNull View statusBar, @NonNull TextView tv1,
      @NonNull TextView tvGrade, @NonNull TextView tvTip, @NonNull View viewBottom,
      @NonNull TextView viewTopBg) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivBack = ivBack;
    this.ivBgTop = ivBgTop;
    this.ivImage = ivImage;
    this.ivInfo = ivInfo;
    this.ivShare = ivShare;
    this.mProgressGrade = mProgressGrade;
    this.mRecyclerView = mRecyclerView;
    this.nestView = nestView;
    this.statusBar = statusBar;
    this.tv1 = tv1;
    this.tvGrade = tvGrade;
    this.tvTip = tvTip;
    this.viewBottom = viewBottom;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsergradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsergradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, and attaching is a separate addView below. With
    // attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_usergrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsergradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a break leaves id pointing at the failing lookup.
    // If clTop through mProgressGrade are found but mRecyclerView is missing, id equals
    // R.id.mRecyclerView at exit and nestView onward are never searched.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBgTop;
      ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.mProgressGrade;
      // If the view under this id is not a HomeFeatureProgress, the assignment throws
      // ClassCastException instead of reaching the missing-id path.
      HomeFeatureProgress mProgressGrade = ViewBindings.findChildViewById(rootView, id);
      if (mProgressGrade == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.nestView;
      HomeNestedScrollView nestView = ViewBindings.findChildViewById(rootView, id);
      if (nestView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // This lookup cannot fail on type, because every view is a View; only absence ends the block
      // here.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      TextView viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ActivityUsergradeBinding((RelativeLayout) rootView, clTop, ivBack, ivBgTop,
          ivImage, ivInfo, ivShare, mProgressGrade, mRecyclerView, nestView, statusBar, tv1,
          tvGrade, tvTip, viewBottom, viewTopBg);
    }
    // Reached only through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing id by its resource name, built by getResourceName above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
