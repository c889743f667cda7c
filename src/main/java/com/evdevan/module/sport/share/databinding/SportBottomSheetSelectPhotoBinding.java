/*
 * Binds the layout R.layout.sport_bottom_sheet_select_photo, rooted in a LinearLayout, to one
 * plain View and three TextViews. inflate builds the tree and bind collects the four children,
 * throwing if any one is absent, so a returned binding always holds all of them.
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
 * No click handling lives here; callers attach listeners to the option TextViews through the
 * public fields.
 */
public final class SportBottomSheetSelectPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Stored as a plain View, so a caller needing a subclass must cast it.
     */
    @NonNull
    public final View lineTopFlag;

    @NonNull
    public final TextView optionAlbum;

    @NonNull
    public final TextView optionCancel;

    @NonNull
    public final TextView optionTakePhoto;

    private SportBottomSheetSelectPhotoBinding(@NonNull LinearLayout rootView, @NonNull View lineTopFlag,
            @NonNull TextView optionAlbum, @NonNull TextView optionCancel, @NonNull TextView optionTakePhoto) {
        this.rootView = rootView;
        this.lineTopFlag = lineTopFlag;
        this.optionAlbum = optionAlbum;
        this.optionCancel = optionCancel;
        this.optionTakePhoto = optionTakePhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the tree with no parent and leaves attaching to the caller.
     */
    @NonNull
    public static SportBottomSheetSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportBottomSheetSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching happens in the next
        // step, and only when requested.
        View root = inflater.inflate(R.layout.sport_bottom_sheet_select_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs four lookups in the order line_top_flag, option_album, option_cancel,
     * option_take_photo. If option_cancel is missing, option_take_photo is never looked up and the
     * error names option_cancel.
     */
    @NonNull
    public static SportBottomSheetSelectPhotoBinding bind(@NonNull View rootView) {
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

            id = R.id.option_take_photo;
            TextView optionTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (optionTakePhoto == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new SportBottomSheetSelectPhotoBinding((LinearLayout) rootView, lineTopFlag, optionAlbum,
                    optionCancel, optionTakePhoto);
        }
        // This point is reached only through a break, so id always holds the id of the missing
        // view here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
