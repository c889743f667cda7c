/*
 * Connects CreateJourneyEventDialog to its layout. It fills the dialog's tvCancel and tvSave
 * fields and sets a click listener on each of the eleven key buttons, and every listener forwards
 * to the dialog's onClick. Each button view is kept in its own field so that unbind can remove
 * exactly the listeners it set. The object lives from binding until unbind, which clears the
 * dialog's fields and the listeners and succeeds only once.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class CreateJourneyEventDialog_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind; unbind sets it to null and uses that to refuse a
     * second call.
     */
    private CreateJourneyEventDialog target;

    /**
     * Button views are kept only so unbind can detach their listeners; each is set once in the
     * constructor.
     */
    private View btnJourneyKey1View;

    private View btnJourneyKey2View;

    private View btnJourneyKey3View;

    private View btnJourneyKey4View;

    private View btnJourneyKey5View;

    private View btnJourneyKey6View;

    private View btnJourneyKey7View;

    private View btnJourneyKey8View;

    private View btnJourneyKey9View;

    private View btnJourneyKeyAllDeleteView;

    private View btnJourneyKey10View;

    public CreateJourneyEventDialog_ViewBinding(CreateJourneyEventDialog target) {
        // Looks views up under the window's decor view, so the dialog's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CreateJourneyEventDialog_ViewBinding(final CreateJourneyEventDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a
        // layout lacking either button fails at bind time instead of later in initViews.
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        // One local is reused for each button lookup before it is copied into that button's field.
        View view;
        // btnJourneyKey1 click redirects to CreateJourneyEventDialog.onClick.
        view = Utils.findRequiredView(source, R.id.btnJourneyKey1, "method 'onClick'");
        btnJourneyKey1View = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it, which cuts down on one rapid tap being handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // clicked is the pressed button, and onClick switches on its id to pick the key
                // value.
                target.onClick(clicked);
            }
        });
        // btnJourneyKey2 click redirects to CreateJourneyEventDialog.onClick.
        view = Utils.findRequiredView(source, R.id.btnJourneyKey2, "method 'onClick'");
        btnJourneyKey2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btnJourneyKey3 click redirects to CreateJourneyEventDialog.onClick.
        view = Utils.findRequiredView(source, R.id.btnJourneyKey3, "method 'onClick'");
        btnJourneyKey3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btnJourneyKey4 click redirects to CreateJourneyEventDialog.onClick.
        view = Utils.findRequiredView(source, R.id.btnJourneyKey4, "method 'onClick'");
        btnJourneyKey4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btnJourneyKey5 click redirects to CreateJourneyEventDialog.onClick.
        view = Utils.findRequiredView(source, R.id.btnJourneyKey5, "method 'onClick'");
        btnJourneyKey5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btnJourneyKey6 click redirects to CreateJourneyEventDialog.onClick.
        view = Utils.findRequiredView(source, R.id.btnJourneyKey6, "method 'onClick'");
        btnJourneyKey6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btnJourneyKey7 click redirects to CreateJourneyEventDialog.onClick.
        view = Utils.findRequiredView(source, R.id.btnJourneyKey7, "method 'onClick'");
        btnJourneyKey7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btnJourneyKey8 click redirects to CreateJourneyEventDialog.onClick.
        view = Utils.findRequiredView(source, R.id.btnJourneyKey8, "method 'onClick'");
        btnJourneyKey8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btnJourneyKey9 click redirects to CreateJourneyEventDialog.onClick.
        view = Utils.findRequiredView(source, R.id.btnJourneyKey9, "method 'onClick'");
        btnJourneyKey9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btnJourneyKeyAllDelete click redirects to CreateJourneyEventDialog.onClick.
        view = Utils.findRequiredView(source, R.id.btnJourneyKeyAllDelete, "method 'onClick'");
        // The clear-all button goes through the same onClick, which maps it to key value -1.
        btnJourneyKeyAllDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btnJourneyKey10 click redirects to CreateJourneyEventDialog.onClick.
        view = Utils.findRequiredView(source, R.id.btnJourneyKey10, "method 'onClick'");
        // Registered last; onClick handles this button inline with fixed values.
        btnJourneyKey10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CreateJourneyEventDialog target = this.target;
        // A second unbind finds target null and throws instead of touching fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining steps so the check above applies to any later call.
        this.target = null;

        // Nulling the dialog's fields drops its references to the views, so any use of tvCancel or
        // tvSave after unbind meets null.
        target.tvCancel = null;
        target.tvSave = null;

        // Removing each listener before dropping the field stops the buttons from calling into the
        // dialog after unbind.
        btnJourneyKey1View.setOnClickListener(null);
        btnJourneyKey1View = null;
        btnJourneyKey2View.setOnClickListener(null);
        btnJourneyKey2View = null;
        btnJourneyKey3View.setOnClickListener(null);
        btnJourneyKey3View = null;
        btnJourneyKey4View.setOnClickListener(null);
        btnJourneyKey4View = null;
        btnJourneyKey5View.setOnClickListener(null);
        btnJourneyKey5View = null;
        btnJourneyKey6View.setOnClickListener(null);
        btnJourneyKey6View = null;
        btnJourneyKey7View.setOnClickListener(null);
        btnJourneyKey7View = null;
        btnJourneyKey8View.setOnClickListener(null);
        btnJourneyKey8View = null;
        btnJourneyKey9View.setOnClickListener(null);
        btnJourneyKey9View = null;
        btnJourneyKeyAllDeleteView.setOnClickListener(null);
        btnJourneyKeyAllDeleteView = null;
        btnJourneyKey10View.setOnClickListener(null);
        btnJourneyKey10View = null;
    }
}
