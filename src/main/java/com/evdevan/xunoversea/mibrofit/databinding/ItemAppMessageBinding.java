/*
 * Binds the item_app_message layout to typed fields for its three required text views; the
 * layout's root must be a LinearLayout. inflate builds the view tree and hands it to bind. bind
 * checks the three ids in order and either returns a binding or throws an exception naming the
 * first missing id. layoutMain and the private root field refer to the same object.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ItemAppMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Alias of the root, taken by casting in bind rather than found by id.
     */
    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final TextView tvMsgContent;

    @NonNull
    public final TextView tvMsgTime;

    @NonNull
    public final TextView tvMsgTitle;

    /**
     * Called only from bind, once all three text views have been found.
     */
    private ItemAppMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMain,
            @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTime,
            @NonNull TextView tvMsgTitle) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
        this.tvMsgContent = tvMsgContent;
        this.tvMsgTime = tvMsgTime;
        this.tvMsgTitle = tvMsgTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout parameters derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach here. Attaching is done below, so bind always
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.item_app_message, parent, false);
        // A true flag with a null parent fails at addView, so callers that attach must supply the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppMessageBinding bind(@NonNull View rootView) {
        // This cast happens before any id check, so a root that is not a LinearLayout throws
        // ClassCastException first.
        LinearLayout layoutMain = (LinearLayout) rootView;

        int id;
        // id is set before each lookup, so after a break it still holds the id that was not found.
        // For example, it holds R.id.tv_msg_time if the content view was found but the time view
        // was not.
        missingId:
        {
            id = R.id.tv_msg_content;
            TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgContent == null) {
                break missingId;
            }

            id = R.id.tv_msg_time;
            TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTime == null) {
                break missingId;
            }

            id = R.id.tv_msg_title;
            TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTitle == null) {
                break missingId;
            }

            return new ItemAppMessageBinding((LinearLayout) rootView, layoutMain, tvMsgContent, tvMsgTime,
                    tvMsgTitle);
        }
        // Converts the numeric id to its resource name for the message. Only reached when a lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
