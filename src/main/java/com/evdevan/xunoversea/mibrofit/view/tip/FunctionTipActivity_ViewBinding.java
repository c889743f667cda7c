/*
 * Sets and clears the view fields that FunctionTipActivity declares with @BindView. The views of
 * all three panels are looked up together, whichever type is shown, so the layout must contain
 * every id even though only one panel becomes visible. The one-argument constructor searches from
 * the window's decor view, the same root that ButterKnife.bind(this) uses for an activity.
 */
package com.evdevan.xunoversea.mibrofit.view.tip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public class FunctionTipActivity_ViewBinding implements Unbinder {
  private FunctionTipActivity target;

  public FunctionTipActivity_ViewBinding(FunctionTipActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public FunctionTipActivity_ViewBinding(FunctionTipActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent, naming the quoted field. The AsType variants also
    // throw when the view is not of the given class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", XunTitleView.class);
    // The three panel containers are bound as plain View because the activity only changes their
    // visibility.
    target.layoutBind = Utils.findRequiredView(source, R.id.ll_bind, "field 'layoutBind'");
    target.tvBindTip1 = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip_1, "field 'tvBindTip1'", TextView.class);
    target.tvBindTip2 = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip_2, "field 'tvBindTip2'", TextView.class);
    target.tvBindTip3 = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip_3, "field 'tvBindTip3'", TextView.class);
    // btnBindSearch is requested as TextView, so a Button in the layout also satisfies it, since
    // Button extends TextView.
    target.btnBindSearch = Utils.findRequiredViewAsType(source, R.id.btn_bind_search, "field 'btnBindSearch'", TextView.class);
    target.llOpenBT = Utils.findRequiredView(source, R.id.ll_open_bt, "field 'llOpenBT'");
    target.tvOpenBTStep1 = Utils.findRequiredViewAsType(source, R.id.tv_open_bt_step_1, "field 'tvOpenBTStep1'", TextView.class);
    target.tvOpenBTTip1 = Utils.findRequiredViewAsType(source, R.id.tv_open_bt_tip_1, "field 'tvOpenBTTip1'", TextView.class);
    // The field name and the id differ here: ivOpenBTTip1 comes from iv_open_bt_step_1, and
    // ivOpenBTTip2 below comes from iv_open_bt_step_2.
    target.ivOpenBTTip1 = Utils.findRequiredViewAsType(source, R.id.iv_open_bt_step_1, "field 'ivOpenBTTip1'", ImageView.class);
    target.tvOpenBTStep2 = Utils.findRequiredViewAsType(source, R.id.tv_open_bt_step_2, "field 'tvOpenBTStep2'", TextView.class);
    target.tvOpenBTTip2 = Utils.findRequiredViewAsType(source, R.id.tv_open_bt_tip_2, "field 'tvOpenBTTip2'", TextView.class);
    target.ivOpenBTTip2 = Utils.findRequiredViewAsType(source, R.id.iv_open_bt_step_2, "field 'ivOpenBTTip2'", ImageView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", Button.class);
    target.llOtaFail = Utils.findRequiredView(source, R.id.ll_ota_fail, "field 'llOtaFail'");
    target.tvOtaFail = Utils.findRequiredViewAsType(source, R.id.tv_ota_fail, "field 'tvOtaFail'", TextView.class);
  }

  @Override
  public void unbind() {
    FunctionTipActivity target = this.target;
    // A repeated unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the guard above catches a second call even if
    // the nulling below were interrupted.
    this.target = null;

    // After this point the activity holds no views, and any later access to these fields sees
    // null.
    target.statusBar = null;
    target.mTopBar = null;
    target.layoutBind = null;
    target.tvBindTip1 = null;
    target.tvBindTip2 = null;
    target.tvBindTip3 = null;
    target.btnBindSearch = null;
    target.llOpenBT = null;
    target.tvOpenBTStep1 = null;
    target.tvOpenBTTip1 = null;
    target.ivOpenBTTip1 = null;
    target.tvOpenBTStep2 = null;
    target.tvOpenBTTip2 = null;
    target.ivOpenBTTip2 = null;
    target.btnSetting = null;
    target.llOtaFail = null;
    target.tvOtaFail = null;
  }
}
