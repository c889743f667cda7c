/*
 * Holds typed references to the views of the dial detail layout and builds them from an inflated
 * or existing view tree. inflate always inflates without attaching, adds the root to the parent
 * itself when attachToParent is true, and hands the root to bind. bind looks up each required view
 * by ID in a fixed order, and the first one not found aborts with a NullPointerException naming
 * that ID. A binding object therefore exists only with every field set, and the constructor just
 * stores what bind found.
 */
package com.evdevan.module.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.labels.LabelsView;
import com.evdevan.module.dial.R;
import com.evdevan.module.dial.widget.ExpandableTextView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import eightbitlab.com.blurview.BlurView;

/**
 * 表盘详情
 */
public final class DialActivityDetailBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. bind fills both this field and container with the
     * same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final ImageView btnCollect;

    @NonNull
    public final ImageView btnDelete;

    @NonNull
    public final Button btnDialTrial;

    @NonNull
    public final Button btnInstall;

    /**
     * Declared as a TextView, so the view with this ID must be a TextView or bind fails with a
     * ClassCastException at the lookup.
     */
    @NonNull
    public final TextView cardView;

    /**
     * Not looked up by ID: bind assigns the root view itself here, so it is the same object as
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivBorder;

    @NonNull
    public final ImageView ivImage;

    /**
     * Comes from the labels library, so the layout entry for this ID must be a LabelsView.
     */
    @NonNull
    public final LabelsView labels;

    @NonNull
    public final LinearLayout layoutLabel;

    @NonNull
    public final RelativeLayout llBottom;

    @NonNull
    public final ConstraintLayout llInfo;

    @NonNull
    public final ProgressBar mProgressBar;

    @NonNull
    public final XunTitleView mTopBar;

    @NonNull
    public final NestedScrollView nest;

    @NonNull
    public final RecyclerView rvDataList;

    /**
     * Typed as a plain View, as is viewLine, so any view class with this ID satisfies bind.
     */
    @NonNull
    public final View statusBar;

    /**
     * Uses the dial module's own ExpandableTextView, so the layout entry for this ID must be that
     * class.
     */
    @NonNull
    public final ExpandableTextView tvDialDesc;

    @NonNull
    public final TextView tvDialDescTip;

    @NonNull
    public final TextView tvDialName;

    /**
     * The three label TextViews are required in addition to the LabelsView above, and bind fails
     * if any one is absent.
     */
    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvLabel2;

    @NonNull
    public final TextView tvLabel3;

    @NonNull
    public final TextView tvSecondTitle;

    @NonNull
    public final TextView tvSim;

    @NonNull
    public final TextView tvTipDesc;

    @NonNull
    public final TextView tvTipTitle;

    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, which passes every view after checking that it is
     * present.
     */
    private DialActivityDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull BlurView blurView, @NonNull ImageView btnCollect,
            @NonNull ImageView btnDelete, @NonNull Button btnDialTrial,
            @NonNull Button btnInstall, @NonNull TextView cardView,
            @NonNull ConstraintLayout container, @NonNull ImageView ivBorder,
            @NonNull ImageView ivImage, @NonNull LabelsView labels, @NonNull LinearLayout layoutLabel,
            @NonNull RelativeLayout llBottom, @NonNull ConstraintLayout llInfo,
            @NonNull ProgressBar mProgressBar, @NonNull XunTitleView mTopBar,
            @NonNull NestedScrollView nest, @NonNull RecyclerView rvDataList,
            @NonNull View statusBar, @NonNull ExpandableTextView tvDialDesc,
            @NonNull TextView tvDialDescTip, @NonNull TextView tvDialName,
            @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
            @NonNull TextView tvSecondTitle, @NonNull TextView tvSim, @NonNull TextView tvTipDesc,
            @NonNull TextView tvTipTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.btnCollect = btnCollect;
        this.btnDelete = btnDelete;
        this.btnDialTrial = btnDialTrial;
        this.btnInstall = btnInstall;
        this.cardView = cardView;
        this.container = container;
        this.ivBorder = ivBorder;
        this.ivImage = ivImage;
        this.labels = labels;
        this.layoutLabel = layoutLabel;
        this.llBottom = llBottom;
        this.llInfo = llInfo;
        this.mProgressBar = mProgressBar;
        this.mTopBar = mTopBar;
        this.nest = nest;
        this.rvDataList = rvDataList;
        this.statusBar = statusBar;
        this.tvDialDesc = tvDialDesc;
        this.tvDialDescTip = tvDialDescTip;
        this.tvDialName = tvDialName;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvSecondTitle = tvSecondTitle;
        this.tvSim = tvSim;
        this.tvTipDesc = tvTipDesc;
        this.tvTipTitle = tvTipTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attaching. No parent is available to generate the
     * root's layout params during inflation.
     */
    @NonNull
    public static DialActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false so that this method controls attaching itself. When
        // attachToParent is true, parent must be non-null because it is used directly on the next
        // line.
        View root = inflater.inflate(R.layout.dial_activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a lookup failure throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Expects a view tree whose root is a ConstraintLayout; the casts of rootView throw
     * ClassCastException otherwise. Lookups go through ViewBindings.findChildViewById, which
     * searches below the root and returns null when nothing matches.
     */
    @NonNull
    public static DialActivityDetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Labeled block: every failed lookup breaks out to the error path below, and only a full
        // pass reaches the return inside it.
        missingId: {
            // Lookup order decides which ID is reported: if both blurView and viewLine are
            // missing, the error names blurView.
            id = R.id.blurView;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.btn_collect;
            ImageView btnCollect = ViewBindings.findChildViewById(rootView, id);
            if (btnCollect == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_dial_trial;
            Button btnDialTrial = ViewBindings.findChildViewById(rootView, id);
            if (btnDialTrial == null) {
                break missingId;
            }

            id = R.id.btn_install;
            Button btnInstall = ViewBindings.findChildViewById(rootView, id);
            if (btnInstall == null) {
                break missingId;
            }

            id = R.id.cardView;
            TextView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The root is reused as container without a lookup, so id is not changed and this step
            // cannot break.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivBorder;
            ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
            if (ivBorder == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.labels;
            LabelsView labels = ViewBindings.findChildViewById(rootView, id);
            if (labels == null) {
                break missingId;
            }

            id = R.id.layout_label;
            LinearLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
            if (layoutLabel == null) {
                break missingId;
            }

            id = R.id.llBottom;
            RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llInfo;
            ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.mProgressBar;
            ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mProgressBar == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.nest;
            NestedScrollView nest = ViewBindings.findChildViewById(rootView, id);
            if (nest == null) {
                break missingId;
            }

            id = R.id.rvDataList;
            RecyclerView rvDataList = ViewBindings.findChildViewById(rootView, id);
            if (rvDataList == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tvDialDesc;
            ExpandableTextView tvDialDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDialDesc == null) {
                break missingId;
            }

            id = R.id.tvDialDescTip;
            TextView tvDialDescTip = ViewBindings.findChildViewById(rootView, id);
            if (tvDialDescTip == null) {
                break missingId;
            }

            id = R.id.tv_dial_name;
            TextView tvDialName = ViewBindings.findChildViewById(rootView, id);
            if (tvDialName == null) {
                break missingId;
            }

            id = R.id.tv_label1;
            TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel1 == null) {
                break missingId;
            }

            id = R.id.tv_label2;
            TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel2 == null) {
                break missingId;
            }

            id = R.id.tv_label3;
            TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel3 == null) {
                break missingId;
            }

            id = R.id.tvSecondTitle;
            TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTitle == null) {
                break missingId;
            }

            id = R.id.tvSim;
            TextView tvSim = ViewBindings.findChildViewById(rootView, id);
            if (tvSim == null) {
                break missingId;
            }

            id = R.id.tv_tip_desc;
            TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTipDesc == null) {
                break missingId;
            }

            id = R.id.tv_tip_title;
            TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTitle == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all twenty-eight lookups succeeded, so every constructor argument
            // is non-null.
            return new DialActivityDetailBinding((ConstraintLayout) rootView, blurView, btnCollect,
                    btnDelete, btnDialTrial, btnInstall, cardView, container, ivBorder, ivImage,
                    labels, layoutLabel, llBottom, llInfo, mProgressBar, mTopBar, nest, rvDataList,
                    statusBar, tvDialDesc, tvDialDescTip, tvDialName, tvLabel1, tvLabel2, tvLabel3,
                    tvSecondTitle, tvSim, tvTipDesc, tvTipTitle, viewLine);
        }
        // getResourceName turns the numeric ID into its full resource name for the message. It
        // throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at bind time rather than as a null
        // field found later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
