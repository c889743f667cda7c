/*
 * Finds the title, nested list and status arrow of one sport group row by id inside the row view
 * and assigns them to the holder's fields. Unbind sets them back to null and throws if called
 * twice. A missing id or a view of the wrong type makes the constructor throw.
 */
package com.evdevan.xunoversea.mibrofit.view.sportrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class SportGroupAdapter$MainHolder_ViewBinding implements Unbinder {
  private SportGroupAdapter.MainHolder target;

  public SportGroupAdapter$MainHolder_ViewBinding(SportGroupAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sport_type, "field 'mRecyclerView'", RecyclerView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    SportGroupAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.ivStatus = null;
  }
}
