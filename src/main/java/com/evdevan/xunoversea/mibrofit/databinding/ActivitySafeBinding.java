/*
 * Binds the activity_safe layout, whose root is a LinearLayout holding a Button, a XunTitleView
 * and two FunctionSettingView instances, into one object with a final field per view. The inflate
 * overloads build the tree and pass it to bind. bind resolves the four IDs in order and constructs
 * the binding only if all are present; otherwise it throws a NullPointerException carrying the
 * first missing ID's resource name.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivitySafeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLogout;

    @NonNull
    public final XunTitleView mTopBar;

    @NonNull
    public final FunctionSettingView viewCancel;

    @NonNull
    public final FunctionSettingView viewPwd;

    private ActivitySafeBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
            @NonNull XunTitleView mTopBar, @NonNull FunctionSettingView viewCancel,
            @NonNull FunctionSettingView viewPwd) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.mTopBar = mTopBar;
        this.viewCancel = viewCancel;
        this.viewPwd = viewPwd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes layout parameters here. With attachToParent true and parent null, the
        // addView call below throws.
        View root = inflater.inflate(R.layout.activity_safe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // A break anywhere in this block exits with id set to the failed lookup. For example, if
        // view_cancel and view_pwd are both absent, view_cancel fails first and is the one named.
        missingId: {
            id = R.id.btn_logout;
            Button btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            // The found view is assigned as a XunTitleView. If the mTopBar ID sits on a view of
            // another class, this assignment throws ClassCastException instead of reaching the
            // missing-view message.
            XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.view_cancel;
            FunctionSettingView viewCancel = ViewBindings.findChildViewById(rootView, id);
            if (viewCancel == null) {
                break missingId;
            }

            id = R.id.view_pwd;
            FunctionSettingView viewPwd = ViewBindings.findChildViewById(rootView, id);
            if (viewPwd == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws even though all four
            // children were found.
            return new ActivitySafeBinding((LinearLayout) rootView, btnLogout, mTopBar, viewCancel, viewPwd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
