/*
 * Builds a typed holder for the table row layout, whose root is a LinearLayout with four named
 * children. The inflate overloads create the view without letting the inflater attach it and pass
 * it to bind. bind returns a holder only when line_bottom, tvAge, tvName and viewDivider are all
 * found, in that order, and otherwise throws naming the first one missing.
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

/**
 * getRoot is typed LinearLayout here, so callers get that type without a cast; the constructor is
 * private, leaving bind as the only source of instances.
 */
public final class MsDataItemTableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View viewDivider;

    private MsDataItemTableBinding(@NonNull LinearLayout rootView, @NonNull View lineBottom,
            @NonNull TextView tvAge, @NonNull TextView tvName, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.lineBottom = lineBottom;
        this.tvAge = tvAge;
        this.tvName = tvName;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsDataItemTableBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the row is neither attached nor given parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsDataItemTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding by hand below yields the same tree, and bind then always
        // works on the row root itself.
        View root = inflater.inflate(R.layout.ms_data_item_table, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsDataItemTableBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child so its id can be reported.
        int id;
        missingId: {
            id = R.id.line_bottom;
            View lineBottom = ViewBindings.findChildViewById(rootView, id);
            if (lineBottom == null) {
                break missingId;
            }

            // The ids mix camelCase and snake_case, so the constants must match the layout's
            // spelling exactly; tvAge and tv_age would be different ids.
            id = R.id.tvAge;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, after all four
            // children were found.
            return new MsDataItemTableBinding((LinearLayout) rootView, lineBottom, tvAge, tvName,
                    viewDivider);
        }
        // Reports the name of the first missing child, e.g. one ending in id/line_bottom when
        // every child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
