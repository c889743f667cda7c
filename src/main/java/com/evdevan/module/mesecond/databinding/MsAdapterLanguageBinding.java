/*
 * Binds the ms_adapter_language layout, a LinearLayout root with a name TextView and a divider
 * view. inflate builds the tree and passes it to bind. bind resolves both children and returns a
 * binding only if both exist, otherwise throwing with the missing id's resource name.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

public final class MsAdapterLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    /**
     * Declared as plain View, so the lookup accepts any view class carrying the viewLine id.
     */
    @NonNull
    public final View viewLine;

    private MsAdapterLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsAdapterLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsAdapterLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.ms_adapter_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsAdapterLanguageBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId:
        {
            // tvName is looked up first. If both children are missing, the message names
            // R.id.tvName.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new MsAdapterLanguageBinding((LinearLayout) rootView, tvName, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
