/*
 * Shows one watch dial's details for the device named by the "id" and "mac" intent extras, and
 * drives that dial's download and install. loadData fetches a DialModel through BleNet. That model
 * is the state showDialView draws from, and its progress is -1 whenever no transfer is running. A
 * tap on install either queues a download or starts an install through OTAUtil (package type 1) or
 * DialUtil (package type 2). The EventBus handlers for download, OTA and connection events update
 * the model and redraw the screen, and the registration made in initData is removed in onDestroy.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device.Market;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.Biz.DownLoadFileListBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.module.dial.model.DownloadFileModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DownLoadEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.Dial.DialUtil;
import com.evdevan.xunoversea.mibrofit.util.nordicsemi.OTAUtil;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.Device.DeviceUpdataActivity;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.File.FileSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialDetailActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_label3)
    TextView tvLabel3;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_install)
    Button btnInstall;

    /**
     * The dial id and device MAC come from the launching intent; both go into the server request,
     * and mac also picks the stored device and is passed to DialUtil.
     */
    private String id;
    private String mac;
    /**
     * Stays null until the fetch succeeds; the click, download, OTA and back handlers all check it
     * before use.
     */
    private DialModel dialModel;
    /**
     * Looked up once by mac; it supplies the MAC and Bluetooth name for a type-1 install and the
     * MAC for the upgrade screen.
     */
    private DeviceModel deviceModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The download and OTA handlers check dialModel for null, so events that arrive before the
        // fetch completes are dropped.
        EventBus.getDefault().register(this);

        id = getIntent().getStringExtra("id");
        mac = getIntent().getStringExtra("mac");
        deviceModel = DeviceDao.getDevice(mac);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_dialdetail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // The window is full screen, so this placeholder view is sized to the status bar height to
        // stand in for the bar.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("tip80"));
        tv1.setText(StringDao.getString("tip78"));
        tv2.setText(StringDao.getString("tip79"));
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss the dialog, so it closes whether the request fails or succeeds.
        LoadingDialog.showLoading(context);

        new BleNet().getDialdescById(id, mac, new BleNet.OnGetDialdescByIdCallBack() {
            @Override
            public void onFail(int resultcode, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
            @Override
            public void onSuccess(DialModel dialModel) {
                LoadingDialog.dismissLoading();
                DialDetailActivity.this.dialModel = dialModel;

                // OTAUtil keeps the object of the install it is running. If that object is this
                // same dial and the install is still going, its current progress is restored. For
                // example, with dial 7 installing at 40, reopening dial 7 shows the bar at 40%.
                // deviceId stays 0 when the object is not a DialModel.
                Object object = OTAUtil.getInstance().getObject();
                int deviceId = 0;
                if(object instanceof DialModel){
                    DialModel dialModel1 = (DialModel)object;
                    deviceId = dialModel1.getId();
                }
                if (deviceId == DialDetailActivity.this.dialModel.getId() && OTAUtil.getInstance().isInstalling()){
                    // 进度条界面
                    DialDetailActivity.this.dialModel.setProgress(OTAUtil.getInstance().getProgress());
                }else{
                    // -1 is the no-transfer marker that makes showDialView draw the button state
                    // instead of the progress bar.
                    DialDetailActivity.this.dialModel.setProgress(-1);
                }

                // 进度条显示、隐藏
                showDialView();
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });

    }

    /**
     * tv_label1 is bound to this method but has no case in the switch, so tapping it does nothing.
     */
    @OnClick({R.id.tv_label1,R.id.btn_install})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_install:
                if (dialModel == null) return;

                // Disabled first so repeated taps cannot start a second operation. The busy check
                // and an unknown package type re-enable it here; otherwise the download and OTA
                // event handlers re-enable it on success or failure.
                btnInstall.setEnabled(false);

                String path = dialModel.getFilePath();
                // 判断是否已下载文件，下载文件
                if (!FileSupport.hasFile(path)){
                    DownloadFileModel downLoadFileModel = new DownloadFileModel(
                            dialModel.getFileUrl(), AppPath.getAppOTACache(), dialModel.getFileName(), dialModel);
                    DownLoadFileListBiz.getInstance().download(downLoadFileModel);
                    return;
                }

                // Only one install of either kind may run at a time, so the tap is ignored while
                // OTAUtil or DialUtil is busy.
                if (OTAUtil.getInstance().isInstalling() || DialUtil.getInstance().isStart()) {
                    btnInstall.setEnabled(true);
                    return;
                }

                // The package type picks the transfer: 1 goes through OTAUtil using the stored
                // device's MAC and Bluetooth name, 2 through DialUtil using the intent's mac.
                if(dialModel.getPackageType() == 1){
                    OTAUtil.getInstance().start(deviceModel.getMac(),deviceModel.getBluetoothName(), path, dialModel);
                }else if(dialModel.getPackageType() == 2){
                    DialUtil.getInstance().start(mac, dialModel, path, new DialUtil.OnDialUtilCallBack() {
                        @Override
                        public void onEnterHighSpeedModeWait(int time) {
                        }
                        @Override
                        public void gotoUpgrade() {
                            Bundle bundle = new Bundle();
                            bundle.putString("mac",deviceModel.getMac());
                            JumpUtil.go(activity, DeviceUpdataActivity.class, bundle);
                        }
                    });
                }else{
                    btnInstall.setEnabled(true);
                }
                break;

        }
    }

    /**
     * Handles events only for this dial's id and only once the model is loaded. A progress event
     * stores the percent. Success and failure both reset progress to -1 and re-enable the button.
     * The redraw after success then shows the downloaded state, because the file now exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent downloadEvent){
        if(null==dialModel || downloadEvent.getDialModel().getId() != dialModel.getId()){
            return;
        }
        switch (downloadEvent.getType()){
            case "下载进度":
                dialModel.setProgress(downloadEvent.getProgress());
                break;
            case "下载成功":
                dialModel.setProgress(-1);
                btnInstall.setEnabled(true);
                break;
            case "下载失败":
                dialModel.setProgress(-1);
                btnInstall.setEnabled(true);
                break;
        }
        showDialView();
    }

    /**
     * On a disconnect, an activity in front (hasFront) jumps to MainActivity with the mac, while
     * one in the background simply finishes; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent bleConnectResultEvent) {
        switch (bleConnectResultEvent.getType()){
            case "连接断开":
                // 先转到主页
                if(hasFront){
                    Bundle bundle = new Bundle();
                    bundle.putString("mac", mac);
                    JumpUtil.go(activity, MainActivity.class, bundle);
                }else{
                    finish();
                }
                break;
        }
    }

    /**
     * Acts only on OTA events whose object is a DialModel with this dial's id. Start and
     * in-progress events draw the bar directly without storing the percent in the model. Failure
     * and success reset progress to -1, and success also sets isStep to 1 so the button shows the
     * in-use state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent otaEvent) {
        if (!(otaEvent.getObject() instanceof DialModel))return;

        DialModel objDialModel = (DialModel)otaEvent.getObject();

        if(dialModel == null || dialModel.getId() != objDialModel.getId())return;
        switch (otaEvent.getType()){
            case "开始OTA":
                btnInstall.setEnabled(false);
                setProgress(StringDao.getString("tip75"), 0);
                break;

            case "正在OTA":
                setProgress(StringDao.getString("tip75"), otaEvent.getProgress());
                break;

            case "OTA失败":
                dialModel.setProgress(-1);
                showDialView();
                btnInstall.setEnabled(true);
                break;

            case "OTA成功":
                dialModel.setProgress(-1);
                dialModel.setIsStep(1);
                showDialView();
                btnInstall.setEnabled(true);
                break;
        }
    }

    /**
     * Refreshes the image and labels, then chooses one button state. A running transfer (progress
     * not -1) shows the bar. Otherwise the checks run in order: in use (isStep 1), file already
     * downloaded, type 1, then type 2 with its price. A model with another type and no file leaves
     * the button as it was.
     */
    private void showDialView(){
        Glide.with(context).load(dialModel.getImgUrl()).into(ivImage);
        // Type 2 is the priced case, matching the price button drawn below; every other type gets
        // the other label.
        tvLabel1.setText(StringDao.getString(dialModel.getType()==2?"tip86":"tip82"));
        tvLabel2.setText(CommonUtil.Kb2Mb(dialModel.getFileSize()));
        tvLabel3.setText(String.format("%s%s", dialModel.getDownNum(), StringDao.getString("tip88")));

        if (dialModel.getProgress()!=-1){// 下载、安装进度
            setProgress(StringDao.getString("tip85"),dialModel.getProgress());
        }else{
            // 按钮图标
            if (dialModel.getIsStep() == 1){ //当前使用中
                mProgressBar.setVisibility(View.GONE);
                btnInstall.setText(StringDao.getString("tip77"));
                btnInstall.setTextColor(getResources().getColor(R.color.color_cccccc));
                btnInstall.setBackgroundResource(R.drawable.shape_gray_r12);
            }
            else if(FileSupport.hasFile(dialModel.getFilePath())){// 已下载
                mProgressBar.setVisibility(View.GONE);
                btnInstall.setText(StringDao.getString("tip56"));
                btnInstall.setTextColor(getResources().getColor(R.color.white));
                btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r12);
            }else if (dialModel.getType() == 1){
                mProgressBar.setVisibility(View.GONE);
                btnInstall.setText(StringDao.getString("tip76"));
                btnInstall.setTextColor(context.getResources().getColor(R.color.white));
                btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r12);
            }else if (dialModel.getType() == 2){
                mProgressBar.setVisibility(View.GONE);
                // The price is shown to two decimals after the currency sign, so 3.5 appears as "￥
                // 3.50".
                btnInstall.setText(String.format("\uffe5 %.2f",dialModel.getPrice()));
                btnInstall.setTextColor(context.getResources().getColor(R.color.white));
                btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r12);
            }
        }
    }

    /**
     * Shows the bar and builds the label from info and the percent; for example, info "X" and 45
     * give "X...45%".
     */
    public void setProgress(String info, int progress){
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        btnInstall.setText(info + "..." + progress + "%");
        btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12);
        btnInstall.setTextColor(getResources().getColor(R.color.color_00aaff));
    }

    /**
     * Leaving is blocked with a toast while this dial's own install is running, checked with the
     * tool that matches its package type; a download in progress does not block leaving.
     */
    @Override
    public void onBackPressed() {
        // 表盘是否正在安装
        if(dialModel != null){
            if(dialModel.getPackageType() == 1 && OTAUtil.getInstance().isInstalling(dialModel.getId())){
                Talk.showToast(StringDao.getString("tip75"));
                return;
            }else if (dialModel.getPackageType() == 2 && DialUtil.getInstance().isStart(dialModel.getId())){
                Talk.showToast(StringDao.getString("tip75"));
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
