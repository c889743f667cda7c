/*
 * Gives typed access to the views of the item_week_report_situation layout, whose root is a
 * LinearLayout. inflate inflates the layout and passes its root to bind; bind can also be called
 * directly on a view that is already inflated. bind finds sixteen child views by id, among them a
 * WeekReportChartView and an ImageView, and throws if any one of them is absent. The binding is
 * built once and its fields never change afterwards.
 */
package com.evdevan.module.sport.train.databinding;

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

import com.evdevan.chart.widget.report.WeekReportChartView;
import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemWeekReportSituationBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the chart widget itself, so callers can use its own methods on this field without a
     * cast.
     */
    @NonNull
    public final WeekReportChartView charView;

    @NonNull
    public final FontTextView contextExercise;

    @NonNull
    public final FontTextView contextLastWeek;

    @NonNull
    public final TextView disExLeft;

    @NonNull
    public final TextView disLeft;

    @NonNull
    public final TextView fhLeft;

    @NonNull
    public final ImageView ivLastWeek;

    @NonNull
    public final TextView situationDis;

    @NonNull
    public final TextView situationExDis;

    @NonNull
    public final TextView situationLoad;

    @NonNull
    public final TextView situationTitle;

    @NonNull
    public final TextView titleExercise;

    @NonNull
    public final TextView titleLastWeek;

    @NonNull
    public final TextView xBottom;

    @NonNull
    public final TextView yLeft;

    @NonNull
    public final TextView yRight;

    /**
     * Only bind calls this. Most parameters are TextView, so an argument order that does not match
     * the field order still compiles and silently binds the wrong views.
     */
    private ItemWeekReportSituationBinding(@NonNull LinearLayout rootView,
            @NonNull WeekReportChartView charView, @NonNull FontTextView contextExercise,
            @NonNull FontTextView contextLastWeek, @NonNull TextView disExLeft, @NonNull TextView disLeft,
            @NonNull TextView fhLeft, @NonNull ImageView ivLastWeek, @NonNull TextView situationDis,
            @NonNull TextView situationExDis, @NonNull TextView situationLoad,
            @NonNull TextView situationTitle, @NonNull TextView titleExercise,
            @NonNull TextView titleLastWeek, @NonNull TextView xBottom, @NonNull TextView yLeft,
            @NonNull TextView yRight) {
        this.rootView = rootView;
        this.charView = charView;
        this.contextExercise = contextExercise;
        this.contextLastWeek = contextLastWeek;
        this.disExLeft = disExLeft;
        this.disLeft = disLeft;
        this.fhLeft = fhLeft;
        this.ivLastWeek = ivLastWeek;
        this.situationDis = situationDis;
        this.situationExDis = situationExDis;
        this.situationLoad = situationLoad;
        this.situationTitle = situationTitle;
        this.titleExercise = titleExercise;
        this.titleLastWeek = titleLastWeek;
        this.xBottom = xBottom;
        this.yLeft = yLeft;
        this.yRight = yRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWeekReportSituationBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes from the XML are not turned into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWeekReportSituationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root that bind expects; when parent is
        // present it still decides the type of LayoutParams.
        View root = inflater.inflate(R.layout.item_week_report_situation, parent, false);
        // When this flag is true, parent must not be null, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWeekReportSituationBinding bind(@NonNull View rootView) {
        int id;
        // Every break leaves this block and falls through to the throw below; the only way to
        // finish normally is the return at its end.
        missingId: {
            id = R.id.charView;
            // The target type comes from this declaration; a view with this id that is not a
            // WeekReportChartView causes ClassCastException here instead of a null result.
            WeekReportChartView charView = ViewBindings.findChildViewById(rootView, id);
            if (charView == null) {
                break missingId;
            }

            id = R.id.context_exercise;
            FontTextView contextExercise = ViewBindings.findChildViewById(rootView, id);
            if (contextExercise == null) {
                break missingId;
            }

            // Each id has to match the one in the layout XML exactly, including its mixed
            // underscore and camel case; renaming it there changes the R.id field that this line
            // uses.
            id = R.id.context_lastWeek;
            FontTextView contextLastWeek = ViewBindings.findChildViewById(rootView, id);
            if (contextLastWeek == null) {
                break missingId;
            }

            id = R.id.dis_ex_left;
            TextView disExLeft = ViewBindings.findChildViewById(rootView, id);
            if (disExLeft == null) {
                break missingId;
            }

            id = R.id.dis_left;
            TextView disLeft = ViewBindings.findChildViewById(rootView, id);
            if (disLeft == null) {
                break missingId;
            }

            id = R.id.fh_left;
            TextView fhLeft = ViewBindings.findChildViewById(rootView, id);
            if (fhLeft == null) {
                break missingId;
            }

            // The only ImageView in this binding; every other field is a text view apart from the
            // chart.
            id = R.id.iv_last_week;
            ImageView ivLastWeek = ViewBindings.findChildViewById(rootView, id);
            if (ivLastWeek == null) {
                break missingId;
            }

            id = R.id.situation_dis;
            TextView situationDis = ViewBindings.findChildViewById(rootView, id);
            if (situationDis == null) {
                break missingId;
            }

            id = R.id.situation_ex_dis;
            TextView situationExDis = ViewBindings.findChildViewById(rootView, id);
            if (situationExDis == null) {
                break missingId;
            }

            id = R.id.situation_load;
            TextView situationLoad = ViewBindings.findChildViewById(rootView, id);
            if (situationLoad == null) {
                break missingId;
            }

            id = R.id.situation_title;
            TextView situationTitle = ViewBindings.findChildViewById(rootView, id);
            if (situationTitle == null) {
                break missingId;
            }

            id = R.id.title_exercise;
            TextView titleExercise = ViewBindings.findChildViewById(rootView, id);
            if (titleExercise == null) {
                break missingId;
            }

            id = R.id.title_lastWeek;
            TextView titleLastWeek = ViewBindings.findChildViewById(rootView, id);
            if (titleLastWeek == null) {
                break missingId;
            }

            id = R.id.x_bottom;
            TextView xBottom = ViewBindings.findChildViewById(rootView, id);
            if (xBottom == null) {
                break missingId;
            }

            id = R.id.y_left;
            TextView yLeft = ViewBindings.findChildViewById(rootView, id);
            if (yLeft == null) {
                break missingId;
            }

            id = R.id.y_right;
            TextView yRight = ViewBindings.findChildViewById(rootView, id);
            if (yRight == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, which happens
            // when bind is given a view from some other layout.
            return new ItemWeekReportSituationBinding((LinearLayout) rootView, charView,
                    contextExercise, contextLastWeek, disExLeft, disLeft, fhLeft, ivLastWeek,
                    situationDis, situationExDis, situationLoad, situationTitle, titleExercise,
                    titleLastWeek, xBottom, yLeft, yRight);
        }
        // id still holds the value of the lookup that failed, so its resource name, such as the
        // entry for y_right when only that view is missing, identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the id name added, instead of returning a binding
        // with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
