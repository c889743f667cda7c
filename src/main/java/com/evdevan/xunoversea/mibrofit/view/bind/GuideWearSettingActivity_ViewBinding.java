/*
 * Connects the wear setting screen's view fields to the views in a layout and later clears them.
 * The constructor looks up each id under a root view and assigns the result to the matching field
 * of the target activity. unbind clears those fields and the stored target, and can run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class GuideWearSettingActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null means the bindings were already cleared.
     */
    private GuideWearSettingActivity target;

    public GuideWearSettingActivity_ViewBinding(GuideWearSettingActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public GuideWearSettingActivity_ViewBinding(GuideWearSettingActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not found, using the quoted field text in its
        // message; the AsType variants also cast to the given class.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
        target.layoutLeft = Utils.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivLeftSelect = Utils.findRequiredViewAsType(source, R.id.iv_left_select, "field 'ivLeftSelect'", ImageView.class);
        target.tvLeftSelect = Utils.findRequiredViewAsType(source, R.id.tv_left_select, "field 'tvLeftSelect'", TextView.class);
        target.layoutRight = Utils.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.ivRightSelect = Utils.findRequiredViewAsType(source, R.id.iv_right_select, "field 'ivRightSelect'", ImageView.class);
        target.tvRightSelect = Utils.findRequiredViewAsType(source, R.id.tv_right_select, "field 'tvRightSelect'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        GuideWearSettingActivity target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        target.statusBar = null;
        target.tvTitle = null;
        target.tvTitleDesc = null;
        target.layoutLeft = null;
        target.ivLeft = null;
        target.ivLeftSelect = null;
        target.tvLeftSelect = null;
        target.layoutRight = null;
        target.ivRight = null;
        target.ivRightSelect = null;
        target.tvRightSelect = null;
        target.btnNext = null;
    }
}
