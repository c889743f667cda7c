/*
 * Binds the ms_activity_language layout, a LinearLayout root holding a RecyclerView and two
 * TextViews. inflate builds the tree and hands it to bind. bind resolves the three children in
 * order and returns a binding only when all are present. Otherwise it throws with the resource
 * name of the first one missing.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;

public final class MsActivityLanguageBinding implements ViewBinding {
    /**
     * Root view of the layout, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvLanguage;

    @NonNull
    public final TextView tvCurrent;

    @NonNull
    public final TextView tvCurrentLa;

    private MsActivityLanguageBinding(@NonNull LinearLayout rootView,
                                      @NonNull RecyclerView rvLanguage, @NonNull TextView tvCurrent, @NonNull TextView tvCurrentLa) {
        this.rootView = rootView;
        this.rvLanguage = rvLanguage;
        this.tvCurrent = tvCurrent;
        this.tvCurrentLa = tvCurrentLa;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and the addView below attaches instead. That call
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ms_activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsActivityLanguageBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId:
        {
            // Order matters for the error. For example, if tvCurrent and tvCurrentLa are both
            // missing, id is R.id.tvCurrent at the break, and the tvCurrentLa lookup never runs.
            id = R.id.rvLanguage;
            RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvLanguage == null) {
                break missingId;
            }

            id = R.id.tvCurrent;
            TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrent == null) {
                break missingId;
            }

            id = R.id.tvCurrentLa;
            TextView tvCurrentLa = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentLa == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new MsActivityLanguageBinding((LinearLayout) rootView, rvLanguage, tvCurrent, tvCurrentLa);
        }
        // id is assigned on every path that reaches here, because only a break leads to this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
