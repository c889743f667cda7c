/*
 * Binds and releases the view fields of a FeedbackDetailAdapter.MainHolder row, implementing
 * ButterKnife's Unbinder. The constructor finds each field by resource id in the row view, casting
 * it to the given type, and stores the holder. unbind() clears the stored holder and sets every
 * bound field back to null. Binding must come first, and only one unbind() call per instance
 * succeeds.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;

public class FeedbackDetailAdapter$MainHolder_ViewBinding implements Unbinder{
  private FeedbackDetailAdapter.MainHolder target;

  public FeedbackDetailAdapter$MainHolder_ViewBinding(FeedbackDetailAdapter.MainHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // the view is not of the given class.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    target.ivImg4 = Utils.findRequiredViewAsType(source, R.id.iv_img4, "field 'ivImg4'", ImageView.class);
    // Both avatar fields must be CircleImageView views in the layout, or the cast check fails.
    target.ivHeadService = Utils.findRequiredViewAsType(source, R.id.iv_head_service, "field 'ivHeadService'", CircleImageView.class);
    target.ivHeadCustomer = Utils.findRequiredViewAsType(source, R.id.iv_head_customer, "field 'ivHeadCustomer'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    FeedbackDetailAdapter.MainHolder target = this.target;
    // A repeated unbind() call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this binding stops holding the holder even while its
    // fields are being cleared.
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.ivImg4 = null;
    target.ivHeadService = null;
    target.ivHeadCustomer = null;
  }
}
