/*
 * Created by ButterKnife.bind in MedalDetailActivity, it fills the activity's six view fields from
 * the layout: status bar, title bar, image and three text views. Every lookup is required and
 * typed, so a missing id or a view of another class makes the constructor throw before the
 * activity's initViews can use them. No listeners are set here; the activity wires the title bar
 * itself. unbind nulls the fields and may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Medal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class MedalDetailActivity_ViewBinding implements Unbinder {
  private MedalDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  public MedalDetailActivity_ViewBinding(MedalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedalDetailActivity_ViewBinding(MedalDetailActivity target, View source) {
    this.target = target;

    // statusBar is only needed as a plain View, so it is found without a type check; the other
    // five views are cast to their declared types.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field is cleared first, so a second unbind throws instead of running again.
    MedalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTip = null;
  }
}
