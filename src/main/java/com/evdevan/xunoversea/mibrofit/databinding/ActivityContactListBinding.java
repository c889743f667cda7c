/*
 * Holds typed references to the views of the activity_contact_list layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and hands it to bind. bind looks up ten child
 * views in a fixed order, and on success wraps them with the root in one instance with public
 * final fields. If any id is absent, bind throws instead, naming the first missing view, so
 * callers never receive a binding with a null field. The list, control buttons and tip text are
 * then driven through those fields, with getRoot given to the host.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityContactListBinding implements ViewBinding {
    /**
     * Layout root, exposed only through getRoot; the two other ConstraintLayout fields are
     * separate views found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ImageView ivContactBg;

    @NonNull
    public final ConstraintLayout layoutHealthMonitorNoon;

    @NonNull
    public final ConstraintLayout layoutStatusbar;

    /**
     * A plain View, so any view class may sit under line_contact.
     */
    @NonNull
    public final View lineContact;

    @NonNull
    public final LinearLayout llControl;

    @NonNull
    public final XunTitleView mTopBar;

    @NonNull
    public final RecyclerView rvContactList;

    @NonNull
    public final TextView tvTip;

    /**
     * Private, so every instance passes through bind's null checks first.
     */
    private ActivityContactListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
            @NonNull Button btnSave, @NonNull ImageView ivContactBg, @NonNull ConstraintLayout layoutHealthMonitorNoon,
            @NonNull ConstraintLayout layoutStatusbar, @NonNull View lineContact, @NonNull LinearLayout llControl,
            @NonNull XunTitleView mTopBar, @NonNull RecyclerView rvContactList, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnSave = btnSave;
        this.ivContactBg = ivContactBg;
        this.layoutHealthMonitorNoon = layoutHealthMonitorNoon;
        this.layoutStatusbar = layoutStatusbar;
        this.lineContact = lineContact;
        this.llControl = llControl;
        this.mTopBar = mTopBar;
        this.rvContactList = rvContactList;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no container layout params, and the root
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than parent;
        // parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactListBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.btn_add;
            Button btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.iv_contact_bg;
            ImageView ivContactBg = ViewBindings.findChildViewById(rootView, id);
            if (ivContactBg == null) {
                break missingId;
            }

            id = R.id.layout_health_monitor_noon;
            // Like every lookup here, the result is cast by inference, so a view of another class
            // under this id throws ClassCastException rather than counting as missing.
            ConstraintLayout layoutHealthMonitorNoon = ViewBindings.findChildViewById(rootView, id);
            if (layoutHealthMonitorNoon == null) {
                break missingId;
            }

            id = R.id.layout_statusbar;
            ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusbar == null) {
                break missingId;
            }

            id = R.id.line_contact;
            View lineContact = ViewBindings.findChildViewById(rootView, id);
            if (lineContact == null) {
                break missingId;
            }

            id = R.id.ll_control;
            LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
            if (llControl == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.rv_contact_list;
            // Lookup order decides what is reported: with both rv_contact_list and tv_tip missing,
            // this check breaks first, and the message names rv_contact_list.
            RecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
            if (rvContactList == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // after all ten lookups have passed.
            return new ActivityContactListBinding((ConstraintLayout) rootView, btnAdd, btnSave, ivContactBg,
                    layoutHealthMonitorNoon, layoutStatusbar, lineContact, llControl, mTopBar, rvContactList, tvTip);
        }
        // Reached only via a break; getResourceName turns the missing id into a readable name such
        // as <package>:id/btn_save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
