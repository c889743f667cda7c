/*
 * Gives typed access to the views of layout activity_motion_record, so callers reach them through
 * final fields instead of repeated id lookups. Both inflate methods build the layout and end in
 * bind, and callers that already hold an inflated root can call bind directly. bind looks up all
 * ten child views by id in a fixed order and builds the holder only when every one exists.
 * Otherwise it throws, naming the first id it could not find. getRoot hands back the LinearLayout
 * at the top of the layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * Every field is final and set once by the private constructor, so bind is the only way to get an
 * instance.
 */
public final class ActivityMotionRecordBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ConstraintLayout cllTitle;

	/**
	 * ivMessage is bound to R.id.iv_message and ivMessage1 to R.id.ivMessage, two ids that differ
	 * only in case and underscore, so the numeric suffix keeps the field names apart.
	 */
	@NonNull
	public final ImageView ivMessage;

	@NonNull
	public final ImageView ivMessage1;

	@NonNull
	public final ImageView ivRecordState;

	@NonNull
	public final LinearLayout llMenu;

	@NonNull
	public final SmartRefreshLayout mPullToRefreshLayout;

	@NonNull
	public final RecyclerView mRecyclerView;

	@NonNull
	public final TextView tvRecordState;

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final View vewiTopPoint;

	/**
	 * Stores the references without checking them; bind reaches this call only after every lookup
	 * has returned non-null.
	 */
	private ActivityMotionRecordBinding(@NonNull LinearLayout rootView,
			@NonNull ConstraintLayout cllTitle, @NonNull ImageView ivMessage,
			@NonNull ImageView ivMessage1, @NonNull ImageView ivRecordState,
			@NonNull LinearLayout llMenu, @NonNull SmartRefreshLayout mPullToRefreshLayout,
			@NonNull RecyclerView mRecyclerView, @NonNull TextView tvRecordState,
			@NonNull TextView tvTitle, @NonNull View vewiTopPoint) {
		this.rootView = rootView;
		this.cllTitle = cllTitle;
		this.ivMessage = ivMessage;
		this.ivMessage1 = ivMessage1;
		this.ivRecordState = ivRecordState;
		this.llMenu = llMenu;
		this.mPullToRefreshLayout = mPullToRefreshLayout;
		this.mRecyclerView = mRecyclerView;
		this.tvRecordState = tvRecordState;
		this.tvTitle = tvTitle;
		this.vewiTopPoint = vewiTopPoint;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityMotionRecordBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root gets no layout params from a container and is not attached
		// anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityMotionRecordBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with false keeps the returned view equal to the layout's own root, where true
		// would return parent instead; passing parent still lets the inflater build fitting layout
		// params.
		View root = inflater.inflate(R.layout.activity_motion_record, parent, false);
		// With attachToParent true, parent must be non-null, or addView throws
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityMotionRecordBinding bind(@NonNull View rootView) {
		int id;
		// Any missing view breaks straight to the error path after this block; id always holds the
		// id tried last, so it names the view that failed.
		missingId: {
			id = R.id.cllTitle;
			ConstraintLayout cllTitle = ViewBindings.findChildViewById(rootView, id);
			if (cllTitle == null) {
				break missingId;
			}

			id = R.id.iv_message;
			ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
			if (ivMessage == null) {
				break missingId;
			}

			id = R.id.ivMessage;
			ImageView ivMessage1 = ViewBindings.findChildViewById(rootView, id);
			if (ivMessage1 == null) {
				break missingId;
			}

			id = R.id.iv_record_state;
			ImageView ivRecordState = ViewBindings.findChildViewById(rootView, id);
			if (ivRecordState == null) {
				break missingId;
			}

			id = R.id.llMenu;
			LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
			if (llMenu == null) {
				break missingId;
			}

			id = R.id.mPullToRefreshLayout;
			SmartRefreshLayout mPullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (mPullToRefreshLayout == null) {
				break missingId;
			}

			id = R.id.mRecyclerView;
			RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
			if (mRecyclerView == null) {
				break missingId;
			}

			id = R.id.tv_record_state;
			TextView tvRecordState = ViewBindings.findChildViewById(rootView, id);
			if (tvRecordState == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			id = R.id.vewiTopPoint;
			View vewiTopPoint = ViewBindings.findChildViewById(rootView, id);
			if (vewiTopPoint == null) {
				break missingId;
			}

			// The cast assumes the layout's top view is a LinearLayout; a root of another type
			// throws ClassCastException here.
			return new ActivityMotionRecordBinding((LinearLayout) rootView, cllTitle, ivMessage,
					ivMessage1, ivRecordState, llMenu, mPullToRefreshLayout, mRecyclerView,
					tvRecordState, tvTitle, vewiTopPoint);
		}
		// Reached only by break. getResourceName turns the int into its package:id/name form, so a
		// missing tvTitle gives a message ending in id/tvTitle.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
