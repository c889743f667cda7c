/*
 * Holds typed references to the views of the fragment_sport_trace layout, so callers can reach
 * them without repeated lookups. A binding is made in one of two ways: inflate builds the layout
 * from its resource and hands the root to bind, or a caller passes an existing root straight to
 * bind. bind resolves the twenty-seven child views one after another. It builds the object only
 * when every one of them is present, and the first absent one ends the search with a
 * NullPointerException naming its resource. The references never change after construction, and
 * getRoot returns the top ConstraintLayout.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; every public field is
 * final and is set once by the private constructor.
 */
public final class FragmentSportTraceBinding implements ViewBinding {
    /**
     * Each public field holds the view that bind found under the matching resource id; none is
     * null on a built binding, because bind refuses to construct the object when any lookup fails.
     */
    public final ConstraintLayout clBottom;
    public final Guideline glLineCenter;
    public final Guideline glLineOne;
    public final Guideline glLineTwo;
    public final ImageView ivTraceMapSection;
    public final ImageView ivTraceMapShow;
    public final ImageView ivTraceMapTogether;
    public final ImageView ivTraceMapType;
    public final ConstraintLayout layoutMain;
    public final ConstraintLayout layoutMapControl;
    public final ConstraintLayout llCenter;
    public final ConstraintLayout llLeft;
    public final ConstraintLayout llRight;
    public final ConstraintLayout llTop;
    /**
     * Kept private and exposed through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout, not a child looked up by id.
     */
    private final ConstraintLayout rootView;
    public final TextView tvDistance;
    public final TextView tvDistanceUnit;
    public final TextView tvSportKcalTitle;
    public final TextView tvSportKcalUnit;
    public final TextView tvSportKcalValue;
    public final TextView tvSportSpeedTitle;
    public final TextView tvSportSpeedUnit;
    public final TextView tvSportSpeedValue;
    public final TextView tvSportTimeTitle;
    public final TextView tvSportTimeValue;
    public final TextView tvTimestamp;
    public final TextView tvTracePlay;
    /**
     * Declared as a plain View, so whatever widget sits under R.id.viewLine is accepted without a
     * cast.
     */
    public final View viewLine;

