/*
 * Connects the view fields of DeviceMessageActivity to their views through ButterKnife. The
 * constructor looks up each view by id under the given root, which by default is the activity's
 * decor view, and assigns it to the matching field. A required view that is missing or of the
 * wrong type throws at bind time, and the message names the field. unbind clears the target and
 * every field, and a second call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class DeviceMessageActivity_ViewBinding implements Unbinder {
  private DeviceMessageActivity target;

  @UiThread
  public DeviceMessageActivity_ViewBinding(DeviceMessageActivity target) {
    // Uses the decor view as root, so any view in the window's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMessageActivity_ViewBinding(DeviceMessageActivity target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.llBright = Utils.findRequiredView(source, R.id.ll_bright, "field 'llBright'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.mSwitchByMsg = Utils.findRequiredViewAsType(source, R.id.mSwitchByMsg, "field 'mSwitchByMsg'", Switch.class);
    target.mSwitchByMsgBright = Utils.findRequiredViewAsType(source, R.id.mSwitchByMsgBright, "field 'mSwitchByMsgBright'", Switch.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the null check and throws instead of
    // clearing twice.
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbinding.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.llBright = null;
    target.line = null;
    target.mSwitchByMsg = null;
    target.mSwitchByMsgBright = null;
    target.mRecyclerView = null;
  }
}
