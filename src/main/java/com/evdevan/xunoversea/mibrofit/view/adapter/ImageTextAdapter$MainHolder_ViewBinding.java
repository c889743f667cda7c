/*
 * Finds the row views of ImageTextAdapter's MainHolder by id in a source view and stores them in
 * the holder's fields. unbind clears those fields and the stored holder, and may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class ImageTextAdapter$MainHolder_ViewBinding implements Unbinder {
  private ImageTextAdapter.MainHolder target;

  public ImageTextAdapter$MainHolder_ViewBinding(ImageTextAdapter.MainHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another class, so the row
    // layout must contain all three ids with matching types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    ImageTextAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImage = null;
    target.line = null;
  }
}
