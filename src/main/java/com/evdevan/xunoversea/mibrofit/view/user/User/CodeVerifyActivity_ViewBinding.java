/*
 * Binds and releases the view fields of CodeVerifyActivity for ButterKnife. The constructors look
 * up each layout id in the source view and assign the result to the matching field, and unbind
 * clears them again. A binding can be unbound once only, since the target reference is dropped on
 * the first call.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.input.NumberInputView;

import leo.work.support.Widget.TopBar;

public class CodeVerifyActivity_ViewBinding implements Unbinder {
    private CodeVerifyActivity target;

    public CodeVerifyActivity_ViewBinding(CodeVerifyActivity target) {
        // Uses the window decor view as the root so ids from the whole activity layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public CodeVerifyActivity_ViewBinding(CodeVerifyActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the id is missing or the view has a
        // different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // No type check here because the field is a plain View.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhoneValue'", TextView.class);
        target.nivVerifyCode = Utils.findRequiredViewAsType(source, R.id.niv_verify_code, "field 'nivVerifyCode'", NumberInputView.class);
        target.tvSendVerify = Utils.findRequiredViewAsType(source, R.id.tv_send_verify, "field 'tvSendVerify'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        CodeVerifyActivity target = this.target;
        // A second unbind call throws, because target is set to null just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.statusBar = null;
        target.mTopBar = null;
        target.tvPhone = null;
        target.tvPhoneValue = null;
        target.nivVerifyCode = null;
        target.tvSendVerify = null;
        target.btnNext = null;
    }
}
