/*
 * Wires the country-guide screen's views into the fields of a SelectCountryGuideActivity, and
 * clears them again later. The constructors look up each view by id under a root view and assign
 * it. unbind drops the activity and nulls every field, and it may run only once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class SelectCountryGuideActivity_ViewBinding implements Unbinder {
    private SelectCountryGuideActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups below fail.
     */
    public SelectCountryGuideActivity_ViewBinding(SelectCountryGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectCountryGuideActivity_ViewBinding(SelectCountryGuideActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under source, and the typed lookups also
        // throw if the view is not of the given class; the quoted text names the field in that
        // error.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.tvSelectCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_country_title, "field 'tvSelectCountryTitle'", TextView.class);
        target.tvSelectCountryDesc = Utils.findRequiredViewAsType(source, R.id.tv_select_country_desc, "field 'tvSelectCountryDesc'", TextView.class);
        target.tvSelectCountryDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_select_country_desc2, "field 'tvSelectCountryDesc2'", TextView.class);
        target.llSelectCountry = Utils.findRequiredViewAsType(source, R.id.ll_select_country, "field 'llSelectCountry'", LinearLayout.class);
        target.tvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'tvSelectCountry'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        SelectCountryGuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so a second call fails the check above instead of
        // clearing twice.
        this.target = null;

        target.statusBar = null;
        target.tvSelectCountryTitle = null;
        target.tvSelectCountryDesc = null;
        target.tvSelectCountryDesc2 = null;
        target.llSelectCountry = null;
        target.tvSelectCountry = null;
        target.btnConfirm = null;
    }
}
