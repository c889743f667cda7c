/*
 * Connects each annotated view of PairDeviceActivity to the layout and clears the fields on
 * unbind. Lookups are required, so a missing or wrongly typed view throws at bind time instead of
 * leaving a null field.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.youth.banner.Banner;

import leo.work.support.Widget.TopBar;

public class PairDeviceActivity_ViewBinding implements Unbinder {
    private PairDeviceActivity target;

    public PairDeviceActivity_ViewBinding(PairDeviceActivity target) {
        // Searches the window's decor view, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public PairDeviceActivity_ViewBinding(PairDeviceActivity target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.indicator1 = Utils.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
        target.indicator2 = Utils.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
        target.indicator3 = Utils.findRequiredView(source, R.id.indicator3, "field 'indicator3'");
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.btnLink = Utils.findRequiredViewAsType(source, R.id.btn_link, "field 'btnLink'", Button.class);
    }

    @Override
    public void unbind() {
        PairDeviceActivity target = this.target;
        // A second unbind throws because target was cleared by the first. The fields are then
        // reset so the activity no longer references its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.mBanner = null;
        target.indicator1 = null;
        target.indicator2 = null;
        target.indicator3 = null;
        target.tvContent = null;
        target.btnLink = null;
    }
}
