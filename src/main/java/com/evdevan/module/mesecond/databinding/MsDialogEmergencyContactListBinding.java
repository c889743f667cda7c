/*
 * Wraps the emergency contact list dialog layout, whose root is itself a RecyclerView. There are
 * no child lookups, so the root view is exposed both as getRoot and as the named field. bind
 * either casts and wraps the root or throws.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdevan.module.mesecond.R;

/**
 * Both the root and rvEmergencyContactDialogList refer to one RecyclerView.
 */
public final class MsDialogEmergencyContactListBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvEmergencyContactDialogList;

    private MsDialogEmergencyContactListBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rvEmergencyContactDialogList) {
        this.rootView = rootView;
        this.rvEmergencyContactDialogList = rvEmergencyContactDialogList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MsDialogEmergencyContactListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsDialogEmergencyContactListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching is done by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ms_dialog_emergency_contact_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsDialogEmergencyContactListBinding bind(@NonNull View rootView) {
        // The only failure path besides the cast: there is no missing-id message, because no child
        // is searched for.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        RecyclerView rvEmergencyContactDialogList = (RecyclerView) rootView;

        return new MsDialogEmergencyContactListBinding((RecyclerView) rootView,
                rvEmergencyContactDialogList);
    }
}
