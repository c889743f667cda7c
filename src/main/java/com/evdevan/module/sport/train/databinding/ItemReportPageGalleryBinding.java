/*
 * Binds the item_report_page_gallery layout, whose root is itself a ViewPager2, so bind does no
 * child lookup and only checks and casts the root.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evdevan.module.sport.train.R;

public final class ItemReportPageGalleryBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * Same object as rootView, so this field and getRoot return one pager.
   */
  @NonNull
  public final ViewPager2 reportViewPage;

  private ItemReportPageGalleryBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 reportViewPage) {
    this.rootView = rootView;
    this.reportViewPage = reportViewPage;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportPageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportPageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so bind gets the pager rather than parent; attaching happens by hand, and
    // passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_report_page_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportPageGalleryBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a binding holding
    // null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager2 reportViewPage = (ViewPager2) rootView;

    return new ItemReportPageGalleryBinding((ViewPager2) rootView, reportViewPage);
  }
}
