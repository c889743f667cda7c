/*
 * Binds the ranking screen: twenty-six views, among them the day, month and year tabs, the left
 * and right arrows, the like row, the pull-to-refresh layout and the list, are looked up and
 * stored in the activity's fields. Six of them also get a debouncing listener that forwards the
 * clicked view to the activity's onClick, and each of those six is kept in a private field here.
 * unbind nulls the activity fields first and then detaches the six listeners through those private
 * fields.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import leo.work.support.Widget.CircleImageView;

/**
 * ButterKnife binding of RankActivity: finds its views by id and sends their clicks to its click methods.
 */
public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  /**
   * Private copies of the six clickable views, read only by unbind to clear their listeners.
   */
  private View viewiv_left;

  private View viewiv_right;

  private View viewll_like;

  private View viewtv_day;

  private View viewtv_month;

  private View viewtv_year;

  public RankActivity_ViewBinding(RankActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it.
   */
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // Clickable views are found untyped with a description naming both field and method, cast to
    // their class, saved, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewiv_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tabs, arrows and like row all call this same onClick, which receives the clicked
        // view and so must branch on its id.
        target.onClick(v);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // ivShare and ivBack are bound as fields only and get no listener from this binding.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    viewtv_day = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewtv_month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    viewtv_year = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    // ivAvatar, ivCoverAvatar and ivCountry must be the CircleImageView from leo.work.support; a
    // plain ImageView under these ids throws here.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_stepCount, "field 'tvStepCount'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onClick'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    viewll_like = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The refresh container must be the PullToRefreshLayout class imported from the pulltorefresh
    // library.
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    // statusBar is the only view in this binding kept as a plain View without a class check.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.ivCoverAvatar = Utils.findRequiredViewAsType(source, R.id.iv_coverAvatar, "field 'ivCoverAvatar'", CircleImageView.class);
    target.tvCoverName = Utils.findRequiredViewAsType(source, R.id.tv_coverName, "field 'tvCoverName'", TextView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", CircleImageView.class);
    // ivLeft is bound near the end yet handled like ivRight; lookup order matters only in that the
    // first absent id throws and leaves later fields unset.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewiv_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // A repeated unbind throws here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-six activity fields are reset, including the clickable ones, whose views stay
    // reachable through the private fields below.
    target.tv1 = null;
    target.tv2 = null;
    target.rlTop = null;
    target.ivRight = null;
    target.ivBg = null;
    target.ivShare = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvRank = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvStepCount = null;
    target.ivLike = null;
    target.tvLike = null;
    target.llLike = null;
    target.mPullToRefreshLayout = null;
    target.statusBar = null;
    target.ivCoverAvatar = null;
    target.tvCoverName = null;
    target.ivCountry = null;
    target.ivLeft = null;
    target.tvTime = null;
    target.ivBack = null;
    target.mNestedScrollView = null;
    target.mRecyclerView = null;

    // Detaching each listener drops the captured activity from the six views and stops a late tap
    // from reaching onClick after the fields are null.
    viewiv_left.setOnClickListener(null);
    viewiv_left = null;
    viewiv_right.setOnClickListener(null);
    viewiv_right = null;
    viewll_like.setOnClickListener(null);
    viewll_like = null;
    viewtv_day.setOnClickListener(null);
    viewtv_day = null;
    viewtv_month.setOnClickListener(null);
    viewtv_month = null;
    viewtv_year.setOnClickListener(null);
    viewtv_year = null;
  }
}
