/*
 * Holds typed references to the views of the activity_menstrual_main layout, so callers reach each
 * view through a field instead of looking it up by id. The inflate overloads inflate that layout
 * and pass the resulting root to bind. bind resolves each required child id in a fixed order and
 * passes the results to the private constructor, which only stores them. If any id has no matching
 * view, bind throws and returns no binding, so every child field of a built instance is non-null.
 * getRoot returns the root layout that all the other fields sit under.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
import com.youth.banner.Banner;

import leo.work.support.Widget.NGridView;

/**
 * Implements ViewBinding, so code that holds only the interface can still reach the root through
 * getRoot. Every field is final and set once in the constructor, so a binding never swaps its
 * views; inflating again yields a new binding over new views.
 */
public final class ActivityMenstrualMainBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the root view to ConstraintLayout before storing it,
     * so a layout whose root is another class fails in bind with a ClassCastException rather than
     * here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field name kept exactly as its id is spelled in the layout; bind reads R.id.IvPonit1, so
     * renaming either side alone breaks the lookup.
     */
    @NonNull
    public final ImageView IvPonit1;

    /**
     * A Banner from the com.youth.banner library, typed as that class so its own API is usable
     * without a cast.
     */
    @NonNull
    public final Banner banner;

    /**
     * A ConstraintLayout Guideline, which other views constrain against and which draws nothing
     * itself.
     */
    @NonNull
    public final Guideline glCenter;

    /**
     * A ConstraintLayout Group, which applies its visibility to the views it references, so one
     * call on this field shows or hides that whole set.
     */
    @NonNull
    public final Group groupMenstrualInfo;

    @NonNull
    public final ImageView ivIconOne;

    @NonNull
    public final ImageView ivIconRight;

    @NonNull
    public final ImageView ivIconTwo;

    @NonNull
    public final ImageView ivLastMonth;

    @NonNull
    public final ImageView ivMenstrualModifyTip;

    @NonNull
    public final ImageView ivMenstrualModifyTipTwo;

    @NonNull
    public final ImageView ivNextMonth;

    @NonNull
    public final ImageView ivPoint2;

    @NonNull
    public final ImageView ivPoint3;

    @NonNull
    public final ImageView ivPoint4;

    @NonNull
    public final ConstraintLayout layoutMenstrualCalendar;

    @NonNull
    public final ConstraintLayout layoutMenstrualInfo;

    @NonNull
    public final ConstraintLayout layoutMenstrualModifyTip;

    @NonNull
    public final ConstraintLayout layoutMenstrualRecord;

    @NonNull
    public final LinearLayout llContent1;

    @NonNull
    public final LinearLayout llContent2;

    @NonNull
    public final LinearLayout llContent3;

    @NonNull
    public final LinearLayout llContent4;

    @NonNull
    public final XunTitleView mTopBar;

    /**
     * Typed as NGridView from leo.work.support, so code that fills or configures it must use that
     * class's API.
     */
    @NonNull
    public final NGridView rcvMenstrualCalendar;

    @NonNull
    public final ConstraintLayout rlLeft;

    @NonNull
    public final ConstraintLayout rlRight;

    /**
     * Declared as plain View, so only View methods are available here without a cast.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvCurrentMonth;

    @NonNull
    public final TextView tvCycleLeftUnit;

    @NonNull
    public final TextView tvCycleRightUnit;

    @NonNull
    public final TextView tvDayCycleTitle;

    @NonNull
    public final TextView tvDayCycleValue;

    @NonNull
    public final TextView tvDaySinceLeftUnit;

    @NonNull
    public final TextView tvDaySinceRightUnit;

    @NonNull
    public final TextView tvDaySinceTitle;

    @NonNull
    public final TextView tvDaySinceValue;

    @NonNull
    public final TextView tvFlagMenstrual;

    @NonNull
    public final TextView tvFlagMenstrualForever;

    @NonNull
    public final TextView tvFlagMenstrualPregnant;

    @NonNull
    public final TextView tvHasRecordTitle;

    @NonNull
    public final TextView tvHealthTitle;

    @NonNull
    public final TextView tvMenstrualDesc;

    @NonNull
    public final TextView tvMenstrualModifyTip;

    @NonNull
    public final TextView tvMenstrualModifyTipTwo;

    @NonNull
    public final TextView tvPlus;

    /**
     * Also a plain View, reachable only through the View API.
     */
    @NonNull
    public final View viewLine;

    /**
     * Typed as the app's FunctionSettingView; bind assigns the looked-up view to this type, so a
     * view of a different class under that id fails with a ClassCastException.
     */
    @NonNull
    public final FunctionSettingView viewMenstrualStart;

    /**
     * Private, and bind is its only caller in this class, which calls it only after every lookup
     * returned non-null. Many neighbouring parameters share a type, such as the run of TextView
     * and ImageView arguments, so swapping two of them in bind's call still compiles but binds the
     * wrong views; keep the argument list in bind in this exact order.
     */
    private ActivityMenstrualMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView IvPonit1,
            @NonNull Banner banner, @NonNull Guideline glCenter, @NonNull Group groupMenstrualInfo,
            @NonNull ImageView ivIconOne, @NonNull ImageView ivIconRight, @NonNull ImageView ivIconTwo,
            @NonNull ImageView ivLastMonth, @NonNull ImageView ivMenstrualModifyTip,
            @NonNull ImageView ivMenstrualModifyTipTwo, @NonNull ImageView ivNextMonth,
            @NonNull ImageView ivPoint2, @NonNull ImageView ivPoint3, @NonNull ImageView ivPoint4,
            @NonNull ConstraintLayout layoutMenstrualCalendar, @NonNull ConstraintLayout layoutMenstrualInfo,
            @NonNull ConstraintLayout layoutMenstrualModifyTip, @NonNull ConstraintLayout layoutMenstrualRecord,
            @NonNull LinearLayout llContent1, @NonNull LinearLayout llContent2,
            @NonNull LinearLayout llContent3, @NonNull LinearLayout llContent4,
            @NonNull XunTitleView mTopBar, @NonNull NGridView rcvMenstrualCalendar,
            @NonNull ConstraintLayout rlLeft, @NonNull ConstraintLayout rlRight, @NonNull View statusBar,
            @NonNull TextView tvCurrentMonth, @NonNull TextView tvCycleLeftUnit,
            @NonNull TextView tvCycleRightUnit, @NonNull TextView tvDayCycleTitle,
            @NonNull TextView tvDayCycleValue, @NonNull TextView tvDaySinceLeftUnit,
            @NonNull TextView tvDaySinceRightUnit, @NonNull TextView tvDaySinceTitle,
            @NonNull TextView tvDaySinceValue, @NonNull TextView tvFlagMenstrual,
            @NonNull TextView tvFlagMenstrualForever, @NonNull TextView tvFlagMenstrualPregnant,
            @NonNull TextView tvHasRecordTitle, @NonNull TextView tvHealthTitle,
            @NonNull TextView tvMenstrualDesc, @NonNull TextView tvMenstrualModifyTip,
            @NonNull TextView tvMenstrualModifyTipTwo, @NonNull TextView tvPlus, @NonNull View viewLine,
            @NonNull FunctionSettingView viewMenstrualStart) {
        // Only stores references; no lookup or null check happens here, so the non-null guarantee
        // comes entirely from bind.
        this.rootView = rootView;
        this.IvPonit1 = IvPonit1;
        this.banner = banner;
        this.glCenter = glCenter;
        this.groupMenstrualInfo = groupMenstrualInfo;
        this.ivIconOne = ivIconOne;
        this.ivIconRight = ivIconRight;
        this.ivIconTwo = ivIconTwo;
        this.ivLastMonth = ivLastMonth;
        this.ivMenstrualModifyTip = ivMenstrualModifyTip;
        this.ivMenstrualModifyTipTwo = ivMenstrualModifyTipTwo;
        this.ivNextMonth = ivNextMonth;
        this.ivPoint2 = ivPoint2;
        this.ivPoint3 = ivPoint3;
        this.ivPoint4 = ivPoint4;
        this.layoutMenstrualCalendar = layoutMenstrualCalendar;
        this.layoutMenstrualInfo = layoutMenstrualInfo;
        this.layoutMenstrualModifyTip = layoutMenstrualModifyTip;
        this.layoutMenstrualRecord = layoutMenstrualRecord;
        this.llContent1 = llContent1;
        this.llContent2 = llContent2;
        this.llContent3 = llContent3;
        this.llContent4 = llContent4;
        this.mTopBar = mTopBar;
        this.rcvMenstrualCalendar = rcvMenstrualCalendar;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.statusBar = statusBar;
        this.tvCurrentMonth = tvCurrentMonth;
        this.tvCycleLeftUnit = tvCycleLeftUnit;
        this.tvCycleRightUnit = tvCycleRightUnit;
        this.tvDayCycleTitle = tvDayCycleTitle;
        this.tvDayCycleValue = tvDayCycleValue;
        this.tvDaySinceLeftUnit = tvDaySinceLeftUnit;
        this.tvDaySinceRightUnit = tvDaySinceRightUnit;
        this.tvDaySinceTitle = tvDaySinceTitle;
        this.tvDaySinceValue = tvDaySinceValue;
        this.tvFlagMenstrual = tvFlagMenstrual;
        this.tvFlagMenstrualForever = tvFlagMenstrualForever;
        this.tvFlagMenstrualPregnant = tvFlagMenstrualPregnant;
        this.tvHasRecordTitle = tvHasRecordTitle;
        this.tvHealthTitle = tvHealthTitle;
        this.tvMenstrualDesc = tvMenstrualDesc;
        this.tvMenstrualModifyTip = tvMenstrualModifyTip;
        this.tvMenstrualModifyTipTwo = tvMenstrualModifyTipTwo;
        this.tvPlus = tvPlus;
        this.viewLine = viewLine;
        this.viewMenstrualStart = viewMenstrualStart;
    }

    /**
     * Returns the same root instance on every call; it is the view a caller displays or adds to a
     * container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with no attaching, so the layout's root is inflated without
     * parent-generated layout params.
     */
    @NonNull
    public static ActivityMenstrualMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Use this overload when a container is known, so the root's layout attributes are resolved
     * against that parent's layout params type.
     */
    @NonNull
    public static ActivityMenstrualMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because LayoutInflater returns the parent
        // instead of the layout root when attaching; inflating detached keeps the returned view as
        // the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.activity_menstrual_main, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly;
        // with a null parent this throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so when a lookup fails the exception is thrown with the root
        // already added to the parent.
        return bind(root);
    }

    /**
     * Also usable on a root that was inflated elsewhere. ViewBindings.findChildViewById searches
     * the root's children and their subtrees, not the root itself, so the root's own id is never
     * matched; a root that is not a ViewGroup yields null on the first lookup and makes bind
     * throw.
     */
    @NonNull
    public static ActivityMenstrualMainBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Labeled block: any break jumps past the constructor call to the error path, with id
        // still holding the lookup that failed. Example: if IvPonit1 is found but banner is not,
        // id equals R.id.banner at the break and the message names banner.
        missingId: {
            // id is assigned before each lookup, not after, so that its value at break time always
            // identifies the view just searched for.
            id = R.id.IvPonit1;
            ImageView IvPonit1 = ViewBindings.findChildViewById(rootView, id);
            if (IvPonit1 == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // Guidelines are children of the layout with ids like any other view, so a missing
            // guideline fails bind the same way a missing text view does.
            id = R.id.glCenter;
            Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
            if (glCenter == null) {
                break missingId;
            }

            // Ids mix snake_case and camelCase; each field name is the camelCase form of its id,
            // so group_menstrual_info becomes groupMenstrualInfo.
            id = R.id.group_menstrual_info;
            Group groupMenstrualInfo = ViewBindings.findChildViewById(rootView, id);
            if (groupMenstrualInfo == null) {
                break missingId;
            }

            id = R.id.ivIconOne;
            ImageView ivIconOne = ViewBindings.findChildViewById(rootView, id);
            if (ivIconOne == null) {
                break missingId;
            }

            // Another snake_case id; a new view must be looked up by the R.id name as the layout
            // spells it, whatever its field is called.
            id = R.id.iv_icon_right;
            ImageView ivIconRight = ViewBindings.findChildViewById(rootView, id);
            if (ivIconRight == null) {
                break missingId;
            }

            id = R.id.ivIconTwo;
            ImageView ivIconTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivIconTwo == null) {
                break missingId;
            }

            id = R.id.iv_last_month;
            ImageView ivLastMonth = ViewBindings.findChildViewById(rootView, id);
            if (ivLastMonth == null) {
                break missingId;
            }

            id = R.id.iv_menstrual_modify_tip;
            ImageView ivMenstrualModifyTip = ViewBindings.findChildViewById(rootView, id);
            if (ivMenstrualModifyTip == null) {
                break missingId;
            }

            id = R.id.iv_menstrual_modify_tip_two;
            ImageView ivMenstrualModifyTipTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivMenstrualModifyTipTwo == null) {
                break missingId;
            }

            id = R.id.iv_next_month;
            ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
            if (ivNextMonth == null) {
                break missingId;
            }

            id = R.id.ivPoint2;
            ImageView ivPoint2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint2 == null) {
                break missingId;
            }

            id = R.id.ivPoint3;
            ImageView ivPoint3 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint3 == null) {
                break missingId;
            }

            id = R.id.ivPoint4;
            ImageView ivPoint4 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint4 == null) {
                break missingId;
            }

            // Container layouts are looked up like leaves; finding a container does not check the
            // views inside it, which need their own lookups.
            id = R.id.layout_menstrual_calendar;
            ConstraintLayout layoutMenstrualCalendar = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenstrualCalendar == null) {
                break missingId;
            }

            id = R.id.layout_menstrual_info;
            ConstraintLayout layoutMenstrualInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenstrualInfo == null) {
                break missingId;
            }

            id = R.id.layout_menstrual_modify_tip;
            ConstraintLayout layoutMenstrualModifyTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenstrualModifyTip == null) {
                break missingId;
            }

            // This id is camelCase while its neighbours are snake_case; the lookup uses the id
            // exactly as declared.
            id = R.id.layoutMenstrualRecord;
            ConstraintLayout layoutMenstrualRecord = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenstrualRecord == null) {
                break missingId;
            }

            id = R.id.llContent1;
            LinearLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
            if (llContent1 == null) {
                break missingId;
            }

            id = R.id.llContent2;
            LinearLayout llContent2 = ViewBindings.findChildViewById(rootView, id);
            if (llContent2 == null) {
                break missingId;
            }

            id = R.id.llContent3;
            LinearLayout llContent3 = ViewBindings.findChildViewById(rootView, id);
            if (llContent3 == null) {
                break missingId;
            }

            id = R.id.llContent4;
            LinearLayout llContent4 = ViewBindings.findChildViewById(rootView, id);
            if (llContent4 == null) {
                break missingId;
            }

            // Assigned to the app's XunTitleView type, so a view under this id that is a different
            // class fails with a ClassCastException.
            id = R.id.mTopBar;
            XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            // Assigned to NGridView; the rcv prefix in the id does not change the type the lookup
            // is cast to.
            id = R.id.rcv_menstrual_calendar;
            NGridView rcvMenstrualCalendar = ViewBindings.findChildViewById(rootView, id);
            if (rcvMenstrualCalendar == null) {
                break missingId;
            }

            id = R.id.rlLeft;
            ConstraintLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.rlRight;
            ConstraintLayout rlRight = ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            // Kept as plain View, so any view class under this id binds; only its presence is
            // checked.
            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_current_month;
            TextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentMonth == null) {
                break missingId;
            }

            id = R.id.tvCycleLeftUnit;
            TextView tvCycleLeftUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCycleLeftUnit == null) {
                break missingId;
            }

            id = R.id.tvCycleRightUnit;
            TextView tvCycleRightUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCycleRightUnit == null) {
                break missingId;
            }

            id = R.id.tv_day_cycle_title;
            TextView tvDayCycleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDayCycleTitle == null) {
                break missingId;
            }

            id = R.id.tv_day_cycle_value;
            TextView tvDayCycleValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDayCycleValue == null) {
                break missingId;
            }

            id = R.id.tvDaySinceLeftUnit;
            TextView tvDaySinceLeftUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvDaySinceLeftUnit == null) {
                break missingId;
            }

            id = R.id.tvDaySinceRightUnit;
            TextView tvDaySinceRightUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvDaySinceRightUnit == null) {
                break missingId;
            }

            id = R.id.tv_day_since_title;
            TextView tvDaySinceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDaySinceTitle == null) {
                break missingId;
            }

            id = R.id.tv_day_since_value;
            TextView tvDaySinceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDaySinceValue == null) {
                break missingId;
            }

            id = R.id.tv_flag_menstrual;
            TextView tvFlagMenstrual = ViewBindings.findChildViewById(rootView, id);
            if (tvFlagMenstrual == null) {
                break missingId;
            }

            id = R.id.tv_flag_menstrual_forever;
            TextView tvFlagMenstrualForever = ViewBindings.findChildViewById(rootView, id);
            if (tvFlagMenstrualForever == null) {
                break missingId;
            }

            id = R.id.tv_flag_menstrual_pregnant;
            TextView tvFlagMenstrualPregnant = ViewBindings.findChildViewById(rootView, id);
            if (tvFlagMenstrualPregnant == null) {
                break missingId;
            }

            id = R.id.tvHasRecordTitle;
            TextView tvHasRecordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHasRecordTitle == null) {
                break missingId;
            }

            id = R.id.tv_health_title;
            TextView tvHealthTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHealthTitle == null) {
                break missingId;
            }

            id = R.id.tv_menstrual_desc;
            TextView tvMenstrualDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMenstrualDesc == null) {
                break missingId;
            }

            id = R.id.tv_menstrual_modify_tip;
            TextView tvMenstrualModifyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvMenstrualModifyTip == null) {
                break missingId;
            }

            id = R.id.tv_menstrual_modify_tip_two;
            TextView tvMenstrualModifyTipTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvMenstrualModifyTipTwo == null) {
                break missingId;
            }

            id = R.id.tvPlus;
            TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
            if (tvPlus == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Final lookup; reaching the constructor call below means every required id resolved
            // to a non-null view.
            id = R.id.view_menstrual_start;
            FunctionSettingView viewMenstrualStart = ViewBindings.findChildViewById(rootView, id);
            if (viewMenstrualStart == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here. Arguments follow the constructor's
            // parameter order one for one, and the same order as the lookups above.
            return new ActivityMenstrualMainBinding((ConstraintLayout) rootView, IvPonit1, banner,
                    glCenter, groupMenstrualInfo, ivIconOne, ivIconRight, ivIconTwo, ivLastMonth,
                    ivMenstrualModifyTip, ivMenstrualModifyTipTwo, ivNextMonth, ivPoint2, ivPoint3,
                    ivPoint4, layoutMenstrualCalendar, layoutMenstrualInfo, layoutMenstrualModifyTip,
                    layoutMenstrualRecord, llContent1, llContent2, llContent3, llContent4, mTopBar,
                    rcvMenstrualCalendar, rlLeft, rlRight, statusBar, tvCurrentMonth, tvCycleLeftUnit,
                    tvCycleRightUnit, tvDayCycleTitle, tvDayCycleValue, tvDaySinceLeftUnit, tvDaySinceRightUnit,
                    tvDaySinceTitle, tvDaySinceValue, tvFlagMenstrual, tvFlagMenstrualForever,
                    tvFlagMenstrualPregnant, tvHasRecordTitle, tvHealthTitle, tvMenstrualDesc,
                    tvMenstrualModifyTip, tvMenstrualModifyTipTwo, tvPlus, viewLine, viewMenstrualStart);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null.
        // getResourceName turns it into a readable name in the package:type/entry form, for
        // example ending in id/banner.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so a missing view fails at binding time with its name,
        // rather than later when a field would be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
