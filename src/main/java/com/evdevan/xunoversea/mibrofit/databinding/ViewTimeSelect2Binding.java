/*
 * Binds the view_time_select2 layout: inflate builds the tree and bind looks up five line views
 * and five TextViews by id, failing on the first one absent. The views pair up by name, one View
 * and one TextView each for all, day, week, month and year. The binding only holds the references,
 * and the class does nothing else with them, so showing, hiding or styling them is done by whoever
 * uses it.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ViewTimeSelect2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The line fields are typed as plain View, so a view of any class with these ids is accepted,
     * and callers get only View methods unless they cast.
     */
    @NonNull
    public final View lineAll;

    @NonNull
    public final View lineDay;

    @NonNull
    public final View lineMonth;

    @NonNull
    public final View lineWeek;

    @NonNull
    public final View lineYear;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvWeek;

    @NonNull
    public final TextView tvYear;

    /**
     * Line views come before text views, each group in alphabetical order (all, day, month, week,
     * year), and bind passes them by position in exactly this order.
     */
    private ViewTimeSelect2Binding(@NonNull RelativeLayout rootView, @NonNull View lineAll, @NonNull View lineDay,
            @NonNull View lineMonth, @NonNull View lineWeek, @NonNull View lineYear, @NonNull TextView tvAll,
            @NonNull TextView tvDay, @NonNull TextView tvMonth, @NonNull TextView tvWeek, @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.lineAll = lineAll;
        this.lineDay = lineDay;
        this.lineMonth = lineMonth;
        this.lineWeek = lineWeek;
        this.lineYear = lineYear;
        this.tvAll = tvAll;
        this.tvDay = tvDay;
        this.tvMonth = tvMonth;
        this.tvWeek = tvWeek;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTimeSelect2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTimeSelect2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attaching, so the inflater returns the inflated root instead
        // of parent and bind receives the layout's own root.
        View root = inflater.inflate(R.layout.view_time_select2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTimeSelect2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // After a break, id holds the last id tried; for example, if tv_week is missing, the five
        // line lookups plus tv_all, tv_day and tv_month succeed, id stays at R.id.tv_week, and
        // tv_year is never looked up.
        missingId: {
            id = R.id.line_all;
            // Assigning to View needs no narrowing, so the line lookups can fail only by returning
            // null, never by a ClassCastException.
            View lineAll = ViewBindings.findChildViewById(rootView, id);
            if (lineAll == null) {
                break missingId;
            }

            id = R.id.line_day;
            View lineDay = ViewBindings.findChildViewById(rootView, id);
            if (lineDay == null) {
                break missingId;
            }

            id = R.id.line_month;
            View lineMonth = ViewBindings.findChildViewById(rootView, id);
            if (lineMonth == null) {
                break missingId;
            }

            id = R.id.line_week;
            View lineWeek = ViewBindings.findChildViewById(rootView, id);
            if (lineWeek == null) {
                break missingId;
            }

            id = R.id.line_year;
            View lineYear = ViewBindings.findChildViewById(rootView, id);
            if (lineYear == null) {
                break missingId;
            }

            id = R.id.tv_all;
            TextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_week;
            TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }

            id = R.id.tv_year;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            // The root's type is not checked before this cast; a root that is not a RelativeLayout
            // throws a ClassCastException here, after all ten lookups have succeeded.
            return new ViewTimeSelect2Binding((RelativeLayout) rootView, lineAll, lineDay, lineMonth, lineWeek,
                    lineYear, tvAll, tvDay, tvMonth, tvWeek, tvYear);
        }
        // Converts the failing id to its resource name for the message; the thrown
        // NullPointerException means inflate never returns a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
