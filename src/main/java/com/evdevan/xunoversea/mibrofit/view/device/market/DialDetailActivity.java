/*
 * Shows one watch-face dial, fetched by id for the device keyed by mac, and drives its purchase,
 * trial, download, push to the watch, switching and deletion. The install button is the central
 * entry point: a click routes to payment, a direct switch command, a file download or a push of
 * the cached file, and several event handlers press it again in code. EventBus events for download
 * progress, push (OTA) progress, switch and delete results, and Bluetooth state arrive on the main
 * thread. They update the shared dialModel, and each change is drawn through showDialView, which
 * picks the button text, colours and which extra buttons are visible. dialModel stays null until
 * the network callback fills it, so the install click, download and OTA handlers return early
 * until then.
 */
package com.evdevan.xunoversea.mibrofit.view.device.market;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.Biz.down.DownLoadFileListBiz;
import com.evdevan.xunoversea.mibrofit.Biz.manager.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DialPushManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.module.dial.model.DownloadFileModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DownLoadEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SwitchDialEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.net.DialNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialMainActivity;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialParamsUtils;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialPayTypeActivity;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialPayUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.File.FileSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialDetailActivity extends BaseActivity {

    private static final String TAG = "DialDetailActivity";
    /**
     * Both come from the intent extras written by open; mac also keys the DeviceDao and
     * DeviceInfoDao lookups and is passed back to MainActivity when the connection or Bluetooth
     * goes away.
     */
    private String id, mac;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_dial_name)
    TextView tvDialName;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_label3)
    TextView tvLabel3;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.tv_tip_desc)
    TextView tvTipDesc;
    @BindView(R.id.btn_collect)
    ImageView btnCollect;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.btn_install)
    Button btnInstall;
    @BindView(R.id.btn_dial_trial)
    Button btnDialTrial;

    /**
     * Replaced on each successful load. Local changes to progress, isStep, trialStatus and
     * collection live only in this instance until the next reload overwrites them.
     */
    private DialModel dialModel;
    private DeviceInfoModel deviceInfoModel;
    private DeviceModel deviceModel;
    /**
     * Highest progress drawn so far. It is shared by the download and OTA phases and reset at
     * download start and OTA start.
     */
    private int lastProgress;
    /**
     * Only one tip dialog is kept; openTipDialog dismisses the previous one before replacing it.
     */
    private CommonTipDialog commonTipDialog;
    /**
     * isToInstall asks for one automatic install press after loading; isInPay is set when leaving
     * for the payment screen, so that onResume reloads and acts on the new pay status.
     */
    private boolean isToInstall, isInPay;

    /**
     * Writes the three extras that initData reads back; passing isToInstall true makes the screen
     * press install by itself once the dial details arrive.
     */
    public static void open(Activity activity, String id, String mac, boolean isToInstall) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("mac", mac);
        bundle.putBoolean("isToInstall", isToInstall);
        JumpUtil.go(activity, DialDetailActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        mac = getIntent().getStringExtra("mac");
        isToInstall = getIntent().getBooleanExtra("isToInstall", false);
        // Both lookups use mac. deviceModel supplies the Bluetooth name for pushes and is sent
        // with every state report; deviceInfoModel only gates the trial button, and showDialView
        // checks it for null.
        deviceModel = DeviceDao.getDevice(mac);
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("tip80"));
        tvTipTitle.setText(StringDao.getString("tip78"));
        tvTipDesc.setText(StringDao.getString("tip79"));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_dialdetail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from payment triggers a reload here, so ordinary resumes keep the current
        // dialModel.
        if (isInPay) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context);
        new DialNet().getDialdescById(id, mac, new DialNet.OnGetDialdescByIdCallBack() {
            @Override
            public void onSuccess(DialModel dialModel) {
                LoadingDialog.dismissLoading();
                DialDetailActivity.this.dialModel = dialModel;
                showDialView();
                if (isInPay) {
                    // Pay status 1 with a non-zero trial status is a dial bought after a trial.
                    // With trial status 1 the watch gets a trial notice with argument 1; any other
                    // non-zero status presses install, for example pay 1 and trial 2 leads to an
                    // install click.
                    if (DialDetailActivity.this.dialModel.getPayStatus() == 1 && DialDetailActivity.this.dialModel.getTrialStatus() != 0) {
                        if (DialDetailActivity.this.dialModel.getTrialStatus() == 1) {//展示试用已过期
                            DataSendManager.trialDialNotice(Long.parseLong(DialDetailActivity.this.dialModel.getPlatformId()), 1);
                        } else {
                            btnInstall.callOnClick();
                        }
                    }
                    // Cleared whatever the statuses were, so later resumes do not reload again.
                    isInPay = false;
                }
                // isToInstall is cleared on its first use, so only the first successful load
                // triggers an install click.
                if (isToInstall) {
                    isToInstall = false;
                    btnInstall.callOnClick();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // dialModel keeps its previous value, which is null after a failed first load.
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // Goes through onBackPressed so the install-in-progress guard also covers the
                // title bar's back button.
                onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @OnClick({R.id.btn_collect, R.id.btn_delete, R.id.btn_dial_trial, R.id.btn_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_collect://收藏
                // The collected flag is flipped locally only after the server confirms, and the
                // icon is redrawn directly instead of through showDialView.
                DialPayUtils.reportCollectDialState(dialModel, deviceModel, new DialNet.OnCollectDialCallBack() {
                    @Override
                    public void onSuccess() {
                        XunLogUtil.e(TAG, " \u6536\u85cf\u6210\u529f");
                        dialModel.setCollection(!dialModel.isCollection());
                        btnCollect.setImageResource(dialModel.isCollection() ? R.mipmap.icon_dial_collect_1 : R.mipmap.icon_dial_collect_0);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        XunLogUtil.e(TAG, " \u6536\u85cf\u5931\u8d25" + code + msg);
                        ToastUtils.show(msg);
                    }
                });
                break;
            case R.id.btn_delete:
                // Confirming only sends the removal command and a toast; the result comes back
                // later as a SwitchDialEvent of type 1, which resets isStep and redraws.
                openTipDialog(context, StringDao.getString("dial_delete_confirm"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")}, new CommonTipDialog.OnCommonTipDialogCallBack() {
                    @Override
                    public void onSuccess() {
                        DataSendManager.removeDial(Long.parseLong(dialModel.getPlatformId()), dialModel.getName());
                        ToastUtils.show(StringDao.getString("dial_delete_ing"));
                    }

                    @Override
                    public void onFail() {

                    }
                });
                break;
            case R.id.btn_dial_trial://试用表盘
                // With trial status 1 the dialog offering purchase opens instead of a new
                // download.
                if (dialModel.getTrialStatus() == 1) {//展示试用已过期
                    openTrialEndDialog();
                } else {
                    // Otherwise any cached file is deleted so the trial always downloads fresh.
                    // Status 10 is set after downLoadDial, so the first progress frame is drawn
                    // before it; onOTAEvent's success branch checks it to end the trial.
                    btnInstall.setEnabled(false);
                    if (FileSupport.hasFile(dialModel.getFilePath())) {
                        DialPayUtils.deleteFile(dialModel.getFilePath());
                    }
                    downLoadDial();
                    dialModel.setTrialStatus(10);//本地状态值：在试用期间，等待通知手表切换时
                }
                break;
            case R.id.btn_install://安装
                // Install is ignored until the dial details have loaded.
                if (dialModel == null) return;
                //表盘安装中…
                if (DialMainActivity.isInstallIng) {
                    return;
                }
                // Type 2 with pay status 0 is an unpaid dial, so payment comes first and the
                // button stays enabled.
                if (dialModel.getType() == 2 && dialModel.getPayStatus() == 0) {
                    payDial();
                } else {
                    // Disabled before each of the three paths below; the download, OTA and delete
                    // handlers enable it again.
                    btnInstall.setEnabled(false);
                    // When isSupport(78) holds and isStep is non-zero, only a switch command is
                    // sent. Otherwise a missing file is downloaded and installed once the download
                    // succeeds, and an existing file is pushed at once.
                    if (DeviceDao.isSupport(78) && dialModel.getIsStep() != 0) {//表盘已安装，直接通知切换表盘
                        DataSendManager.switchDial(Long.parseLong(dialModel.getPlatformId()));
                    } else if (!FileSupport.hasFile(dialModel.getFilePath())) {
                        downLoadDial();
                    } else {
                        installDial();
                    }
                }
                break;
        }
    }

    private void payDial() {
        // Makes onResume reload and act on the pay status once the payment screen closes.
        isInPay = true;
        DialPayTypeActivity.open(activity, mac, dialModel.getId(), dialModel.getDisplayName(), String.valueOf(dialModel.getPrice()), dialModel.getPriceType());
    }

    private void downLoadDial() {
        // DownLoadFileListBiz reports back through DownLoadEvent carrying this dialModel, which
        // onDownLoadEvent matches by id.
        DownLoadFileListBiz.getInstance().download(new DownloadFileModel(
                dialModel.getFileUrl(),
                AppPath.getAppDialCache(),
                dialModel.getFileName(),
                dialModel));
        // Progress 0 rather than -1 sends showDialView into its progress branch. lastProgress -1
        // lets setProgress draw that 0 frame, since it ignores values not above lastProgress.
        dialModel.setProgress(0);
        lastProgress = -1;
        showDialView();
    }

    private void installDial() {
        // Only one push runs at a time across both managers; a second request only shows the tip75
        // toast.
        if (!DialPushManager.getInstance().installing && !CustomDialPushManager.getInstance().installing) {
            // Push progress and results arrive as OTAEvent, handled in onOTAEvent.
            DialPushManager.getInstance().start(this, deviceModel.getBluetoothName(), mac, dialModel);
        } else {
            ToastUtils.show(StringDao.getString("tip75"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent event) {//文件下载
        if (dialModel == null) return;
        // Events for other dials are ignored by comparing ids.
        if (event.getDialModel().getId() != dialModel.getId()) return;
        switch (event.getType()) {
            case "\u4e0b\u8f7d\u8fdb\u5ea6"://进度
                // The showDialView call at the end draws this through setProgress, which drops
                // repeated or lower values, so a report of 30 after 40 leaves the bar at 40.
                dialModel.setProgress(event.getProgress());
                break;
            case "\u4e0b\u8f7d\u5931\u8d25"://失败
                // -1 leaves the progress branch, and the partial file is deleted so the next click
                // downloads again.
                dialModel.setProgress(-1);
                btnInstall.setEnabled(true);
                ToastUtils.show(StringDao.getString("deviceupdata_xiazaishibai"));
                if (FileSupport.hasFile(dialModel.getFilePath())) {
                    DialPayUtils.deleteFile(dialModel.getFilePath());
                }
                break;
            case "\u4e0b\u8f7d\u6210\u529f"://成功
                dialModel.setProgress(-1);
                // isStep 0 because the file so far exists only on the phone; state 1 is reported
                // and the push starts straight away.
                dialModel.setIsStep(0);
                btnInstall.setEnabled(true);
                DialPayUtils.reportDialState(dialModel, deviceModel, 1);
                installDial();
                break;
        }
        // Runs for every event type, including ones not matched above.
        showDialView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // For this one connection result type, a foreground screen jumps to MainActivity with the
        // mac; otherwise the activity finishes.
        if (event.getType().equals("\u8fde\u63a5\u65ad\u5f00")) {
            if (hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        // Same handling as a lost connection, for this one Bluetooth switch type.
        if (event.getType().equals("\u84dd\u7259\u5173\u95ed")) {
            if (hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        // Only OTA events carrying a DialModel with the same id are handled; pushes of other
        // objects are ignored.
        if (!(event.getObject() instanceof DialModel)) return;
        if (dialModel == null) return;
        if (dialModel.getId() != ((DialModel) event.getObject()).getId()) return;
        switch (event.getType()) {
            case "\u5f00\u59cbOTA"://开始升级回调
                btnInstall.setEnabled(false);
                // Reset because the download has already driven lastProgress up to 100; without
                // it, a push report of 40 would fail the 100 >= 40 check in setProgress and never
                // be drawn.
                lastProgress = -1;
                setProgress(StringDao.getString("tip75"), 0);
                break;
            case "\u6b63\u5728OTA"://升级中回调
                // Drawn directly; the value is not stored into dialModel.
                setProgress(StringDao.getString("tip75"), event.getProgress());
                break;
            case "OTA\u6210\u529f"://升级成功回调
                dialModel.setProgress(-1);
                // isStep 1 marks the dial as present on the watch.
                dialModel.setIsStep(1);
                // Only a trial push, an unpaid type 2 dial with local status 10, goes here. The
                // watch gets trialDial, the file is deleted, trial status becomes 1, which the
                // view shows as trial ended, and the trial state is reported.
                if (dialModel.getType() == 2 && dialModel.getPayStatus() == 0 && dialModel.getTrialStatus() == 10) {//试用期间，等待通知手表切换时，清除表盘
                    DataSendManager.trialDial(Long.parseLong(dialModel.getPlatformId()));
                    ToastUtils.show(StringDao.getString("dial_trial_success_tip"));
                    DialPayUtils.deleteFile(dialModel.getFilePath());
                    dialModel.setTrialStatus(1);
                    DialPayUtils.reportTrialDialState(dialModel, deviceModel, false);
                }
                showDialView();
                btnInstall.setEnabled(true);
                // Reported as state 2 after every successful push, trial or not.
                DialPayUtils.reportDialState(dialModel, deviceModel, 2);
                break;
            case "OTA\u5931\u8d25"://升级失败回调
                // Progress is reset and the pushed file deleted before the reason is shown, so a
                // re-press from showFailReason downloads again.
                dialModel.setProgress(-1);
                showDialView();
                if (FileSupport.hasFile(dialModel.getFilePath())) {
                    DialPayUtils.deleteFile(dialModel.getFilePath());
                }
                showFailReason(event.getReason());
                btnInstall.setEnabled(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchDialEvent(SwitchDialEvent event) {
        // Type 0 carries switch results; type 1 carries the results of removeDial, shown through
        // the delete toasts.
        if (event.getType() == 0) {
            switch (event.getResult()) {
                case 0://表盘切换成功
                    // Records this dial as current, which showInstalledInfo then draws as the
                    // current dial with a button that cannot be clicked.
                    DialParamsUtils.currentDialId = Long.parseLong(dialModel.getPlatformId());
                    showDialView();
                    break;
                // Result 1 is ignored.
                case 1:
                    break;
                case 2:
                    // Result 2 marks the dial as not installed and presses install again. With
                    // isStep 0 the click skips the switch branch and downloads or pushes the file.
                    dialModel.setIsStep(0);
                    btnInstall.callOnClick();
                    break;
                default:
                    ToastUtils.show(StringDao.getString("watch_dial_update_fail"));
                    break;
            }
        } else if (event.getType() == 1) {
            switch (event.getResult()) {
                case 0:
                // Results 0 and 2 both count as a successful delete; isStep 0 brings back the
                // not-installed view and state 3 is reported.
                case 2:
                    ToastUtils.show(StringDao.getString("dial_delete_success"));
                    dialModel.setIsStep(0);
                    showDialView();
                    btnInstall.setEnabled(true);
                    DialPayUtils.reportDialState(dialModel, deviceModel, 3);
                    break;
                default:
                    ToastUtils.show(StringDao.getString("dial_delete_error"));
                    break;
            }
        }
    }

    /**
     * Needs a non-null dialModel. Fixed details are drawn first, then the delete and trial buttons
     * are hidden, so only the later branches can show them again. The progress branch returns
     * early and wins over every install state.
     */
    private void showDialView() {
        Glide.with(context).load(dialModel.getImgUrl()).into(ivImage);
        tvTipDesc.setText(StringDao.getString(dialModel.getType() == 2 ? "dial_pay_desc" : "tip79"));
        tvDialName.setText(dialModel.getDisplayName());
        if (dialModel.getType() == 2) {
            // Price type 1 uses the yuan sign and other types use dollars, with two decimals; for
            // example, a price of 3.5 with type 0 shows "$ 3.50".
            tvLabel1.setText(dialModel.getPriceType() == 1 ? String.format("\uffe5 %.2f", dialModel.getPrice()) : String.format("$ %.2f", dialModel.getPrice()));
        } else {
            tvLabel1.setText(StringDao.getString("tip82"));
        }
        tvLabel2.setText(CommonUtil.Kb2Mb(dialModel.getFileSize()));
        tvLabel3.setText(String.format("%s%s", dialModel.getDownNum(), StringDao.getString("tip88")));
        //设置是否收藏
        btnCollect.setVisibility(View.VISIBLE);
        btnCollect.setImageResource(dialModel.isCollection() ? R.mipmap.icon_dial_collect_1 : R.mipmap.icon_dial_collect_0);
        //设置高级显示
        btnDelete.setVisibility(View.INVISIBLE);
        btnDialTrial.setVisibility(View.INVISIBLE);
        //设置是否下载进度
        if (dialModel.getProgress() != -1) {
            setProgress(StringDao.getString("tip85"), dialModel.getProgress());
            return;
        }
        //判断是否已安装
        if (!DeviceDao.isSupport(78) && dialModel.getIsStep() == 1 && (dialModel.getType() != 2 || (dialModel.getType() == 2 && dialModel.getPayStatus() != 0))) {
            //不支持切换表盘的设备走本地下载状态
            showInstalledInfo();
        } else if (DeviceDao.isSupport(78) && dialModel.getIsStep() != 0 && (dialModel.getType() != 2 || (dialModel.getType() == 2 && dialModel.getPayStatus() != 0))) {
            //支持切换表盘
            showInstalledInfo();
        } else if (dialModel.getType() == 1) {
            //表盘未安装
            mProgressBar.setVisibility(View.GONE);
            btnInstall.setClickable(true);
            btnInstall.setText(StringDao.getString("to_install"));
            btnInstall.setTextColor(context.getResources().getColor(R.color.white));
            btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r5);
        } else if (dialModel.getType() == 2) {
            mProgressBar.setVisibility(View.GONE);
            btnInstall.setClickable(true);
            // An unpaid dial shows its price, taken from tvLabel1, as the button text.
            btnInstall.setText(dialModel.getPayStatus() == 0 ? tvLabel1.getText().toString() : StringDao.getString("to_install"));
            btnInstall.setTextColor(context.getResources().getColor(R.color.white));
            btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r5);
            // The trial button needs device info with protocol version 4 or higher and an unpaid
            // dial. Statuses 0 and 2 show the normal trial text, 1 shows trial ended, and any
            // other status, such as the local 10, hides the button.
            if (deviceInfoModel != null && deviceInfoModel.getProtVersion() >= 4) {//付费表盘没有安装才显示试用
                if (dialModel.getPayStatus() == 0) {
                    if (dialModel.getTrialStatus() == 0) {//展示试用
                        btnDialTrial.setText(StringDao.getString("dial_trial_normal"));
                        btnDialTrial.setVisibility(View.VISIBLE);
                    } else if (dialModel.getTrialStatus() == 1) {//展示试用已过期
                        btnDialTrial.setText(StringDao.getString("dial_trial_end"));
                        btnDialTrial.setVisibility(View.VISIBLE);
                    } else if (dialModel.getTrialStatus() == 2) {//展示试用
                        btnDialTrial.setText(StringDao.getString("dial_trial_normal"));
                        btnDialTrial.setVisibility(View.VISIBLE);
                    } else {
                        btnDialTrial.setText("");
                        btnDialTrial.setVisibility(View.INVISIBLE);
                    }
                } else {
                    btnDialTrial.setVisibility(View.INVISIBLE);
                }
            } else {
                btnDialTrial.setVisibility(View.INVISIBLE);
            }
        }
    }

    //设置下载进度
    private void setProgress(String tip, int progress) {
        // Equal values are skipped too, so each phase must reset lastProgress to -1 before its
        // first report.
        if (lastProgress >= progress) return;
        lastProgress = progress;
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        btnInstall.setClickable(false);
        btnInstall.setBackgroundResource(R.color.transp);
        btnInstall.setText(tip + "..." + progress + "%");
        // At 100 the percentage text is replaced by the watch-update text.
        if (progress == 100) {
            btnInstall.setText(StringDao.getString("watch_dial_update_ing"));
        }
        btnInstall.setTextColor(getResources().getColor(R.color.white));
    }

    //已安装显示
    private void showInstalledInfo() {
        mProgressBar.setVisibility(View.GONE);
        // On devices where isSupport(78) holds, the button depends on whether currentDialId,
        // written as a decimal string, equals platformId. For example, currentDialId 1024 and
        // platformId "1024" give the grey, unclickable current-dial state; any other id offers
        // setting it as current.
        if (DeviceDao.isSupport(78)) {//支持表盘切换
            //显示删除功能
            btnDelete.setVisibility(View.VISIBLE);
            //已安装显示当前表盘
            btnInstall.setClickable(!Long.toString(DialParamsUtils.currentDialId).equals(dialModel.getPlatformId()));
            btnInstall.setText(Long.toString(DialParamsUtils.currentDialId).equals(dialModel.getPlatformId()) ? StringDao.getString("tip77") : StringDao.getString("set_current_dial"));
            btnInstall.setTextColor(Long.toString(DialParamsUtils.currentDialId).equals(dialModel.getPlatformId()) ? getResources().getColor(R.color.color_cccccc) : getResources().getColor(R.color.white));
            btnInstall.setBackgroundResource(Long.toString(DialParamsUtils.currentDialId).equals(dialModel.getPlatformId()) ? R.drawable.shape_white_r5 : R.drawable.shape_00bbff_r5);
        } else {
            //隐藏删除功能
            btnDelete.setVisibility(View.GONE);
            // On other devices an installed dial shows as installed, and the button cannot be
            // clicked.
            btnInstall.setClickable(false);
            btnInstall.setText(StringDao.getString("tip77"));//已安装
            btnInstall.setTextColor(getResources().getColor(R.color.color_cccccc));
            btnInstall.setBackgroundResource(R.drawable.shape_gray_r12);
        }
    }

    //根据通知手表失败原因，进行相应的提示
    private void showFailReason(int reason) {
        // Each listed reason code gets its own toast and unlisted codes get the generic one. Code
        // 14 presses install again instead, and that click re-runs the routing in onViewClicked.
        switch (reason) {
            case 6:
                ToastUtils.show(StringDao.getString("dial_error_06"));
                break;
            case 8:
                ToastUtils.show(StringDao.getString("dial_error_08"));
                break;
            case 9:
                ToastUtils.show(StringDao.getString("dial_error_09"));
                break;
            case 10:
                ToastUtils.show(StringDao.getString("dial_error_0a"));
                break;
            case 11:
                ToastUtils.show(StringDao.getString("dial_version_low"));
                break;
            case 14:
                btnInstall.callOnClick();
                break;
            default:
                ToastUtils.show(StringDao.getString("watch_dial_update_fail"));
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Leaving is blocked only while DialPushManager is installing and a dial is loaded;
        // CustomDialPushManager is not checked here.
        if (this.dialModel != null && DialPushManager.getInstance().installing) {
            ToastUtils.show(StringDao.getString("tip75"));
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A push still running is torn down with the screen; both branches unregister from
        // EventBus.
        if (DialPushManager.getInstance().installing) {
            DialPushManager.getInstance().destroy();
            EventBus.getDefault().unregister(this);
            return;
        }
        EventBus.getDefault().unregister(this);
    }


    private void openTrialEndDialog() {
        // "***" in the template is replaced with the dial's display name. onSuccess presses
        // install, which for an unpaid dial opens payment. onFail sends a trial notice with
        // argument 0, reports the trial state and sets status 2, so the normal trial button shows
        // again.
        openTipDialog(context, StringDao.getString("dial_trial_ing_tip").replace("***", dialModel.getDisplayName()), new String[]{StringDao.getString("dial_trial_end"), StringDao.getString("dial_buy_confirm")}, new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                btnInstall.callOnClick();
            }

            @Override
            public void onFail() {
                DataSendManager.trialDialNotice(Long.parseLong(dialModel.getPlatformId()), 0);
                DialPayUtils.reportTrialDialState(dialModel, deviceModel, true);
                dialModel.setTrialStatus(2);
                showDialView();
            }
        });
    }


    private void openTipDialog(Context context, String tipText, String[] dialogBtnText, CommonTipDialog.OnCommonTipDialogCallBack onCommonTipDialogCallBack) {
        // A dialog that is still open is dismissed first, and the new one is shown only while the
        // activity is not finishing.
        if (commonTipDialog != null && commonTipDialog.isShowing()) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, tipText, dialogBtnText);
        commonTipDialog.setCallBack(onCommonTipDialogCallBack);
        if (!activity.isFinishing() && !commonTipDialog.isShowing()) {
            commonTipDialog.show();
        }
    }

}
