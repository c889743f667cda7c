/*
 * Binds the header-record list item layout, giving typed access to its two buttons, secondary
 * title and menu, top-total list and text labels. inflate creates the view and hands it to bind.
 * bind treats the root as the content ConstraintLayout and resolves each child id in turn. The
 * first missing child aborts with an exception naming its resource id, so a returned binding
 * always has all fields set.
 */
package com.evdevan.module.sport.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.R;

public final class SportItemHeaderRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not found by id: bind stores the root view here, so it is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final Button ivPre;
    @NonNull
    public final Button ivRight;
    @NonNull
    public final ImageView ivSecondMessage;
    @NonNull
    public final LinearLayout llSecondMenu;
    @NonNull
    public final RecyclerView rvTopTotal;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvSecondTitle;
    @NonNull
    public final TextView tvTop;
    @NonNull
    public final TextView tvTopUnit;
    @NonNull
    public final View viewLine;

    /**
     * Private; the only caller is bind, after every lookup has succeeded.
     */
    private SportItemHeaderRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content, @NonNull Button ivPre, @NonNull Button ivRight, @NonNull ImageView ivSecondMessage, @NonNull LinearLayout llSecondMenu, @NonNull RecyclerView rvTopTotal, @NonNull TextView tvDesc, @NonNull TextView tvSecondTitle, @NonNull TextView tvTop, @NonNull TextView tvTopUnit, @NonNull View viewLine) {
        this.rootView = rootView;
        this.content = content;
        this.ivPre = ivPre;
        this.ivRight = ivRight;
        this.ivSecondMessage = ivSecondMessage;
        this.llSecondMenu = llSecondMenu;
        this.rvTopTotal = rvTopTotal;
        this.tvDesc = tvDesc;
        this.tvSecondTitle = tvSecondTitle;
        this.tvTop = tvTop;
        this.tvTopUnit = tvTopUnit;
        this.viewLine = viewLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SportItemHeaderRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportItemHeaderRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the item root; attaching happens separately below
        // so bind still receives the item and not the parent.
        View root = inflater.inflate(R.layout.sport_item_header_record, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static SportItemHeaderRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Breaking out of this block skips the return and lands on the error path, with id set to
        // the lookup that failed.
        missingId:
        {
            ConstraintLayout content = (ConstraintLayout) rootView;

            // Field names and resource ids differ here: ivPre is found under iv_pre and ivRight
            // under iv_right, so renaming either id in the layout must be matched in this class.
            id = R.id.iv_pre;
            // Only descendants of the root are searched, and the result is cast to Button, so a
            // view of another class under this id throws ClassCastException.
            Button ivPre = ViewBindings.findChildViewById(rootView, id);
            if (ivPre == null) {
                break missingId;
            }

            id = R.id.iv_right;
            Button ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.ivSecondMessage;
            ImageView ivSecondMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondMessage == null) {
                break missingId;
            }

            id = R.id.llSecondMenu;
            LinearLayout llSecondMenu = ViewBindings.findChildViewById(rootView, id);
            if (llSecondMenu == null) {
                break missingId;
            }

            id = R.id.rvTopTotal;
            RecyclerView rvTopTotal = ViewBindings.findChildViewById(rootView, id);
            if (rvTopTotal == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvSecondTitle;
            TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTitle == null) {
                break missingId;
            }

            id = R.id.tvTop;
            TextView tvTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.tvTopUnit;
            TextView tvTopUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTopUnit == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only after all ten child lookups returned non-null.
            return new SportItemHeaderRecordBinding((ConstraintLayout) rootView, content, ivPre,
                    ivRight, ivSecondMessage, llSecondMenu, rvTopTotal, tvDesc, tvSecondTitle,
                    tvTop, tvTopUnit, viewLine);
        }
        // Example: if the layout lacks viewLine, every earlier lookup succeeds, id ends as
        // R.id.viewLine, and the message names it in package:id/viewLine form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
