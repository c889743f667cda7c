/*
 * Binds one banner page holder to its title label, image and description label through
 * ButterKnife. The constructor fills them from the page view, and unbind sets them to null.
 */
package com.evdevan.module.settingwatch.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;

public class XunBannerAdapter$XunBannerHolder_ViewBinding implements Unbinder {
  private XunBannerAdapter.XunBannerHolder target;

  public XunBannerAdapter$XunBannerHolder_ViewBinding(XunBannerAdapter.XunBannerHolder target, View source) {
    this.target = target;

    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tvBannerTitle, "field 'tvBannerTitle'", TextView.class);
    // ivBannerImg must be an ImageView under source. A missing id or another type throws, with the
    // field name in the message.
    target.ivBannerImg = Utils.findRequiredViewAsType(source, R.id.ivBannerImg, "field 'ivBannerImg'", ImageView.class);
    target.tvBannerDesc = Utils.findRequiredViewAsType(source, R.id.tvBannerDesc, "field 'tvBannerDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    XunBannerAdapter.XunBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBannerTitle = null;
    target.ivBannerImg = null;
    target.tvBannerDesc = null;
  }
}
