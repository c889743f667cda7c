/*
 * Connects HonorListShareActivity's @BindView fields to views in its layout, as
 * ButterKnife.bind(this) does for an activity. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root. Every lookup is required, so a
 * missing id makes construction fail with the quoted field name in the message instead of leaving
 * a null field. unbind sets the same fields back to null and may be called only once.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.NGridView;

public class HonorListShareActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. Setting it to null marks these bindings as cleared.
   */
  private HonorListShareActivity target;

  public HonorListShareActivity_ViewBinding(HonorListShareActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public HonorListShareActivity_ViewBinding(HonorListShareActivity target, View source) {
    this.target = target;

    // The typed lookup also checks the view's class, so a view with this id that is not a
    // NestedScrollView fails here.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // statusBar and rlTop are declared as plain View, so any view type with these ids is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.rlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NGridView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HonorListShareActivity target = this.target;
    // A second call throws instead of nulling fields on an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedScrollView = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvNo = null;
    target.rlTop = null;
    target.mGridView = null;
    target.tv1 = null;
    target.ivQr = null;
    target.rlBottom = null;
  }
}
