/*
 * Looks up AboutActivity's six views under a source view and assigns them straight to the
 * activity's fields. unbind clears them and marks the binding as used, so calling it twice throws
 * IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Looks up from the decor view, so the layout must be set on the window before this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // statusBar and llMenu are declared as plain View, so they use the untyped lookup. That lookup
    // still fails if the id is absent.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llMenu = Utils.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the activity's fields, and that cleared field is what
    // makes a later unbind throw.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.ivLogo = null;
    target.tvName = null;
    target.llMenu = null;
    target.mListView = null;
  }
}
