/*
 * Binds SetPasswordActivity's views from a root view and routes taps on its five clickable views
 * to the activity's onClick. Each clickable view is also kept in a private field, so unbind can
 * detach its listener after nulling the activity's fields. unbind may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    /**
     * These fields hold the views that carry click listeners, so unbind can still remove the
     * listeners after the activity's fields are nulled.
     */
    private View view7f0802ee;
    private View view7f0802d3;
    private View view7f0802ef;
    private View view7f0802d4;
    private View view7f0800de;

    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it and call its onClick.
     */
    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent under source. castView and the typed
        // lookups also throw when the view is not of the requested class.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
        target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'tvAccountTitle'", TextView.class);
        target.tvPwdTip = Utils.findRequiredViewAsType(source, R.id.tv_pwd_tip, "field 'tvPwdTip'", TextView.class);
        target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_showHidePw1, "field 'ivShowHidePw1' and method 'onClick'");
        target.ivShowHidePw1 = Utils.castView(view, R.id.iv_showHidePw1, "field 'ivShowHidePw1'", ImageView.class);
        view7f0802ee = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks until its
        // posted reset runs. It then passes the tapped view to onClick, which branches on the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_clear1, "field 'ivClearPassword1' and method 'onClick'");
        target.ivClearPassword1 = Utils.castView(view, R.id.iv_password_clear1, "field 'ivClearPassword1'", ImageView.class);
        view7f0802d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_showHidePw2, "field 'ivShowHidePw2' and method 'onClick'");
        target.ivShowHidePw2 = Utils.castView(view, R.id.iv_showHidePw2, "field 'ivShowHidePw2'", ImageView.class);
        view7f0802ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_clear2, "field 'ivClearPassword2' and method 'onClick'");
        target.ivClearPassword2 = Utils.castView(view, R.id.iv_password_clear2, "field 'ivClearPassword2'", ImageView.class);
        view7f0802d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view7f0800de = view;
        // setOnClickListener also marks the button clickable. The activity's setRegisteredView,
        // when it runs later, can turn that off until both fields hold 8 characters.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target and nulling the field before anything else makes a second call throw at
        // the check.
        SetPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.tvAccountTitle = null;
        target.tvPwdTip = null;
        target.etPassword1 = null;
        target.ivShowHidePw1 = null;
        target.ivClearPassword1 = null;
        target.etPassword2 = null;
        target.ivShowHidePw2 = null;
        target.ivClearPassword2 = null;
        target.btnNext = null;

        // Removing the listeners drops the anonymous classes' captured reference to the activity,
        // so these views no longer call into it.
        view7f0802ee.setOnClickListener(null);
        view7f0802ee = null;
        view7f0802d3.setOnClickListener(null);
        view7f0802d3 = null;
        view7f0802ef.setOnClickListener(null);
        view7f0802ef = null;
        view7f0802d4.setOnClickListener(null);
        view7f0802d4 = null;
        view7f0800de.setOnClickListener(null);
        view7f0800de = null;
    }
}
