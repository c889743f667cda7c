/*
 * Binds the four view fields of SportTypeSelectActivity to views found by id, and clears them
 * again on unbind; the activity reads these fields only after binding has run.
 */
package com.evdevan.xunoversea.mibrofit.view.sportrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class SportTypeSelectActivity_ViewBinding implements Unbinder {
  private SportTypeSelectActivity target;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole activity
   * layout.
   */
  public SportTypeSelectActivity_ViewBinding(SportTypeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportTypeSelectActivity_ViewBinding(SportTypeSelectActivity target, View source) {
    this.target = target;

    // Each required lookup fails when its id is missing or, for typed lookups, when the view has
    // another class; the quoted field name goes into that error.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivCLose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivCLose'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SportTypeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tvAll = null;
    target.ivCLose = null;
    target.mRecyclerView = null;
  }
}
