/*
 * ButterKnife binding for AppAboutActivity: it looks up eight required views under a root view and
 * stores them in the activity's fields, with no listeners. unbind clears those fields once. The
 * activity's ButterKnife.bind call reaches this class because ButterKnife finds it by the
 * activity's class name.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class AppAboutActivity_ViewBinding implements Unbinder {
  private AppAboutActivity target;

  public AppAboutActivity_ViewBinding(AppAboutActivity target) {
    // The decor view is only a usable root once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public AppAboutActivity_ViewBinding(AppAboutActivity target, View source) {
    this.target = target;

    // A missing id throws an IllegalStateException naming the quoted field.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llMenu = Utils.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    AppAboutActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.ivLogo = null;
    target.tvName = null;
    target.llMenu = null;
    target.mListView = null;
    target.tvUser = null;
    target.tvPrivacy = null;
  }
}
