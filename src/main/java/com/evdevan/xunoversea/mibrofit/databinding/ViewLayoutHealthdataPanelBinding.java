/*
 * Gives callers direct references to the views of the view_layout_healthdata_panel layout, so they
 * do not have to look each one up again. Both inflate overloads inflate the layout and pass the
 * new root to bind. bind looks up thirty-six child views by id, stops at the first one that is
 * absent, and otherwise hands them all to the private constructor. The instance only stores these
 * references in final fields. Inflating again builds a separate view tree with its own binding,
 * and getRoot returns the RelativeLayout that bind was given.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * Instances come only from bind, because the constructor is private, and every public field is
 * final and set once, so a binding never switches to other views after it is created.
 */
public final class ViewLayoutHealthdataPanelBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot; bind casts its argument to
     * RelativeLayout to fill it, so a root of any other type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The public fields come in sets of six per view type, numbered 1 to 6 or One to Six; each is
     * non-null once the constructor has run, because bind refuses to build a binding while any of
     * them is missing.
     */
    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    @NonNull
    public final ImageView iv4;

    @NonNull
    public final ImageView iv5;

    @NonNull
    public final ImageView iv6;

    @NonNull
    public final RelativeLayout layout1;

    @NonNull
    public final RelativeLayout layout2;

    @NonNull
    public final RelativeLayout layout3;

    @NonNull
    public final RelativeLayout layout4;

    @NonNull
    public final RelativeLayout layout5;

    @NonNull
    public final RelativeLayout layout6;

    /**
     * The LinearLayout fields are declared, passed and assigned in alphabetical order of their
     * names (Five, Forth, One, Six, Three, Two) rather than numeric order, and the constructor
     * takes them by position, so the argument list in bind must keep this same order.
     */
    @NonNull
    public final LinearLayout llFive;

    @NonNull
    public final LinearLayout llForth;

    @NonNull
    public final LinearLayout llOne;

    @NonNull
    public final LinearLayout llSix;

    @NonNull
    public final LinearLayout llThree;

    @NonNull
    public final LinearLayout llTwo;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvTitle3;

    @NonNull
    public final TextView tvTitle4;

    @NonNull
    public final TextView tvTitle5;

    @NonNull
    public final TextView tvTitle6;

    @NonNull
    public final TextView tvUnit1;

    @NonNull
    public final TextView tvUnit2;

    @NonNull
    public final TextView tvUnit3;

    @NonNull
    public final TextView tvUnit4;

    @NonNull
    public final TextView tvUnit5;

    @NonNull
    public final TextView tvUnit6;

    @NonNull
    public final TextView tvValue1;

    @NonNull
    public final TextView tvValue2;

    @NonNull
    public final TextView tvValue3;

    @NonNull
    public final TextView tvValue4;

    @NonNull
    public final TextView tvValue5;

    @NonNull
    public final TextView tvValue6;

    /**
     * Takes the root followed by the thirty-six children in declaration order; many neighbouring
     * parameters share a type, so swapping two of them in a call still compiles but wires the
     * wrong view to a field.
     */
    private ViewLayoutHealthdataPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
            @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
            @NonNull ImageView iv6, @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
            @NonNull RelativeLayout layout3, @NonNull RelativeLayout layout4, @NonNull RelativeLayout layout5,
            @NonNull RelativeLayout layout6, @NonNull LinearLayout llFive, @NonNull LinearLayout llForth,
            @NonNull LinearLayout llOne, @NonNull LinearLayout llSix, @NonNull LinearLayout llThree,
            @NonNull LinearLayout llTwo, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
            @NonNull TextView tvTitle3, @NonNull TextView tvTitle4, @NonNull TextView tvTitle5,
            @NonNull TextView tvTitle6, @NonNull TextView tvUnit1, @NonNull TextView tvUnit2,
            @NonNull TextView tvUnit3, @NonNull TextView tvUnit4, @NonNull TextView tvUnit5,
            @NonNull TextView tvUnit6, @NonNull TextView tvValue1, @NonNull TextView tvValue2,
            @NonNull TextView tvValue3, @NonNull TextView tvValue4, @NonNull TextView tvValue5,
            @NonNull TextView tvValue6) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.iv5 = iv5;
        this.iv6 = iv6;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.llFive = llFive;
        this.llForth = llForth;
        this.llOne = llOne;
        this.llSix = llSix;
        this.llThree = llThree;
        this.llTwo = llTwo;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvTitle4 = tvTitle4;
        this.tvTitle5 = tvTitle5;
        this.tvTitle6 = tvTitle6;
        this.tvUnit1 = tvUnit1;
        this.tvUnit2 = tvUnit2;
        this.tvUnit3 = tvUnit3;
        this.tvUnit4 = tvUnit4;
        this.tvUnit5 = tvUnit5;
        this.tvUnit6 = tvUnit6;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
        this.tvValue5 = tvValue5;
        this.tvValue6 = tvValue6;
    }

    /**
     * Returns the same RelativeLayout on every call; narrowing the return type of
     * ViewBinding.getRoot lets callers use RelativeLayout methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the inflater has no parent to build layout
     * parameters for the root; the caller sets those when it adds the root to a container.
     */
    @NonNull
    public static ViewLayoutHealthdataPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with attachToParent true and a null
     * parent, parent.addView throws a NullPointerException after inflation has already happened.
     */
    @NonNull
    public static ViewLayoutHealthdataPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always passed so parent only supplies layout parameters and the inflater
        // returns the new root itself rather than parent; attaching is then done by hand with
        // addView.
        View root = inflater.inflate(R.layout.view_layout_healthdata_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only below root, so attaching to parent first does not change which views
        // it finds.
        return bind(root);
    }

    /**
     * Does no inflation, so it can wrap any view whose tree already has this layout's ids, and it
     * either returns a complete binding or throws.
     */
    @NonNull
    public static ViewLayoutHealthdataPanelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is declared outside the labelled block so that after a break it still holds the id of
        // the lookup that failed; the lookups run in a fixed order, and the first null ends the
        // block, so later ids are never checked.
        missingId: {
            id = R.id.iv1;
            // findChildViewById searches the views under rootView for the id and returns null when
            // none matches; its result is assigned straight to ImageView, so a view of another
            // class with this id fails with a ClassCastException instead of returning null.
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv3;
            ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.iv4;
            ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
            if (iv4 == null) {
                break missingId;
            }

            id = R.id.iv5;
            ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
            if (iv5 == null) {
                break missingId;
            }

            id = R.id.iv6;
            ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
            if (iv6 == null) {
                break missingId;
            }

            id = R.id.layout1;
            RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout2;
            RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout3;
            RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.layout4;
            RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, id);
            if (layout4 == null) {
                break missingId;
            }

            id = R.id.layout5;
            RelativeLayout layout5 = ViewBindings.findChildViewById(rootView, id);
            if (layout5 == null) {
                break missingId;
            }

            id = R.id.layout6;
            RelativeLayout layout6 = ViewBindings.findChildViewById(rootView, id);
            if (layout6 == null) {
                break missingId;
            }

            id = R.id.ll_five;
            LinearLayout llFive = ViewBindings.findChildViewById(rootView, id);
            if (llFive == null) {
                break missingId;
            }

            id = R.id.ll_forth;
            LinearLayout llForth = ViewBindings.findChildViewById(rootView, id);
            if (llForth == null) {
                break missingId;
            }

            id = R.id.ll_one;
            LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
            if (llOne == null) {
                break missingId;
            }

            id = R.id.ll_six;
            LinearLayout llSix = ViewBindings.findChildViewById(rootView, id);
            if (llSix == null) {
                break missingId;
            }

            id = R.id.ll_three;
            LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
            if (llThree == null) {
                break missingId;
            }

            id = R.id.ll_two;
            LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
            if (llTwo == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_title3;
            TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_title4;
            TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle4 == null) {
                break missingId;
            }

            id = R.id.tv_title5;
            TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle5 == null) {
                break missingId;
            }

            id = R.id.tv_title6;
            TextView tvTitle6 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle6 == null) {
                break missingId;
            }

            // Example: if every view up to tv_unit2 is found but tv_unit3 is not, the break leaves
            // id at R.id.tv_unit3, the lookups for tv_unit4 onward never run, and the exception
            // message names tv_unit3.
            id = R.id.tv_unit1;
            TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit1 == null) {
                break missingId;
            }

            id = R.id.tv_unit2;
            TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit2 == null) {
                break missingId;
            }

            id = R.id.tv_unit3;
            TextView tvUnit3 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit3 == null) {
                break missingId;
            }

            id = R.id.tv_unit4;
            TextView tvUnit4 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit4 == null) {
                break missingId;
            }

            id = R.id.tv_unit5;
            TextView tvUnit5 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit5 == null) {
                break missingId;
            }

            id = R.id.tv_unit6;
            TextView tvUnit6 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit6 == null) {
                break missingId;
            }

            id = R.id.tv_value1;
            TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue1 == null) {
                break missingId;
            }

            id = R.id.tv_value2;
            TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue2 == null) {
                break missingId;
            }

            id = R.id.tv_value3;
            TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue3 == null) {
                break missingId;
            }

            id = R.id.tv_value4;
            TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue4 == null) {
                break missingId;
            }

            id = R.id.tv_value5;
            TextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue5 == null) {
                break missingId;
            }

            id = R.id.tv_value6;
            TextView tvValue6 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue6 == null) {
                break missingId;
            }

            // Reached only when all thirty-six lookups returned non-null; the cast of rootView is
            // the only check on the root's type, and it happens after every child lookup has
            // succeeded.
            return new ViewLayoutHealthdataPanelBinding((RelativeLayout) rootView, iv1, iv2, iv3, iv4, iv5, iv6,
                    layout1, layout2, layout3, layout4, layout5, layout6, llFive, llForth, llOne, llSix, llThree,
                    llTwo, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvUnit1, tvUnit2, tvUnit3,
                    tvUnit4, tvUnit5, tvUnit6, tvValue1, tvValue2, tvValue3, tvValue4, tvValue5, tvValue6);
        }
        // getResourceName turns the numeric id into its full resource name so the message names
        // the view rather than an integer; the local String may reuse the label's name because
        // Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means callers of bind and both inflate
        // overloads never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
