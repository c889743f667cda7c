/*
 * Binds the activity_sedentary_warn layout, whose root is a ConstraintLayout, into an object
 * holding two FunctionSwitchView, two FunctionSettingView, two nested ConstraintLayouts and a
 * XunTitleView. The inflate overloads build the tree and pass its root to bind. bind resolves the
 * seven IDs in declaration order and constructs the binding only when all of them exist. Otherwise
 * it throws a NullPointerException whose message carries the resource name of the first missing
 * ID.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivitySedentaryWarnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FunctionSwitchView fcvHealthMonitor;

    @NonNull
    public final FunctionSwitchView fcvHealthMonitorNoon;

    @NonNull
    public final FunctionSettingView fsvNoonEndTime;

    @NonNull
    public final FunctionSettingView fsvNoonStartTime;

    /**
     * layoutHealthMonitorNoon and layoutStatusbar are ConstraintLayouts found below the root by
     * ID, so they are separate objects from rootView even though they share its class.
     */
    @NonNull
    public final ConstraintLayout layoutHealthMonitorNoon;

    @NonNull
    public final ConstraintLayout layoutStatusbar;

    @NonNull
    public final XunTitleView mTopBar;

    private ActivitySedentaryWarnBinding(@NonNull ConstraintLayout rootView,
            @NonNull FunctionSwitchView fcvHealthMonitor, @NonNull FunctionSwitchView fcvHealthMonitorNoon,
            @NonNull FunctionSettingView fsvNoonEndTime, @NonNull FunctionSettingView fsvNoonStartTime,
            @NonNull ConstraintLayout layoutHealthMonitorNoon, @NonNull ConstraintLayout layoutStatusbar,
            @NonNull XunTitleView mTopBar) {
        this.rootView = rootView;
        this.fcvHealthMonitor = fcvHealthMonitor;
        this.fcvHealthMonitorNoon = fcvHealthMonitorNoon;
        this.fsvNoonEndTime = fsvNoonEndTime;
        this.fsvNoonStartTime = fsvNoonStartTime;
        this.layoutHealthMonitorNoon = layoutHealthMonitorNoon;
        this.layoutStatusbar = layoutStatusbar;
        this.mTopBar = mTopBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySedentaryWarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySedentaryWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the layout's own root is returned. parent is only
        // used for layout parameters, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sedentary_warn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySedentaryWarnBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            // The two fcv IDs are bound as FunctionSwitchView and the two fsv IDs as
            // FunctionSettingView. The layout must use those classes or subclasses for each,
            // because a mismatched class throws ClassCastException at the assignment instead of
            // producing the missing-view message.
            id = R.id.fcv_health_monitor;
            FunctionSwitchView fcvHealthMonitor = ViewBindings.findChildViewById(rootView, id);
            if (fcvHealthMonitor == null) {
                break missingId;
            }

            id = R.id.fcv_health_monitor_noon;
            FunctionSwitchView fcvHealthMonitorNoon = ViewBindings.findChildViewById(rootView, id);
            if (fcvHealthMonitorNoon == null) {
                break missingId;
            }

            id = R.id.fsv_noon_end_time;
            FunctionSettingView fsvNoonEndTime = ViewBindings.findChildViewById(rootView, id);
            if (fsvNoonEndTime == null) {
                break missingId;
            }

            id = R.id.fsv_noon_start_time;
            FunctionSettingView fsvNoonStartTime = ViewBindings.findChildViewById(rootView, id);
            if (fsvNoonStartTime == null) {
                break missingId;
            }

            // Example: if layout_health_monitor_noon is absent but the four earlier views exist,
            // the break here leaves id equal to R.id.layout_health_monitor_noon. The message names
            // that entry, and layout_statusbar and mTopBar are never looked up.
            id = R.id.layout_health_monitor_noon;
            ConstraintLayout layoutHealthMonitorNoon = ViewBindings.findChildViewById(rootView, id);
            if (layoutHealthMonitorNoon == null) {
                break missingId;
            }

            id = R.id.layout_statusbar;
            ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusbar == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; any other class throws
            // ClassCastException here after all seven lookups succeeded.
            return new ActivitySedentaryWarnBinding((ConstraintLayout) rootView, fcvHealthMonitor,
                    fcvHealthMonitorNoon, fsvNoonEndTime, fsvNoonStartTime, layoutHealthMonitorNoon, layoutStatusbar,
                    mTopBar);
        }
        // id holds the ID of the lookup that broke out of the block. getResourceName expands it to
        // the full resource name so the message identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
