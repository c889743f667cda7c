/*
 * Binds the views of the offline_map_activity_select layout to typed final fields, so callers
 * reach them without their own findViewById calls. Either inflate overload loads the layout and
 * hands its root to bind. bind can also be called directly on a root inflated elsewhere. It looks
 * up each of the seventeen child views by id in a fixed order and passes them to the private
 * constructor. If any lookup returns null, bind throws instead of building a binding, so every
 * instance holds all its views, and getRoot returns the layout's top-level ConstraintLayout.
 */
package com.evdevan.module.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.offline.R;
import com.evdevan.offline.cropper.CropImageView;
import com.evdevan.offline.ui.CropDimensionRulerView;

public final class OfflineMapActivitySelectBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot; it is the view bind
     * received, cast to ConstraintLayout when the binding is constructed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClear;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final FrameLayout corpP;

    @NonNull
    public final CropDimensionRulerView cropDimensionRuler;

    @NonNull
    public final CropImageView cropView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout layoutMap;

    @NonNull
    public final ConstraintLayout offlineBottom;

    @NonNull
    public final LinearLayout searchBar;

    @NonNull
    public final TextView tvAdjustSizeReferenceLabel;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvLoadingTip;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvSearchTip;

    @NonNull
    public final TextView tvSyncDevice;

    /**
     * Private so that instances come only from bind, which calls it after every lookup has
     * returned a non-null view; it only stores references and does no checks of its own.
     */
    private OfflineMapActivitySelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClear,
                                            @NonNull ConstraintLayout clSearch, @NonNull FrameLayout corpP,
                                            @NonNull CropDimensionRulerView cropDimensionRuler, @NonNull CropImageView cropView,
                                            @NonNull ImageView ivBack, @NonNull FrameLayout layoutMap,
                                            @NonNull ConstraintLayout offlineBottom, @NonNull LinearLayout searchBar,
                                            @NonNull TextView tvAdjustSizeReferenceLabel, @NonNull TextView tvCancel,
                                            @NonNull TextView tvLoadingTip, @NonNull TextView tvNext, @NonNull TextView tvRetry,
                                            @NonNull TextView tvSearch, @NonNull TextView tvSearchTip,
                                            @NonNull TextView tvSyncDevice) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.clSearch = clSearch;
        this.corpP = corpP;
        this.cropDimensionRuler = cropDimensionRuler;
        this.cropView = cropView;
        this.ivBack = ivBack;
        this.layoutMap = layoutMap;
        this.offlineBottom = offlineBottom;
        this.searchBar = searchBar;
        this.tvAdjustSizeReferenceLabel = tvAdjustSizeReferenceLabel;
        this.tvCancel = tvCancel;
        this.tvLoadingTip = tvLoadingTip;
        this.tvNext = tvNext;
        this.tvRetry = tvRetry;
        this.tvSearch = tvSearch;
        this.tvSearchTip = tvSearchTip;
        this.tvSyncDevice = tvSyncDevice;
    }

    /**
     * Returns the same view bind received, so a binding made by inflate returns the inflated root,
     * not the parent passed in.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root is inflated without parent layout params and is
     * not attached, so the caller has to add it somewhere itself.
     */
    @NonNull
    public static OfflineMapActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; the parent is given to the inflater only so the root gets
     * layout params suited to it, and attaching is always false at that step.
     */
    @NonNull
    public static OfflineMapActivitySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.offline_map_activity_select, parent, false);
        // Attaching by hand rather than through the inflater keeps the inflated layout as the root
        // that gets bound; with attachToParent true and a null parent, addView would throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required child in the listed order and builds the binding only when all are
     * found; the cast of rootView to ConstraintLayout at construction throws if the root is some
     * other view type.
     */
    @NonNull
    public static OfflineMapActivitySelectBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after a break it still names the view that was
        // missing, which the code after the block turns into the error message.
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the return, so only the
        // first missing view in the order below is reported: if btn_clear is found but clSearch is
        // not, the exception names clSearch and the later ids are never checked.
        missingId: {
            id = R.id.btn_clear;
            // findChildViewById searches the views under rootView, not rootView itself; the result
            // is assigned to the declared type, so an id on an incompatible view class fails with
            // a ClassCastException, not the missing-view error.
            ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.clSearch;
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.corpP;
            FrameLayout corpP = ViewBindings.findChildViewById(rootView, id);
            if (corpP == null) {
                break missingId;
            }

            id = R.id.cropDimensionRuler;
            CropDimensionRulerView cropDimensionRuler = ViewBindings.findChildViewById(rootView, id);
            if (cropDimensionRuler == null) {
                break missingId;
            }

            id = R.id.cropView;
            CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_map;
            FrameLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
            if (layoutMap == null) {
                break missingId;
            }

            id = R.id.offline_bottom;
            ConstraintLayout offlineBottom = ViewBindings.findChildViewById(rootView, id);
            if (offlineBottom == null) {
                break missingId;
            }

            id = R.id.search_bar;
            LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.tvAdjustSizeReferenceLabel;
            TextView tvAdjustSizeReferenceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAdjustSizeReferenceLabel == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvLoadingTip;
            TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingTip == null) {
                break missingId;
            }

            id = R.id.tvNext;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tvSearchTip;
            TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchTip == null) {
                break missingId;
            }

            id = R.id.tvSyncDevice;
            TextView tvSyncDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvSyncDevice == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded, so every constructor argument is
            // non-null.
            return new OfflineMapActivitySelectBinding((ConstraintLayout) rootView, btnClear, clSearch, corpP,
                    cropDimensionRuler, cropView, ivBack, layoutMap, offlineBottom, searchBar, tvAdjustSizeReferenceLabel,
                    tvCancel, tvLoadingTip, tvNext, tvRetry, tvSearch, tvSearchTip, tvSyncDevice);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers of bind and inflate never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
