/*
 * Dialog with two uses chosen by the type passed in. Type 1 shows the update section with the
 * title, type 2 shows the store-rating section with main and sub titles, and any other value
 * leaves both sections as the layout declares them. Both buttons dismiss the dialog, notify the
 * optional callback, and report a status for the last connected device's stored address through
 * UserNet.upPopupStatus. Cancel then opens EditHelpActivity. Confirm opens Google Play rating when
 * Google Play services are available, and AppStoreScoreManager.openMainLandPlay otherwise.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.module.mesecond.manager.AppStoreScoreManager;
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils;
import com.evdevan.xunoversea.mibrofit.view.app.help.EditHelpActivity;

import leo.work.support.Support.Common.Is;

public class AppStoreDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvSizeTitle)
    TextView tvSizeTitle;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvSecondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.clStoreGuide)
    ConstraintLayout clStoreGuide;
    @BindView(R.id.llAppUpdate)
    LinearLayout llAppUpdate;
    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;


    /**
     * Used as the context for starting activities, checking Google Play services and reading the
     * screen width.
     */
    private Activity activity;
    private String title;
    //配置弹窗类型  1：新版本提示弹窗  2：商店评分引导弹窗
    private int dialogType;
    private String mainTitle;
    private String subTitle;

    private OnCommonTipDialogCallBack callBack;
    /**
     * Status codes passed to upPopupStatus: confirm sends 2 and cancel sends 3.
     */
    private static final int UP_POPUP_STATUS_OK = 2;
    public static final int UP_POPUP_STATUS_TEST = 1;
    public static final int UP_POPUP_STATUS_CANCLE = 3;
    //各个按钮弹窗对应的类型
    public static final int DIALOG_TYPE_UPDATE = 1;
    public static final int DIALOG_TYPE_STORE_GUIDE = 2;

    /**
     * title is shown only for type 1, and mainTitle and subTitle only for type 2.
     */
    public AppStoreDialog(Activity activity, String title, int type, String mainTitle, String subTitle) {
        super(activity, R.style.BaseDialog);
        this.activity = activity;
        init(title, type, mainTitle,subTitle);
    }

    private void init(String title, int type, String mainTitle, String subTitle) {
        setCanceledOnTouchOutside(true);
        // The layout must be set before ButterKnife.bind, which looks views up in the dialog's
        // window. The arguments are stored before initViews, which reads them.
        setContentView(R.layout.dialog_store_guide);
        ButterKnife.bind(this);
        this.title = title;
        this.dialogType = type;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        initViews();
        initListener();
    }

    protected void initViews() {
        // Example: type 2 fills tvMainTitle and tvSubTitle, hides llAppUpdate and shows
        // clStoreGuide, while tvTitle keeps its layout text.
        if (dialogType == DIALOG_TYPE_UPDATE) {
            tvTitle.setText(title);
            //新版本引导窗口显示
            llAppUpdate.setVisibility(View.VISIBLE);
            //商店评分引导窗口隐藏
            clStoreGuide.setVisibility(View.GONE);
        } else if (dialogType == DIALOG_TYPE_STORE_GUIDE) {
            tvMainTitle.setText(mainTitle);
            tvSubTitle.setText(subTitle);
            //新版本引导窗口隐藏
            llAppUpdate.setVisibility(View.GONE);
            //商店评分引导窗口显示
            clStoreGuide.setVisibility(View.VISIBLE);
        }
    }

    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The callback runs after dismiss, and the report and the activity launch follow
                // whether or not a callback is set.
                dismiss();
                if (callBack != null) {
                    callBack.onFail();
                }

                // 取消按钮：上报取消状态
                String last_connection_device_mac
                        = PreferencesUtils.getString("last_connection_device_mac");
                // With no saved address the report is skipped and only logged, and the flow
                // continues.
                if(!Is.isEmpty(last_connection_device_mac)) {
                    com.evdevan.module.mesecond.net.UserNet device = new com.evdevan.module.mesecond.net.UserNet();
                    device.upPopupStatus(last_connection_device_mac, UP_POPUP_STATUS_CANCLE, null);
                }else{
                    XunLogUtil.e("[商店评分引导]设备mac地址为空，上报弹窗触发状态");
                }

                // Cancel always ends by opening the help editor from the dialog's activity.
                Intent intent=new Intent(activity, EditHelpActivity.class);
                activity.startActivity(intent);
            }
        });

        tvSave.setOnClickListener(view -> {
            dismiss();
            if (callBack != null) {
                callBack.onSuccess();
            }
            // 确认按钮：上报确认状态
            String last_connection_device_mac
                    = PreferencesUtils.getString("last_connection_device_mac");
            if(!Is.isEmpty(last_connection_device_mac)) {
                com.evdevan.module.mesecond.net.UserNet device = new com.evdevan.module.mesecond.net.UserNet();
                device.upPopupStatus(last_connection_device_mac,UP_POPUP_STATUS_OK,null);
            }else{
                XunLogUtil.e("[商店评分引导]设备mac地址为空，上报弹窗触发状态");
            }

            //判断是否支持google play
            boolean support = CommonUtil.isGooglePlayServicesAvailable(activity);
            XunLogUtil.e("[商店评分引导]是否支持googlePlay = "+support);
            // Google Play is used when its services are available; otherwise
            // AppStoreScoreManager.openMainLandPlay is used.
            if (support) {
                //google 应用市场
                AppStoreScoreManager.googleEvaluate(activity);
            } else {
                //国内应用市场
                AppStoreScoreManager.openMainLandPlay(activity);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Leaves a 20% margin overall. Example: a 1080 px screen gives 1080 - 216 = 864 px. The
        // cast truncates the margin, so 1079 gives 1079 - 215 = 864.
        lp.width = ScreenUtils.getScreenWidth(activity) - (int) (ScreenUtils.getScreenWidth(activity) * 0.2f);
        // Passing the changed attributes here applies the centring and width to the window.
        onWindowAttributesChanged(lp);
    }


    /**
     * These accessors return views bound in the constructor, so callers can change their text
     * after creating the dialog.
     */
    public TextView getTvCancel() {
        return tvCancel;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvSave() {
        return tvSave;
    }

    public TextView getTvSecondTitle() {
        return tvSecondTitle;
    }

    /**
     * The callback is optional, and each button checks for null before calling it.
     */
    public void setCallBack(OnCommonTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * onFail is called from the cancel button and onSuccess from the confirm button, each after
     * dismiss.
     */
    public interface OnCommonTipDialogCallBack {
        void onFail();

        void onSuccess();
    }
}
