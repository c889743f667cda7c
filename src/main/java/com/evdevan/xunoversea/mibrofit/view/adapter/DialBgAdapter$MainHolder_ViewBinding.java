/*
 * Binds the five views of a dial-background grid cell into a DialBgAdapter.MainHolder and clears
 * them again. The constructor finds each view under the cell root by id, casting the image views
 * to ImageView. unbind first drops the target, so a second call throws, and then nulls every field
 * it set.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DialBgAdapter$MainHolder_ViewBinding implements Unbinder {
  private DialBgAdapter.MainHolder target;

  public DialBgAdapter$MainHolder_ViewBinding(DialBgAdapter.MainHolder target, View source) {
    this.target = target;

    // rl_main is fetched as a plain View without a cast because the holder's field is typed View.
    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialBgAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.ivSelect = null;
    target.ivAdd = null;
    target.ivImage = null;
    target.ivDel = null;
  }
}
