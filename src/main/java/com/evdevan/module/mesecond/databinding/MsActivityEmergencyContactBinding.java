/*
 * Binds the ms_activity_emergency_contact layout, a ConstraintLayout root with eight required
 * children: a save Button, two LinearLayouts, a nested ConstraintLayout, a RecyclerView, a
 * NestedScrollView and two TextViews. inflate creates the tree and passes it to bind. bind
 * resolves the children one by one in declaration order and constructs the binding only when all
 * eight are present. Otherwise it throws with the resource name of the first absent one. Fields
 * are final and set once in the private constructor.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

public final class MsActivityEmergencyContactBinding implements ViewBinding {
    /**
     * The layout root, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final LinearLayout layoutAddEntry;

    @NonNull
    public final LinearLayout layoutContactCard;

    @NonNull
    public final ConstraintLayout layoutStatusbar;

    @NonNull
    public final RecyclerView rvEmergencyList;

    @NonNull
    public final NestedScrollView scrollContactSection;

    @NonNull
    public final TextView tvAddFromContacts;

    @NonNull
    public final TextView tvHint;

    /**
     * Reached only from bind after all eight lookups succeed, so none of these arguments is null.
     */
    private MsActivityEmergencyContactBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave, @NonNull LinearLayout layoutAddEntry, @NonNull LinearLayout layoutContactCard, @NonNull ConstraintLayout layoutStatusbar, @NonNull RecyclerView rvEmergencyList, @NonNull NestedScrollView scrollContactSection, @NonNull TextView tvAddFromContacts, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.layoutAddEntry = layoutAddEntry;
        this.layoutContactCard = layoutContactCard;
        this.layoutStatusbar = layoutStatusbar;
        this.rvEmergencyList = rvEmergencyList;
        this.scrollContactSection = scrollContactSection;
        this.tvAddFromContacts = tvAddFromContacts;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsActivityEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root comes back detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsActivityEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true, the addView call does it and
        // then requires parent to be non-null.
        View root = inflater.inflate(R.layout.ms_activity_emergency_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsActivityEmergencyContactBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Every step first stores its id, then searches. When several views are absent, the
            // message names the earliest one. For example, with both rv_emergency_list and tv_hint
            // missing, id is R.id.rv_emergency_list when the block exits, and the scroll, contacts
            // and hint lookups are skipped.
            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.layout_add_entry;
            LinearLayout layoutAddEntry = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddEntry == null) {
                break missingId;
            }

            id = R.id.layout_contact_card;
            LinearLayout layoutContactCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutContactCard == null) {
                break missingId;
            }

            id = R.id.layout_statusbar;
            ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusbar == null) {
                break missingId;
            }

            id = R.id.rv_emergency_list;
            RecyclerView rvEmergencyList = ViewBindings.findChildViewById(rootView, id);
            if (rvEmergencyList == null) {
                break missingId;
            }

            id = R.id.scroll_contact_section;
            NestedScrollView scrollContactSection = ViewBindings.findChildViewById(rootView, id);
            if (scrollContactSection == null) {
                break missingId;
            }

            id = R.id.tv_add_from_contacts;
            TextView tvAddFromContacts = ViewBindings.findChildViewById(rootView, id);
            if (tvAddFromContacts == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException
            // after all children were already found.
            return new MsActivityEmergencyContactBinding((ConstraintLayout) rootView, btnSave,
                    layoutAddEntry, layoutContactCard, layoutStatusbar, rvEmergencyList,
                    scrollContactSection, tvAddFromContacts, tvHint);
        }
        // Control reaches here only through a break, so id always names a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
