/*
 * Connects RegisterActivity to its layout. The constructor looks up each bound view by id and
 * assigns it to the activity's field. For six of those views it also installs a click listener
 * that forwards to RegisterActivity.onClick. Those six views are kept here so that unbind can
 * detach their listeners after clearing every view field on the activity; unbind may run only
 * once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These clickable views are held only so that unbind can remove their listeners.
   */
  private View phoneClearClickView;
  private View pwdClearClickView;
  private View showHidePwClickView;
  private View codeClearClickView;
  private View sendCodeClickView;
  private View confirmClickView;

  /**
   * The activity form searches the window's decor view, which holds the whole view hierarchy of
   * the screen.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent from source or the view has the wrong type,
   * and the quoted description names the field, plus the method for clickable views, in that
   * error.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'tvRegisterTitle'", TextView.class);
    target.tvRegisterDesc = Utils.findRequiredViewAsType(source, R.id.tv_register_desc, "field 'tvRegisterDesc'", TextView.class);
    target.tvAreaFlag = Utils.findRequiredViewAsType(source, R.id.tv_area_flag, "field 'tvAreaFlag'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPwd'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // For clickable views the untyped lookup comes first and castView checks the type, so the same
    // View becomes both the field and the listener host.
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivClearPhone' and method 'onClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_phone_clear, "field 'ivClearPhone'", ImageView.class);
    phoneClearClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap on send code or confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_clear, "field 'ivClearPwd' and method 'onClick'");
    target.ivClearPwd = Utils.castView(view, R.id.iv_password_clear, "field 'ivClearPwd'", ImageView.class);
    pwdClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_showHidePw, "field 'ivShowPwd' and method 'onClick'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_showHidePw, "field 'ivShowPwd'", ImageView.class);
    showHidePwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code_clear, "field 'icClearCode' and method 'onClick'");
    target.icClearCode = Utils.castView(view, R.id.iv_code_clear, "field 'icClearCode'", ImageView.class);
    codeClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are only looked up and cast.
    target.ivPwdStatus1 = Utils.findRequiredViewAsType(source, R.id.iv_pwd_status1, "field 'ivPwdStatus1'", ImageView.class);
    target.ivPwdStatus2 = Utils.findRequiredViewAsType(source, R.id.iv_pwd_status2, "field 'ivPwdStatus2'", ImageView.class);
    target.tvPwdTip1 = Utils.findRequiredViewAsType(source, R.id.tv_pwd_tip1, "field 'tvPwdTip1'", TextView.class);
    target.tvPwdTip2 = Utils.findRequiredViewAsType(source, R.id.tv_pwd_tip2, "field 'tvPwdTip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    sendCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvTip and btnAgreementPrivacy are only bound here; initViews hands them to PermissionUtils.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
    target.btnAgreementPrivacy = Utils.findRequiredViewAsType(source, R.id.btn_agreement_privacy, "field 'btnAgreementPrivacy'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views; code on the activity
    // that touches them afterwards gets null.
    target.statusBar = null;
    target.tvRegisterTitle = null;
    target.tvRegisterDesc = null;
    target.tvAreaFlag = null;
    target.etPhone = null;
    target.etPwd = null;
    target.etCode = null;
    target.ivClearPhone = null;
    target.ivClearPwd = null;
    target.ivShowPwd = null;
    target.icClearCode = null;
    target.ivPwdStatus1 = null;
    target.ivPwdStatus2 = null;
    target.tvPwdTip1 = null;
    target.tvPwdTip2 = null;
    target.btnSendCode = null;
    target.btnConfirm = null;
    target.tvTip = null;
    target.btnAgreementPrivacy = null;

    // Removing the listeners means the views no longer hold forwarding listeners that reference
    // the target activity.
    phoneClearClickView.setOnClickListener(null);
    phoneClearClickView = null;
    pwdClearClickView.setOnClickListener(null);
    pwdClearClickView = null;
    showHidePwClickView.setOnClickListener(null);
    showHidePwClickView = null;
    codeClearClickView.setOnClickListener(null);
    codeClearClickView = null;
    sendCodeClickView.setOnClickListener(null);
    sendCodeClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
