/*
 * Binds layout_item_sport_data_heat, a LinearLayout root with a RoundCornerProgressBar and two
 * TextViews, to typed fields. inflate builds the view tree and hands it to bind. bind takes the
 * root itself as mRoot, looks up the other three by id, and throws with the missing id's name if
 * any is absent.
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evdevan.xunoversea.mibrofit.R;

public final class LayoutItemSportDataHeatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView and as getRoot's result, exposed as a public field.
     */
    @NonNull
    public final LinearLayout mRoot;

    /**
     * Uses the same id name trcpb as the distribution item, but is typed as RoundCornerProgressBar
     * here.
     */
    @NonNull
    public final RoundCornerProgressBar trcpb;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvTime;

    private LayoutItemSportDataHeatBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout mRoot, @NonNull RoundCornerProgressBar trcpb,
            @NonNull TextView tvNumber, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.mRoot = mRoot;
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
    public static LayoutItemSportDataHeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params only. Attaching happens via addView when requested, so parent
     * must then be non-null.
     */
    @NonNull
    public static LayoutItemSportDataHeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_sport_data_heat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemSportDataHeatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root rather than searched for, because findChildViewById looks only
            // below the root. A root that is not a LinearLayout throws ClassCastException before
            // any lookup.
            LinearLayout mRoot = (LinearLayout) rootView;

            id = R.id.trcpb;
            RoundCornerProgressBar trcpb = ViewBindings.findChildViewById(rootView, id);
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

            return new LayoutItemSportDataHeatBinding((LinearLayout) rootView, mRoot, trcpb,
                    tvNumber, tvTime);
        }
        // Reached only by a break; id then holds the id of the first of trcpb, tvNumber and tvTime
        // that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
