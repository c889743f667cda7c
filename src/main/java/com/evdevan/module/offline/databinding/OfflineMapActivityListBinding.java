/*
 * Binds the offline_map_activity_list layout to typed view fields. inflate builds the view tree
 * and passes it to bind, which looks up six required child views by ID, in order, and wraps them
 * together with the root ConstraintLayout. The first view that is not found ends the labeled block
 * and leads to a NullPointerException naming that ID. A caller therefore gets either a complete
 * binding or an exception.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class OfflineMapActivityListBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final TextView load;

    @NonNull
    public final LinearLayout offlineError;

    @NonNull
    public final SwipeRecyclerView recyclerView;

    @NonNull
    public final TextView tvSecondTitle;

    /**
     * Private, so instances come only from bind, which has checked that every argument is
     * non-null.
     */
    private OfflineMapActivityListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentContainer, @NonNull ImageView ivNoData,
            @NonNull TextView load, @NonNull LinearLayout offlineError,
            @NonNull SwipeRecyclerView recyclerView, @NonNull TextView tvSecondTitle) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.ivNoData = ivNoData;
        this.load = load;
        this.offlineError = offlineError;
        this.recyclerView = recyclerView;
        this.tvSecondTitle = tvSecondTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineMapActivityListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout parameters have no parent to resolve against
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineMapActivityListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout parameters; adding the
        // view afterwards keeps the returned root as the inflated view rather than the parent.
        View root = inflater.inflate(R.layout.offline_map_activity_list, parent, false);
        // attachToParent true requires a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineMapActivityListBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Each null lookup breaks out of this labeled block to the throw below; only a full set of
        // views reaches the return.
        missingId: {
            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.ivNoData;
            ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.load;
            TextView load = ViewBindings.findChildViewById(rootView, id);
            if (load == null) {
                break missingId;
            }

            id = R.id.offline_error;
            LinearLayout offlineError = ViewBindings.findChildViewById(rootView, id);
            if (offlineError == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvSecondTitle;
            TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new OfflineMapActivityListBinding((ConstraintLayout) rootView, contentContainer,
                    ivNoData, load, offlineError, recyclerView, tvSecondTitle);
        }
        // getResourceName turns the numeric ID into a readable name such as
        // "com.evdevan.module.offline:id/load" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
