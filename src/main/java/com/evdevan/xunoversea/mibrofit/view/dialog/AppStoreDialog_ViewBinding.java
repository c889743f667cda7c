/*
 * ButterKnife binding for AppStoreDialog that assigns each of its thirteen @BindView fields from a
 * root view. It wires no listeners because the dialog sets its own. ButterKnife.bind(this) on the
 * dialog uses the window decor view as root, so the layout must already be set.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class AppStoreDialog_ViewBinding implements Unbinder {
  private AppStoreDialog target;

  public AppStoreDialog_ViewBinding(AppStoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppStoreDialog_ViewBinding(AppStoreDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type. Every id
    // listed must therefore exist in the dialog's layout, including those the dialog never reads.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvSizeTitle = Utils.findRequiredViewAsType(source, R.id.tvSizeTitle, "field 'tvSizeTitle'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondTitle, "field 'tvSecondTitle'", TextView.class);
    target.clStoreGuide = Utils.findRequiredViewAsType(source, R.id.clStoreGuide, "field 'clStoreGuide'", ConstraintLayout.class);
    target.llAppUpdate = Utils.findRequiredViewAsType(source, R.id.llAppUpdate, "field 'llAppUpdate'", LinearLayout.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AppStoreDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the dialog's field references are cleared. Listeners the dialog set itself remain on
    // the views.
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.llContent = null;
    target.tvVersion = null;
    target.tvSizeTitle = null;
    target.tvSize = null;
    target.tvSecondTitle = null;
    target.clStoreGuide = null;
    target.llAppUpdate = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
  }
}
