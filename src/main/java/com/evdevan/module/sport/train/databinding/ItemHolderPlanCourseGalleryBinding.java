/*
 * Binds the item_holder_plan_course_gallery layout: a ConstraintLayout root with a
 * RoundedImageView and two FontTextViews found by id. inflate builds the tree and passes its root
 * to bind, which checks the three lookups in order and throws with the resource name of the first
 * missing one. A returned binding always has all three fields set.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemHolderPlanCourseGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set once in the constructor; this field and the two text fields never change after bind
     * returns.
     */
    @NonNull
    public final RoundedImageView ivReportImage;

    @NonNull
    public final FontTextView slogan;

    @NonNull
    public final FontTextView title;

    private ItemHolderPlanCourseGalleryBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView ivReportImage, @NonNull FontTextView slogan, @NonNull FontTextView title) {
        this.rootView = rootView;
        this.ivReportImage = ivReportImage;
        this.slogan = slogan;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHolderPlanCourseGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHolderPlanCourseGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's own root; a true attachToParent then
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_holder_plan_course_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHolderPlanCourseGalleryBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks from here to the throw below, with id left at the failed id. For
        // example, a missing slogan stops the search before title is checked.
        missingId: {
            id = R.id.iv_report_image;
            RoundedImageView ivReportImage = ViewBindings.findChildViewById(rootView, id);
            if (ivReportImage == null) {
                break missingId;
            }

            id = R.id.slogan;
            FontTextView slogan = ViewBindings.findChildViewById(rootView, id);
            if (slogan == null) {
                break missingId;
            }

            id = R.id.title;
            FontTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the bound view is
            // of another type.
            return new ItemHolderPlanCourseGalleryBinding((ConstraintLayout) rootView, ivReportImage, slogan, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
