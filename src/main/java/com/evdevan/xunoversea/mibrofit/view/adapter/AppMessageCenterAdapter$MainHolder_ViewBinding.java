/*
 * Fills a message row holder's three text fields from the row view and clears them again on
 * unbind. Each lookup throws if the id is missing or the view is not a TextView, and a second
 * unbind throws because the target is already null.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class AppMessageCenterAdapter$MainHolder_ViewBinding implements Unbinder {
    private AppMessageCenterAdapter.MainHolder target;

    public AppMessageCenterAdapter$MainHolder_ViewBinding(AppMessageCenterAdapter.MainHolder target, View source) {
        this.target = target;

        // Lookups run against the row view passed in, so these ids must exist in the message row
        // layout.
        target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
        target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
        target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    }

    @Override
    public void unbind() {
        AppMessageCenterAdapter.MainHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsgTitle = null;
        target.tvMsgContent = null;
        target.tvMsgTime = null;
    }
}
