package com.evdevan.xunoversea.mibrofit.view.ads;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * Looks up the iv_bg view and assigns it to the activity's ivBg field, then clears that field on
 * unbind; each instance can be unbound only once.
 */
public class XunSplashAdsActivity_ViewBinding implements Unbinder {
    private XunSplashAdsActivity target;

    public XunSplashAdsActivity_ViewBinding(XunSplashAdsActivity target) {
        // With no source view given, the search runs over the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public XunSplashAdsActivity_ViewBinding(XunSplashAdsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if iv_bg is missing from the layout or is not an
        // ImageView.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        XunSplashAdsActivity target = this.target;
        // The cleared target marks a finished unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
    }
}
