/*
 * Binds the layout R.layout.sport_bottom_sheet_select_video, rooted in a LinearLayout, to one
 * plain View and three TextViews. inflate builds the tree and bind fetches each child by id,
 * returning the full binding or throwing on the first id that is absent.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;

/**
 * Uses the same line_top_flag, option_album and option_cancel ids as
 * SportBottomSheetSelectPhotoBinding; only the last TextView differs, found under
 * option_record_video.
 */
public final class SportBottomSheetSelectVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Kept as a plain View with no cast, unlike the three TextView fields below.
     */
    @NonNull
    public final View lineTopFlag;

    @NonNull
    public final TextView optionAlbum;

    @NonNull
    public final TextView optionCancel;

    @NonNull
    public final TextView optionRecordVideo;

    private SportBottomSheetSelectVideoBinding(@NonNull LinearLayout rootView, @NonNull View lineTopFlag,
            @NonNull TextView optionAlbum, @NonNull TextView optionCancel, @NonNull TextView optionRecordVideo) {
        this.rootView = rootView;
        this.lineTopFlag = lineTopFlag;
        this.optionAlbum = optionAlbum;
        this.optionCancel = optionCancel;
        this.optionRecordVideo = optionRecordVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root has no parent-derived layout params and stays detached.
     */
    @NonNull
    public static SportBottomSheetSelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportBottomSheetSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root by itself; the explicit addView below is the only
        // place it is added to parent, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.sport_bottom_sheet_select_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in declaration order and stops at the first missing one; for example, a tree
     * lacking option_album fails there without looking up option_cancel or option_record_video.
     */
    @NonNull
    public static SportBottomSheetSelectVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.line_top_flag;
            View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
            if (lineTopFlag == null) {
                break missingId;
            }

            id = R.id.option_album;
            TextView optionAlbum = ViewBindings.findChildViewById(rootView, id);
            if (optionAlbum == null) {
                break missingId;
            }

            id = R.id.option_cancel;
            TextView optionCancel = ViewBindings.findChildViewById(rootView, id);
            if (optionCancel == null) {
                break missingId;
            }

            id = R.id.option_record_video;
            TextView optionRecordVideo = ViewBindings.findChildViewById(rootView, id);
            if (optionRecordVideo == null) {
                break missingId;
            }

            // All four lookups succeeded, and the cast requires rootView to be a LinearLayout.
            return new SportBottomSheetSelectVideoBinding((LinearLayout) rootView, lineTopFlag, optionAlbum,
                    optionCancel, optionRecordVideo);
        }
        // id still holds the failed lookup's value, so its resource name identifies exactly which
        // child was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
