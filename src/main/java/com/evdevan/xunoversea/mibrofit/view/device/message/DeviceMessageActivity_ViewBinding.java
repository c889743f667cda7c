/*
 * Fills the activity's seven view fields by looking up each id under a root view; the one-argument
 * constructor uses the window's decor view as that root. unbind clears the target reference and
 * nulls every field, so a second call throws IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.device.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class DeviceMessageActivity_ViewBinding implements Unbinder {

    private DeviceMessageActivity target;

    public DeviceMessageActivity_ViewBinding(DeviceMessageActivity target) {
        // Binding through the decor view requires that the activity's layout is already set.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceMessageActivity_ViewBinding(DeviceMessageActivity target, View source) {
        this.target = target;

        // statusBar is fetched as a plain View because its field is typed View. The other lookups
        // also check the view's class. Each lookup fails when its id is absent, naming the field
        // in the message.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
        target.fsvMessageControl = Utils.findRequiredViewAsType(source, R.id.fcv_message_control, "field 'fsvMessageControl'", FunctionSwitchView.class);
        target.fsvBrightControl = Utils.findRequiredViewAsType(source, R.id.fcv_bright_control, "field 'fsvBrightControl'", FunctionSwitchView.class);
        target.fsvSmsCallControl = Utils.findRequiredViewAsType(source, R.id.fcv_sms_call_control, "field 'fsvSmsCallControl'", FunctionSwitchView.class);
        target.tvAppListTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_list_title, "field 'tvAppListTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceMessageActivity target = this.target;
        // A null target marks bindings that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.fsvMessageControl = null;
        target.fsvBrightControl = null;
        target.fsvSmsCallControl = null;
        target.tvAppListTitle = null;
        target.mRecyclerView = null;
    }
}
