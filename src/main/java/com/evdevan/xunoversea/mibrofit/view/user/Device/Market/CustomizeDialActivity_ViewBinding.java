/*
 * Binds the custom dial screen: it stores the top bar, style preview images, labels, divider
 * lines, progress bar and pager in the activity's fields, and routes clicks on the install button
 * and three item rows to the activity's onViewClicked. The three rows get a listener but no
 * activity field, so the private fields here are the only references kept to them. unbind nulls
 * the activity fields, then detaches the four listeners.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device.Market;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;
import leo.work.support.Widget.TopBar;

/**
 * ButterKnife binding of CustomizeDialActivity: finds its views by id and sends their clicks to its click methods.
 */
public class CustomizeDialActivity_ViewBinding implements Unbinder {
  private CustomizeDialActivity target;

  /**
   * Each clickable view is saved here when its listener is set, for unbind to detach later.
   */
  private View viewbtn_install;

  private View viewll_item1;

  private View viewll_item2;

  private View viewll_item3;

  public CustomizeDialActivity_ViewBinding(CustomizeDialActivity target) {
    // Searches from the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomizeDialActivity_ViewBinding(final CustomizeDialActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivStyleTop = Utils.findRequiredViewAsType(source, R.id.iv_style_top, "field 'ivStyleTop'", ImageView.class);
    target.ivStyleCenter = Utils.findRequiredViewAsType(source, R.id.iv_style_center, "field 'ivStyleCenter'", ImageView.class);
    target.ivStyleBottom = Utils.findRequiredViewAsType(source, R.id.iv_style_bottom, "field 'ivStyleBottom'", ImageView.class);
    // The install button is both a field and a click source, so it is found untyped, cast to
    // Button, then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onViewClicked'");
    target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", Button.class);
    viewbtn_install = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked is shared by the button and the three rows and receives the clicked view,
        // so it must tell them apart by id.
        target.onViewClicked(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabel3'", TextView.class);
    // line1 to line3 are plain Views with no class check.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Only the method is named in the description, so a missing ll_item1 reports the click handler
    // as the binding that needs it.
    view = Utils.findRequiredView(source, R.id.ll_item1, "method 'onViewClicked'");
    viewll_item1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item2, "method 'onViewClicked'");
    viewll_item2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item3, "method 'onViewClicked'");
    viewll_item3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomizeDialActivity target = this.target;
    // Nulling target before clearing fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.ivBg = null;
    target.ivStyleTop = null;
    target.ivStyleCenter = null;
    target.ivStyleBottom = null;
    target.btnInstall = null;
    target.mProgressBar = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvLabel3 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.mViewPager = null;
    target.statusBar = null;

    // Listeners go last; they capture the activity, so leaving them set would let these views keep
    // calling onViewClicked after its fields are null.
    viewbtn_install.setOnClickListener(null);
    viewbtn_install = null;
    viewll_item1.setOnClickListener(null);
    viewll_item1 = null;
    viewll_item2.setOnClickListener(null);
    viewll_item2 = null;
    viewll_item3.setOnClickListener(null);
    viewll_item3 = null;
  }
}
