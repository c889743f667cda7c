/*
 * Created by ButterKnife.bind in MedalActivity, it sets the activity's status bar, title bar and
 * recycler view fields from the layout. It sets no listeners, because the activity registers its
 * own title-bar callback. A missing id or a wrong view type makes the constructor throw, and a
 * second unbind throws.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Medal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class MedalActivity_ViewBinding implements Unbinder {
  private MedalActivity target;

  /**
   * Uses the window's decor view as the search root.
   */
  public MedalActivity_ViewBinding(MedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedalActivity_ViewBinding(MedalActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalActivity target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.mRecyclerView = null;
  }
}
