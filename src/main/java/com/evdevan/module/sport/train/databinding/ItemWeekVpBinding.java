/*
 * Gives typed access to the item_week_vp layout: a ConstraintLayout with a PageGalleryView and two
 * title texts. inflate inflates the layout and then calls bind, and bind finds the three children
 * by id, throwing if any of them is absent.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.module.sport.train.widget.PageGalleryView;

public final class ItemWeekVpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the module's PageGalleryView widget, so its own methods can be called on this field
     * without casting.
     */
    @NonNull
    public final PageGalleryView reportViewPage;

    @NonNull
    public final TextView tvGroupTitle;

    @NonNull
    public final TextView weekReportTitle;

    /**
     * Only bind creates instances. tvGroupTitle and weekReportTitle share a type, so swapping them
     * here would still compile.
     */
    private ItemWeekVpBinding(@NonNull ConstraintLayout rootView,
            @NonNull PageGalleryView reportViewPage, @NonNull TextView tvGroupTitle,
            @NonNull TextView weekReportTitle) {
        this.rootView = rootView;
        this.reportViewPage = reportViewPage;
        this.tvGroupTitle = tvGroupTitle;
        this.weekReportTitle = weekReportTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWeekVpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWeekVpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return this layout's root rather than the parent; the parent,
        // if any, still supplies LayoutParams, and attachment happens below only when
        // attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.item_week_vp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks report_viewPage, then tv_group_title, then week_report_title; the first one not found
     * is the one named in the exception.
     */
    @NonNull
    public static ItemWeekVpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the view with this id is not a PageGalleryView, the assignment throws
            // ClassCastException.
            id = R.id.report_viewPage;
            PageGalleryView reportViewPage = ViewBindings.findChildViewById(rootView, id);
            if (reportViewPage == null) {
                break missingId;
            }

            id = R.id.tv_group_title;
            TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupTitle == null) {
                break missingId;
            }

            id = R.id.week_report_title;
            TextView weekReportTitle = ViewBindings.findChildViewById(rootView, id);
            if (weekReportTitle == null) {
                break missingId;
            }

            // The cast requires that the view passed to bind has a ConstraintLayout root.
            return new ItemWeekVpBinding((ConstraintLayout) rootView, reportViewPage, tvGroupTitle,
                    weekReportTitle);
        }
        // Reports the id's resource name for the first lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
