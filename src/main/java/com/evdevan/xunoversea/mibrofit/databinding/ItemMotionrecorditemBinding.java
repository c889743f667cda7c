/*
 * Wraps one inflated item_motionrecorditem tree and exposes its required views as final fields:
 * five ImageViews, six TextViews, a plain View, and the root a second time as llMain. Either
 * inflate overload builds the tree and passes its root to bind, and bind also accepts a root
 * inflated elsewhere. bind finds each descendant by ID in a fixed order. It stops at the first one
 * missing and throws; otherwise it calls the private constructor, so no binding exists with a null
 * field. Nothing changes after construction.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemMotionrecorditemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object that bind also stores in llMain.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView ivGo;

    @NonNull
    public final ImageView ivLabel2;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final ImageView ivlabel1;

    /**
     * Not a separate child. bind fills it with the root view itself, so llMain and getRoot()
     * return the same ConstraintLayout, and a change made through one shows through the other.
     */
    @NonNull
    public final ConstraintLayout llMain;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvValue1;

    @NonNull
    public final TextView tvValue2;

    @NonNull
    public final View viewTop;

    /**
     * Takes the root and llMain as separate arguments even though bind passes the same object for
     * both.
     */
    private ItemMotionrecorditemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDevice,
            @NonNull ImageView ivGo,
            @NonNull ImageView ivLabel2,
            @NonNull ImageView ivType,
            @NonNull ImageView ivlabel1,
            @NonNull ConstraintLayout llMain,
            @NonNull TextView tvDuration,
            @NonNull TextView tvTime,
            @NonNull TextView tvType,
            @NonNull TextView tvUnit,
            @NonNull TextView tvValue1,
            @NonNull TextView tvValue2,
            @NonNull View viewTop
    ) {
        this.rootView = rootView;
        this.ivDevice = ivDevice;
        this.ivGo = ivGo;
        this.ivLabel2 = ivLabel2;
        this.ivType = ivType;
        this.ivlabel1 = ivlabel1;
        this.llMain = llMain;
        this.tvDuration = tvDuration;
        this.tvTime = tvTime;
        this.tvType = tvType;
        this.tvUnit = tvUnit;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMotionrecorditemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; the returned root stays detached until the
        // caller adds it somewhere.
        return inflate(inflater,  null, false);
    }

    @NonNull
    public static ItemMotionrecorditemBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to get fitting layout parameters; attaching is left to the
        // check below. If attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.item_motionrecorditem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMotionrecorditemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so when a lookup returns null and the block is left, id
        // still holds the ID that failed. With ivGo missing, for example, only iv_device has been
        // found, and the message names the ivGo ID. The search covers descendants of rootView, not
        // rootView itself.
        missingId: {
            id = R.id.iv_device;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.ivGo;
            ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
            if (ivGo == null) {
                break missingId;
            }

            id = R.id.ivLabel2;
            ImageView ivLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel2 == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.ivlabel1;
            ImageView ivlabel1 = ViewBindings.findChildViewById(rootView, id);
            if (ivlabel1 == null) {
                break missingId;
            }

            // There is no lookup here. The root must already be a ConstraintLayout; a root of
            // another type fails with ClassCastException at this cast, before the lookups that
            // follow run.
            ConstraintLayout llMain = (ConstraintLayout) rootView;

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tvValue1;
            TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue1 == null) {
                break missingId;
            }

            id = R.id.tvValue2;
            TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue2 == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // The same root is passed twice, once as the private root and once as llMain.
            return new ItemMotionrecorditemBinding((ConstraintLayout) rootView, ivDevice, ivGo,
                    ivLabel2, ivType, ivlabel1, llMain, tvDuration, tvTime, tvType, tvUnit,
                    tvValue1, tvValue2, viewTop);
        }
        // Builds the message from the resource name of the last ID tried, which is the one whose
        // lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
