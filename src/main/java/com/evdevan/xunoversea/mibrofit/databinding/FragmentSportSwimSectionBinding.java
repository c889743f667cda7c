/*
 * Binds the swim section layout, whose ConstraintLayout root carries a single required
 * RecyclerView. inflate builds the tree, and bind checks that the list is present before
 * constructing the binding.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * View binding for res/layout/fragment_sport_swim_section.xml. The root
 * ConstraintLayout, also exposed as mNestedScrollView, hosts a RecyclerView.
 */
public final class FragmentSportSwimSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout mNestedScrollView;

    @NonNull
    public final RecyclerView rvDataView;

    private FragmentSportSwimSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout mNestedScrollView, @NonNull RecyclerView rvDataView) {
        this.rootView = rootView;
        this.mNestedScrollView = mNestedScrollView;
        this.rvDataView = rvDataView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSportSwimSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSportSwimSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind gets the layout's own root. When attachToParent is
        // true, parent must be non-null for the explicit addView.
        View root = inflater.inflate(R.layout.fragment_sport_swim_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSportSwimSectionBinding bind(@NonNull View rootView) {
        // The cast happens before the lookup, so a root of the wrong class throws
        // ClassCastException even when rvDataView is present. The same reference is then passed
        // twice to the constructor, which makes rootView and mNestedScrollView one object.
        ConstraintLayout self = (ConstraintLayout) rootView;
        int id = R.id.rvDataView;
        RecyclerView rvDataView = ViewBindings.findChildViewById(rootView, id);
        // With a single lookup there is no labeled block. A null result throws at once with the
        // resource name of rvDataView, for example one ending in id/rvDataView.
        if (rvDataView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentSportSwimSectionBinding(self, self, rvDataView);
    }
}
