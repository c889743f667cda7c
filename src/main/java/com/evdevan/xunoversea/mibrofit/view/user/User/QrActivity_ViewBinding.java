/*
 * Binds QrActivity's view fields. The constructor looks up each of the fifteen ids in a root view
 * and stores the view in the matching field, and unbind() clears every one of them. The same
 * instance can be unbound only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.SquareImageView;
import leo.work.support.Widget.TopBar;

public class QrActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), which uses it to tell whether bindings are
   * still live.
   */
  private QrActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public QrActivity_ViewBinding(QrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrActivity_ViewBinding(QrActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class. The quoted
    // field text names the field in that error.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", CardView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // The field is a plain View, so no type check is needed here.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", SquareImageView.class);
    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_stepCount, "field 'tvStepCount'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
  }

  @Override
  public void unbind() {
    QrActivity target = this.target;
    // A second unbind() throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mCardView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvId = null;
    target.ivQr = null;
    target.tvStepCount = null;
    target.tvKcal = null;
    target.tvKm = null;
    target.tvTip = null;
    target.btnShare = null;
  }
}
