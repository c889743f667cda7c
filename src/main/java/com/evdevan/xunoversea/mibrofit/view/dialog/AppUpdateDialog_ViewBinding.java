/*
 * Links AppUpdateDialog's annotated view fields to the views in its layout, and clears them again.
 * The constructor looks up each id under the source view. Utils fails fast with an
 * IllegalStateException naming the field if an id is missing or has the wrong type. unbind nulls
 * every field and may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class AppUpdateDialog_ViewBinding implements Unbinder {
  private AppUpdateDialog target;

  public AppUpdateDialog_ViewBinding(AppUpdateDialog target) {
    // The default source is the window's decor view, which holds the content placed by
    // setContentView. This constructor only finds the views after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public AppUpdateDialog_ViewBinding(AppUpdateDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // llContent is a plain View, so it needs no type check or cast.
    target.llContent = Utils.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.tvVersionTitle = Utils.findRequiredViewAsType(source, R.id.tvVersionTitle, "field 'tvVersionTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvSizeTitle = Utils.findRequiredViewAsType(source, R.id.tvSizeTitle, "field 'tvSizeTitle'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondTitle, "field 'tvSecondTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AppUpdateDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what lets the check above catch repeat calls.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.llContent = null;
    target.tvVersionTitle = null;
    target.tvVersion = null;
    target.tvSizeTitle = null;
    target.tvSize = null;
    target.tvSecondTitle = null;
  }
}
