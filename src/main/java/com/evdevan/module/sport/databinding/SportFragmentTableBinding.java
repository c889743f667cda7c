/*
 * Binds the sport_fragment_table layout. Its root FrameLayout is exposed twice, through getRoot
 * and through mNestedScrollView, as the same object, and it has one required child, a
 * TableGroupLayout. bind checks that single ID directly, without a labeled block, and throws with
 * the ID's resource name if it is absent.
 */
package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.R;
import com.evdevan.xunoversea.mibrofit.base.widget.excel.TableGroupLayout;

public final class SportFragmentTableBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout mNestedScrollView;

    @NonNull
    public final TableGroupLayout tabLayout;

    private SportFragmentTableBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout mNestedScrollView, @NonNull TableGroupLayout tabLayout) {
        this.rootView = rootView;
        this.mNestedScrollView = mNestedScrollView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportFragmentTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportFragmentTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout parameters. Attaching happens afterwards, when requested,
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.sport_fragment_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportFragmentTableBinding bind(@NonNull View rootView) {
        // The root itself, cast instead of looked up. A non-FrameLayout root throws
        // ClassCastException.
        FrameLayout mNestedScrollView = (FrameLayout) rootView;

        int id = R.id.tab_layout;
        TableGroupLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SportFragmentTableBinding((FrameLayout) rootView, mNestedScrollView, tabLayout);
    }
}
