/*
 * Connects each view field of SetUserInfoDialog to its view in the layout by resource id through
 * ButterKnife's helper methods, and sets those fields back to null on unbind.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.xunoversea.mibrofit.base.R;

public class SetUserInfoDialog_ViewBinding implements Unbinder {
    private SetUserInfoDialog target;

    /**
     * Uses the dialog window's decor view as the search root, so the content view must already be
     * set; the dialog's constructor does that before binding.
     */
    public SetUserInfoDialog_ViewBinding(SetUserInfoDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetUserInfoDialog_ViewBinding(SetUserInfoDialog target, View source) {
        this.target = target;

        // A "required" lookup fails with an error naming the field in the description string if
        // the id is absent from the layout.
        target.dragHandle = Utils.findRequiredView(source, R.id.drag_handle, "field 'dragHandle'");
        target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.mWheelView1 = Utils.findRequiredViewAsType(source, R.id.wv_value1, "field 'mWheelView1'", WheelView.class);
        target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
        target.mWheelView2 = Utils.findRequiredViewAsType(source, R.id.wv_value2, "field 'mWheelView2'", WheelView.class);
        target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tvUnit2'", TextView.class);
        target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
        target.mWheelView3 = Utils.findRequiredViewAsType(source, R.id.wv_value3, "field 'mWheelView3'", WheelView.class);
        target.tvUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_unit3, "field 'tvUnit3'", TextView.class);
        target.layout3 = Utils.findRequiredView(source, R.id.layout3, "field 'layout3'");
        target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    }

    @Override
    public void unbind() {
        SetUserInfoDialog target = this.target;
        // Unbinding works only once: the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the dialog stop holding on to its view tree.
        target.dragHandle = null;
        target.tvTimeTitle = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.mWheelView1 = null;
        target.tvUnit1 = null;
        target.mWheelView2 = null;
        target.tvUnit2 = null;
        target.layout2 = null;
        target.mWheelView3 = null;
        target.tvUnit3 = null;
        target.layout3 = null;
        target.viewTop = null;
    }
}
