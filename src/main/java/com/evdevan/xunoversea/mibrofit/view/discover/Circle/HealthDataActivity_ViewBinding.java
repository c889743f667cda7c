/*
 * Binds a HealthDataActivity to its layout. The constructor looks up the status bar, the top bar,
 * eighteen label TextViews and the last-time TextView by id and stores them in the activity's
 * fields, then attaches a click listener to each of the six row containers, all forwarding to the
 * activity's onViewClicked. Lookups are required, so a missing id or a view of the wrong type
 * stops binding with an exception that names the field or method. unbind reverses this by nulling
 * every field and detaching the six listeners, and may be called only once per binding.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class HealthDataActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private HealthDataActivity target;

  /**
   * The six row containers are kept only so unbind can remove their click listeners; the
   * activity's own fields do not hold them.
   */
  private View llLabel1View;

  private View llLabel2View;

  private View llLabel3View;

  private View llLabel4View;

  private View llLabel5View;

  private View llLabel6View;

  public HealthDataActivity_ViewBinding(HealthDataActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HealthDataActivity_ViewBinding(final HealthDataActivity target, View source) {
    this.target = target;

    View view;
    // The status bar is fetched as a plain View with no type check, while every other field goes
    // through findRequiredViewAsType, which also casts to the given class. The quoted text only
    // feeds the error message.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvLabel11 = Utils.findRequiredViewAsType(source, R.id.tv_label1_1, "field 'tvLabel11'", TextView.class);
    target.tvLabel12 = Utils.findRequiredViewAsType(source, R.id.tv_label1_2, "field 'tvLabel12'", TextView.class);
    target.tvLabel13 = Utils.findRequiredViewAsType(source, R.id.tv_label1_3, "field 'tvLabel13'", TextView.class);
    target.tvLabel21 = Utils.findRequiredViewAsType(source, R.id.tv_label2_1, "field 'tvLabel21'", TextView.class);
    target.tvLabel22 = Utils.findRequiredViewAsType(source, R.id.tv_label2_2, "field 'tvLabel22'", TextView.class);
    target.tvLabel23 = Utils.findRequiredViewAsType(source, R.id.tv_label2_3, "field 'tvLabel23'", TextView.class);
    target.tvLabel31 = Utils.findRequiredViewAsType(source, R.id.tv_label3_1, "field 'tvLabel31'", TextView.class);
    target.tvLabel32 = Utils.findRequiredViewAsType(source, R.id.tv_label3_2, "field 'tvLabel32'", TextView.class);
    target.tvLabel33 = Utils.findRequiredViewAsType(source, R.id.tv_label3_3, "field 'tvLabel33'", TextView.class);
    target.tvLabel41 = Utils.findRequiredViewAsType(source, R.id.tv_label4_1, "field 'tvLabel41'", TextView.class);
    target.tvLabel42 = Utils.findRequiredViewAsType(source, R.id.tv_label4_2, "field 'tvLabel42'", TextView.class);
    target.tvLabel43 = Utils.findRequiredViewAsType(source, R.id.tv_label4_3, "field 'tvLabel43'", TextView.class);
    target.tvLabel51 = Utils.findRequiredViewAsType(source, R.id.tv_label5_1, "field 'tvLabel51'", TextView.class);
    target.tvLabel52 = Utils.findRequiredViewAsType(source, R.id.tv_label5_2, "field 'tvLabel52'", TextView.class);
    target.tvLabel53 = Utils.findRequiredViewAsType(source, R.id.tv_label5_3, "field 'tvLabel53'", TextView.class);
    target.tvLabel61 = Utils.findRequiredViewAsType(source, R.id.tv_label6_1, "field 'tvLabel61'", TextView.class);
    target.tvLabel62 = Utils.findRequiredViewAsType(source, R.id.tv_label6_2, "field 'tvLabel62'", TextView.class);
    target.tvLabel63 = Utils.findRequiredViewAsType(source, R.id.tv_label6_3, "field 'tvLabel63'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_lastTime, "field 'tvLastTime'", TextView.class);
    // Here the description names the method rather than a field, because the row is bound only for
    // its click.
    view = Utils.findRequiredView(source, R.id.ll_label1, "method 'onViewClicked'");
    llLabel1View = view;
    // Each row gets its own debouncing listener that hands the clicked view to the same activity
    // method, so onViewClicked must tell the rows apart from the view it receives. The debouncing
    // drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label2, "method 'onViewClicked'");
    llLabel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label3, "method 'onViewClicked'");
    llLabel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label4, "method 'onViewClicked'");
    llLabel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label5, "method 'onViewClicked'");
    llLabel5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label6, "method 'onViewClicked'");
    llLabel6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as spent; the local copy is used for the rest of the
    // method.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvLabel11 = null;
    target.tvLabel12 = null;
    target.tvLabel13 = null;
    target.tvLabel21 = null;
    target.tvLabel22 = null;
    target.tvLabel23 = null;
    target.tvLabel31 = null;
    target.tvLabel32 = null;
    target.tvLabel33 = null;
    target.tvLabel41 = null;
    target.tvLabel42 = null;
    target.tvLabel43 = null;
    target.tvLabel51 = null;
    target.tvLabel52 = null;
    target.tvLabel53 = null;
    target.tvLabel61 = null;
    target.tvLabel62 = null;
    target.tvLabel63 = null;
    target.tvLastTime = null;

    // Each anonymous listener captures the activity, so removing it stops the row views from
    // keeping the activity reachable after unbind.
    llLabel1View.setOnClickListener(null);
    llLabel1View = null;
    llLabel2View.setOnClickListener(null);
    llLabel2View = null;
    llLabel3View.setOnClickListener(null);
    llLabel3View = null;
    llLabel4View.setOnClickListener(null);
    llLabel4View = null;
    llLabel5View.setOnClickListener(null);
    llLabel5View = null;
    llLabel6View.setOnClickListener(null);
    llLabel6View = null;
  }
}
