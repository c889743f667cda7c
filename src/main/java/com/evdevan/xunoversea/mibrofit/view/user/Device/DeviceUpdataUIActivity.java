/*
 * Defines the shared screen for a device firmware update, leaving the actual download to
 * subclasses through downloadFile. initData binds the views and reads the device MAC and any
 * update model from the Intent, then looks up the device and device-info records for that MAC.
 * initViews and loadData fill the screen. The fetch is skipped when the Intent already carried an
 * update model. Otherwise BleNet is asked for an update using the band and OTA version codes. The
 * screen moves between a "no update" state and an "update available" state, and then into progress
 * states that subclasses drive through setDownloadProgressUI and setOTAProgressUI.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceUpdataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public abstract class DeviceUpdataUIActivity extends BaseActivity {


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCircleScaleProgressBar)
    CircleScaleProgressBar mCircleScaleProgressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.iv_deviceImage)
    ImageView ivDeviceImage;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_fileMessage)
    TextView tvFileMessage;
    @BindView(R.id.tv_newMessage)
    TextView tvNewMessage;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.btn_updata)
    Button btnUpdata;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.line)
    View line;
    /**
     * Holds the pending update, or null when none is known. It comes from the Intent or from a
     * successful fetch in loadData. Its null-ness decides which state initUpdateView shows and
     * whether a tap on the button fetches or downloads.
     */
    private DeviceUpdataModel deviceUpdataModel = null;
    /**
     * Looked up by MAC in initData and read without a null check: its version codes feed the fetch
     * and the "no update" label.
     */
    private DeviceInfoModel deviceInfoModel;
    /**
     * Also looked up by MAC in initData; its image URL is loaded into the device picture in both
     * view states.
     */
    public DeviceModel deviceModel;
    public String mac;
    public String TAG = "DeviceUpdataActivity";


    @Override
    protected int setLayout() {
        return R.layout.activity_deviceupdata;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must happen before initViews touches any of the annotated view fields, or they
        // are still null there.
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        deviceUpdataModel = (DeviceUpdataModel) getIntent().getSerializableExtra("deviceUpdataModel");
        deviceModel = DeviceDao.getDevice(mac);
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // Gives the status-bar placeholder the height of the system status bar, so the top bar
        // sits below it once the activity is made full screen.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("deviceupdata_shebeibanbenshengji"));
        tvStatus.setText(StringDao.getString("deviceupdata_zhengzaixiazai"));
        tv1.setText(StringDao.getString("device_zhuyishixiang"));
        tv2.setText(StringDao.getString("device_banbenxinxi"));
        tv3.setText(StringDao.getString("device_xinzengjiyouhua"));
        // At this point deviceUpdataModel is only non-null if the Intent supplied it. Until a
        // fetch succeeds, the screen therefore starts in the "no update" state.
        initUpdateView();
    }

    @Override
    protected void loadData() {
        // An update model passed in the Intent is shown directly and no network request is made.
        if (deviceUpdataModel != null) {
            needUpdateView();
            return;
        }
        LoadingDialog.showLoading(context, StringDao.getString("tip30"));
        // The loading dialog opened just above must be dismissed in both callbacks, otherwise it
        // stays on screen.
        new BleNet().getDeviceUpdata(deviceInfoModel.getBandVersionCode(), deviceInfoModel.getOtaVersionCode(), new BleNet.OnGetDeviceUpdataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                // Failure code 10008 is shown as "already latest version". Any other failure only
                // shows its message as a toast and leaves the screen unchanged.
                if (code == 10008) {
                    noneUpdateView();
                } else {
                    Talk.showToast(msg);
                }
            }

            @Override
            public void onSuccess(DeviceUpdataModel model) {
                // Stored before needUpdateView runs, because that method and the button listener
                // read this field.
                deviceUpdataModel = model;
                LoadingDialog.dismissLoading();
                needUpdateView();
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                DeviceUpdataUIActivity.this.onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });

        btnUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an update model, a tap retries the fetch instead of downloading.
                if(deviceUpdataModel==null){
                    loadData();
                    return;
                }
                // The button is greyed out and made unclickable before the download starts, so
                // repeated taps cannot call downloadFile again.
                btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
                btnUpdata.setText(StringDao.getString("device_gengxin"));
                btnUpdata.setClickable(false);

                downloadFile(deviceUpdataModel);
            }
        });

    }

    /**
     * Chooses the view state from whether deviceUpdataModel is null.
     */
    public void initUpdateView(){
        if(deviceUpdataModel==null){
            noneUpdateView();
        }else {
            needUpdateView();
        }
    }

    /**
     * Shows the current OTA version code with a vertical value layout, hides the divider and the
     * update notes, and disables the update button.
     */
    private void noneUpdateView(){
        llProgress.setVisibility(View.GONE);
        ivDeviceImage.setVisibility(View.VISIBLE);
        Glide.with(context).load(deviceModel.getUrl()).into(ivDeviceImage);
        mCircleScaleProgressBar.setProgress(0);
        llValue.setOrientation(LinearLayout.VERTICAL);
        line.setVisibility(View.INVISIBLE);
        tvTip.setText(StringDao.getString("device_dangqianyishizuixinbanben"));
        tvValue.setText(String.valueOf(deviceInfoModel.getOtaVersionCode()));
        llMessage.setVisibility(View.INVISIBLE);
        btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
        btnUpdata.setText(StringDao.getString("device_gengxin"));
        btnUpdata.setClickable(false);
    }

    /**
     * Shows the new version with a horizontal value layout and its notes, then enables the blue
     * update button. deviceUpdataModel must be non-null here.
     */
    private void needUpdateView(){
        llProgress.setVisibility(View.GONE);
        Glide.with(context).load(deviceModel.getUrl()).into(ivDeviceImage);
        ivDeviceImage.setVisibility(View.VISIBLE);
        mCircleScaleProgressBar.setProgress(0);
        llValue.setOrientation(LinearLayout.HORIZONTAL);
        tvTip.setText(StringDao.getString("deviceupdata_faxianxinbanben"));
        tvValue.setText(deviceUpdataModel.getNextVersion());
        line.setVisibility(View.VISIBLE);
        llMessage.setVisibility(View.VISIBLE);
        tvNote.setText(deviceUpdataModel.getNoteMsg());
        // The size shown is the sum of four parts before conversion. For example, 1000 + 200 + 50
        // + 10 gives 1260, which is passed to Kb2Mb. The release time is multiplied by 1000L, so a
        // large value is scaled in long arithmetic and cannot overflow int.
        String fileMessage = StringDao.getString("device_banbenhao") + deviceUpdataModel.getNextVersion()
                + "\n" + StringDao.getString("device_wenjiandaxiao") + CommonUtil.Kb2Mb(deviceUpdataModel.getFileSize()+
                deviceUpdataModel.getUserDataSize()+deviceUpdataModel.getConfgFileSize()+deviceUpdataModel.getPatchFileSize())
                + "\n" +
                StringDao.getString("device_fabushijian") + DateSupport.toString(deviceUpdataModel.getReleaseTime() * 1000L, "yyyy.MM.dd");
        tvFileMessage.setText(fileMessage);
        tvNewMessage.setText(deviceUpdataModel.getUpdateMsg());
        btnUpdata.setBackgroundResource(R.drawable.shape_00bbff_r12);
        btnUpdata.setClickable(true);
        btnUpdata.setText(StringDao.getString("device_gengxin"));
    }

    /**
     * Called from the update button with a non-null model once the button has been disabled.
     * Implementations report progress back through the two progress methods below.
     */
    protected abstract void downloadFile(DeviceUpdataModel deviceUpdataModel);

    /**
     * Swaps the device image for the progress ring and shows the value as a percentage, for
     * example 42 becomes "42%". The value is not clamped.
     */
    public void setDownloadProgressUI(int progress) {
        ivDeviceImage.setVisibility(View.INVISIBLE);
        llProgress.setVisibility(View.VISIBLE);
        mCircleScaleProgressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
        tvStatus.setText(StringDao.getString("deviceupdata_zhengzaixiazai"));
    }

    /**
     * Uses the same ring and percentage as the download phase and changes only the status text.
     */
    public void setOTAProgressUI(int progress) {
        ivDeviceImage.setVisibility(View.INVISIBLE);
        llProgress.setVisibility(View.VISIBLE);
        mCircleScaleProgressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
        tvStatus.setText(StringDao.getString("tip_1123_1"));

    }


}
