/*
 * Attaches the title, description and image views of an inflated banner item to the holder's
 * fields. Utils fails when a required view is missing or has the wrong type. unbind later clears
 * those fields.
 */
package com.evdevan.xunoversea.mibrofit.view.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class XunBannerAdapter$XunBannerHolder_ViewBinding implements Unbinder {
    private XunBannerAdapter.XunBannerHolder target;

    public XunBannerAdapter$XunBannerHolder_ViewBinding(XunBannerAdapter.XunBannerHolder target, View source) {
        this.target = target;

        target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvBannerTitle'", TextView.class);
        target.tvBannerDesc = Utils.findRequiredViewAsType(source, R.id.tv_banner_desc, "field 'tvBannerDesc'", TextView.class);
        target.ivBannerImg = Utils.findRequiredViewAsType(source, R.id.iv_banner_img, "field 'ivBannerImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        XunBannerAdapter.XunBannerHolder target = this.target;
        // target is set to null on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views.
        target.tvBannerTitle = null;
        target.tvBannerDesc = null;
        target.ivBannerImg = null;
    }
}
