/*
 * Binds the device-update screen's layout to typed view fields. inflate builds the tree from
 * R.layout.ota_activity_device_update, adds it to a parent when asked, and passes the root to
 * bind. bind looks up each required child by id and hands them, with the root, to the private
 * constructor. A layout missing any of those ids fails inside bind with a NullPointerException
 * naming that id, so every public field of a built instance is non-null. Instances hold only final
 * view references and keep no other state.
 */
package com.evdevan.module.ota.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.ota.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class OtaActivityDeviceUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnUpdate;

    @NonNull
    public final ImageView ivDeviceImage;

    @NonNull
    public final ImageView ivOtaState;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final ConstraintLayout layoutNewVersionInfo;

    @NonNull
    public final RelativeLayout layoutUpdate;

    @NonNull
    public final View lineNewVersion;

    @NonNull
    public final ProgressBar mProgressBar;

    @NonNull
    public final XunTitleView2 mTopBar;

    @NonNull
    public final TextView tvCurrentVersion;

    @NonNull
    public final TextView tvNewVersionDesc;

    @NonNull
    public final TextView tvNewVersionName;

    @NonNull
    public final TextView tvNewVersionSize;

    @NonNull
    public final TextView tvOtaTip;

    @NonNull
    public final TextView tvUpdateResult;

    /**
     * Private so that instances come only from bind, after every view has been found; it only
     * stores the references it is given.
     */
    private OtaActivityDeviceUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnUpdate, @NonNull ImageView ivDeviceImage,
            @NonNull ImageView ivOtaState, @NonNull ConstraintLayout layoutMain,
            @NonNull ConstraintLayout layoutNewVersionInfo, @NonNull RelativeLayout layoutUpdate,
            @NonNull View lineNewVersion, @NonNull ProgressBar mProgressBar,
            @NonNull XunTitleView2 mTopBar, @NonNull TextView tvCurrentVersion,
            @NonNull TextView tvNewVersionDesc, @NonNull TextView tvNewVersionName,
            @NonNull TextView tvNewVersionSize, @NonNull TextView tvOtaTip,
            @NonNull TextView tvUpdateResult) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.ivDeviceImage = ivDeviceImage;
        this.ivOtaState = ivOtaState;
        this.layoutMain = layoutMain;
        this.layoutNewVersionInfo = layoutNewVersionInfo;
        this.layoutUpdate = layoutUpdate;
        this.lineNewVersion = lineNewVersion;
        this.mProgressBar = mProgressBar;
        this.mTopBar = mTopBar;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvNewVersionDesc = tvNewVersionDesc;
        this.tvNewVersionName = tvNewVersionName;
        this.tvNewVersionSize = tvNewVersionSize;
        this.tvOtaTip = tvOtaTip;
        this.tvUpdateResult = tvUpdateResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree with no parent, so the root's layout params from the XML are not
     * applied until it is added to a container.
     */
    @NonNull
    public static OtaActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtaActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies matching layout params here. Attachment is always false and is
        // done separately below, so the inflater returns the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.ota_activity_device_update, parent, false);
        // When attaching, the parent must be non-null; the same root is bound whether or not it
        // was attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are looked up in declaration order. For example, a layout that has btn_update and
     * iv_device_image but lacks iv_ota_state stops at the third lookup, so id still holds
     * R.id.iv_ota_state when it is reported. rootView must be a ConstraintLayout, or the casts
     * below throw ClassCastException.
     */
    @NonNull
    public static OtaActivityDeviceUpdateBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, whose id is then reported.
        int id;
        missingId: {
            id = R.id.btn_update;
            Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.iv_device_image;
            ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceImage == null) {
                break missingId;
            }

            id = R.id.iv_ota_state;
            ImageView ivOtaState = ViewBindings.findChildViewById(rootView, id);
            if (ivOtaState == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches only beneath the given view, so the root
            // itself is taken directly and cast rather than searched for.
            ConstraintLayout layoutMain = (ConstraintLayout) rootView;

            id = R.id.layout_new_version_info;
            ConstraintLayout layoutNewVersionInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutNewVersionInfo == null) {
                break missingId;
            }

            id = R.id.layout_update;
            RelativeLayout layoutUpdate = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpdate == null) {
                break missingId;
            }

            id = R.id.line_new_version;
            View lineNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (lineNewVersion == null) {
                break missingId;
            }

            id = R.id.mProgressBar;
            ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mProgressBar == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.tv_current_version;
            TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tv_new_version_desc;
            TextView tvNewVersionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvNewVersionDesc == null) {
                break missingId;
            }

            id = R.id.tv_new_version_name;
            TextView tvNewVersionName = ViewBindings.findChildViewById(rootView, id);
            if (tvNewVersionName == null) {
                break missingId;
            }

            id = R.id.tv_new_version_size;
            TextView tvNewVersionSize = ViewBindings.findChildViewById(rootView, id);
            if (tvNewVersionSize == null) {
                break missingId;
            }

            id = R.id.tv_ota_tip;
            TextView tvOtaTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOtaTip == null) {
                break missingId;
            }

            id = R.id.tv_update_result;
            TextView tvUpdateResult = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateResult == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast again for the rootView
            // field, so rootView and layoutMain refer to the same view.
            return new OtaActivityDeviceUpdateBinding((ConstraintLayout) rootView, btnUpdate,
                    ivDeviceImage, ivOtaState, layoutMain, layoutNewVersionInfo, layoutUpdate,
                    lineNewVersion, mProgressBar, mTopBar, tvCurrentVersion, tvNewVersionDesc,
                    tvNewVersionName, tvNewVersionSize, tvOtaTip, tvUpdateResult);
        }
        // id holds the last id tried, which is the missing one; getResourceName expands it into
        // its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
