/*
 * Connects each @BindView field of DataAdminActivity to its view by id when an instance is
 * constructed, and nulls them all in unbind, which works only once. The lookups use the activity's
 * decor view unless a source view is passed in.
 */
package com.evdevan.xunoversea.mibrofit.view.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class DataAdminActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private DataAdminActivity target;

  public DataAdminActivity_ViewBinding(DataAdminActivity target) {
    // Passes the window's decor view to the other constructor, so the content view has to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public DataAdminActivity_ViewBinding(DataAdminActivity target, View source) {
    this.target = target;

    // Each call throws, naming the quoted field, if the id is missing from the layout or the view
    // is not of the stated class.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    // statusBar is declared as View, so the untyped lookup is used and no cast can fail.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    // mSwitch must be an android.widget.Switch in the layout, not another kind of compound button,
    // or binding fails.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.tvSync = Utils.findRequiredViewAsType(source, R.id.tv_sync, "field 'tvSync'", TextView.class);
    // The account rows are bound as LinearLayout; a layout that uses another container type for
    // them fails here.
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llFacebook = Utils.findRequiredViewAsType(source, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
    target.llWhatsApp = Utils.findRequiredViewAsType(source, R.id.ll_whatsApp, "field 'llWhatsApp'", LinearLayout.class);
    target.llTwitter = Utils.findRequiredViewAsType(source, R.id.ll_twitter, "field 'llTwitter'", LinearLayout.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.tv_facebook, "field 'tvFacebook'", TextView.class);
    target.tvWhatsApp = Utils.findRequiredViewAsType(source, R.id.tv_whatsApp, "field 'tvWhatsApp'", TextView.class);
    target.tvTwitter = Utils.findRequiredViewAsType(source, R.id.tv_twitter, "field 'tvTwitter'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
  }

  @Override
  public void unbind() {
    DataAdminActivity target = this.target;
    // Guards against a second unbind by checking the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the guard above.
    this.target = null;

    // Nulling releases the activity's view references; code that touches these fields after unbind
    // gets a NullPointerException.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.mSwitch = null;
    target.tvSync = null;
    target.llWechat = null;
    target.llQq = null;
    target.llAlipay = null;
    target.llFacebook = null;
    target.llWhatsApp = null;
    target.llTwitter = null;
    target.llLine = null;
    target.tvWechat = null;
    target.tvQq = null;
    target.tvAlipay = null;
    target.tvFacebook = null;
    target.tvWhatsApp = null;
    target.tvTwitter = null;
    target.tvLine = null;
  }
}
