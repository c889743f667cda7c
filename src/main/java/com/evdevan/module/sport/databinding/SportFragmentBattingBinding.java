package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.widget.HealthDataPanelView;

/**
 * Holds typed references to the views of sport_fragment_padel, all resolved once in bind. The root
 * is a NestedScrollView.
 */
public final class SportFragmentBattingBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Guideline gl40;

    @NonNull
    public final HealthDataPanelView hdpView;

    @NonNull
    public final LinearLayout llSportTitleStub;

    @NonNull
    public final LinearLayout llSportTypeStub;

    @NonNull
    public final PieChart pcDataSecondHealth;

    @NonNull
    public final TextView tvDeepScore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private SportFragmentBattingBinding(@NonNull NestedScrollView rootView, @NonNull Guideline gl40, @NonNull HealthDataPanelView hdpView, @NonNull LinearLayout llSportTitleStub, @NonNull LinearLayout llSportTypeStub, @NonNull PieChart pcDataSecondHealth, @NonNull TextView tvDeepScore, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.gl40 = gl40;
        this.hdpView = hdpView;
        this.llSportTitleStub = llSportTitleStub;
        this.llSportTypeStub = llSportTypeStub;
        this.pcDataSecondHealth = pcDataSecondHealth;
        this.tvDeepScore = tvDeepScore;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SportFragmentBattingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportFragmentBattingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching. The parent still supplies the
        // root's layout params, and the view is added exactly once, below.
        View root = inflater.inflate(R.layout.sport_fragment_batting, parent, false);
        // A true flag with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportFragmentBattingBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching. The first null breaks out with id still naming
        // that view, so only the first missing view is reported.
        missingId: {
            id = R.id.gl40;
            Guideline gl40 = ViewBindings.findChildViewById(rootView, id);
            if (gl40 == null) {
                break missingId;
            }

            id = R.id.hdpView;
            HealthDataPanelView hdpView = ViewBindings.findChildViewById(rootView, id);
            if (hdpView == null) {
                break missingId;
            }

            id = R.id.llSportTitleStub;
            LinearLayout llSportTitleStub = ViewBindings.findChildViewById(rootView, id);
            if (llSportTitleStub == null) {
                break missingId;
            }

            id = R.id.llSportTypeStub;
            LinearLayout llSportTypeStub = ViewBindings.findChildViewById(rootView, id);
            if (llSportTypeStub == null) {
                break missingId;
            }

            id = R.id.pcDataSecondHealth;
            PieChart pcDataSecondHealth = ViewBindings.findChildViewById(rootView, id);
            if (pcDataSecondHealth == null) {
                break missingId;
            }

            id = R.id.tvDeepScore;
            TextView tvDeepScore = ViewBindings.findChildViewById(rootView, id);
            if (tvDeepScore == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a NestedScrollView. It runs
            // only after all eight children were found.
            return new SportFragmentBattingBinding((NestedScrollView) rootView, gl40, hdpView,
                    llSportTitleStub, llSportTypeStub, pcDataSecondHealth, tvDeepScore, tvTitle,
                    viewLine);
        }
        // Reached only through break. The numeric id becomes its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
