/*
 * Holds references to the views of the ms_activity_app_notify_setting layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, and a caller that already has an inflated
 * view can call bind directly. bind looks up four child views by id in a fixed order and builds
 * the instance only when all of them are found. Otherwise it throws, naming the first missing id.
 * The fields are final, so a built binding keeps the same views for its whole life.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;

public final class MsActivityAppNotifySettingBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is private, and getRoot is the only way to read it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvNotifySettingState;

    @NonNull
    public final TextView tvNotifySettingTitle;

    @NonNull
    public final FunctionSwitchView viewNotifyMessageSwitch;

    @NonNull
    public final ConstraintLayout viewNotifySettingSwitch;

    private MsActivityAppNotifySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNotifySettingState, @NonNull TextView tvNotifySettingTitle, @NonNull FunctionSwitchView viewNotifyMessageSwitch, @NonNull ConstraintLayout viewNotifySettingSwitch) {
        this.rootView = rootView;
        this.tvNotifySettingState = tvNotifySettingState;
        this.tvNotifySettingTitle = tvNotifySettingTitle;
        this.viewNotifyMessageSwitch = viewNotifyMessageSwitch;
        this.viewNotifySettingSwitch = viewNotifySettingSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsActivityAppNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root receives no layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsActivityAppNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the parent only shapes the layout params and the
        // addView below does the attaching. Passing attachToParent as true with a null parent
        // throws a NullPointerException at that addView.
        View root = inflater.inflate(R.layout.ms_activity_app_notify_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsActivityAppNotifySettingBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in this order, so the first absent view wins the error message. For
            // example, if the title and the outer switch layout are both missing, id still holds
            // R.id.tv_notify_setting_title when the block is left.
            id = R.id.tv_notify_setting_state;
            TextView tvNotifySettingState = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifySettingState == null) {
                break missingId;
            }

            id = R.id.tv_notify_setting_title;
            TextView tvNotifySettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifySettingTitle == null) {
                break missingId;
            }

            id = R.id.view_notify_message_switch;
            FunctionSwitchView viewNotifyMessageSwitch = ViewBindings.findChildViewById(rootView, id);
            if (viewNotifyMessageSwitch == null) {
                break missingId;
            }

            id = R.id.view_notify_setting_switch;
            ConstraintLayout viewNotifySettingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (viewNotifySettingSwitch == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout. Any other root type throws
            // ClassCastException here, after all four children were found.
            return new MsActivityAppNotifySettingBinding((ConstraintLayout) rootView,
                    tvNotifySettingState, tvNotifySettingTitle, viewNotifyMessageSwitch,
                    viewNotifySettingSwitch);
        }
        // getResourceName turns the numeric id into its package, type and entry name, so the
        // message is readable rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
