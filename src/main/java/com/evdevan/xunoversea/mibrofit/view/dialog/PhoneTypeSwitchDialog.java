/*
 * Shows a list whose rows the caller supplies, above a cancel button whose text comes from the
 * constructor. The constructor inflates the layout and wires cancel before any callback exists, so
 * the click reads callBack only when it is tapped. onStart positions the window each time the
 * dialog is shown.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * Bottom dialog listing phone brands; the caller sets the list's adapter through getLvData. The
 * cancel button dismisses and calls onFail.
 */
public class PhoneTypeSwitchDialog extends Dialog {

    private final ListView lvData;
    /**
     * Null until setCallBack; until then, cancel only dismisses.
     */
    private OnCommonSwitchDialogCallBack callBack;

    public PhoneTypeSwitchDialog(Context context, String cancel) {
        super(context, R.style.BaseDialog);
        // A touch outside closes the dialog without reaching onFail; only the cancel button calls
        // it.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_switch_phone_type);
        lvData = findViewById(R.id.lvData);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The callback may be set after construction, or never, so it is checked on each
                // tap.
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        });
    }

    public ListView getLvData() {
        return lvData;
    }

    public void setCallBack(OnCommonSwitchDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Edits the current window params in place and pushes them back, pinning the dialog to the
        // bottom edge at full width; onStart redoes this on every show.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.gravity = Gravity.BOTTOM;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(param);
    }

    /**
     * Within this class only onFail is invoked, from the cancel button.
     */
    public interface OnCommonSwitchDialogCallBack {
        void onSuccess();

        void onFail();
    }
}
