/*
 * Binds the layout R.layout.sport_bottom_sheet_share_result, rooted in a LinearLayout, to an
 * ImageView, a plain View and a TextView. inflate creates the tree and bind resolves the three
 * children by id, either returning a binding with all of them or throwing with the first missing
 * id's name.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.share.R;

/**
 * This binding only holds references; the icon and message content are set by whoever uses the
 * public fields.
 */
public final class SportBottomSheetShareResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivShareResultIcon;

    @NonNull
    public final View lineTopFlag;

    @NonNull
    public final TextView tvShareResultMessage;

    private SportBottomSheetShareResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShareResultIcon,
            @NonNull View lineTopFlag, @NonNull TextView tvShareResultMessage) {
        this.rootView = rootView;
        this.ivShareResultIcon = ivShareResultIcon;
        this.lineTopFlag = lineTopFlag;
        this.tvShareResultMessage = tvShareResultMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching.
     */
    @NonNull
    public static SportBottomSheetShareResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportBottomSheetShareResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root suitable layout params while
        // leaving the add to the explicit step below.
        View root = inflater.inflate(R.layout.sport_bottom_sheet_share_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is iv_share_result_icon, line_top_flag, tv_share_result_message; a missing
     * icon fails on the first step before the other two are searched.
     */
    @NonNull
    public static SportBottomSheetShareResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_share_result_icon;
            ImageView ivShareResultIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivShareResultIcon == null) {
                break missingId;
            }

            id = R.id.line_top_flag;
            View lineTopFlag = ViewBindings.findChildViewById(rootView, id);
            if (lineTopFlag == null) {
                break missingId;
            }

            id = R.id.tv_share_result_message;
            TextView tvShareResultMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvShareResultMessage == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all three children are found, so a wrong
            // root type shows up as ClassCastException rather than as a missing-view error.
            return new SportBottomSheetShareResultBinding((LinearLayout) rootView, ivShareResultIcon, lineTopFlag,
                    tvShareResultMessage);
        }
        // Because id was last assigned just before the failed lookup, its resource name is the one
        // reported in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
