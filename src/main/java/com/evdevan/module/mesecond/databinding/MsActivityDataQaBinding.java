/*
 * Binds the ms_activity_data_qa layout, whose root is a LinearLayout holding one required
 * RecyclerView. inflate produces the view tree and passes it to bind. bind returns a binding only
 * when that RecyclerView is found, and otherwise throws with its resource name.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

public final class MsActivityDataQaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private MsActivityDataQaBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsActivityDataQaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsActivityDataQaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done only by addView below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.ms_activity_data_qa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsActivityDataQaBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // With a single lookup, the only id the error can name is R.id.recyclerView.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new MsActivityDataQaBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
