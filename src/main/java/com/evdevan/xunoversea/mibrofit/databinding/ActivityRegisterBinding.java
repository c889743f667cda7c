/*
 * Wraps the inflated activity_register layout in an object that holds a typed, non-null reference
 * to each of its 26 named child views, plus the ConstraintLayout root. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up every child by resource ID in a
 * fixed order and hands them all to the private constructor. It stops at the first absent view and
 * throws a NullPointerException naming that ID, so an instance exists only when every field was
 * resolved. All fields are final, so a binding keeps the same view objects for its whole lifetime.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * The root view, kept private unlike the children and reachable only through getRoot; bind
     * supplies it by casting the view it was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as ImageView even though its name begins with btn. bind assigns the view found
     * under btn_agreement_privacy to this type, so the layout must place that ID on an ImageView
     * or a subclass, or the assignment throws ClassCastException.
     */
    @NonNull
    public final ImageView btnAgreementPrivacy;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnSendCode;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivAreaFlag;

    @NonNull
    public final ImageView ivCodeClear;

    @NonNull
    public final ImageView ivPasswordClear;

    @NonNull
    public final ImageView ivPhoneClear;

    @NonNull
    public final ImageView ivPwdStatus1;

    @NonNull
    public final ImageView ivPwdStatus2;

    @NonNull
    public final ImageView ivShowHidePw;

    @NonNull
    public final LinearLayout layoutArea;

    @NonNull
    public final LinearLayout layoutPwdTip1;

    @NonNull
    public final LinearLayout layoutPwdTip2;

    @NonNull
    public final LinearLayout llCode;

    /**
     * llPhone and llPwd are RelativeLayout while the other ll fields are LinearLayout. Changing
     * either view's class in the layout means changing this field, the constructor parameter and
     * the local in bind together.
     */
    @NonNull
    public final RelativeLayout llPhone;

    @NonNull
    public final RelativeLayout llPwd;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final TextView tvAreaFlag;

    @NonNull
    public final TextView tvPwdTip1;

    @NonNull
    public final TextView tvPwdTip2;

    @NonNull
    public final TextView tvRegisterDesc;

    @NonNull
    public final TextView tvRegisterTitle;

    @NonNull
    public final TextView tvTip;

    /**
     * Private, so instances come only from bind. The arguments are stored without checks, which
     * relies on bind having already rejected every null.
     */
    private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAgreementPrivacy,
            @NonNull Button btnConfirm, @NonNull Button btnSendCode, @NonNull EditText etCode,
            @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull ImageView ivAreaFlag,
            @NonNull ImageView ivCodeClear, @NonNull ImageView ivPasswordClear, @NonNull ImageView ivPhoneClear,
            @NonNull ImageView ivPwdStatus1, @NonNull ImageView ivPwdStatus2, @NonNull ImageView ivShowHidePw,
            @NonNull LinearLayout layoutArea, @NonNull LinearLayout layoutPwdTip1, @NonNull LinearLayout layoutPwdTip2,
            @NonNull LinearLayout llCode, @NonNull RelativeLayout llPhone, @NonNull RelativeLayout llPwd,
            @NonNull LinearLayout llTop, @NonNull TextView tvAreaFlag, @NonNull TextView tvPwdTip1,
            @NonNull TextView tvPwdTip2, @NonNull TextView tvRegisterDesc, @NonNull TextView tvRegisterTitle,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnAgreementPrivacy = btnAgreementPrivacy;
        this.btnConfirm = btnConfirm;
        this.btnSendCode = btnSendCode;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.ivAreaFlag = ivAreaFlag;
        this.ivCodeClear = ivCodeClear;
        this.ivPasswordClear = ivPasswordClear;
        this.ivPhoneClear = ivPhoneClear;
        this.ivPwdStatus1 = ivPwdStatus1;
        this.ivPwdStatus2 = ivPwdStatus2;
        this.ivShowHidePw = ivShowHidePw;
        this.layoutArea = layoutArea;
        this.layoutPwdTip1 = layoutPwdTip1;
        this.layoutPwdTip2 = layoutPwdTip2;
        this.llCode = llCode;
        this.llPhone = llPhone;
        this.llPwd = llPwd;
        this.llTop = llTop;
        this.tvAreaFlag = tvAreaFlag;
        this.tvPwdTip1 = tvPwdTip1;
        this.tvPwdTip2 = tvPwdTip2;
        this.tvRegisterDesc = tvRegisterDesc;
        this.tvRegisterTitle = tvRegisterTitle;
        this.tvTip = tvTip;
    }

    /**
     * Returns the exact view that was passed to bind; every public child field is a descendant of
     * it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The root's layout parameters from the XML
     * therefore are not resolved against any container.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because parent.addView is called
     * directly when it is true.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent. parent is
        // still given so the inflater can build layout parameters that suit it, and attaching is
        // done explicitly afterwards.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, but it searches only within root, so attaching does not
        // change which views are found.
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // The labeled block is the single failure exit. Any break skips the return and falls
        // through to the exception code, with id still holding the ID whose lookup failed.
        missingId: {
            id = R.id.btn_agreement_privacy;
            // findChildViewById searches the views below rootView. null means no view with this ID
            // exists there; a view that has the ID but a different class instead throws
            // ClassCastException on this assignment.
            ImageView btnAgreementPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnAgreementPrivacy == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_send_code;
            Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            // The lookup order decides which ID is reported. For example, if both et_code and
            // et_phone are absent, the break at et_code happens first, so the message names
            // et_code and et_phone is never checked.
            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_area_flag;
            ImageView ivAreaFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivAreaFlag == null) {
                break missingId;
            }

            id = R.id.iv_code_clear;
            ImageView ivCodeClear = ViewBindings.findChildViewById(rootView, id);
            if (ivCodeClear == null) {
                break missingId;
            }

            id = R.id.iv_password_clear;
            ImageView ivPasswordClear = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordClear == null) {
                break missingId;
            }

            id = R.id.iv_phone_clear;
            ImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneClear == null) {
                break missingId;
            }

            id = R.id.iv_pwd_status1;
            ImageView ivPwdStatus1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPwdStatus1 == null) {
                break missingId;
            }

            id = R.id.iv_pwd_status2;
            ImageView ivPwdStatus2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPwdStatus2 == null) {
                break missingId;
            }

            id = R.id.iv_showHidePw;
            ImageView ivShowHidePw = ViewBindings.findChildViewById(rootView, id);
            if (ivShowHidePw == null) {
                break missingId;
            }

            id = R.id.layout_area;
            LinearLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutArea == null) {
                break missingId;
            }

            id = R.id.layout_pwd_tip1;
            LinearLayout layoutPwdTip1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutPwdTip1 == null) {
                break missingId;
            }

            id = R.id.layout_pwd_tip2;
            LinearLayout layoutPwdTip2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutPwdTip2 == null) {
                break missingId;
            }

            id = R.id.ll_code;
            LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
            if (llCode == null) {
                break missingId;
            }

            id = R.id.ll_phone;
            RelativeLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.ll_pwd;
            RelativeLayout llPwd = ViewBindings.findChildViewById(rootView, id);
            if (llPwd == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.tv_area_flag;
            TextView tvAreaFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaFlag == null) {
                break missingId;
            }

            id = R.id.tv_pwd_tip1;
            TextView tvPwdTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPwdTip1 == null) {
                break missingId;
            }

            id = R.id.tv_pwd_tip2;
            TextView tvPwdTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPwdTip2 == null) {
                break missingId;
            }

            id = R.id.tv_register_desc;
            TextView tvRegisterDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterDesc == null) {
                break missingId;
            }

            id = R.id.tv_register_title;
            TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterTitle == null) {
                break missingId;
            }

            id = R.id.tv_Tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // This cast requires the root itself to be a ConstraintLayout. Any other root class
            // throws ClassCastException here, even after all 26 children were found.
            return new ActivityRegisterBinding((ConstraintLayout) rootView, btnAgreementPrivacy, btnConfirm,
                    btnSendCode, etCode, etPassword, etPhone, ivAreaFlag, ivCodeClear, ivPasswordClear, ivPhoneClear,
                    ivPwdStatus1, ivPwdStatus2, ivShowHidePw, layoutArea, layoutPwdTip1, layoutPwdTip2, llCode,
                    llPhone, llPwd, llTop, tvAreaFlag, tvPwdTip1, tvPwdTip2, tvRegisterDesc, tvRegisterTitle, tvTip);
        }
        // Reached only through a break, so id is always an ID whose lookup returned null.
        // getResourceName turns that int into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
