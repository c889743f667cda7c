/*
 * Binds layout_item_sport_data_distribution, a LinearLayout root holding a
 * TextRoundCornerProgressBar and two TextViews, to typed fields. Both inflate overloads inflate
 * the layout and delegate to bind. bind finds the three children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutItemSportDataDistributionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the library's TextRoundCornerProgressBar; a view of another type under this id
     * fails with ClassCastException during bind.
     */
    @NonNull
    public final TextRoundCornerProgressBar trcpb;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvTime;

    private LayoutItemSportDataDistributionBinding(@NonNull LinearLayout rootView,
            @NonNull TextRoundCornerProgressBar trcpb, @NonNull TextView tvNumber,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.trcpb = trcpb;
        this.tvNumber = tvNumber;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemSportDataDistributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added with addView
     * rather than by the inflater.
     */
    @NonNull
    public static LayoutItemSportDataDistributionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_sport_data_distribution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup, so the throw after the block knows which one failed.
     * With tvNumber missing, the message names tvNumber and tvTime is never checked.
     */
    @NonNull
    public static LayoutItemSportDataDistributionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.trcpb;
            TextRoundCornerProgressBar trcpb = ViewBindings.findChildViewById(rootView, id);
            if (trcpb == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, only after all three children exist.
            return new LayoutItemSportDataDistributionBinding((LinearLayout) rootView, trcpb,
                    tvNumber, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
