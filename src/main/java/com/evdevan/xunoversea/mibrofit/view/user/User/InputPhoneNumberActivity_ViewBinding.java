/*
 * Binds and releases the view fields of InputPhoneNumberActivity for ButterKnife. Each id is
 * looked up in the source view and cast to its field type, and unbind sets every field back to
 * null. A second unbind is refused.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class InputPhoneNumberActivity_ViewBinding implements Unbinder {
    private InputPhoneNumberActivity target;

    public InputPhoneNumberActivity_ViewBinding(InputPhoneNumberActivity target) {
        // Uses the window decor view as the root so ids from the whole activity layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public InputPhoneNumberActivity_ViewBinding(InputPhoneNumberActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // Layout id iv_phone_clear goes to the field ivClearPhone; the names differ, so both must
        // be kept in step when either changes.
        target.ivClearPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone_clear, "field 'ivClearPhone'", ImageView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        InputPhoneNumberActivity target = this.target;
        // A second unbind call throws, because target is set to null just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.statusBar = null;
        target.mTopBar = null;
        target.ivTag = null;
        target.etPhone = null;
        target.ivClearPhone = null;
        target.btnNext = null;
    }
}
