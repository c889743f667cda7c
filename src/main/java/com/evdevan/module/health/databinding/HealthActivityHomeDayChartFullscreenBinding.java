/*
 * Binds layout health_activity_home_day_chart_fullscreen to typed fields for its twelve child
 * views under a ConstraintLayout root. Among them are a HeartDayView, a NormalBarView, five
 * TextViews and a FontTextView. Both inflate overloads create the tree and route it through bind,
 * which checks the twelve ids one by one in declaration order. It builds the binding only after
 * every lookup has returned a view. The first id not found stops the search and is reported by
 * resource name in a NullPointerException, so every public field of a returned binding is
 * non-null.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.health.HeartDayView;
import com.evdevan.chart.widget.health.NormalBarView;
import com.evdevan.module.health.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

/** ViewBinding for {@code health_activity_home_day_chart_fullscreen}. */
@SuppressWarnings("unused")
public final class HealthActivityHomeDayChartFullscreenBinding implements ViewBinding {
    /**
     * The root is held privately and exposed only through getRoot, which returns it as a
     * ConstraintLayout because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnHomeFullscreenBack;

    @NonNull
    public final FrameLayout homeFullscreenChartContainer;

    @NonNull
    public final LinearLayout llHomeFullscreenHeader;

    @NonNull
    public final LinearLayout llHomeFullscreenIndicator;

    /**
     * bind requires both chart views. A layout lacking either one makes bind throw instead of
     * returning a binding.
     */
    @NonNull
    public final HeartDayView mHeartView;

    @NonNull
    public final NormalBarView mNormalBarView;

    @NonNull
    public final TextView tvHomeFullscreenAxisLabel;

    @NonNull
    public final TextView tvHomeFullscreenMetric;

    @NonNull
    public final TextView tvHomeFullscreenTime;

    @NonNull
    public final TextView tvHomeFullscreenTitle;

    @NonNull
    public final TextView tvHomeFullscreenUnit;

    @NonNull
    public final FontTextView tvHomeFullscreenValue;

    /**
     * Called only from bind, after all twelve lookups have succeeded. It stores the references as
     * given and does no checks of its own.
     */
    private HealthActivityHomeDayChartFullscreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnHomeFullscreenBack, @NonNull FrameLayout homeFullscreenChartContainer,
            @NonNull LinearLayout llHomeFullscreenHeader, @NonNull LinearLayout llHomeFullscreenIndicator,
            @NonNull HeartDayView mHeartView, @NonNull NormalBarView mNormalBarView,
            @NonNull TextView tvHomeFullscreenAxisLabel, @NonNull TextView tvHomeFullscreenMetric,
            @NonNull TextView tvHomeFullscreenTime, @NonNull TextView tvHomeFullscreenTitle,
            @NonNull TextView tvHomeFullscreenUnit, @NonNull FontTextView tvHomeFullscreenValue) {
        this.rootView = rootView;
        this.btnHomeFullscreenBack = btnHomeFullscreenBack;
        this.homeFullscreenChartContainer = homeFullscreenChartContainer;
        this.llHomeFullscreenHeader = llHomeFullscreenHeader;
        this.llHomeFullscreenIndicator = llHomeFullscreenIndicator;
        this.mHeartView = mHeartView;
        this.mNormalBarView = mNormalBarView;
        this.tvHomeFullscreenAxisLabel = tvHomeFullscreenAxisLabel;
        this.tvHomeFullscreenMetric = tvHomeFullscreenMetric;
        this.tvHomeFullscreenTime = tvHomeFullscreenTime;
        this.tvHomeFullscreenTitle = tvHomeFullscreenTitle;
        this.tvHomeFullscreenUnit = tvHomeFullscreenUnit;
        this.tvHomeFullscreenValue = tvHomeFullscreenValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthActivityHomeDayChartFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached view that has no layout parameters from a
        // parent, so the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthActivityHomeDayChartFullscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the layout's root instead of the parent,
        // and bind must receive that root. When a parent is given, it only supplies layout
        // parameters. The addView below then attaches the root, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.health_activity_home_day_chart_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthActivityHomeDayChartFullscreenBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the throw while id still
        // holds the id that was not found. For example, if mHeartView is absent, id equals
        // R.id.mHeartView at the break, the remaining seven lookups are skipped, and the message
        // names that resource.
        missingId: {
            id = R.id.btnHomeFullscreenBack;
            ImageView btnHomeFullscreenBack = ViewBindings.findChildViewById(rootView, id);
            if (btnHomeFullscreenBack == null) {
                break missingId;
            }
            id = R.id.homeFullscreenChartContainer;
            FrameLayout homeFullscreenChartContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeFullscreenChartContainer == null) {
                break missingId;
            }
            id = R.id.llHomeFullscreenHeader;
            LinearLayout llHomeFullscreenHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHomeFullscreenHeader == null) {
                break missingId;
            }
            id = R.id.llHomeFullscreenIndicator;
            LinearLayout llHomeFullscreenIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llHomeFullscreenIndicator == null) {
                break missingId;
            }
            id = R.id.mHeartView;
            HeartDayView mHeartView = ViewBindings.findChildViewById(rootView, id);
            if (mHeartView == null) {
                break missingId;
            }
            id = R.id.mNormalBarView;
            NormalBarView mNormalBarView = ViewBindings.findChildViewById(rootView, id);
            if (mNormalBarView == null) {
                break missingId;
            }
            id = R.id.tvHomeFullscreenAxisLabel;
            TextView tvHomeFullscreenAxisLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFullscreenAxisLabel == null) {
                break missingId;
            }
            id = R.id.tvHomeFullscreenMetric;
            TextView tvHomeFullscreenMetric = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFullscreenMetric == null) {
                break missingId;
            }
            id = R.id.tvHomeFullscreenTime;
            TextView tvHomeFullscreenTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFullscreenTime == null) {
                break missingId;
            }
            id = R.id.tvHomeFullscreenTitle;
            TextView tvHomeFullscreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFullscreenTitle == null) {
                break missingId;
            }
            id = R.id.tvHomeFullscreenUnit;
            TextView tvHomeFullscreenUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFullscreenUnit == null) {
                break missingId;
            }
            id = R.id.tvHomeFullscreenValue;
            // The FontTextView is looked up with the same generic call, and the target type comes
            // from the assignment. A view of another type under this id would fail here with a
            // ClassCastException.
            FontTextView tvHomeFullscreenValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFullscreenValue == null) {
                break missingId;
            }
            // Reached only when all twelve views were found. The cast throws a ClassCastException
            // if the root is not a ConstraintLayout.
            return new HealthActivityHomeDayChartFullscreenBinding((ConstraintLayout) rootView, btnHomeFullscreenBack,
                    homeFullscreenChartContainer, llHomeFullscreenHeader, llHomeFullscreenIndicator, mHeartView,
                    mNormalBarView, tvHomeFullscreenAxisLabel, tvHomeFullscreenMetric, tvHomeFullscreenTime,
                    tvHomeFullscreenTitle, tvHomeFullscreenUnit, tvHomeFullscreenValue);
        }
        // getResourceName gives the full package:type/name form, so the message identifies the
        // missing view exactly.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
