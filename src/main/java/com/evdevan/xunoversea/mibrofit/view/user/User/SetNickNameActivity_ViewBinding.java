/*
 * Looks up the nickname screen's views under a root view and assigns them to SetNickNameActivity's
 * fields. unbind later nulls those fields; a second unbind throws.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class SetNickNameActivity_ViewBinding implements Unbinder {
    private SetNickNameActivity target;

    public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
        // Uses the decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SetNickNameActivity_ViewBinding(SetNickNameActivity target, View source) {
        this.target = target;

        // An id missing from source, or a view of the wrong class, throws here with the quoted
        // field name in the message.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    }

    @Override
    public void unbind() {
        SetNickNameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so a repeat call fails the check above.
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.etName = null;
        target.llSave = null;
        target.tvSave = null;
    }
}
