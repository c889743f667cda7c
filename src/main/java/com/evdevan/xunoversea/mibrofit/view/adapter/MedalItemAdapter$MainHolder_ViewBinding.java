/*
 * Finds the root layout, image and title views of a MedalItemAdapter item and stores them in the
 * holder; unbind nulls them and rejects a second call. Every lookup throws if its id is missing
 * under the source view or has the wrong type.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class MedalItemAdapter$MainHolder_ViewBinding implements Unbinder {
  private MedalItemAdapter.MainHolder target;

  public MedalItemAdapter$MainHolder_ViewBinding(MedalItemAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MedalItemAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails at the check above.
    this.target = null;

    target.llMain = null;
    target.ivImage = null;
    target.tvTitle = null;
  }
}
