/*
 * Connects RankFragment's fields to the views inside its inflated layout and sends clicks on six
 * of those views to RankFragment.onClick. The constructor looks up each view by id, assigns it to
 * the matching field, and keeps the clickable ones in its own fields. unbind clears every fragment
 * field and detaches each listener. After that the binding counts as spent, and any further unbind
 * call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;

public class RankFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call knows the bindings were already
   * cleared.
   */
  private RankFragment target;
  
  /**
   * Each of these six fields keeps a clickable view only so unbind can remove its listener later.
   * The names are used as they stand.
   */
  private View view7f090371;
  
  private View view7f0903d8;
  
  private View view7f090457;
  
  private View view7f09015c;
  
  private View view7f090176;
  
  private View view7f0901db;
  
  /**
   * Every lookup here is required, so a layout that lacks any listed id fails here, with the
   * quoted field description in the error, rather than later when the fragment uses the field.
   */
  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast to
    // its field type, then given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    this.view7f090371 = view;
    // The debouncing listener folds rapid repeated taps into one, so a double tap on a tab does
    // not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    this.view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    this.view7f090457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    this.view7f09015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    // tvTime only displays text and has no listener, so it is looked up and cast in one step, and
    // unbind has nothing to detach from it.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    this.view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivCoverAvatar = Utils.findRequiredViewAsType(source, R.id.iv_coverAvatar, "field 'ivCoverAvatar'", CircleImageView.class);
    target.tvCoverName = Utils.findRequiredViewAsType(source, R.id.tv_coverName, "field 'tvCoverName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", CircleImageView.class);
    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_stepCount, "field 'tvStepCount'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    // The whole like container is the click target, not the icon or count inside it, so a tap
    // anywhere in the container sends R.id.ll_like to onClick.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onClick'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    this.view7f0901db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }
  
  /**
   * Must be called at most once.
   */
  @Override
  public void unbind() {
    RankFragment rankFragment = this.target;
    // The fragment is captured before target is cleared, so its fields can still be nulled while
    // the binding is already marked as released.
    if (rankFragment != null) {
      this.target = null;
      rankFragment.tv1 = null;
      rankFragment.tvDay = null;
      rankFragment.tvMonth = null;
      rankFragment.tvYear = null;
      rankFragment.ivLeft = null;
      rankFragment.tvTime = null;
      rankFragment.ivRight = null;
      rankFragment.ivBg = null;
      rankFragment.ivCoverAvatar = null;
      rankFragment.tvCoverName = null;
      rankFragment.tvRank = null;
      rankFragment.ivAvatar = null;
      rankFragment.tvName = null;
      rankFragment.ivCountry = null;
      rankFragment.tvStepCount = null;
      rankFragment.tvLike = null;
      rankFragment.ivLike = null;
      rankFragment.llLike = null;
      rankFragment.mPullToRefreshLayout = null;
      rankFragment.mRecyclerView = null;
      // Listeners are removed after the fields are cleared, so the views stop holding listeners
      // that call back into the fragment.
      this.view7f090371.setOnClickListener(null);
      this.view7f090371 = null;
      this.view7f0903d8.setOnClickListener(null);
      this.view7f0903d8 = null;
      this.view7f090457.setOnClickListener(null);
      this.view7f090457 = null;
      this.view7f09015c.setOnClickListener(null);
      this.view7f09015c = null;
      this.view7f090176.setOnClickListener(null);
      this.view7f090176 = null;
      this.view7f0901db.setOnClickListener(null);
      this.view7f0901db = null;
      return;
    } 
    // Only reached when target is already null, which means unbind has run before.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
