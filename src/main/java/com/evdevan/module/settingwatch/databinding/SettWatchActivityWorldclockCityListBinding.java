/*
 * Gives typed access to the world clock city list layout: a ConstraintLayout root with a search
 * field, clear and search icons, an index bar, a title bar, the city RecyclerView and two
 * containers. Both inflate methods create the layout and delegate to bind. bind resolves the eight
 * ids in a fixed order and throws a NullPointerException naming the first one it cannot find. Only
 * a complete set reaches the private constructor, so no field of a returned binding is null.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.indexbar.IndexBar;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

/**
 * Holds view references only. Search text handling, list data and index bar behaviour are all set
 * up by the code owning the binding.
 */
public final class SettWatchActivityWorldclockCityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an EditText, or a subclass of it, in the layout. Otherwise the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final EditText etSearchCity;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final RecyclerView rcvCityList;

  /**
   * Called only from bind once every view has been found. It stores references without checks.
   */
  private SettWatchActivityWorldclockCityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchCity, @NonNull IndexBar indexBar, @NonNull ImageView ivClear,
      @NonNull ImageView ivSearch, @NonNull ConstraintLayout layoutSearch,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull XunTitleView2 mTopBar,
      @NonNull RecyclerView rcvCityList) {
    this.rootView = rootView;
    this.etSearchCity = etSearchCity;
    this.indexBar = indexBar;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.layoutSearch = layoutSearch;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.rcvCityList = rcvCityList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityWorldclockCityListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityWorldclockCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than parent. parent only
    // lends layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.sett_watch_activity_worldclock_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityWorldclockCityListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Order matters for error reporting: with several ids missing, the first absent one in this
      // sequence is named, starting with et_search_city.
      id = R.id.et_search_city;
      // findChildViewById searches below rootView, not rootView itself, and returns null for an
      // absent id, which triggers the break.
      EditText etSearchCity = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCity == null) {
        break missingId;
      }

      id = R.id.indexBar;
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rcv_city_list;
      RecyclerView rcvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rcvCityList == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SettWatchActivityWorldclockCityListBinding((ConstraintLayout) rootView,
          etSearchCity, indexBar, ivClear, ivSearch, layoutSearch, layoutStatusbar, mTopBar,
          rcvCityList);
    }
    // Example: if only rcv_city_list is missing, id holds R.id.rcv_city_list. The message ends
    // with a name of the form package:id/rcv_city_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
