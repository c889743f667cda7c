/*
 * Binds the views of the offline_map_dialog_edit layout to typed final fields. inflate loads the
 * layout and hands the root to bind. bind first casts the root itself to ConstraintLayout as
 * clContent. It then finds the remaining fourteen children by id in a fixed order and passes them
 * all to the private constructor. A null lookup ends the walk and throws with the missing resource
 * name, so a returned binding has every field set, and clContent and getRoot() refer to the same
 * view.
 */
package com.evdevan.module.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdevan.module.offline.R;

public final class OfflineMapDialogEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind fills it with the root view, so it is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dragHandle;

    @NonNull
    public final FrameLayout flThumbContainer;

    @NonNull
    public final FrameLayout flTransferProgress;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ShapeableImageView ivMapThumb;

    @NonNull
    public final View lineTopFlag;

    @NonNull
    public final LinearLayout llAdjustSize;

    @NonNull
    public final ProgressBar pbTransfer;

    @NonNull
    public final TextView tvDeleteMap;

    @NonNull
    public final TextView tvMapName;

    @NonNull
    public final TextView tvMapSize;

    @NonNull
    public final TextView tvRename;

    @NonNull
    public final TextView tvSyncTime;

    @NonNull
    public final TextView tvTransferProgress;

    /**
     * Private; called only from bind once every lookup has succeeded, so it stores the references
     * without checking them.
     */
    private OfflineMapDialogEditBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
                                        @NonNull View dragHandle, @NonNull FrameLayout flThumbContainer,
                                        @NonNull FrameLayout flTransferProgress, @NonNull ImageView ivClose,
                                        @NonNull ShapeableImageView ivMapThumb, @NonNull View lineTopFlag,
                                        @NonNull LinearLayout llAdjustSize, @NonNull ProgressBar pbTransfer,
                                        @NonNull TextView tvDeleteMap, @NonNull TextView tvMapName, @NonNull TextView tvMapSize,
                                        @NonNull TextView tvRename, @NonNull TextView tvSyncTime,
                                        @NonNull TextView tvTransferProgress) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.dragHandle = dragHandle;
        this.flThumbContainer = flThumbContainer;
        this.flTransferProgress = flTransferProgress;
        this.ivClose = ivClose;
        this.ivMapThumb = ivMapThumb;
        this.lineTopFlag = lineTopFlag;
        this.llAdjustSize = llAdjustSize;
        this.pbTransfer = pbTransfer;
        this.tvDeleteMap = tvDeleteMap;
        this.tvMapName = tvMapName;
        this.tvMapSize = tvMapSize;
        this.tvRename = tvRename;
        this.tvSyncTime = tvSyncTime;
        this.tvTransferProgress = tvTransferProgress;
    }

    /**
     * Returns the root bind received, the same object as clContent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is left unattached.
     */
    @NonNull
    public static OfflineMapDialogEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. When attachToParent is true, the
     * root is attached afterwards by addView, which then needs a non-null parent. The returned
     * binding always wraps the inflated root, not the parent.
     */
    @NonNull
    public static OfflineMapDialogEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.offline_map_dialog_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an already inflated root, throwing if a required child is absent.
     */
    @NonNull
    public static OfflineMapDialogEditBinding bind(@NonNull View rootView) {
        // This cast runs before any id lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before the missing-view check is reached.
        ConstraintLayout clContent = (ConstraintLayout) rootView;

        // Tracks the id being looked up so the error path can name whichever view was missing.
        int id;
        // The first null lookup breaks out of the block past the return: if drag_handle exists but
        // flThumbContainer does not, the message names flThumbContainer and no later id is
        // checked.
        missingId: {
            id = R.id.drag_handle;
            View dragHandle = ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) {
                break missingId;
            }

            id = R.id.flThumbContainer;
            FrameLayout flThumbContainer = ViewBindings.findChildViewById(rootView, id);
            if (flThumbContainer == null) {
                break missingId;
            }

            id = R.id.flTransferProgress;
            FrameLayout flTransferProgress = ViewBindings.findChildViewById(rootView, id);
            if (flTransferProgress == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivMapThumb;
            ShapeableImageView ivMapThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivMapThumb == null) {
                break missingId;
            }

            id = R.id.line_top_flag;
            View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
            if (lineTopFlag == null) {
                break missingId;
            }

            id = R.id.llAdjustSize;
            LinearLayout llAdjustSize = ViewBindings.findChildViewById(rootView, id);
            if (llAdjustSize == null) {
                break missingId;
            }

            id = R.id.pbTransfer;
            ProgressBar pbTransfer = ViewBindings.findChildViewById(rootView, id);
            if (pbTransfer == null) {
                break missingId;
            }

            id = R.id.tvDeleteMap;
            TextView tvDeleteMap = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteMap == null) {
                break missingId;
            }

            id = R.id.tvMapName;
            TextView tvMapName = ViewBindings.findChildViewById(rootView, id);
            if (tvMapName == null) {
                break missingId;
            }

            id = R.id.tvMapSize;
            TextView tvMapSize = ViewBindings.findChildViewById(rootView, id);
            if (tvMapSize == null) {
                break missingId;
            }

            id = R.id.tvRename;
            TextView tvRename = ViewBindings.findChildViewById(rootView, id);
            if (tvRename == null) {
                break missingId;
            }

            id = R.id.tvSyncTime;
            TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSyncTime == null) {
                break missingId;
            }

            id = R.id.tvTransferProgress;
            TextView tvTransferProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferProgress == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups; the root is cast again here, which cannot
            // fail because the same cast already succeeded above.
            return new OfflineMapDialogEditBinding((ConstraintLayout) rootView, clContent, dragHandle,
                    flThumbContainer, flTransferProgress, ivClose, ivMapThumb, lineTopFlag, llAdjustSize, pbTransfer,
                    tvDeleteMap, tvMapName, tvMapSize, tvRename, tvSyncTime, tvTransferProgress);
        }
        // Converts the id of the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
