/*
 * A BaseViewHolder subclass that adds nothing of its own and passes the row view straight to the
 * library holder.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class MyViewHoldr extends BaseViewHolder {
    public MyViewHoldr(View view) {
        super(view);
    }
}
