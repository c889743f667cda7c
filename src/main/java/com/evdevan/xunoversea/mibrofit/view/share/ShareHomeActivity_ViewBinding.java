/*
 * Stores nine views of the share screen in the activity's fields, among them the top bar, the
 * scroll container and the avatar, chart and QR images, and unbind clears them again. No click
 * listeners are attached here, so unbind only has to drop references.
 */
package com.evdevan.xunoversea.mibrofit.view.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * ButterKnife binding of ShareHomeActivity: finds its views by id.
 */
public class ShareHomeActivity_ViewBinding implements Unbinder {
  private ShareHomeActivity target;

  public ShareHomeActivity_ViewBinding(ShareHomeActivity target) {
    // Uses the decor view as the search root, which requires the activity's layout to be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareHomeActivity_ViewBinding(ShareHomeActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // findRequiredViewAsType checks the found view against the given class, here the app's own
    // XunTitleView, and throws naming the field if the id is absent or the type differs.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ShapeableImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivChart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'ivChart'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tvBottomTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareHomeActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeat call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.mNestedScrollView = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivChart = null;
    target.tvTime = null;
    target.ivQr = null;
    target.tvBottomTip = null;
  }
}
