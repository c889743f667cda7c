/*
 * Inflates or attaches the detailed-chart list item layout and gives typed access to its views: a
 * heart panel, speed swing view, pie chart, polyline view, percentage list and text labels. Both
 * inflate overloads funnel into bind, the only place instances are built. bind requires the root
 * to be a ConstraintLayout and every listed child id to be present. If any child is missing it
 * throws instead of returning a partial binding, so every public field is non-null once an
 * instance exists.
 */
package com.evdevan.module.sport.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.evdevan.chart.widget.detail.PolylineView;
import com.evdevan.chart.widget.detail.SpeedSwingView;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.widget.HealthDataPanelView;

public final class SportItemAdatperDetailedChartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind assigns the root view itself, so any change to the root tag in the
     * layout changes this field too.
     */
    @NonNull
    public final ConstraintLayout clItem;
    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final HealthDataPanelView hdpView;
    @NonNull
    public final SpeedSwingView mSpeedSwingView;
    @NonNull
    public final PieChart pcPicView;
    @NonNull
    public final PolylineView polylineView;
    @NonNull
    public final RecyclerView rcvPercent;
    @NonNull
    public final RelativeLayout rlHeart;
    @NonNull
    public final TextView tvLabelX;
    @NonNull
    public final TextView tvLabelY;
    @NonNull
    public final View tvLine;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final View viewBg;
    @NonNull
    public final View viewDivider;

    /**
     * Private, so callers must go through inflate or bind, which only reach this point after every
     * child lookup has returned non-null.
     */
    private SportItemAdatperDetailedChartBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clItem, @NonNull ConstraintLayout clTop, @NonNull HealthDataPanelView hdpView, @NonNull SpeedSwingView mSpeedSwingView, @NonNull PieChart pcPicView, @NonNull PolylineView polylineView, @NonNull RecyclerView rcvPercent, @NonNull RelativeLayout rlHeart, @NonNull TextView tvLabelX, @NonNull TextView tvLabelY, @NonNull View tvLine, @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull View viewBg, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.clItem = clItem;
        this.clTop = clTop;
        this.hdpView = hdpView;
        this.mSpeedSwingView = mSpeedSwingView;
        this.pcPicView = pcPicView;
        this.polylineView = polylineView;
        this.rcvPercent = rcvPercent;
        this.rlHeart = rlHeart;
        this.tvLabelX = tvLabelX;
        this.tvLabelY = tvLabelY;
        this.tvLine = tvLine;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.viewBg = viewBg;
        this.viewDivider = viewDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
     * from a parent.
     */
    @NonNull
    public static SportItemAdatperDetailedChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportItemAdatperDetailedChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because with true the inflater would return the parent
        // rather than the item root, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.sport_item_adatper_detailed_chart, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // call throws before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static SportItemAdatperDetailedChartBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // A break from anywhere inside jumps straight to the error path below with id still
        // holding the id that failed.
        missingId:
        {
            // Throws ClassCastException if the layout's root is not a ConstraintLayout, before any
            // child is checked.
            ConstraintLayout clItem = (ConstraintLayout) rootView;

            // id is assigned before each lookup so that, on a break, it names the view just
            // searched for.
            id = R.id.clTop;
            // findChildViewById searches only the root's descendants, not the root, and its
            // generic result is cast to the declared type, so a view of another class under this
            // id fails with ClassCastException.
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            // Example: if clTop is found but hdpView is not, id holds R.id.hdpView when the break
            // fires and the thrown message names hdpView.
            id = R.id.hdpView;
            HealthDataPanelView hdpView = ViewBindings.findChildViewById(rootView, id);
            if (hdpView == null) {
                break missingId;
            }

            id = R.id.mSpeedSwingView;
            SpeedSwingView mSpeedSwingView = ViewBindings.findChildViewById(rootView, id);
            if (mSpeedSwingView == null) {
                break missingId;
            }

            id = R.id.pcPicView;
            PieChart pcPicView = ViewBindings.findChildViewById(rootView, id);
            if (pcPicView == null) {
                break missingId;
            }

            id = R.id.polylineView;
            PolylineView polylineView = ViewBindings.findChildViewById(rootView, id);
            if (polylineView == null) {
                break missingId;
            }

            id = R.id.rcvPercent;
            RecyclerView rcvPercent = ViewBindings.findChildViewById(rootView, id);
            if (rcvPercent == null) {
                break missingId;
            }

            id = R.id.rlHeart;
            RelativeLayout rlHeart = ViewBindings.findChildViewById(rootView, id);
            if (rlHeart == null) {
                break missingId;
            }

            id = R.id.tvLabelX;
            TextView tvLabelX = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelX == null) {
                break missingId;
            }

            id = R.id.tvLabelY;
            TextView tvLabelY = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelY == null) {
                break missingId;
            }

            id = R.id.tvLine;
            View tvLine = ViewBindings.findChildViewById(rootView, id);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUnit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.viewBg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Reached only when all fifteen child lookups succeeded; the root cast repeats the one
            // made for clItem.
            return new SportItemAdatperDetailedChartBinding((ConstraintLayout) rootView, clItem, clTop,
                    hdpView, mSpeedSwingView, pcPicView, polylineView, rcvPercent, rlHeart, tvLabelX,
                    tvLabelY, tvLine, tvTips, tvTitle, tvUnit, viewBg, viewDivider);
        }
        // getResourceName yields the full package:id/name form, so the message shows the layout id
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
