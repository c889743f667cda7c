/*
 * Holds typed references to the views of the sport_activity_test_sensor layout: five Buttons, an
 * EditText, two ConstraintLayout sections, five TextViews and a back ImageView. inflate creates
 * the view tree and passes it to bind, which finds each of the fourteen required children by ID in
 * a fixed order and gives them to the private constructor. Callers then attach listeners and read
 * or set text through the public fields. If any ID is absent, bind throws and no binding is
 * returned.
 */
package com.evdevan.module.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.sport.R;

public final class SportActivityTestSensorBinding implements ViewBinding {
    /**
     * This is the top view of the layout; bind casts it to ConstraintLayout, and getRoot returns
     * it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnExportAll;
    @NonNull
    public final Button btnSelectExportFile;
    @NonNull
    public final Button btnSelectSendFile;
    @NonNull
    public final Button btnSend;
    @NonNull
    public final EditText etSportType;
    /**
     * layoutExport and layoutSend are ConstraintLayouts found inside the root. They are distinct
     * from rootView, because the ID lookups never match the root itself.
     */
    @NonNull
    public final ConstraintLayout layoutExport;
    @NonNull
    public final ConstraintLayout layoutSend;
    @NonNull
    public final TextView tvExportTitle;
    @NonNull
    public final TextView tvSendFileName;
    @NonNull
    public final TextView tvSendTitle;
    @NonNull
    public final TextView tvSportType;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;

    /**
     * This constructor is reached only from bind, after all fourteen lookups succeed, so every
     * field holds a non-null view. The argument order must match the call in bind.
     */
    private SportActivityTestSensorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelete,
            @NonNull Button btnExportAll, @NonNull Button btnSelectExportFile,
            @NonNull Button btnSelectSendFile, @NonNull Button btnSend, @NonNull EditText etSportType,
            @NonNull ConstraintLayout layoutExport, @NonNull ConstraintLayout layoutSend,
            @NonNull TextView tvExportTitle, @NonNull TextView tvSendFileName, @NonNull TextView tvSendTitle,
            @NonNull TextView tvSportType,
            @NonNull ImageView ivBack,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnExportAll = btnExportAll;
        this.btnSelectExportFile = btnSelectExportFile;
        this.btnSelectSendFile = btnSelectSendFile;
        this.btnSend = btnSend;
        this.etSportType = etSportType;
        this.layoutExport = layoutExport;
        this.layoutSend = layoutSend;
        this.tvExportTitle = tvExportTitle;
        this.tvSendFileName = tvSendFileName;
        this.tvSendTitle = tvSendTitle;
        this.tvSportType = tvSportType;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Works like the three-argument form with no parent and no attaching, so the root has no
     * container LayoutParams until it is added somewhere.
     */
    @NonNull
    public static SportActivityTestSensorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportActivityTestSensorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; with a non-null parent it still builds LayoutParams
        // for that parent, and attaching is left to the check below.
        View root = inflater.inflate(R.layout.sport_activity_test_sensor, parent, false);
        // attachToParent set to true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportActivityTestSensorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before every search, so breaking out of this labelled block leaves it on the
        // first missing view; the views after it are never looked up.
        missingId: {
            id = R.id.btn_delete;
            // findChildViewById looks only among the descendants of rootView, so an ID that sits
            // only on the root counts as missing.
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_export_all;
            Button btnExportAll = ViewBindings.findChildViewById(rootView, id);
            if (btnExportAll == null) {
                break missingId;
            }

            id = R.id.btn_select_export_file;
            Button btnSelectExportFile = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectExportFile == null) {
                break missingId;
            }

            id = R.id.btn_select_send_file;
            Button btnSelectSendFile = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectSendFile == null) {
                break missingId;
            }

            id = R.id.btn_send;
            Button btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            // The found view is cast to EditText on assignment, so a different widget under this
            // ID fails with a ClassCastException rather than a missing-view error.
            id = R.id.et_sport_type;
            EditText etSportType = ViewBindings.findChildViewById(rootView, id);
            if (etSportType == null) {
                break missingId;
            }

            id = R.id.layout_export;
            ConstraintLayout layoutExport = ViewBindings.findChildViewById(rootView, id);
            if (layoutExport == null) {
                break missingId;
            }

            id = R.id.layout_send;
            ConstraintLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
            if (layoutSend == null) {
                break missingId;
            }

            id = R.id.tv_export_title;
            TextView tvExportTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvExportTitle == null) {
                break missingId;
            }

            id = R.id.tv_send_file_name;
            TextView tvSendFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvSendFileName == null) {
                break missingId;
            }

            id = R.id.tv_send_title;
            TextView tvSendTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSendTitle == null) {
                break missingId;
            }

            id = R.id.tv_sport_type;
            TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
            if (tvSportType == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new SportActivityTestSensorBinding((ConstraintLayout) rootView, btnDelete,
                    btnExportAll, btnSelectExportFile, btnSelectSendFile, btnSend, etSportType,
                    layoutExport, layoutSend, tvExportTitle, tvSendFileName, tvSendTitle,
                    tvSportType, ivBack, tvTitle);
        }
        // getResourceName gives the ID's full package:type/entry name, and the
        // NullPointerException thrown next carries it so the absent view can be traced in the
        // layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
