/*
 * Binds the sport_fragment_padel_score layout, whose root is a ConstraintLayout, to 28 typed child
 * references. inflate builds the tree and hands its root to bind. bind checks each required ID in
 * a fixed order and stops at the first miss by throwing an exception with the resource name of
 * that ID. When every lookup succeeds, bind passes all 28 views and the root to the private
 * constructor, which stores them in final fields. Callers therefore either get a binding in which
 * every reference is non-null, or they get no binding at all.
 */
package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.R;
import com.evdevan.xunoversea.mibrofit.base.widget.AspectRatioImageView;
import com.evdevan.xunoversea.mibrofit.base.widget.CenterDualProgressBarView;
import com.evdevan.xunoversea.mibrofit.base.widget.CustomTabView;
import com.evdevan.xunoversea.mibrofit.base.widget.DualProgressBarView;
import com.evdevan.xunoversea.mibrofit.base.widget.FontTextView;

public final class SportFragmentPadelScoreBinding implements ViewBinding {
    /**
     * The tree's root, returned by getRoot. It is the same object bind received, after the cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is assigned exactly once in the constructor, from the lookup of the
     * matching ID in bind. Field names follow the IDs with underscores turned into camel case:
     * batting_score becomes battingScore and ic_me becomes icMe, while IDs already in camel case,
     * such as tvHeaderFirst, are kept as they are.
     */
    @NonNull
    public final ImageView battingScore;

    @NonNull
    public final AspectRatioImageView bg1;

    @NonNull
    public final AspectRatioImageView bg2;

    /**
     * Five fields share the CenterDualProgressBarView type: breakingThrough, inventoryRate,
     * matchPoint, receiveServeScore and serveScore. maxWin and score use DualProgressBarView
     * instead.
     */
    @NonNull
    public final CenterDualProgressBarView breakingThrough;

    @NonNull
    public final LinearLayout expandView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView icMe;

    @NonNull
    public final ImageView icOther;

    @NonNull
    public final ImageView iconBallLeft;

    @NonNull
    public final ImageView iconBallRight;

    @NonNull
    public final ImageView iconExpand;

    @NonNull
    public final CenterDualProgressBarView inventoryRate;

    @NonNull
    public final LinearLayout llKeyData;

    @NonNull
    public final CenterDualProgressBarView matchPoint;

    @NonNull
    public final DualProgressBarView maxWin;

    @NonNull
    public final CenterDualProgressBarView receiveServeScore;

    @NonNull
    public final DualProgressBarView score;

    @NonNull
    public final FontTextView scoreInfo;

    @NonNull
    public final CenterDualProgressBarView serveScore;

    @NonNull
    public final TextView sportTime;

    @NonNull
    public final CustomTabView tab;

    @NonNull
    public final TextView tvHeaderFirst;

    @NonNull
    public final TextView tvHeaderSecond;

    @NonNull
    public final TextView tvHeaderThird;

