/*
 * Binds one movement-type group row. It finds a title bar with its text and status icon, a content
 * layout holding a nested NListView, and a divider view. The constructor fills the holder's six
 * fields from the row, and unbind sets them to null.
 */
package com.evdevan.module.settingwatch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import leo.work.support.Widget.NListView;

public class MovementTypeGroupAdapter$MainHolder_ViewBinding implements Unbinder {
  private MovementTypeGroupAdapter.MainHolder target;

  public MovementTypeGroupAdapter$MainHolder_ViewBinding(MovementTypeGroupAdapter.MainHolder target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    // The id here is R.id.mListView rather than a snake_case name, so the layout must use exactly
    // that id.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", NListView.class);
    // itemLine is looked up without a type, so any view class works there. Only its absence
    // throws.
    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
  }

  @Override
  public void unbind() {
    MovementTypeGroupAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.ivStatus = null;
    target.layoutMain = null;
    target.mListView = null;
    target.itemLine = null;
  }
}
