/*
 * Links HelpActivity's four annotated view fields (status bar spacer, title bar, list and bottom
 * button) to views found by id, and clears them on unbind. Each lookup is required, so a layout
 * that lacks any of these ids fails at bind time rather than leaving a null field.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // With no explicit source, views are searched in the activity window's decor view, so the
    // content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.mRecyclerView = null;
    target.btnNext = null;
  }
}
