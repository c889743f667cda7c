/*
 * Binds the item_week_report_statistics layout, a ConstraintLayout that holds a report_cycle text,
 * a title, and an included item_report_statistics layout. bind looks up the direct views by id,
 * then hands the included root to ItemReportStatisticsBinding.bind, so any view missing from
 * either layout stops construction with an exception.
 */
package com.evdevan.module.sport.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.train.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class ItemWeekReportStatisticsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout flStatistics;

    @NonNull
    public final TextView reportCycle;

    /**
     * A nested binding, not a view; its getRoot gives the included layout's root, and its fields
     * reach the views inside it.
     */
    @NonNull
    public final ItemReportStatisticsBinding statistics;

    @NonNull
    public final FontTextView title;

    private ItemWeekReportStatisticsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout flStatistics, @NonNull TextView reportCycle,
            @NonNull ItemReportStatisticsBinding statistics, @NonNull FontTextView title) {
        this.rootView = rootView;
        this.flStatistics = flStatistics;
        this.reportCycle = reportCycle;
        this.statistics = statistics;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWeekReportStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWeekReportStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_week_report_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWeekReportStatisticsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself is the fl_statistics container
            ConstraintLayout flStatistics = (ConstraintLayout) rootView;

            // Found among the descendants of rootView; the root itself is never matched.
            id = R.id.report_cycle;
            TextView reportCycle = ViewBindings.findChildViewById(rootView, id);
            if (reportCycle == null) {
                break missingId;
            }

            id = R.id.statistics;
            // Typed as a plain View because it is the root of the included layout; its own
            // children are resolved by the nested bind on the next line.
            View statistics = ViewBindings.findChildViewById(rootView, id);
            if (statistics == null) {
                break missingId;
            }
            // This call can throw its own NullPointerException, naming an id inside
            // item_report_statistics rather than an id from this layout.
            ItemReportStatisticsBinding binding_statistics = ItemReportStatisticsBinding.bind(statistics);

            // The included statistics layout also contains a view with R.id.title. Because this
            // search starts at the outer root and takes the first match among its children in
            // order, the position of the include relative to the outer title decides which view is
            // returned.
            id = R.id.title;
            FontTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast a second time here, so flStatistics and rootView point to the same
            // ConstraintLayout.
            return new ItemWeekReportStatisticsBinding((ConstraintLayout) rootView, flStatistics,
                    reportCycle, binding_statistics, title);
        }
        // Only ids looked up directly in this method reach this line; missing views inside the
        // included layout have already thrown from the nested bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
