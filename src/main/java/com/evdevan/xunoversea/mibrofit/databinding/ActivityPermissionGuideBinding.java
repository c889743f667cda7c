/*
 * Gives typed access to the next button, web view and progress bar of layout
 * activity_permission_guide. inflate builds the layout and passes its root to bind. bind looks up
 * the three views by id, in field order, and creates the holder only when all three exist. If one
 * is missing, it throws a NullPointerException naming that id.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ActivityPermissionGuideBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final Button btnNext;

	@NonNull
	public final WebView mWebView;

	/**
	 * Bound to R.id.progress_bar, while mWebView keeps the id R.id.mWebView unchanged.
	 */
	@NonNull
	public final ProgressBar progressBar;

	private ActivityPermissionGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
			@NonNull WebView mWebView, @NonNull ProgressBar progressBar) {
		this.rootView = rootView;
		this.btnNext = btnNext;
		this.mWebView = mWebView;
		this.progressBar = progressBar;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with no parent and no attachment.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with false makes the call return the layout's root rather than parent, which
		// is what bind expects.
		View root = inflater.inflate(R.layout.activity_permission_guide, parent, false);
		// parent must be non-null here, or addView throws NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityPermissionGuideBinding bind(@NonNull View rootView) {
		int id;
		// id tracks the current lookup, so a break from this block leaves the failing id for the
		// error message.
		missingId: {
			id = R.id.btn_next;
			Button btnNext = ViewBindings.findChildViewById(rootView, id);
			if (btnNext == null) {
				break missingId;
			}

			id = R.id.mWebView;
			WebView mWebView = ViewBindings.findChildViewById(rootView, id);
			if (mWebView == null) {
				break missingId;
			}

			id = R.id.progress_bar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			// Throws ClassCastException if the layout's root is not a LinearLayout.
			return new ActivityPermissionGuideBinding((LinearLayout) rootView, btnNext, mWebView, progressBar);
		}
		// For example, a missing web view gives a message ending in id/mWebView.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
