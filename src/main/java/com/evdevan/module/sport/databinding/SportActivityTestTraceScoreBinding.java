/*
 * Holds typed references to the views of the sport_activity_test_trace_score layout: three
 * Buttons, a back ImageView, a ConstraintLayout section and four TextViews. inflate creates the
 * view tree and hands it to bind, which resolves the nine required children by ID and passes them
 * to the private constructor. Callers use getRoot as the content view and the fields for clicks
 * and text. Any absent ID makes bind throw, so a returned binding always has every view.
 */
package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.R;

public final class SportActivityTestTraceScoreBinding implements ViewBinding {
    /**
     * This is the layout's top view, cast to ConstraintLayout in bind and returned as is by
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnCalTraceScore;
    @NonNull
    public final Button btnCalTraceScore2;
    @NonNull
    public final Button btnSelectTraceFile;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ConstraintLayout layoutSend;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTraceFileName;
    @NonNull
    public final TextView tvTraceScore;
    @NonNull
    public final TextView tvTraceScore2;

    /**
     * This constructor is called only from bind once all nine lookups succeed, so no field is ever
     * null; the argument order must match that call.
     */
    private SportActivityTestTraceScoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCalTraceScore, @NonNull Button btnCalTraceScore2,
            @NonNull Button btnSelectTraceFile, @NonNull ImageView ivBack,
            @NonNull ConstraintLayout layoutSend, @NonNull TextView tvTitle,
            @NonNull TextView tvTraceFileName, @NonNull TextView tvTraceScore,
            @NonNull TextView tvTraceScore2) {
        this.rootView = rootView;
        this.btnCalTraceScore = btnCalTraceScore;
        this.btnCalTraceScore2 = btnCalTraceScore2;
        this.btnSelectTraceFile = btnSelectTraceFile;
        this.ivBack = ivBack;
        this.layoutSend = layoutSend;
        this.tvTitle = tvTitle;
        this.tvTraceFileName = tvTraceFileName;
        this.tvTraceScore = tvTraceScore;
        this.tvTraceScore2 = tvTraceScore2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the root carries no container LayoutParams until it is
     * added to a ViewGroup.
     */
    @NonNull
    public static SportActivityTestTraceScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportActivityTestTraceScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, but a non-null parent still supplies fitting LayoutParams; the
        // check below does any attaching.
        View root = inflater.inflate(R.layout.sport_activity_test_trace_score, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportActivityTestTraceScoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each search, so a break leaves it holding the first missing view's
        // ID, and no later view is checked.
        missingId: {
            id = R.id.btn_cal_trace_score;
            Button btnCalTraceScore = ViewBindings.findChildViewById(rootView, id);
            if (btnCalTraceScore == null) {
                break missingId;
            }

            id = R.id.btn_cal_trace_score2;
            Button btnCalTraceScore2 = ViewBindings.findChildViewById(rootView, id);
            if (btnCalTraceScore2 == null) {
                break missingId;
            }

            id = R.id.btn_select_trace_file;
            Button btnSelectTraceFile = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectTraceFile == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // layoutSend is a ConstraintLayout found by ID among the root's descendants; it is
            // separate from rootView, which the lookups never match.
            id = R.id.layout_send;
            ConstraintLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
            if (layoutSend == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_trace_file_name;
            TextView tvTraceFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvTraceFileName == null) {
                break missingId;
            }

            id = R.id.tv_trace_score;
            TextView tvTraceScore = ViewBindings.findChildViewById(rootView, id);
            if (tvTraceScore == null) {
                break missingId;
            }

            id = R.id.tv_trace_score2;
            TextView tvTraceScore2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTraceScore2 == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if the root element of the layout is not a
            // ConstraintLayout.
            return new SportActivityTestTraceScoreBinding((ConstraintLayout) rootView,
                    btnCalTraceScore, btnCalTraceScore2, btnSelectTraceFile, ivBack, layoutSend,
                    tvTitle, tvTraceFileName, tvTraceScore, tvTraceScore2);
        }
        // getResourceName gives the full package:type/entry name of the failing ID for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
