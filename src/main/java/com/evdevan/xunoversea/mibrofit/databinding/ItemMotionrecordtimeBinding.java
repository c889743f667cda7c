/*
 * Wraps an inflated item_motionrecordtime tree whose root is a LinearLayout. It exposes eight
 * descendants, including a RecyclerView and an NListView found by ID, plus the root again as
 * layoutMain, all as final fields. inflate builds the tree and calls bind. bind looks up each
 * required view in a fixed order and then either builds the binding through the private
 * constructor or throws, naming the first ID it could not find. The fields never change after
 * construction.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.NListView;

public final class ItemMotionrecordtimeBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same LinearLayout in layoutMain.
     */
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMenu;

    /**
     * The same object as rootView: bind assigns the cast root here instead of searching for a
     * child.
     */
    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final NListView mListView;

    @NonNull
    public final ConstraintLayout rlTitle;

    @NonNull
    public final RecyclerView rvMonthTotal;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewCenter;

    @NonNull
    public final TextView viewMenu;

    @NonNull
    public final View viewTop;

    private ItemMotionrecordtimeBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivMenu,
            @NonNull LinearLayout layoutMain,
            @NonNull NListView mListView,
            @NonNull ConstraintLayout rlTitle,
            @NonNull RecyclerView rvMonthTotal,
            @NonNull TextView tvTitle,
            @NonNull View viewCenter,
            @NonNull TextView viewMenu,
            @NonNull View viewTop
    ) {
        this.rootView = rootView;
        this.ivMenu = ivMenu;
        this.layoutMain = layoutMain;
        this.mListView = mListView;
        this.rlTitle = rlTitle;
        this.rvMonthTotal = rvMonthTotal;
        this.tvTitle = tvTitle;
        this.viewCenter = viewCenter;
        this.viewMenu = viewMenu;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMotionrecordtimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root is returned detached and its
        // layout attributes are not resolved against any parent.
        return inflate(inflater,  null, false);
    }

    @NonNull
    public static ItemMotionrecordtimeBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root gets matching layout parameters; false keeps the
        // inflater from attaching it. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_motionrecordtime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMotionrecordtimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Writing id before every lookup means a break leaves the failing ID in id. If rl_title
        // were absent, for example, iv_menu and mListView would already be found, and the message
        // would name rl_title. Lookups search descendants only, never rootView itself.
        missingId: {
            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a different root type throws ClassCastException
            // here, before the lookups below run.
            LinearLayout layoutMain = (LinearLayout) rootView;

            id = R.id.mListView;
            NListView mListView = ViewBindings.findChildViewById(rootView, id);
            if (mListView == null) {
                break missingId;
            }

            id = R.id.rl_title;
            ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rvMonthTotal;
            RecyclerView rvMonthTotal = ViewBindings.findChildViewById(rootView, id);
            if (rvMonthTotal == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewCenter;
            View viewCenter = ViewBindings.findChildViewById(rootView, id);
            if (viewCenter == null) {
                break missingId;
            }

            id = R.id.viewMenu;
            // The result is assigned to a TextView, so a view of another type under this ID throws
            // ClassCastException rather than leaving the block.
            TextView viewMenu = ViewBindings.findChildViewById(rootView, id);
            if (viewMenu == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            return new ItemMotionrecordtimeBinding((LinearLayout) rootView, ivMenu, layoutMain,
                    mListView, rlTitle, rvMonthTotal, tvTitle, viewCenter, viewMenu, viewTop);
        }
        // Reports the resource name of the ID whose lookup returned null, so the message points at
        // the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
