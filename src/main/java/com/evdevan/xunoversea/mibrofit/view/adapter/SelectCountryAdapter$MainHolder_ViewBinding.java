/*
 * Attaches the three fields of SelectCountryAdapter.MainHolder to the row's views by id and
 * releases them again. The Utils lookups throw when ll_main, tv_name or iv_select is missing, or
 * when a typed view is not of the expected class; unbind clears the fields and throws if called a
 * second time.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class SelectCountryAdapter$MainHolder_ViewBinding implements Unbinder {
  private SelectCountryAdapter.MainHolder target;

  public SelectCountryAdapter$MainHolder_ViewBinding(SelectCountryAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectCountryAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvName = null;
    target.ivSelect = null;
  }
}
