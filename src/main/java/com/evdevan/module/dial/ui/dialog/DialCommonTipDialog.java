/*
 * Restyles the shared tip dialog for the dial module. It swaps the root and cancel-button
 * backgrounds and sets the title, content and cancel text to the always_white color.
 */
package com.evdevan.module.dial.ui.dialog;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.evdevan.module.dial.R;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;

public class DialCommonTipDialog extends CommonTipDialog {
    public DialCommonTipDialog(Context context, String title, String content[]) {
        super(context, title, content);
    }

    @Override
    protected void initViews() {
        // Runs after the parent's setup, so these settings are the last ones applied to the same
        // views.
        super.initViews();
        layoutRoot.setBackgroundResource(R.drawable.dial_shape_white_top_r30);
        tvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.always_white));
        tvContent.setTextColor(ContextCompat.getColor(getContext(),R.color.always_white));
        tvCancel.setBackgroundResource(R.drawable.dial_shape_button_cancel);
        tvCancel.setTextColor(ContextCompat.getColor(getContext(),R.color.always_white));
    }
}
