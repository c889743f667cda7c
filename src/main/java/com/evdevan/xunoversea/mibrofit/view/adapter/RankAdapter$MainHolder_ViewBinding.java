/*
 * Resolves the eight views of a RankAdapter row by id into the holder's fields and releases them
 * in unbind. The constructor does all lookups at once. Unbind runs once only: it clears its own
 * target first, so a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;

public class RankAdapter$MainHolder_ViewBinding implements Unbinder {
  private RankAdapter.MainHolder target;

  public RankAdapter$MainHolder_ViewBinding(RankAdapter.MainHolder target, View source) {
    this.target = target;

    // Any missing id, or a view of the wrong class, throws here during holder construction. Both
    // ivAvatar and ivCountry must be CircleImageView in the layout.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", CircleImageView.class);
    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_stepCount, "field 'tvStepCount'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RankAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above instead of silently
    // repeating the clears.
    this.target = null;

    target.tvRank = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivCountry = null;
    target.tvStepCount = null;
    target.tvLike = null;
    target.ivLike = null;
    target.llLike = null;
  }
}
