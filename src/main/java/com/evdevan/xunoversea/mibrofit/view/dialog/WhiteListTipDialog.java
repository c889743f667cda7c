/*
 * Shows a one-at-a-time modal dialog that walks the user through four background-keeping settings
 * and saves a whitelist flag in the app config once all four count as done. The boolean array
 * opens holds progress: tapping a row opens that setting's page and marks it, and ticking a row's
 * box is refused until its row was opened. The notification-listener row is marked only through
 * its checkbox, which follows the system state in the constructor and in onResume. setButtonStatus
 * enables the confirm button only when all four flags are true.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.base.utils.check.AutoStartBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.module.common.system.NotificationsUtils;
import com.evdevan.xunoversea.mibrofit.view.app.Hold.AutoStartActivity;
import com.evdevan.xunoversea.mibrofit.view.app.Hold.LockActivity;
import com.evdevan.xunoversea.mibrofit.view.app.Hold.PowerSavingActivity;

import leo.work.support.Base.Util.JumpUtil;

public class WhiteListTipDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {

    /**
     * The last dialog created by showWhiteListTipDialog; it may already be dismissed.
     */
    private static WhiteListTipDialog instance;
    /**
     * Dismisses any dialog still showing before creating and showing a new one. If that dismiss
     * throws, the old reference is dropped and the new dialog still opens.
     */
    public static void showWhiteListTipDialog(Context context,Activity activity){
        try{
            if(instance!=null&&instance.isShowing()){
                instance.dismiss();
            }
        }catch (Exception e){
            instance=null;
        }
        instance = new WhiteListTipDialog(context,activity);
        instance.show();
    }
    public static WhiteListTipDialog getInstance() {
        return instance;
    }
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.mCheckBox1)
    CheckBox mCheckBox1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.mCheckBox2)
    CheckBox mCheckBox2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.mCheckBox3)
    CheckBox mCheckBox3;
    @BindView(R.id.btn_success)
    Button btnSuccess;
    private Activity activity;
    /**
     * Views are only bound after setContentView, so all text setup must come after the
     * ButterKnife.bind call. opens is a field initializer, so it already exists when this body
     * runs.
     */
    public WhiteListTipDialog(Context context,Activity activity) {
        super(context, R.style.BaseDialog);
        this.activity=activity;
        this.setContentView(R.layout.dialog_whitelisttip);
        ButterKnife.bind(this);
        tvTitle.setText(StringDao.getString("tip96"));
        tvTip.setText(StringDao.getString("tip97"));
        tvTip1.setText(StringDao.getString("tip98"));
        tvTip2.setText(StringDao.getString("tip99"));
        tvTip3.setText(StringDao.getString("tip100"));
        tvTip4.setText(StringDao.getString("tip101"));
        btnSuccess.setText(StringDao.getString("tip102"));
        // The lock step is counted as done from the start, so the user never has to open its page.
        opens[2]=true;
        // On Samsung the power-saving row is hidden and its step is counted as done, so the button
        // can still be enabled.
        if(AutoStartBiz.isSamsung()){
            llTip2.setVisibility(View.GONE);
            opens[1]=true;
        }
        mCheckBox1.setOnCheckedChangeListener(this);
        mCheckBox2.setOnCheckedChangeListener(this);
        mCheckBox3.setOnCheckedChangeListener(this);
        // Listeners are attached before the next setChecked on purpose. If notification access is
        // already on, the callback sets opens[3] and updates the button.
        mCheckBox4.setOnCheckedChangeListener(this);
        mCheckBox4.setChecked(NotificationsUtils.isNotificationListenersEnabled(context));
        // Back and outside taps cannot close the dialog, so it closes only through the close icon
        // or a completed confirm.
        this.setCancelable(false);
        setButtonStatus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        //设置x,y,初始位置
        window.setGravity(Gravity.CENTER);
        DisplayMetrics outMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Uses the full display width and keeps the height from the window attributes. The
        // transparent background lets the layout draw its own shape.
        window.setLayout(outMetrics.widthPixels, window.getAttributes().height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Progress flags by index: 0 auto-start, 1 power saving, 2 lock, 3 notification listener.
     */
    private boolean[]opens=new boolean[]{false,false,false,false};
    @OnClick({R.id.iv_close, R.id.ll_tip1, R.id.ll_tip2, R.id.ll_tip3, R.id.ll_tip4, R.id.btn_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_tip1:
                JumpUtil.go(activity, AutoStartActivity.class);
                opens[0]=true;
                break;
            case R.id.ll_tip2:
                JumpUtil.go(activity, PowerSavingActivity.class);
                opens[1]=true;
                break;
            case R.id.ll_tip3:
                JumpUtil.go(activity, LockActivity.class);
                opens[2]=true;
                break;
            // When access is already granted the tap does nothing. Otherwise it asks the system
            // for it, and the result is read back later in onResume.
            case R.id.ll_tip4:
                if(NotificationsUtils.isNotificationListenersEnabled(getContext())){
                    return;
                }
                NotificationsUtils.requestNotifyListeners(activity);
                break;
            case R.id.btn_success:
                // The button is also disabled by setButtonStatus; this check guards the save
                // either way.
                if(opens[0]&&opens[1]&&opens[2]&&opens[3]){
                    AppConfig config=AppConfigDao.getConfig();
                    config.setWhiteList(true);
                    AppConfigDao.edit(config);
                    dismiss();
                }
                break;
        }
    }
    @BindView(R.id.ll_tip1)
    LinearLayout llTip1;
    @BindView(R.id.ll_tip2)
    LinearLayout llTip2;
    @BindView(R.id.ll_tip3)
    LinearLayout llTip3;
    @BindView(R.id.ll_tip4)
    LinearLayout llTip4;
    @BindView(R.id.mCheckBox4)
    CheckBox mCheckBox4;
    @BindView(R.id.tv_tip4)
    TextView tvTip4;
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(!b){
            setButtonStatus();
            return;
        }
        // A setting not yet opened can't be ticked; open its page instead
        switch (compoundButton.getId()){
            case R.id.mCheckBox1:
                if(!opens[0]){
                    mCheckBox1.setChecked(false);
                    // Sends the user to that step's page, which marks it. Returning and ticking
                    // the box again then succeeds.
                    llTip1.callOnClick();
                }
                break;
            case R.id.mCheckBox2:
                if(!opens[1]){
                    mCheckBox2.setChecked(false);
                    llTip2.callOnClick();
                }
                break;
            case R.id.mCheckBox3:
                if(!opens[2]){
                    mCheckBox3.setChecked(false);
                    llTip3.callOnClick();
                }
                break;
            case R.id.mCheckBox4:
                opens[3]=b;
                break;
        }
        setButtonStatus();
    }
    /**
     * At 30% alpha the button is also disabled, so the look and the behavior stay in step.
     */
    private void setButtonStatus(){
        if(opens[0]&&opens[1]&&opens[2]&&opens[3]){
            btnSuccess.setAlpha(1);
            btnSuccess.setEnabled(true);
        }else{
            btnSuccess.setAlpha(.30f);
            btnSuccess.setEnabled(false);
        }
    }

    /**
     * Dialog has no lifecycle resume, so the host must call this after returning from the system
     * settings screen. Setting the box fires onCheckedChanged, which may set opens[3] and enable
     * the button. Any exception is ignored.
     */
    public void onResume() {
        try{
            mCheckBox4.setChecked(NotificationsUtils.isNotificationListenersEnabled(getContext()));
        }catch (Exception e){}
    }
}
