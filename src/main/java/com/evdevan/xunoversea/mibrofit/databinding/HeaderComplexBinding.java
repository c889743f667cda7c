/*
 * Gives typed access to the views of the header_complex layout, whose root is a LinearLayout. The
 * inflate overloads create the layout and delegate to bind, and bind can also wrap a root that was
 * inflated elsewhere. bind looks up eighteen child views in a fixed order and constructs the
 * binding only if all of them exist; otherwise it throws, naming the first missing id. The fields
 * are final, so one binding stays tied to one inflated hierarchy.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.NListView;

/**
 * Every public field is filled by bind and never reassigned; the private rootView is reached
 * through getRoot.
 */
public final class HeaderComplexBinding implements ViewBinding {
    public final Guideline glLineOne;
    public final Guideline glLineThree;
    public final Guideline glLineTwo;
    public final LinearLayout llValue1;
    public final LinearLayout llValue2;
    public final LinearLayout llValue3;
    public final LinearLayout llValue4;
    /**
     * Typed as NListView, so the view found under R.id.mListView must be that class or a subclass,
     * or the cast in bind fails.
     */
    public final NListView mListView;
    public final ConstraintLayout rlTitle;
    /**
     * The top view handed to bind, stored after a cast to LinearLayout rather than found by id.
     */
    private final LinearLayout rootView;
    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    public final TextView tvLabel4;
    public final TextView tvTitle;
    public final TextView tvValue1;
    public final TextView tvValue2;
    public final TextView tvValue3;
    public final TextView tvValue4;

    /**
     * Only bind calls this, and only after every lookup has succeeded.
     */
    private HeaderComplexBinding(LinearLayout rootView, Guideline glLineOne, Guideline glLineThree, Guideline glLineTwo, LinearLayout llValue1, LinearLayout llValue2, LinearLayout llValue3, LinearLayout llValue4, NListView mListView, ConstraintLayout rlTitle, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3, TextView tvLabel4, TextView tvTitle, TextView tvValue1, TextView tvValue2, TextView tvValue3, TextView tvValue4) {
        this.rootView = rootView;
        this.glLineOne = glLineOne;
        this.glLineThree = glLineThree;
        this.glLineTwo = glLineTwo;
        this.llValue1 = llValue1;
        this.llValue2 = llValue2;
        this.llValue3 = llValue3;
        this.llValue4 = llValue4;
        this.mListView = mListView;
        this.rlTitle = rlTitle;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvTitle = tvTitle;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
    }

    /**
     * Gives back the root that bind wrapped, already inside the parent when inflate was asked to
     * attach it.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating without a parent, so no container layout parameters apply and
     * nothing is attached.
     */
    public static HeaderComplexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent fails at addView with a NullPointerException.
     */
    public static HeaderComplexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the returned view is the layout root, which bind
        // requires; parent, if given, only shapes the layout parameters.
        View root = inflater.inflate(R.layout.header_complex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the header_complex root; a root that is not a LinearLayout passes the lookups but
     * throws ClassCastException when the binding is built.
     */
    public static HeaderComplexBinding bind(View rootView) {
        // id tracks the view being searched so the failure path can report it.
        int id = R.id.glLineOne;
        Guideline glLineOne = (Guideline) ViewBindings.findChildViewById(rootView, R.id.glLineOne);
        if (glLineOne != null) {
            // Lookups follow field order, so glLineThree is checked before glLineTwo, and when
            // both are missing the message names glLineThree.
            id = R.id.glLineThree;
            Guideline glLineThree = (Guideline) ViewBindings.findChildViewById(rootView, R.id.glLineThree);
            if (glLineThree != null) {
                id = R.id.glLineTwo;
                Guideline glLineTwo = (Guideline) ViewBindings.findChildViewById(rootView, R.id.glLineTwo);
                if (glLineTwo != null) {
                    id = R.id.llValue1;
                    LinearLayout llValue1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llValue1);
                    if (llValue1 != null) {
                        id = R.id.llValue2;
                        LinearLayout llValue2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llValue2);
                        if (llValue2 != null) {
                            id = R.id.llValue3;
                            LinearLayout llValue3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llValue3);
                            if (llValue3 != null) {
                                id = R.id.llValue4;
                                LinearLayout llValue4 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llValue4);
                                if (llValue4 != null) {
                                    id = R.id.mListView;
                                    NListView mListView = (NListView) ViewBindings.findChildViewById(rootView, R.id.mListView);
                                    if (mListView != null) {
                                        id = R.id.rl_title;
                                        ConstraintLayout rlTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl_title);
                                        if (rlTitle != null) {
                                            id = R.id.tvLabel1;
                                            TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabel1);
                                            if (tvLabel1 != null) {
                                                id = R.id.tvLabel2;
                                                TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabel2);
                                                if (tvLabel2 != null) {
                                                    id = R.id.tvLabel3;
                                                    TextView tvLabel3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabel3);
                                                    if (tvLabel3 != null) {
                                                        id = R.id.tvLabel4;
                                                        TextView tvLabel4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLabel4);
                                                        if (tvLabel4 != null) {
                                                            id = R.id.tv_title;
                                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                            if (tvTitle != null) {
                                                                id = R.id.tvValue1;
                                                                TextView tvValue1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvValue1);
                                                                if (tvValue1 != null) {
                                                                    id = R.id.tvValue2;
                                                                    TextView tvValue2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvValue2);
                                                                    if (tvValue2 != null) {
                                                                        id = R.id.tvValue3;
                                                                        TextView tvValue3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvValue3);
                                                                        if (tvValue3 != null) {
                                                                            id = R.id.tvValue4;
                                                                            TextView tvValue4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvValue4);
                                                                            if (tvValue4 != null) {
                                                                                // Returned only when all eighteen lookups found a
                                                                                // view.
                                                                                return new HeaderComplexBinding((LinearLayout) rootView, glLineOne, glLineThree, glLineTwo, llValue1, llValue2, llValue3, llValue4, mListView, rlTitle, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvTitle, tvValue1, tvValue2, tvValue3, tvValue4);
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
        // Falls through to here on the first null lookup; views later in the chain are not
        // checked, so fixing one missing id can reveal the next on the following run.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name produced by getResourceName, in
        // package:type/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
