/*
 * Binds the view_time_select layout by the same path of inflating and then binding: bind looks up
 * three line views, one LinearLayout and four TextViews by id, and throws on the first one
 * missing. The text views cover day, week, month and year, but only day, week and month have a
 * line view. Code that handles the four periods alike therefore needs a separate branch for year.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ViewTimeSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View lineDay;

    @NonNull
    public final View lineMonth;

    @NonNull
    public final View lineWeek;

    /**
     * The only container field; its lookup runs between the line views and the text views, so when
     * it is missing none of the TextView ids are checked.
     */
    @NonNull
    public final LinearLayout llMenu;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvWeek;

    @NonNull
    public final TextView tvYear;

    /**
     * Arguments are taken by position in the same order bind passes them: lines, then llMenu, then
     * texts; the lines and the texts each share a type, so swapping two of them still compiles but
     * binds the wrong view.
     */
    private ViewTimeSelectBinding(@NonNull RelativeLayout rootView, @NonNull View lineDay, @NonNull View lineMonth,
            @NonNull View lineWeek, @NonNull LinearLayout llMenu, @NonNull TextView tvDay, @NonNull TextView tvMonth,
            @NonNull TextView tvWeek, @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.lineDay = lineDay;
        this.lineMonth = lineMonth;
        this.lineWeek = lineWeek;
        this.llMenu = llMenu;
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
    public static ViewTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTimeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, so it returns the layout's root, which is what
        // bind needs, and attaching is done separately by addView.
        View root = inflater.inflate(R.layout.view_time_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTimeSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Example: if line_week is found but ll_menu is not, the break leaves id at R.id.ll_menu,
        // and the four TextView lookups never run.
        missingId: {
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

            id = R.id.ll_menu;
            // This lookup narrows to LinearLayout, so a view of another class with this id fails
            // with a ClassCastException instead of reaching the null check.
            LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMenu == null) {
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

            // Reached only after all eight lookups succeed; the RelativeLayout cast is the only
            // check on the root's type.
            return new ViewTimeSelectBinding((RelativeLayout) rootView, lineDay, lineMonth, lineWeek, llMenu, tvDay,
                    tvMonth, tvWeek, tvYear);
        }
        // The message names the first id that could not be found, converted from its number to its
        // resource name, and no binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
