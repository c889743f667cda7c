/*
 * Generated ButterKnife binder that fills a XunBannerHolder's title, description and image fields
 * from its inflated row view, and nulls them again on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.healthbanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class XunHealthBannerAdapter$XunBannerHolder_ViewBinding implements Unbinder {
  private XunHealthBannerAdapter.XunBannerHolder target;

  public XunHealthBannerAdapter$XunBannerHolder_ViewBinding(
      XunHealthBannerAdapter.XunBannerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
    // naming the field in the message.
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvBannerTitle'", TextView.class);
    target.tvBannerDesc = Utils.findRequiredViewAsType(source, R.id.tv_banner_desc, "field 'tvBannerDesc'", TextView.class);
    target.ivBannerImg = Utils.findRequiredViewAsType(source, R.id.iv_banner_img, "field 'ivBannerImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    XunHealthBannerAdapter.XunBannerHolder target = this.target;
    // A second unbind() call fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBannerTitle = null;
    target.tvBannerDesc = null;
    target.ivBannerImg = null;
  }
}
