/*
 * Fills HealthReminderTypeActivity's fields: status bar, title bar, a type image, a RecyclerView,
 * and an add row made of a LinearLayout with its TextView. All lookups are required and none gets
 * a listener. unbind nulls each field and works only once.
 */
package com.evdevan.module.settingwatch.ui.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public class HealthReminderTypeActivity_ViewBinding implements Unbinder {
  private HealthReminderTypeActivity target;

  public HealthReminderTypeActivity_ViewBinding(HealthReminderTypeActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public HealthReminderTypeActivity_ViewBinding(HealthReminderTypeActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", XunTitleView.class);
    target.ivReminderType = Utils.findRequiredViewAsType(source, R.id.ivReminderType, "field 'ivReminderType'", ImageView.class);
    // The list id here is mRecyclerView, while the main reminder screen uses recyclerView. Each
    // binding asks for the id its own layout defines.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthReminderTypeActivity target = this.target;
    // target being null means unbind already ran, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.ivReminderType = null;
    target.mRecyclerView = null;
    target.llAdd = null;
    target.tvAdd = null;
  }
}
