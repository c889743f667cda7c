/*
 * Connects the contact detail screen's sixteen fields to views found by id, and routes taps on six
 * views found by raw id to a single handler, onViewClicked. The constructor keeps each clickable
 * view in its own field so that unbind can detach its listener. unbind first nulls the screen's
 * fields, then removes the six listeners and drops the kept views. Every listener passes the
 * tapped view along, so the handler receives which of the six was tapped.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;
import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.TopBar;

/**
 * ButterKnife binding of ContactDetailActivity: finds its views by id and sends their clicks to its click methods.
 */
public class ContactDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to refuse a second call.
   */
  private ContactDetailActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener; the field name carries the raw
   * id that was used to find it.
   */
  private View view2131296715;

  private View view2131296733;

  private View view2131296754;

  private View view2131296758;

  private View view2131296770;

  private View view2131296772;

  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    // setContentView must already have run, because the lookup starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it; they keep calling it until
   * unbind detaches them.
   */
  public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
    this.target = target;

    View view;
    // statusBar is found as a plain View, so its type is not checked.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    target.llRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.llHealthData = Utils.findRequiredViewAsType(source, R.id.ll_healthData, "field 'llHealthData'", LinearLayout.class);
    target.llMessage1 = Utils.findRequiredViewAsType(source, R.id.ll_message1, "field 'llMessage1'", LinearLayout.class);
    target.llMessage2 = Utils.findRequiredViewAsType(source, R.id.ll_message2, "field 'llMessage2'", LinearLayout.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    // The raw id is used as given; the quoted text appears only in the error thrown when no view
    // has that id.
    view = Utils.findRequiredView(source, 2131296758, "method 'onViewClicked'");
    // Stored before the listener is set, so unbind can always reach this view.
    view2131296758 = view;
    // ButterKnife's debouncing listener ignores further debounced clicks until the main thread
    // runs its re-enable post, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view itself is passed, so one handler serves all six views.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296772, "method 'onViewClicked'");
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296715, "method 'onViewClicked'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296733, "method 'onViewClicked'");
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296770, "method 'onViewClicked'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296754, "method 'onViewClicked'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactDetailActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The screen's view fields are nulled first; the kept click views below are still available
    // for removing listeners.
    target.statusBar = null;
    target.mTopBar = null;
    target.tvName = null;
    target.tvNickName = null;
    target.tvId = null;
    target.llSend = null;
    target.llStar = null;
    target.llRemarks = null;
    target.llLocation = null;
    target.ivAvatar = null;
    target.llHealthData = null;
    target.llMessage1 = null;
    target.llMessage2 = null;
    target.mSwitch = null;
    target.tvSend = null;
    target.ivSend = null;

    // Removing the listeners stops later taps from calling onViewClicked on a screen whose fields
    // are now null.
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
  }
}
