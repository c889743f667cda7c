/*
 * Gives typed access to the title bar and the sixteen text views of layout activity_mydata.
 * inflate builds the layout and hands its root to bind. bind resolves each view by id, in the same
 * order as the fields, which is alphabetical by name. It creates the holder only when all
 * seventeen lookups succeed, and otherwise throws with the name of the first id that was missing.
 * Callers then write into the fields and reach the whole tree through getRoot.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * The fields are declared, looked up and passed to the constructor in one order, alphabetical by
 * field name, so tv11 and tv12 come before tv2.
 */
public final class ActivityMydataBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final XunTitleView mTopBar;

	@NonNull
	public final TextView tv1;

	@NonNull
	public final TextView tv11;

	@NonNull
	public final TextView tv12;

	@NonNull
	public final TextView tv2;

	@NonNull
	public final TextView tv3;

	@NonNull
	public final TextView tv4;

	@NonNull
	public final TextView tv7;

	@NonNull
	public final TextView tv9;

	/**
	 * Fields ending in Num are bound to ids spelled tv_ plus a camel-case word, for example
	 * tvStepNum to R.id.tv_stepNum. The plain tv fields use ids that match their names exactly.
	 */
	@NonNull
	public final TextView tvBloodOxygenNum;

	@NonNull
	public final TextView tvCaloriesNum;

	@NonNull
	public final TextView tvDistanceNum;

	@NonNull
	public final TextView tvHeartRateNum;

	@NonNull
	public final TextView tvSleepNum;

	@NonNull
	public final TextView tvStepNum;

	@NonNull
	public final TextView tvWeightNum;

	/**
	 * The seventeen parameters are positional and share one type for most of them, so the argument
	 * order in bind must match this list exactly. A swap would compile and silently put text into
	 * the wrong view.
	 */
	private ActivityMydataBinding(@NonNull LinearLayout rootView, @NonNull XunTitleView mTopBar,
			@NonNull TextView tv1, @NonNull TextView tv11, @NonNull TextView tv12,
			@NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
			@NonNull TextView tv7, @NonNull TextView tv9, @NonNull TextView tvBloodOxygenNum,
			@NonNull TextView tvCaloriesNum, @NonNull TextView tvDistanceNum,
			@NonNull TextView tvHeartRateNum, @NonNull TextView tvSleepNum,
			@NonNull TextView tvStepNum, @NonNull TextView tvWeightNum) {
		this.rootView = rootView;
		this.mTopBar = mTopBar;
		this.tv1 = tv1;
		this.tv11 = tv11;
		this.tv12 = tv12;
		this.tv2 = tv2;
		this.tv3 = tv3;
		this.tv4 = tv4;
		this.tv7 = tv7;
		this.tv9 = tv9;
		this.tvBloodOxygenNum = tvBloodOxygenNum;
		this.tvCaloriesNum = tvCaloriesNum;
		this.tvDistanceNum = tvDistanceNum;
		this.tvHeartRateNum = tvHeartRateNum;
		this.tvSleepNum = tvSleepNum;
		this.tvStepNum = tvStepNum;
		this.tvWeightNum = tvWeightNum;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		// Returns the same LinearLayout that bind received, not a copy.
		return rootView;
	}

	@NonNull
	public static ActivityMydataBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with no parent and no attachment, the usual form when an activity sets the
		// root as its content.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityMydataBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with false returns the layout's root; true would return parent, and bind would
		// then search the wrong tree.
		View root = inflater.inflate(R.layout.activity_mydata, parent, false);
		// parent may be null only when attachToParent is false; otherwise addView throws
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityMydataBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block is the single exit for every failed lookup, which keeps the error
		// handling in one place after it.
		missingId: {
			id = R.id.mTopBar;
			XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
			if (mTopBar == null) {
				break missingId;
			}

			id = R.id.tv1;
			TextView tv1 = ViewBindings.findChildViewById(rootView, id);
			if (tv1 == null) {
				break missingId;
			}

			id = R.id.tv11;
			TextView tv11 = ViewBindings.findChildViewById(rootView, id);
			if (tv11 == null) {
				break missingId;
			}

			id = R.id.tv12;
			TextView tv12 = ViewBindings.findChildViewById(rootView, id);
			if (tv12 == null) {
				break missingId;
			}

			id = R.id.tv2;
			TextView tv2 = ViewBindings.findChildViewById(rootView, id);
			if (tv2 == null) {
				break missingId;
			}

			id = R.id.tv3;
			TextView tv3 = ViewBindings.findChildViewById(rootView, id);
			if (tv3 == null) {
				break missingId;
			}

			id = R.id.tv4;
			TextView tv4 = ViewBindings.findChildViewById(rootView, id);
			if (tv4 == null) {
				break missingId;
			}

			id = R.id.tv7;
			TextView tv7 = ViewBindings.findChildViewById(rootView, id);
			if (tv7 == null) {
				break missingId;
			}

			id = R.id.tv9;
			TextView tv9 = ViewBindings.findChildViewById(rootView, id);
			if (tv9 == null) {
				break missingId;
			}

			// From here the ids use the underscore form while the field names drop it, so search
			// for tv_bloodOxygenNum, not tvBloodOxygenNum, in the layout.
			id = R.id.tv_bloodOxygenNum;
			TextView tvBloodOxygenNum = ViewBindings.findChildViewById(rootView, id);
			if (tvBloodOxygenNum == null) {
				break missingId;
			}

			id = R.id.tv_caloriesNum;
			TextView tvCaloriesNum = ViewBindings.findChildViewById(rootView, id);
			if (tvCaloriesNum == null) {
				break missingId;
			}

			id = R.id.tv_distanceNum;
			TextView tvDistanceNum = ViewBindings.findChildViewById(rootView, id);
			if (tvDistanceNum == null) {
				break missingId;
			}

			id = R.id.tv_heartRateNum;
			TextView tvHeartRateNum = ViewBindings.findChildViewById(rootView, id);
			if (tvHeartRateNum == null) {
				break missingId;
			}

			id = R.id.tv_sleepNum;
			TextView tvSleepNum = ViewBindings.findChildViewById(rootView, id);
			if (tvSleepNum == null) {
				break missingId;
			}

			id = R.id.tv_stepNum;
			TextView tvStepNum = ViewBindings.findChildViewById(rootView, id);
			if (tvStepNum == null) {
				break missingId;
			}

			id = R.id.tv_weightNum;
			TextView tvWeightNum = ViewBindings.findChildViewById(rootView, id);
			if (tvWeightNum == null) {
				break missingId;
			}

			// The root cast assumes the layout's top view is a LinearLayout; any other type throws
			// ClassCastException.
			return new ActivityMydataBinding((LinearLayout) rootView, mTopBar, tv1, tv11, tv12, tv2,
					tv3, tv4, tv7, tv9, tvBloodOxygenNum, tvCaloriesNum, tvDistanceNum,
					tvHeartRateNum, tvSleepNum, tvStepNum, tvWeightNum);
		}
		// Because the lookups run alphabetically, if both tv2 and tv11 are missing, the message
		// names tv11, the one checked first.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
