/*
 * Binds the views of layout health_activity_base to typed fields: two SegmentTabLayout widgets and
 * a ViewPager2 under a LinearLayout root. Both inflate overloads build the tree and pass it to
 * bind. bind looks up each child by id and calls the private constructor only when all are found,
 * so a returned binding never holds a null view.
 */
package com.evdevan.module.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SegmentTabLayout;
import com.evdevan.module.health.R;

/** ViewBinding for {@code health_activity_base}. */
@SuppressWarnings("unused")
public final class HealthActivityBaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SegmentTabLayout stlTab;

    @NonNull
    public final SegmentTabLayout stlTabSleepSub;

    @NonNull
    public final ViewPager2 vpHomeSecond;

    private HealthActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull SegmentTabLayout stlTab,
            @NonNull SegmentTabLayout stlTabSleepSub, @NonNull ViewPager2 vpHomeSecond) {
        this.rootView = rootView;
        this.stlTab = stlTab;
        this.stlTabSleepSub = stlTabSleepSub;
        this.vpHomeSecond = vpHomeSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout's own root rather
        // than the parent, and that root is what bind needs. The parent only lends layout
        // parameters. If attachToParent is true, the parent must be non-null for the addView
        // below.
        View root = inflater.inflate(R.layout.health_activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthActivityBaseBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so breaking out of the block lets the exception below name
        // the first missing view. A root that is not a LinearLayout fails the cast in the return
        // with a ClassCastException.
        missingId: {
            id = R.id.stlTab;
            SegmentTabLayout stlTab = ViewBindings.findChildViewById(rootView, id);
            if (stlTab == null) {
                break missingId;
            }
            id = R.id.stlTabSleepSub;
            SegmentTabLayout stlTabSleepSub = ViewBindings.findChildViewById(rootView, id);
            if (stlTabSleepSub == null) {
                break missingId;
            }
            id = R.id.vpHomeSecond;
            ViewPager2 vpHomeSecond = ViewBindings.findChildViewById(rootView, id);
            if (vpHomeSecond == null) {
                break missingId;
            }
            return new HealthActivityBaseBinding((LinearLayout) rootView, stlTab, stlTabSleepSub, vpHomeSecond);
        }
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
