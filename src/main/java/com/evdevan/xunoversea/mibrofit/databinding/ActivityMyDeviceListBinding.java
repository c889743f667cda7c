/*
 * Gives typed access to the add button, swipeable list and title bar of layout
 * activity_my_device_list. inflate builds the layout and passes its root to bind. bind looks up
 * the three views by id in the order button, list, title bar, and creates the holder only when all
 * three exist. A missing view ends in a NullPointerException that names its id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityMyDeviceListBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final Button btnAdd;

	@NonNull
	public final SwipeRecyclerView mRecyclerView;

	@NonNull
	public final XunTitleView mTopBar;

	private ActivityMyDeviceListBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
			@NonNull SwipeRecyclerView mRecyclerView, @NonNull XunTitleView mTopBar) {
		this.rootView = rootView;
		this.btnAdd = btnAdd;
		this.mRecyclerView = mRecyclerView;
		this.mTopBar = mTopBar;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityMyDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
		// Neither sized by nor attached to any container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityMyDeviceListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false and adding the view by hand below means bind always receives the layout's
		// root, not parent.
		View root = inflater.inflate(R.layout.activity_my_device_list, parent, false);
		// A true flag with a null parent fails in addView with NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityMyDeviceListBinding bind(@NonNull View rootView) {
		int id;
		// id is reassigned before each lookup, so when a break leaves this block it still holds
		// the id that came back empty.
		missingId: {
			id = R.id.btn_add;
			Button btnAdd = ViewBindings.findChildViewById(rootView, id);
			if (btnAdd == null) {
				break missingId;
			}

			id = R.id.mRecyclerView;
			SwipeRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
			if (mRecyclerView == null) {
				break missingId;
			}

			id = R.id.mTopBar;
			XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
			if (mTopBar == null) {
				break missingId;
			}

			// The root of the layout must be a LinearLayout, or this cast throws
			// ClassCastException.
			return new ActivityMyDeviceListBinding((LinearLayout) rootView, btnAdd, mRecyclerView,
					mTopBar);
		}
		// For example, if only mTopBar is absent, id still equals R.id.mTopBar here, and the
		// message names that resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
