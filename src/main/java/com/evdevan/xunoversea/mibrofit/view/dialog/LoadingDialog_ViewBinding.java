/*
 * Binds the loading dialog's GIF view and tip text onto its fields, found under the window's decor
 * view or a given root, and nulls both in unbind, which throws if called a second time.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;
import pl.droidsonroids.gif.GifImageView;

/**
 * ButterKnife binding of LoadingDialog: finds its views by id.
 */
public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  public LoadingDialog_ViewBinding(LoadingDialog target) {
    // setContentView must run before this, because the views are searched under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.mGifImageView, "field 'mGifImageView'", GifImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGifImageView = null;
    target.tvTip = null;
  }
}
