/*
 * Gives typed access to 14 views of the app_dialog_create_batting layout under a ConstraintLayout
 * root: a check box, two edit fields, a radio group with four radio buttons, and six text views.
 * Either inflate method builds the tree and passes it to bind, which can also be called on a tree
 * inflated elsewhere. bind returns a binding only when every id resolves; otherwise it throws with
 * the first absent id, so no field is ever null.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class AppDialogCreateBattingBinding implements ViewBinding {
    /**
     * bind casts the given view to ConstraintLayout, so a layout whose root is another class fails
     * with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox boxPadel;

    @NonNull
    public final EditText etTitleSportDuration;

    @NonNull
    public final EditText etTitleTime;

    @NonNull
    public final RadioButton radioFour;

    /**
     * The group and its four radio buttons are looked up separately by id, so each button is
     * reachable directly, whatever its place in the tree.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioButton radioThree;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDesx;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitleSportDuration;

    @NonNull
    public final TextView tvTitleSportType;

    @NonNull
    public final TextView tvTitleTime;

    /**
     * Private, so bind is the only way to build an instance, and it does so only after finding all
     * 14 views.
     */
    private AppDialogCreateBattingBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox boxPadel, @NonNull EditText etTitleSportDuration,
            @NonNull EditText etTitleTime, @NonNull RadioButton radioFour,
            @NonNull RadioGroup radioGroup, @NonNull RadioButton radioOne,
            @NonNull RadioButton radioThree, @NonNull RadioButton radioTwo,
            @NonNull TextView tvCancel, @NonNull TextView tvDesx, @NonNull TextView tvSave,
            @NonNull TextView tvTitleSportDuration, @NonNull TextView tvTitleSportType,
            @NonNull TextView tvTitleTime) {
        this.rootView = rootView;
        this.boxPadel = boxPadel;
        this.etTitleSportDuration = etTitleSportDuration;
        this.etTitleTime = etTitleTime;
        this.radioFour = radioFour;
        this.radioGroup = radioGroup;
        this.radioOne = radioOne;
        this.radioThree = radioThree;
        this.radioTwo = radioTwo;
        this.tvCancel = tvCancel;
        this.tvDesx = tvDesx;
        this.tvSave = tvSave;
        this.tvTitleSportDuration = tvTitleSportDuration;
        this.tvTitleSportType = tvTitleSportType;
        this.tvTitleTime = tvTitleTime;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrowing the View type that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppDialogCreateBattingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no parent layout params and is not attached until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppDialogCreateBattingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. If it were, it would return the parent, and bind
        // would look for these ids in the wrong tree. The parent still sets the root's layout
        // params.
        View root = inflater.inflate(R.layout.app_dialog_create_batting, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppDialogCreateBattingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Ids are checked in field-name order, which is why radioGroup sits between radio_four and
        // radio_one. On a null lookup, id still holds that id when control leaves the block. With
        // radio_two and tv_save both absent, the error names radio_two.
        missingId: {
            id = R.id.box_padel;
            // The lookup result is cast to CheckBox, so a view under box_padel of another class
            // throws ClassCastException rather than breaking out.
            CheckBox boxPadel = ViewBindings.findChildViewById(rootView, id);
            if (boxPadel == null) {
                break missingId;
            }

            id = R.id.et_title_sport_duration;
            EditText etTitleSportDuration = ViewBindings.findChildViewById(rootView, id);
            if (etTitleSportDuration == null) {
                break missingId;
            }

            id = R.id.et_title_time;
            EditText etTitleTime = ViewBindings.findChildViewById(rootView, id);
            if (etTitleTime == null) {
                break missingId;
            }

            id = R.id.radio_four;
            RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
            if (radioFour == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.radio_one;
            RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
            if (radioOne == null) {
                break missingId;
            }

            id = R.id.radio_three;
            RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
            if (radioThree == null) {
                break missingId;
            }

            id = R.id.radio_two;
            RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
            if (radioTwo == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_desx;
            TextView tvDesx = ViewBindings.findChildViewById(rootView, id);
            if (tvDesx == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_title_sport_duration;
            TextView tvTitleSportDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSportDuration == null) {
                break missingId;
            }

            id = R.id.tv_title_sport_type;
            TextView tvTitleSportType = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSportType == null) {
                break missingId;
            }

            id = R.id.tv_title_time;
            TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTime == null) {
                break missingId;
            }

            // Reached only if all 14 lookups succeeded. Arguments follow the constructor's order,
            // where same-typed neighbours such as radioThree and radioTwo would still compile if
            // swapped.
            return new AppDialogCreateBattingBinding((ConstraintLayout) rootView, boxPadel,
                    etTitleSportDuration, etTitleTime, radioFour, radioGroup, radioOne, radioThree, radioTwo,
                    tvCancel, tvDesx, tvSave, tvTitleSportDuration, tvTitleSportType, tvTitleTime);
        }
        // Resolves the int id into its resource name, one ending in :id/tv_save when tv_save is
        // absent, so the message points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception passes out through inflate as well, so a layout lacking one of these ids
        // fails at inflation, not later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
