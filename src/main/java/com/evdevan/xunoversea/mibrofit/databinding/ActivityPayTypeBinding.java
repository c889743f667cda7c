/*
 * Gives typed access to the pay button, title bar, payment-type list and the two dial text views
 * of layout activity_pay_type. inflate builds the layout and hands its root to bind. bind resolves
 * the five views by id, in field order, and creates the holder only when all five exist. If any is
 * missing, it throws a NullPointerException naming that id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityPayTypeBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final Button btnPay;

	@NonNull
	public final XunTitleView mTopBar;

	/**
	 * rcvPayTypeList is bound to R.id.rcv_pay_type_list, tvDialName to R.id.tv_dial_name and
	 * tvDialPrice to R.id.tv_dial_price.
	 */
	@NonNull
	public final RecyclerView rcvPayTypeList;

	@NonNull
	public final TextView tvDialName;

	@NonNull
	public final TextView tvDialPrice;

	private ActivityPayTypeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
			@NonNull XunTitleView mTopBar, @NonNull RecyclerView rcvPayTypeList,
			@NonNull TextView tvDialName, @NonNull TextView tvDialPrice) {
		this.rootView = rootView;
		this.btnPay = btnPay;
		this.mTopBar = mTopBar;
		this.rcvPayTypeList = rcvPayTypeList;
		this.tvDialName = tvDialName;
		this.tvDialPrice = tvDialPrice;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
		// Used when no container is known; the root is neither attached nor given parent layout
		// params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityPayTypeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// With false, the inflater returns the layout's own root, and attaching is left to the
		// step below.
		View root = inflater.inflate(R.layout.activity_pay_type, parent, false);
		// A true attachToParent with a null parent throws NullPointerException in addView.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityPayTypeBinding bind(@NonNull View rootView) {
		int id;
		// The label lets each failed lookup skip the rest and fall through to the throw, with id
		// still naming the failure.
		missingId: {
			id = R.id.btn_pay;
			Button btnPay = ViewBindings.findChildViewById(rootView, id);
			if (btnPay == null) {
				break missingId;
			}

			id = R.id.mTopBar;
			XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
			if (mTopBar == null) {
				break missingId;
			}

			id = R.id.rcv_pay_type_list;
			RecyclerView rcvPayTypeList = ViewBindings.findChildViewById(rootView, id);
			if (rcvPayTypeList == null) {
				break missingId;
			}

			id = R.id.tv_dial_name;
			TextView tvDialName = ViewBindings.findChildViewById(rootView, id);
			if (tvDialName == null) {
				break missingId;
			}

			id = R.id.tv_dial_price;
			TextView tvDialPrice = ViewBindings.findChildViewById(rootView, id);
			if (tvDialPrice == null) {
				break missingId;
			}

			// The root must be a LinearLayout, or this cast throws ClassCastException.
			return new ActivityPayTypeBinding((LinearLayout) rootView, btnPay, mTopBar,
					rcvPayTypeList, tvDialName, tvDialPrice);
		}
		// If both btn_pay and tv_dial_price are missing, the message names btn_pay, which is
		// checked first.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
