/*
 * Wires a ShareChartActivity to its layout. The constructor looks up every required view by id and
 * stores each one in the activity's fields. It also attaches click handlers to the status bar and
 * the main container, and both forward to the activity's onViewClicked. The binder keeps its own
 * references to those two clickable views so that unbind can detach their listeners later. unbind
 * may run at most once after construction: it clears every activity field it set, then removes the
 * two listeners.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.CircularHornImageView;
import leo.work.support.Widget.TopBar;

public class ShareChartActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is also how a second unbind call
   * knows the bindings were already cleared.
   */
  private ShareChartActivity target;

  /**
   * Kept apart from target.statusBar so that unbind can still remove the click listener after the
   * activity's field has been nulled.
   */
  private View statusBarView;

  /**
   * Holds the same object as target.llMain, for the same listener-removal reason as statusBarView.
   */
  private View llMainView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set before this
   * runs; otherwise every required lookup fails.
   */
  public ShareChartActivity_ViewBinding(ShareChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareChartActivity_ViewBinding(final ShareChartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent from source. The
    // description names both the field and the method, so the error says which binding needed the
    // view.
    view = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar' and method 'onViewClicked'");
    target.statusBar = view;
    statusBarView = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters out rapid repeat
    // clicks. They then reach the activity's single onViewClicked handler, which must tell the two
    // views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each typed lookup casts to the stated class. If a view of another type sits under that id,
    // it fails here with an error naming the field, not with a ClassCastException later.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.bgBottom = Utils.findRequiredViewAsType(source, R.id.bg_bottom, "field 'bgBottom'", CircularHornImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.llQr = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'llQr'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvChartTime = Utils.findRequiredViewAsType(source, R.id.tv_chartTime, "field 'tvChartTime'", TextView.class);
    target.ivChart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'ivChart'", ImageView.class);
    target.llChart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'llChart'", LinearLayout.class);
    target.ivMen1 = Utils.findRequiredViewAsType(source, R.id.iv_men1, "field 'ivMen1'", ImageView.class);
    target.tvMenuTip1 = Utils.findRequiredViewAsType(source, R.id.tv_menuTip1, "field 'tvMenuTip1'", TextView.class);
    target.tvMenuValue1 = Utils.findRequiredViewAsType(source, R.id.tv_menuValue1, "field 'tvMenuValue1'", TextView.class);
    target.llMen1 = Utils.findRequiredViewAsType(source, R.id.ll_men1, "field 'llMen1'", LinearLayout.class);
    // line1, line2 and line3 are stored as plain View with no cast, so any view type under those
    // ids is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivMen2 = Utils.findRequiredViewAsType(source, R.id.iv_men2, "field 'ivMen2'", ImageView.class);
    target.tvMenuTip2 = Utils.findRequiredViewAsType(source, R.id.tv_menuTip2, "field 'tvMenuTip2'", TextView.class);
    target.tvMenuValue2 = Utils.findRequiredViewAsType(source, R.id.tv_menuValue2, "field 'tvMenuValue2'", TextView.class);
    target.llMen2 = Utils.findRequiredViewAsType(source, R.id.ll_men2, "field 'llMen2'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.ivMen3 = Utils.findRequiredViewAsType(source, R.id.iv_men3, "field 'ivMen3'", ImageView.class);
    target.tvMenuTip3 = Utils.findRequiredViewAsType(source, R.id.tv_menuTip3, "field 'tvMenuTip3'", TextView.class);
    target.tvMenuValue3 = Utils.findRequiredViewAsType(source, R.id.tv_menuValue3, "field 'tvMenuValue3'", TextView.class);
    target.llMen3 = Utils.findRequiredViewAsType(source, R.id.ll_men3, "field 'llMen3'", LinearLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.ivMen4 = Utils.findRequiredViewAsType(source, R.id.iv_men4, "field 'ivMen4'", ImageView.class);
    target.tvMenuTip4 = Utils.findRequiredViewAsType(source, R.id.tv_menuTip4, "field 'tvMenuTip4'", TextView.class);
    target.tvMenuValue4 = Utils.findRequiredViewAsType(source, R.id.tv_menuValue4, "field 'tvMenuValue4'", TextView.class);
    target.llMen4 = Utils.findRequiredViewAsType(source, R.id.ll_men4, "field 'llMen4'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    // llMain is found once as an untyped View and then cast. The same object is needed both as the
    // LinearLayout field and as the untyped llMainView kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onViewClicked'");
    target.llMain = Utils.castView(view, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    llMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tvBottomTip'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because the first call nulled target. Because
   * target is cleared before anything else, the binder counts as cleared even if a later step here
   * fails.
   */
  @Override
  public void unbind() {
    ShareChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no view references, and any code that reads these fields gets
    // null.
    target.statusBar = null;
    target.mTopBar = null;
    target.bgBottom = null;
    target.ivQr = null;
    target.llQr = null;
    target.tvTitle = null;
    target.tvValue1 = null;
    target.tvTip1 = null;
    target.tvValue2 = null;
    target.tvTip2 = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvChartTime = null;
    target.ivChart = null;
    target.llChart = null;
    target.ivMen1 = null;
    target.tvMenuTip1 = null;
    target.tvMenuValue1 = null;
    target.llMen1 = null;
    target.line1 = null;
    target.ivMen2 = null;
    target.tvMenuTip2 = null;
    target.tvMenuValue2 = null;
    target.llMen2 = null;
    target.line2 = null;
    target.ivMen3 = null;
    target.tvMenuTip3 = null;
    target.tvMenuValue3 = null;
    target.llMen3 = null;
    target.line3 = null;
    target.ivMen4 = null;
    target.tvMenuTip4 = null;
    target.tvMenuValue4 = null;
    target.llMen4 = null;
    target.ivAvatar = null;
    target.llMain = null;
    target.tvTip = null;
    target.tvBottomTip = null;

    // The listeners are removed through the binder's own references because the activity's
    // statusBar and llMain fields were already nulled above.
    statusBarView.setOnClickListener(null);
    statusBarView = null;
    llMainView.setOnClickListener(null);
    llMainView = null;
  }
}
