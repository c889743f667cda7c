/*
 * Gives typed access to the title bar and six text views of layout activity_nfc_guide. inflate
 * builds the layout and passes its root to bind. bind resolves each view by id, in field order,
 * and creates the holder only when all seven exist. A missing view ends in a NullPointerException
 * that names the first absent id.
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
 * Immutable once built: the private constructor sets every final field, and bind is the only
 * caller of that constructor.
 */
public final class ActivityNfcGuideBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final XunTitleView mTopBar;

	@NonNull
	public final TextView tvNfcGuideDesc;

	@NonNull
	public final TextView tvNfcGuideOperate;

	/**
	 * The two step fields map to R.id.tv_nfc_guide_operate_step1 and
	 * R.id.tv_nfc_guide_operate_step2; the trailing digit in the id stays as it is in the field
	 * name.
	 */
	@NonNull
	public final TextView tvNfcGuideOperateStep1;

	@NonNull
	public final TextView tvNfcGuideOperateStep2;

	@NonNull
	public final TextView tvNfcGuideTip;

	@NonNull
	public final TextView tvNfcGuideTitle;

	/**
	 * Six parameters share the TextView type, so an argument out of order in bind would still
	 * compile and mix up the texts.
	 */
	private ActivityNfcGuideBinding(@NonNull LinearLayout rootView, @NonNull XunTitleView mTopBar,
			@NonNull TextView tvNfcGuideDesc, @NonNull TextView tvNfcGuideOperate,
			@NonNull TextView tvNfcGuideOperateStep1, @NonNull TextView tvNfcGuideOperateStep2,
			@NonNull TextView tvNfcGuideTip, @NonNull TextView tvNfcGuideTitle) {
		this.rootView = rootView;
		this.mTopBar = mTopBar;
		this.tvNfcGuideDesc = tvNfcGuideDesc;
		this.tvNfcGuideOperate = tvNfcGuideOperate;
		this.tvNfcGuideOperateStep1 = tvNfcGuideOperateStep1;
		this.tvNfcGuideOperateStep2 = tvNfcGuideOperateStep2;
		this.tvNfcGuideTip = tvNfcGuideTip;
		this.tvNfcGuideTitle = tvNfcGuideTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityNfcGuideBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent means no layout params from a container and no attachment.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityNfcGuideBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is told not to attach, so the returned view is the layout's own root, which
		// bind then searches.
		View root = inflater.inflate(R.layout.activity_nfc_guide, parent, false);
		// Requires a non-null parent when the flag is true; a null parent makes addView throw
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityNfcGuideBinding bind(@NonNull View rootView) {
		int id;
		// Every lookup that returns null breaks out of this block, leaving id at the value that
		// failed.
		missingId: {
			id = R.id.mTopBar;
			XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
			if (mTopBar == null) {
				break missingId;
			}

			id = R.id.tv_nfc_guide_desc;
			TextView tvNfcGuideDesc = ViewBindings.findChildViewById(rootView, id);
			if (tvNfcGuideDesc == null) {
				break missingId;
			}

			id = R.id.tv_nfc_guide_operate;
			TextView tvNfcGuideOperate = ViewBindings.findChildViewById(rootView, id);
			if (tvNfcGuideOperate == null) {
				break missingId;
			}

			id = R.id.tv_nfc_guide_operate_step1;
			TextView tvNfcGuideOperateStep1 = ViewBindings.findChildViewById(rootView, id);
			if (tvNfcGuideOperateStep1 == null) {
				break missingId;
			}

			id = R.id.tv_nfc_guide_operate_step2;
			TextView tvNfcGuideOperateStep2 = ViewBindings.findChildViewById(rootView, id);
			if (tvNfcGuideOperateStep2 == null) {
				break missingId;
			}

			id = R.id.tv_nfc_guide_tip;
			TextView tvNfcGuideTip = ViewBindings.findChildViewById(rootView, id);
			if (tvNfcGuideTip == null) {
				break missingId;
			}

			id = R.id.tv_nfc_guide_title;
			TextView tvNfcGuideTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvNfcGuideTitle == null) {
				break missingId;
			}

			// Casting assumes the layout is rooted in a LinearLayout; another root type throws
			// ClassCastException.
			return new ActivityNfcGuideBinding((LinearLayout) rootView, mTopBar, tvNfcGuideDesc,
					tvNfcGuideOperate, tvNfcGuideOperateStep1, tvNfcGuideOperateStep2,
					tvNfcGuideTip, tvNfcGuideTitle);
		}
		// The message carries the full resource name, for example one ending in
		// id/tv_nfc_guide_tip when that view is missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
