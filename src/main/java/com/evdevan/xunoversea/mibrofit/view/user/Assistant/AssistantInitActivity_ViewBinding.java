/*
 * Connects AssistantInitActivity's annotated fields to the views in its layout by id and clears
 * them again. The constructor fills every field in one pass from a source view, and unbind sets
 * them back to null; it may run only once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Assistant;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class AssistantInitActivity_ViewBinding implements Unbinder {
    private AssistantInitActivity target;

    public AssistantInitActivity_ViewBinding(AssistantInitActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public AssistantInitActivity_ViewBinding(AssistantInitActivity target, View source) {
        this.target = target;
        // Required lookups fail at bind time if an id is missing from the layout, rather than
        // leaving a null field.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSpacingDay = Utils.findRequiredViewAsType(source, R.id.tv_spacingDay, "field 'tvSpacingDay'", TextView.class);
        target.tvHoldDay = Utils.findRequiredViewAsType(source, R.id.tv_holdDay, "field 'tvHoldDay'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        AssistantInitActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.statusBar = null;
        target.mTopBar = null;
        target.tvTime = null;
        target.tvSpacingDay = null;
        target.tvHoldDay = null;
        target.btnSave = null;
    }
}
