/*
 * Restyles the shared tip dialog for the dial module by letting the parent build its views and
 * then overriding the root background, the cancel button drawable and every text colour with
 * white.
 */
package com.evdevan.module.dial;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;

public class DialCommonTipDialog extends CommonTipDialog {

    public DialCommonTipDialog(@NonNull Context context, String strContent, String[] strArray) {
        super(context, strContent, strArray);
    }

    @Override
    protected void initViews() {
        // Runs first so that the backgrounds and colours set below override whatever the parent
        // applies.
        super.initViews();
        layoutRoot.setBackgroundResource(R.drawable.dial_shape_white_top_r30);
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.always_white));
        tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.always_white));
        tvCancel.setBackgroundResource(R.drawable.dial_shape_button_cancel);
        tvCancel.setTextColor(ContextCompat.getColor(getContext(), R.color.always_white));
    }
}
