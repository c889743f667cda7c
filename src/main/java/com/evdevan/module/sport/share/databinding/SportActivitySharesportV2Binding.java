/*
 * Binds the layout R.layout.sport_activity_sharesport_v2 to typed fields. inflate builds the view
 * tree and hands its root to bind, which finds every required child by id and returns an object
 * holding them. The two included layouts, shareLongImageOptionsInclude and statusBar, are wrapped
 * in their own binding objects instead of being stored as raw views. Callers reach the tree
 * through getRoot and the public fields. All fields are final, so one instance keeps pointing at
 * the same views for its whole life. Lookup stops at the first absent id and throws, so a partial
 * binding is never returned.
 */
package com.evdevan.module.sport.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.evdevan.module.sport.share.R;
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseStatusbarBinding;

/**
 * Every reference is fixed at construction, so binding a different view tree means calling bind
 * again and using the new instance it returns.
 */
public final class SportActivitySharesportV2Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is typed as RelativeLayout because bind
     * casts the root it is given to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout ivBottom;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final LinearLayout layoutAspectRatio;

    @NonNull
    public final NestedScrollView mNestedScrollView;

    @NonNull
    public final RelativeLayout mTopBar;

    @NonNull
    public final RecyclerView shareBgListRv;

    @NonNull
    public final FrameLayout shareLongImageFragmentContainer;

    /**
     * Not a raw view: bind finds the included layout's root by id and wraps it, so the include's
     * children are reached through this nested binding.
     */
    @NonNull
    public final SportLayoutShareLongImageOptionsBinding shareLongImageOptionsInclude;

    @NonNull
    public final ConstraintLayout shareLongImageScrollWrapper;

    @NonNull
    public final FrameLayout sharePreviewContainer;

    @NonNull
    public final FrameLayout shareTabContentContainer;

    @NonNull
    public final DslTabLayout shareTabLayout;

    @NonNull
    public final LinearLayout shareTitleActionRow;

    @NonNull
    public final LinearLayout shareTopBarEndActions;

    /**
     * Follows the same pattern as shareLongImageOptionsInclude, wrapping the included root in
     * BaseStatusbarBinding.
     */
    @NonNull
    public final BaseStatusbarBinding statusBar;

    @NonNull
    public final TextView tvAspectRatio34;

    @NonNull
    public final TextView tvAspectRatio916;

    @NonNull
    public final TextView tvLookPic;

    @NonNull
    public final TextView tvShareTitle;

    /**
     * Private, so an instance can only come from bind, and bind reaches this call only after every
     * argument has been found non-null.
     */
    private SportActivitySharesportV2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ivBottom,
            @NonNull ImageView ivLeft, @NonNull ImageView ivMore, @NonNull ImageView ivSave,
            @NonNull LinearLayout layoutAspectRatio, @NonNull NestedScrollView mNestedScrollView,
            @NonNull RelativeLayout mTopBar, @NonNull RecyclerView shareBgListRv,
            @NonNull FrameLayout shareLongImageFragmentContainer,
            @NonNull SportLayoutShareLongImageOptionsBinding shareLongImageOptionsInclude,
            @NonNull ConstraintLayout shareLongImageScrollWrapper, @NonNull FrameLayout sharePreviewContainer,
            @NonNull FrameLayout shareTabContentContainer, @NonNull DslTabLayout shareTabLayout,
            @NonNull LinearLayout shareTitleActionRow, @NonNull LinearLayout shareTopBarEndActions,
            @NonNull BaseStatusbarBinding statusBar, @NonNull TextView tvAspectRatio34,
            @NonNull TextView tvAspectRatio916, @NonNull TextView tvLookPic, @NonNull TextView tvShareTitle) {
        this.rootView = rootView;
        this.ivBottom = ivBottom;
        this.ivLeft = ivLeft;
        this.ivMore = ivMore;
        this.ivSave = ivSave;
        this.layoutAspectRatio = layoutAspectRatio;
        this.mNestedScrollView = mNestedScrollView;
        this.mTopBar = mTopBar;
        this.shareBgListRv = shareBgListRv;
        this.shareLongImageFragmentContainer = shareLongImageFragmentContainer;
        this.shareLongImageOptionsInclude = shareLongImageOptionsInclude;
        this.shareLongImageScrollWrapper = shareLongImageScrollWrapper;
        this.sharePreviewContainer = sharePreviewContainer;
        this.shareTabContentContainer = shareTabContentContainer;
        this.shareTabLayout = shareTabLayout;
        this.shareTitleActionRow = shareTitleActionRow;
        this.shareTopBarEndActions = shareTopBarEndActions;
        this.statusBar = statusBar;
        this.tvAspectRatio34 = tvAspectRatio34;
        this.tvAspectRatio916 = tvAspectRatio916;
        this.tvLookPic = tvLookPic;
        this.tvShareTitle = tvShareTitle;
    }

    /**
     * Returns the same RelativeLayout that bind received, which is the view a caller attaches to
     * show the whole layout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and does not attach, so the root gets no parent-derived layout params and
     * the caller must attach it.
     */
    @NonNull
    public static SportActivitySharesportV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and then binds. When attachToParent is true the root is also added to parent, so
     * parent must be non-null in that case.
     */
    @NonNull
    public static SportActivitySharesportV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding it yet, which keeps the optional add below a separate step.
        View root = inflater.inflate(R.layout.sport_activity_sharesport_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required id under rootView in a fixed order and builds the binding only if all
     * are present. rootView must be a RelativeLayout, or the final cast fails with
     * ClassCastException.
     */
    @NonNull
    public static SportActivitySharesportV2Binding bind(@NonNull View rootView) {
        // Holds the id being looked up. After a break it still names the view that was not found,
        // and the error message depends on that.
        int id;
        // Labeled block: any missing view breaks out to the error path below and skips
        // construction, while the success path returns from inside the block.
        missingId: {
            id = R.id.ivBottom;
            // findChildViewById searches beneath rootView and returns null when no view carries
            // the id; that null is the only failure signal checked here.
            LinearLayout ivBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ivSave;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.layoutAspectRatio;
            LinearLayout layoutAspectRatio = ViewBindings.findChildViewById(rootView, id);
            if (layoutAspectRatio == null) {
                break missingId;
            }

            id = R.id.mNestedScrollView;
            NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mNestedScrollView == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            RelativeLayout mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.shareBgListRv;
            RecyclerView shareBgListRv = ViewBindings.findChildViewById(rootView, id);
            if (shareBgListRv == null) {
                break missingId;
            }

            id = R.id.shareLongImageFragmentContainer;
            FrameLayout shareLongImageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (shareLongImageFragmentContainer == null) {
                break missingId;
            }

            id = R.id.shareLongImageOptionsInclude;
            // Looked up as a plain View because only the include's root is needed at this point;
            // its typed children are handled by the nested binding.
            View shareLongImageOptionsInclude = ViewBindings.findChildViewById(rootView, id);
            if (shareLongImageOptionsInclude == null) {
                break missingId;
            }
            // The nested binding is created before the remaining ids are checked, so it is simply
            // discarded if a later lookup in this method breaks out.
            SportLayoutShareLongImageOptionsBinding binding_shareLongImageOptionsInclude = SportLayoutShareLongImageOptionsBinding.bind(shareLongImageOptionsInclude);

            id = R.id.shareLongImageScrollWrapper;
            ConstraintLayout shareLongImageScrollWrapper = ViewBindings.findChildViewById(rootView, id);
            if (shareLongImageScrollWrapper == null) {
                break missingId;
            }

            id = R.id.sharePreviewContainer;
            FrameLayout sharePreviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (sharePreviewContainer == null) {
                break missingId;
            }

            id = R.id.shareTabContentContainer;
            FrameLayout shareTabContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (shareTabContentContainer == null) {
                break missingId;
            }

            id = R.id.shareTabLayout;
            DslTabLayout shareTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareTabLayout == null) {
                break missingId;
            }

            id = R.id.shareTitleActionRow;
            LinearLayout shareTitleActionRow = ViewBindings.findChildViewById(rootView, id);
            if (shareTitleActionRow == null) {
                break missingId;
            }

            id = R.id.shareTopBarEndActions;
            LinearLayout shareTopBarEndActions = ViewBindings.findChildViewById(rootView, id);
            if (shareTopBarEndActions == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }
            // Wraps the included status bar root the same way the long-image options include is
            // wrapped above.
            BaseStatusbarBinding binding_statusBar = BaseStatusbarBinding.bind(statusBar);

            id = R.id.tvAspectRatio34;
            TextView tvAspectRatio34 = ViewBindings.findChildViewById(rootView, id);
            if (tvAspectRatio34 == null) {
                break missingId;
            }

            id = R.id.tvAspectRatio916;
            TextView tvAspectRatio916 = ViewBindings.findChildViewById(rootView, id);
            if (tvAspectRatio916 == null) {
                break missingId;
            }

            id = R.id.tvLookPic;
            TextView tvLookPic = ViewBindings.findChildViewById(rootView, id);
            if (tvLookPic == null) {
                break missingId;
            }

            id = R.id.tvShareTitle;
            TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so each argument is non-null; the cast
            // ties this binding to a RelativeLayout root.
            return new SportActivitySharesportV2Binding((RelativeLayout) rootView, ivBottom, ivLeft, ivMore, ivSave,
                    layoutAspectRatio, mNestedScrollView, mTopBar, shareBgListRv, shareLongImageFragmentContainer,
                    binding_shareLongImageOptionsInclude, shareLongImageScrollWrapper, sharePreviewContainer,
                    shareTabContentContainer, shareTabLayout, shareTitleActionRow, shareTopBarEndActions,
                    binding_statusBar, tvAspectRatio34, tvAspectRatio916, tvLookPic, tvShareTitle);
        }
        // Example: if ivBottom, iv_left and ivMore are found but ivSave is not, id still equals
        // R.id.ivSave here, so the exception text carries that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException that names the resource, failing at
        // bind time instead of at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
