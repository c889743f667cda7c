/*
 * ButterKnife binding for MoveAboutFragment. It finds the RecyclerView in the fragment's root,
 * throwing if it is missing or of the wrong type. Unbind clears the field and fails if called
 * twice.
 */
package com.evdevan.xunoversea.mibrofit.view.user.MoveAbout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class MoveAboutFragment_ViewBinding implements Unbinder {
  private MoveAboutFragment target;

  @UiThread
  public MoveAboutFragment_ViewBinding(MoveAboutFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveAboutFragment target = this.target;
    // A second unbind throws, because the first already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
