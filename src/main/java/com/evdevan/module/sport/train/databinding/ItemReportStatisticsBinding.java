/*
 * Gives typed access to the views of the item_report_statistics layout, whose root is a
 * RelativeLayout. A binding comes either from inflate, which inflates the layout and passes its
 * root to bind, or from bind on a view that is already inflated. bind looks up sixteen child views
 * by id and builds the object only when every lookup succeeds, so a binding never has a missing
 * view. All fields are final and set once by the private constructor.
 * ItemWeekReportStatisticsBinding also calls bind on an included copy of this layout.
 */
package com.evdevan.module.sport.train.databinding;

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

import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress;

public final class ItemReportStatisticsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field below is non-null once the object exists, because bind throws instead of
     * constructing when any lookup returns null.
     */
    @NonNull
    public final TextView consumptionUnit;

    @NonNull
    public final FontTextView contextConsumption;

    @NonNull
    public final FontTextView contextExercise;

    @NonNull
    public final FontTextView contextNum;

    @NonNull
    public final FontTextView contextRunning;

    @NonNull
    public final LinearLayout lyRunning;

    @NonNull
    public final TextView numUnit;

    @NonNull
    public final HomeFeatureProgress progressThisData;

    @NonNull
    public final TextView runningUnit;

    @NonNull
    public final FontTextView statisticsProgress;

    @NonNull
    public final FontTextView statisticsRatio;

    @NonNull
    public final FontTextView title;

    @NonNull
    public final TextView titleConsumption;

    @NonNull
    public final TextView titleExercise;

    @NonNull
    public final TextView titleNum;

    @NonNull
    public final TextView titleRunning;

    /**
     * Only bind calls this. Many parameters share the type TextView or FontTextView, so passing
     * two of them in the wrong order still compiles but quietly swaps which view a field points
     * to.
     */
    private ItemReportStatisticsBinding(@NonNull RelativeLayout rootView, @NonNull TextView consumptionUnit,
            @NonNull FontTextView contextConsumption, @NonNull FontTextView contextExercise,
            @NonNull FontTextView contextNum, @NonNull FontTextView contextRunning,
            @NonNull LinearLayout lyRunning, @NonNull TextView numUnit, @NonNull HomeFeatureProgress progressThisData,
            @NonNull TextView runningUnit, @NonNull FontTextView statisticsProgress,
            @NonNull FontTextView statisticsRatio, @NonNull FontTextView title,
            @NonNull TextView titleConsumption, @NonNull TextView titleExercise, @NonNull TextView titleNum,
            @NonNull TextView titleRunning) {
        this.rootView = rootView;
        this.consumptionUnit = consumptionUnit;
        this.contextConsumption = contextConsumption;
        this.contextExercise = contextExercise;
        this.contextNum = contextNum;
        this.contextRunning = contextRunning;
        this.lyRunning = lyRunning;
        this.numUnit = numUnit;
        this.progressThisData = progressThisData;
        this.runningUnit = runningUnit;
        this.statisticsProgress = statisticsProgress;
        this.statisticsRatio = statisticsRatio;
        this.title = title;
        this.titleConsumption = titleConsumption;
        this.titleExercise = titleExercise;
        this.titleNum = titleNum;
        this.titleRunning = titleRunning;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own root rather
        // than the parent, which is what bind needs. The parent, if given, still supplies
        // LayoutParams, and attaching is done separately below.
        View root = inflater.inflate(R.layout.item_report_statistics, parent, false);
        // Passing attachToParent as true requires a non-null parent, since addView is then called
        // on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportStatisticsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break out of the block it still names
        // the view that was not found.
        int id;
        // The block ends in a return, so control reaches the code after it only through a break,
        // and that code is only the error path.
        missingId: {
            id = R.id.consumption_unit;
            // findChildViewById infers its return type from this declaration; if the view with
            // this id is of some other class, the assignment throws ClassCastException rather than
            // returning null.
            TextView consumptionUnit = ViewBindings.findChildViewById(rootView, id);
            if (consumptionUnit == null) {
                break missingId;
            }

            id = R.id.context_consumption;
            FontTextView contextConsumption = ViewBindings.findChildViewById(rootView, id);
            if (contextConsumption == null) {
                break missingId;
            }

            id = R.id.context_exercise;
            FontTextView contextExercise = ViewBindings.findChildViewById(rootView, id);
            if (contextExercise == null) {
                break missingId;
            }

            id = R.id.context_num;
            FontTextView contextNum = ViewBindings.findChildViewById(rootView, id);
            if (contextNum == null) {
                break missingId;
            }

            id = R.id.context_running;
            FontTextView contextRunning = ViewBindings.findChildViewById(rootView, id);
            if (contextRunning == null) {
                break missingId;
            }

            id = R.id.ly_running;
            LinearLayout lyRunning = ViewBindings.findChildViewById(rootView, id);
            if (lyRunning == null) {
                break missingId;
            }

            id = R.id.num_unit;
            TextView numUnit = ViewBindings.findChildViewById(rootView, id);
            if (numUnit == null) {
                break missingId;
            }

            id = R.id.progress_this_data;
            HomeFeatureProgress progressThisData = ViewBindings.findChildViewById(rootView, id);
            if (progressThisData == null) {
                break missingId;
            }

            id = R.id.running_unit;
            TextView runningUnit = ViewBindings.findChildViewById(rootView, id);
            if (runningUnit == null) {
                break missingId;
            }

            id = R.id.statistics_progress;
            FontTextView statisticsProgress = ViewBindings.findChildViewById(rootView, id);
            if (statisticsProgress == null) {
                break missingId;
            }

            id = R.id.statistics_ratio;
            FontTextView statisticsRatio = ViewBindings.findChildViewById(rootView, id);
            if (statisticsRatio == null) {
                break missingId;
            }

            id = R.id.title;
            FontTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_consumption;
            TextView titleConsumption = ViewBindings.findChildViewById(rootView, id);
            if (titleConsumption == null) {
                break missingId;
            }

            id = R.id.title_exercise;
            TextView titleExercise = ViewBindings.findChildViewById(rootView, id);
            if (titleExercise == null) {
                break missingId;
            }

            id = R.id.title_num;
            TextView titleNum = ViewBindings.findChildViewById(rootView, id);
            if (titleNum == null) {
                break missingId;
            }

            id = R.id.title_running;
            TextView titleRunning = ViewBindings.findChildViewById(rootView, id);
            if (titleRunning == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind does not have a
            // RelativeLayout root, for example a view inflated from a different layout.
            return new ItemReportStatisticsBinding((RelativeLayout) rootView, consumptionUnit,
                    contextConsumption, contextExercise, contextNum, contextRunning, lyRunning, numUnit,
                    progressThisData, runningUnit, statisticsProgress, statisticsRatio, title,
                    titleConsumption, titleExercise, titleNum, titleRunning);
        }
        // getResourceName turns the int id back into its "package:type/entry" form. For example,
        // if consumption_unit and num_unit are both absent, the message ends in
        // id/consumption_unit, because that lookup runs first.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers that catch it must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