    @NonNull
    public final TextView tvMe;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * The parameters must stay in the same order as the arguments of the single call in bind.
     * Several share a type, so swapping two of them still compiles but wires the wrong view to a
     * field.
     */
    private SportFragmentPadelScoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView battingScore, @NonNull AspectRatioImageView bg1,
            @NonNull AspectRatioImageView bg2,
            @NonNull CenterDualProgressBarView breakingThrough, @NonNull LinearLayout expandView,
            @NonNull RelativeLayout headerLayout, @NonNull ImageView icMe,
            @NonNull ImageView icOther, @NonNull ImageView iconBallLeft,
            @NonNull ImageView iconBallRight, @NonNull ImageView iconExpand,
            @NonNull CenterDualProgressBarView inventoryRate, @NonNull LinearLayout llKeyData,
            @NonNull CenterDualProgressBarView matchPoint, @NonNull DualProgressBarView maxWin,
            @NonNull CenterDualProgressBarView receiveServeScore,
            @NonNull DualProgressBarView score, @NonNull FontTextView scoreInfo,
            @NonNull CenterDualProgressBarView serveScore, @NonNull TextView sportTime,
            @NonNull CustomTabView tab, @NonNull TextView tvHeaderFirst,
            @NonNull TextView tvHeaderSecond, @NonNull TextView tvHeaderThird,
            @NonNull TextView tvMe, @NonNull TextView tvOther, @NonNull TextView tvTitle,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.battingScore = battingScore;
        this.bg1 = bg1;
        this.bg2 = bg2;
        this.breakingThrough = breakingThrough;
        this.expandView = expandView;
        this.headerLayout = headerLayout;
        this.icMe = icMe;
        this.icOther = icOther;
        this.iconBallLeft = iconBallLeft;
        this.iconBallRight = iconBallRight;
        this.iconExpand = iconExpand;
        this.inventoryRate = inventoryRate;
        this.llKeyData = llKeyData;
        this.matchPoint = matchPoint;
        this.maxWin = maxWin;
        this.receiveServeScore = receiveServeScore;
        this.score = score;
        this.scoreInfo = scoreInfo;
        this.serveScore = serveScore;
        this.sportTime = sportTime;
        this.tab = tab;
        this.tvHeaderFirst = tvHeaderFirst;
        this.tvHeaderSecond = tvHeaderSecond;
        this.tvHeaderThird = tvHeaderThird;
        this.tvMe = tvMe;
        this.tvOther = tvOther;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    /**
     * Returns the ConstraintLayout root, so layout changes on the whole screen need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment. Layout_ attributes on the XML root are then
     * not resolved against a container.
     */
    @NonNull
    public static SportFragmentPadelScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportFragmentPadelScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to get layout parameters. It adds the root to parent
        // afterwards, and only when asked, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.sport_fragment_padel_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportFragmentPadelScoreBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id and then looks it up. A null result breaks out of this
        // block with id naming the missing view, so only the first missing ID in this order is
        // ever reported.
        missingId: {
            id = R.id.batting_score;
            ImageView battingScore = ViewBindings.findChildViewById(rootView, id);
            if (battingScore == null) {
                break missingId;
            }

            id = R.id.bg1;
            AspectRatioImageView bg1 = ViewBindings.findChildViewById(rootView, id);
            if (bg1 == null) {
                break missingId;
            }

            id = R.id.bg2;
            AspectRatioImageView bg2 = ViewBindings.findChildViewById(rootView, id);
            if (bg2 == null) {
                break missingId;
            }

            // findChildViewById is generic, and its result is cast to the declared variable type
            // on assignment. A view with this ID but another class fails with ClassCastException
            // instead of reaching the missing-ID path.
            id = R.id.breaking_through;
            CenterDualProgressBarView breakingThrough = ViewBindings.findChildViewById(rootView, id);
            if (breakingThrough == null) {
                break missingId;
            }

            // Only presence in the tree is checked. A view marked gone in the layout is still
            // found and bound.
            id = R.id.expandView;
            LinearLayout expandView = ViewBindings.findChildViewById(rootView, id);
            if (expandView == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.ic_me;
            ImageView icMe = ViewBindings.findChildViewById(rootView, id);
            if (icMe == null) {
                break missingId;
            }

            id = R.id.ic_other;
            ImageView icOther = ViewBindings.findChildViewById(rootView, id);
            if (icOther == null) {
                break missingId;
            }

            id = R.id.icon_ball_left;
            ImageView iconBallLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconBallLeft == null) {
                break missingId;
            }

            id = R.id.icon_ball_right;
            ImageView iconBallRight = ViewBindings.findChildViewById(rootView, id);
            if (iconBallRight == null) {
                break missingId;
            }

            id = R.id.iconExpand;
            ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
            if (iconExpand == null) {
                break missingId;
            }

            id = R.id.inventory_rate;
            CenterDualProgressBarView inventoryRate = ViewBindings.findChildViewById(rootView, id);
            if (inventoryRate == null) {
                break missingId;
            }

            id = R.id.llKeyData;
            LinearLayout llKeyData = ViewBindings.findChildViewById(rootView, id);
            if (llKeyData == null) {
                break missingId;
            }

            id = R.id.match_point;
            CenterDualProgressBarView matchPoint = ViewBindings.findChildViewById(rootView, id);
            if (matchPoint == null) {
                break missingId;
            }

            // max_win must be a DualProgressBarView, unlike the neighbouring
            // CenterDualProgressBarView IDs. Changing its class in the layout means changing this
            // variable and the maxWin field together.
            id = R.id.max_win;
            DualProgressBarView maxWin = ViewBindings.findChildViewById(rootView, id);
            if (maxWin == null) {
                break missingId;
            }

            id = R.id.receive_serve_score;
            CenterDualProgressBarView receiveServeScore = ViewBindings.findChildViewById(rootView, id);
            if (receiveServeScore == null) {
                break missingId;
            }

            // score and score_info are separate IDs with different view types, each checked on its
            // own.
            id = R.id.score;
            DualProgressBarView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.score_info;
            FontTextView scoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (scoreInfo == null) {
                break missingId;
            }

            id = R.id.serve_score;
            CenterDualProgressBarView serveScore = ViewBindings.findChildViewById(rootView, id);
            if (serveScore == null) {
                break missingId;
            }

            id = R.id.sport_time;
            TextView sportTime = ViewBindings.findChildViewById(rootView, id);
            if (sportTime == null) {
                break missingId;
            }

            id = R.id.tab;
            CustomTabView tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.tvHeaderFirst;
            TextView tvHeaderFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderFirst == null) {
                break missingId;
            }

            id = R.id.tvHeaderSecond;
            TextView tvHeaderSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderSecond == null) {
                break missingId;
            }

            id = R.id.tvHeaderThird;
            TextView tvHeaderThird = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderThird == null) {
                break missingId;
            }

            id = R.id.tvMe;
            TextView tvMe = ViewBindings.findChildViewById(rootView, id);
            if (tvMe == null) {
                break missingId;
            }

            id = R.id.tvOther;
            TextView tvOther = ViewBindings.findChildViewById(rootView, id);
            if (tvOther == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // viewLine is declared as plain View, so any view class with this ID passes the
            // lookup.
            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only after all 28 lookups returned non-null. The cast assumes the layout's
            // top element is a ConstraintLayout.
            return new SportFragmentPadelScoreBinding((ConstraintLayout) rootView, battingScore,
                    bg1, bg2, breakingThrough, expandView, headerLayout, icMe, icOther,
                    iconBallLeft, iconBallRight, iconExpand, inventoryRate, llKeyData, matchPoint,
                    maxWin, receiveServeScore, score, scoreInfo, serveScore, sportTime, tab,
                    tvHeaderFirst, tvHeaderSecond, tvHeaderThird, tvMe, tvOther, tvTitle, viewLine
                    );
        }
        // getResourceName yields the full package:type/entry form of the failing ID, so the
        // exception names the view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
