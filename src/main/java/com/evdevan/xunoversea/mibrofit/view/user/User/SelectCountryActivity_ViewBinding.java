/*
 * Binds each @BindView field of SelectCountryActivity to its view by id and clears them on unbind.
 * The single-argument constructor looks inside the activity's decor view. Each findRequiredView
 * call throws if its id is missing from the layout, naming the field in the message.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class SelectCountryActivity_ViewBinding implements Unbinder {
  private SelectCountryActivity target;

  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCountryActivity_ViewBinding(SelectCountryActivity target, View source) {
    // Kept so unbind can later null out the same activity's view fields.
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvSelectCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_country_title, "field 'tvSelectCountryTitle'", TextView.class);
    target.tvSelectCountryTip = Utils.findRequiredViewAsType(source, R.id.tv_select_country_tip, "field 'tvSelectCountryTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCountryActivity target = this.target;
    // Unbinding twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mRecyclerView = null;
    target.btnNext = null;
    target.tvSelectCountryTitle = null;
    target.tvSelectCountryTip = null;
  }
}