    /**
     * Private, so an instance can only come from bind, directly or through inflate, which passes a
     * non-null reference for every argument.
     */
    private FragmentSportTraceBinding(ConstraintLayout rootView, ConstraintLayout clBottom, Guideline glLineCenter, Guideline glLineOne, Guideline glLineTwo, ImageView ivTraceMapSection, ImageView ivTraceMapShow, ImageView ivTraceMapTogether, ImageView ivTraceMapType, ConstraintLayout layoutMain, ConstraintLayout layoutMapControl, ConstraintLayout llCenter, ConstraintLayout llLeft, ConstraintLayout llRight, ConstraintLayout llTop, TextView tvDistance, TextView tvDistanceUnit, TextView tvSportKcalTitle, TextView tvSportKcalUnit, TextView tvSportKcalValue, TextView tvSportSpeedTitle, TextView tvSportSpeedUnit, TextView tvSportSpeedValue, TextView tvSportTimeTitle, TextView tvSportTimeValue, TextView tvTimestamp, TextView tvTracePlay, View viewLine) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.glLineCenter = glLineCenter;
        this.glLineOne = glLineOne;
        this.glLineTwo = glLineTwo;
        this.ivTraceMapSection = ivTraceMapSection;
        this.ivTraceMapShow = ivTraceMapShow;
        this.ivTraceMapTogether = ivTraceMapTogether;
        this.ivTraceMapType = ivTraceMapType;
        this.layoutMain = layoutMain;
        this.layoutMapControl = layoutMapControl;
        this.llCenter = llCenter;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.llTop = llTop;
        this.tvDistance = tvDistance;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvSportKcalTitle = tvSportKcalTitle;
        this.tvSportKcalUnit = tvSportKcalUnit;
        this.tvSportKcalValue = tvSportKcalValue;
        this.tvSportSpeedTitle = tvSportSpeedTitle;
        this.tvSportSpeedUnit = tvSportSpeedUnit;
        this.tvSportSpeedValue = tvSportSpeedValue;
        this.tvSportTimeTitle = tvSportTimeTitle;
        this.tvSportTimeValue = tvSportTimeValue;
        this.tvTimestamp = tvTimestamp;
        this.tvTracePlay = tvTracePlay;
        this.viewLine = viewLine;
    }

    /**
     * Returns the same root that bind received; with the attaching inflate overload this view is
     * already a child of the given parent.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the new root gets no layout parameters from a
     * container and the caller must add getRoot() to one itself.
     */
    public static FragmentSportTraceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call below throws a NullPointerException.
     */
    public static FragmentSportTraceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so a non-null parent only supplies layout
        // parameters and the inflater returns the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.fragment_sport_trace, parent, false);
        // Attaching by hand keeps root pointing at the inflated layout, which bind needs as its
        // starting view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required view is missing the exception is thrown
        // even though root may already sit inside parent.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout. Each child is searched for beneath it, and the
     * root itself is cast to ConstraintLayout when the object is built, so a root of another type
     * throws ClassCastException.
     */
    public static FragmentSportTraceBinding bind(View rootView) {
        // id always holds the resource id currently being searched. When a lookup returns null,
        // the nested ifs fall straight through to the error code at the end with id still naming
        // that view.
        int id = R.id.clBottom;
        // Each found view is cast to its field's type; a view of another class under the same id
        // throws ClassCastException rather than the missing-view error.
        ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clBottom);
        if (clBottom != null) {
            id = R.id.glLineCenter;
            Guideline glLineCenter = (Guideline) ViewBindings.findChildViewById(rootView, R.id.glLineCenter);
            if (glLineCenter != null) {
                id = R.id.glLineOne;
                Guideline glLineOne = (Guideline) ViewBindings.findChildViewById(rootView, R.id.glLineOne);
                if (glLineOne != null) {
                    id = R.id.glLineTwo;
                    Guideline glLineTwo = (Guideline) ViewBindings.findChildViewById(rootView, R.id.glLineTwo);
                    if (glLineTwo != null) {
                        id = R.id.iv_trace_map_section;
                        ImageView ivTraceMapSection = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_trace_map_section);
                        if (ivTraceMapSection != null) {
                            id = R.id.iv_trace_map_show;
                            ImageView ivTraceMapShow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_trace_map_show);
                            if (ivTraceMapShow != null) {
                                id = R.id.iv_trace_map_together;
                                ImageView ivTraceMapTogether = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_trace_map_together);
                                if (ivTraceMapTogether != null) {
                                    id = R.id.iv_trace_map_type;
                                    ImageView ivTraceMapType = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_trace_map_type);
                                    if (ivTraceMapType != null) {
                                        id = R.id.layout_main;
                                        ConstraintLayout layoutMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_main);
                                        if (layoutMain != null) {
                                            id = R.id.layout_map_control;
                                            ConstraintLayout layoutMapControl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_map_control);
                                            if (layoutMapControl != null) {
                                                id = R.id.llCenter;
                                                ConstraintLayout llCenter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.llCenter);
                                                if (llCenter != null) {
                                                    id = R.id.llLeft;
                                                    ConstraintLayout llLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.llLeft);
                                                    if (llLeft != null) {
                                                        id = R.id.llRight;
                                                        ConstraintLayout llRight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.llRight);
                                                        if (llRight != null) {
                                                            id = R.id.llTop;
                                                            ConstraintLayout llTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.llTop);
                                                            if (llTop != null) {
                                                                id = R.id.tv_distance;
                                                                TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_distance);
                                                                if (tvDistance != null) {
                                                                    id = R.id.tv_distanceUnit;
                                                                    TextView tvDistanceUnit = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_distanceUnit);
                                                                    if (tvDistanceUnit != null) {
                                                                        id = R.id.tv_sport_kcal_title;
                                                                        TextView tvSportKcalTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sport_kcal_title);
                                                                        if (tvSportKcalTitle != null) {
                                                                            id = R.id.tv_sport_kcal_unit;
                                                                            TextView tvSportKcalUnit = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sport_kcal_unit);
                                                                            if (tvSportKcalUnit != null) {
                                                                                id = R.id.tv_sport_kcal_value;
                                                                                TextView tvSportKcalValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sport_kcal_value);
                                                                                if (tvSportKcalValue != null) {
                                                                                    id = R.id.tv_sport_speed_title;
                                                                                    TextView tvSportSpeedTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sport_speed_title);
                                                                                    if (tvSportSpeedTitle != null) {
                                                                                        id = R.id.tv_sport_speed_unit;
                                                                                        TextView tvSportSpeedUnit = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sport_speed_unit);
                                                                                        if (tvSportSpeedUnit != null) {
                                                                                            id = R.id.tv_sport_speed_value;
                                                                                            TextView tvSportSpeedValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sport_speed_value);
                                                                                            if (tvSportSpeedValue != null) {
                                                                                                id = R.id.tv_sport_time_title;
                                                                                                TextView tvSportTimeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sport_time_title);
                                                                                                if (tvSportTimeTitle != null) {
                                                                                                    id = R.id.tv_sport_time_value;
                                                                                                    TextView tvSportTimeValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sport_time_value);
                                                                                                    if (tvSportTimeValue != null) {
                                                                                                        id = R.id.tv_timestamp;
                                                                                                        TextView tvTimestamp = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_timestamp);
                                                                                                        if (tvTimestamp != null) {
                                                                                                            id = R.id.tv_trace_play;
                                                                                                            TextView tvTracePlay = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_trace_play);
                                                                                                            if (tvTracePlay != null) {
                                                                                                                id = R.id.viewLine;
                                                                                                                View viewLine = ViewBindings.findChildViewById(rootView, R.id.viewLine);
                                                                                                                if (viewLine != null) {
                                                                                                                    // Reached only when all twenty-seven lookups
                                                                                                                    // succeeded, so every constructor argument is
                                                                                                                    // non-null.
                                                                                                                    return new FragmentSportTraceBinding((ConstraintLayout) rootView, clBottom, glLineCenter, glLineOne, glLineTwo, ivTraceMapSection, ivTraceMapShow, ivTraceMapTogether, ivTraceMapType, layoutMain, layoutMapControl, llCenter, llLeft, llRight, llTop, tvDistance, tvDistanceUnit, tvSportKcalTitle, tvSportKcalUnit, tvSportKcalValue, tvSportSpeedTitle, tvSportSpeedUnit, tvSportSpeedValue, tvSportTimeTitle, tvSportTimeValue, tvTimestamp, tvTracePlay, viewLine);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the layout holds everything
        // up to tv_sport_time_value but lacks tv_timestamp, id was set to R.id.tv_timestamp just
        // before that lookup, and getResourceName turns it into the package:type/name form used in
        // the message. The views after it are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
