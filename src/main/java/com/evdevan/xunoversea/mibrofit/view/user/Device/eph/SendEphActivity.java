/*
 * Downloads a data file over a TCP socket into app storage, then pushes it to the connected BLE
 * device through EphPushBiz while a progress bar and two buttons show the state. The download
 * button runs open() on a new thread; open() sends one command and hands the socket stream to a
 * ReceiveData thread, which writes the file and then enables the install button. The install
 * button starts the push. BLE write results and SendEphEvent answers reach this activity on the
 * main thread via EventBus and are passed to the helper. The helper reports back through the four
 * callbacks, which redraw the buttons.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device.eph;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.Biz.EphPushBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendEphEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 控制星历表烧录 页 界面
 */
public class SendEphActivity extends BaseActivity implements EphPushBiz.OnEphPushBizCallBack {

    private String TAG = "SendEphActivity";

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_dwn)
    Button btnDwn;
    @BindView(R.id.btn_install)
    Button btnInstall;

    /**
     * Mac of the connected device. It is set in initData only when getDeviceModel finds a record,
     * and stays null otherwise.
     */
    private String mac;

    /**
     * Static, so when no device is connected in initData it keeps whatever an earlier instance
     * stored rather than being reset.
     */
    public static DeviceInfoModel deviceInfoModel;
    private DeviceModel deviceModel;


    /**
     * Push helper that owns the install state. It receives every BLE and answer event and calls
     * back into this activity.
     */
    private EphPushBiz ephEventPushBiz;


    @Override
    protected int setLayout() {
        return R.layout.activity_send_eph;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views must be bound here before initViews or any callback touches them. Registering lets
        // the @Subscribe methods below receive events until onDestroy unregisters.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        deviceModel = getDeviceModel();
        if (deviceModel != null) {
            mac = deviceModel.getMac();
            deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        }

        // Speed 1 stays in force for the whole screen. onBackPressed switches back to 0 when it
        // lets the user leave.
        DeviceOrderBiz.switchSpeed(1);


        ephEventPushBiz = new EphPushBiz(this);

        // Single fixed file in app-private storage. ReceiveData overwrites it on each download and
        // startPush reads it, so a download must finish before install uses it.
        path = getFilesDir().getPath()+"/eph.txt";


    }

    /**
     * Returns null when no BLE device is connected. Otherwise it returns the stored record for
     * that device's mac, which may also be null if DeviceDao has none.
     */
    public DeviceModel getDeviceModel() {

        BleDevice connectedDevice = DeviceService.getConnectedDevice();
        if (connectedDevice == null)
            return null;

        return DeviceDao.getDevice(connectedDevice.getMac());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initBtnInstall();
        // Install stays unclickable until a download completes, although initBtnInstall just made
        // both buttons clickable.
        setButtonClickAble(btnInstall, false);
    }

    @OnClick({R.id.btn_dwn, R.id.btn_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dwn:

                // Socket work cannot run on the Android main thread, so open() and its blocking
                // connect run here.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        open();
                    }
                }.start();

                break;
            case R.id.btn_install:
                instal();
                break;
            default:
                break;
        }
    }

    public void onBackPressed(){
        // While a push is in progress, leaving is refused with a toast. Otherwise the speed set in
        // initData is reverted before the normal back handling.
        if(ephEventPushBiz.isInstalling()){
            Talk.showToast(StringDao.getString("tip75"));
        }else{
            DeviceOrderBiz.switchSpeed(0);
            super.onBackPressed();
        }

    }

    /*
     * 方法描述：安装或者继续安装
     */
    private void instal() {
            //安装
            try {
                // Any exception from startPush is only logged, so the buttons keep their current
                // state and no failure callback is guaranteed.
                ephEventPushBiz.startPush(path);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }

    }

    /**
     * Filled in initData and read by both the download thread and the install step.
     */
    public String path;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        String o = event.getDeviceOrder();
        // No order string triggers any action here, so every event falls through to setEvent. A
        // null order would make this string switch throw NullPointerException.
        switch (o) {
            case "进入高速模式":

                break;

            default:
                break;
        }
        ephEventPushBiz.setEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendEphAnswerEvent(SendEphEvent event){
        // Answers from the device are forwarded unchanged. The helper decides what each one means
        // for the push in progress.
        ephEventPushBiz.setEvent(event);
    }

    @Override
    public void onStartPush() {
        // setEnabled is used here alongside setClickable in setButtonClickAble. onSuccess and
        // onFail set enabled back to true.
        btnInstall.setEnabled(false);
        setProgress(StringDao.getString("tip75"), 0);
    }

    @Override
    public void onProgress(int progress) {
        setProgress(StringDao.getString("tip75"), progress);
    }

    @Override
    public void onFail() {
        LogUtil.e(TAG, "发送星历数据失败");
        LoadingDialog.dismissLoading();
        // After a failed push, a BleEvent with this order is posted for whatever subscriber
        // handles device connections.
        EventBus.getDefault().post(new BleEvent("断开连接设备"));
        btnInstall.setEnabled(true);
        btnDwn.setEnabled(true);
        // Restores both buttons to clickable with their idle labels and hides the progress bar.
        initBtnInstall();
    }

    @Override
    public void onSuccess() {
        LogUtil.e(TAG, "发送星历数据成功");
        LoadingDialog.dismissLoading();
        btnInstall.setEnabled(true);
        btnDwn.setEnabled(true);
        initBtnInstall();
    }

    /**
     * 页面刷新
     */
    private void initBtnInstall() {
        // Resets the screen to idle: bar hidden, idle labels, both buttons clickable.
        mProgressBar.setVisibility(View.GONE);
        btnInstall.setText(StringDao.getString("tip56"));
        btnDwn.setText(StringDao.getString("tip76"));
        setButtonClickAble(btnDwn, true);
        setButtonClickAble(btnInstall, true);
    }


    /**
     * Builds the install label from the tip and percentage; for example, progress 40 gives the tip
     * text followed by "...40%". Both buttons are locked while progress shows.
     */
    public void setProgress(String tip, int progress) {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        btnInstall.setText(tip + "..." + progress + "%");
        setButtonClickAble(btnDwn, false);
        setButtonClickAble(btnInstall, false);
    }

    /**
     * Clickable buttons get white text on a filled background. Locked ones get blue text on an
     * outlined background, so the look always matches the clickable state.
     */
    private void setButtonClickAble(Button btn, boolean isAble) {
        if (isAble) {
            btn.setTextColor(getResources().getColor(R.color.white));
            btn.setBackgroundResource(R.drawable.shape_00bbff_r12);
            btn.setClickable(true);
        } else {
            btn.setTextColor(getResources().getColor(R.color.color_00aaff));
            btn.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12);
            btn.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The socket is static, so closing it here also ends a download still running. The blocked
        // read then throws, and ReceiveData deletes the partial file.
        closeSocket();
    }


    /**
     * Static connection state is shared by all instances of this activity. open() replaces it on
     * each download and closeSocket() closes it.
     */
    private static DataInputStream inputStream;
    private static DataOutputStream outputStream;
    private static Socket clientSocket;

    private static String remoteHost = "203.0.113.10";
    private static int remotePort = 2621;

    /**
     * Copies everything the server sends into the file at path until the server closes the stream,
     * then closes the socket.
     */
    public class ReceiveData implements Runnable {
        private DataInputStream in = null;

        public ReceiveData(DataInputStream in) {
            this.in = in;
        }

        public void run() {
            try {
                System.out.println(TAG + "HYY执行"+" path:" + path);

                File f = new File(path);
                OutputStream out=null;

                boolean done = false;
                try {
                    out=new FileOutputStream(f);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // read returns -1 only at end of stream. For instance, a 2500-byte reply could
                    // arrive as 1024, 1024 and 452 bytes, and each chunk is written with its
                    // actual length.
                    while(-1!=(len=in.read(buffer,0,buffer.length))){
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    done = true;
                } finally {
                    if (out != null) {
                        out.close();
                    }
                    // If reading or writing threw, done is still false, so no truncated file is
                    // left for install to push.
                    if (!done) {
                        f.delete();
                    }
                    // The socket is closed on both success and failure. One download uses one
                    // connection.
                    closeSocket();
                }

                // Reached only when the copy succeeded. An exception skips this and goes to the
                // outer catch, so install stays unclickable.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setButtonClickAble(btnInstall,true);
                    }
                });

                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs on the worker thread started by the download button. A failed connect or send is
     * printed and the socket closed, with no change to the UI.
     */
    public void open(){
        try {
            clientSocket = new Socket();
            InetSocketAddress address = new InetSocketAddress(remoteHost, remotePort);
            // Waits at most 15000 ms for the connection before throwing.
            clientSocket.connect(address, 15000);
            System.out.println("Local  = " + clientSocket.getLocalSocketAddress().toString());
            System.out.println("Remote = " + clientSocket.getRemoteSocketAddress().toString());
            System.out.println("buffersize = " + clientSocket.getSendBufferSize());

            outputStream = new DataOutputStream(clientSocket.getOutputStream());
            inputStream = new DataInputStream(clientSocket.getInputStream());

            if (outputStream != null) {
                // The command is sent as bytes in the platform default charset. The reply is read
                // on its own thread, so this thread ends right after.
                sendData( "user=freetrial;pwd=PASSWORD_PLACEHOLDER;cmd=eph;".getBytes());
                ReceiveData rd = new ReceiveData(inputStream);// 创建线程接收数据

                Thread t = new Thread(rd, "ReceiveThread");
                t.start();//运行线程，自动调用run方法.

            } else {
                throw new Exception("Socket io stream open failed!");
            }

        } catch (Exception e) {
            e.printStackTrace();
            closeSocket();
        }
    }

    /**
     * Static and synchronized, so the receive thread and onDestroy can both call it. Closing an
     * already closed socket has no effect.
     */
    private static synchronized void closeSocket() {
        if (clientSocket != null) {
            try {
                clientSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty or null arrays are skipped. The flush pushes the command out before the reply is
     * awaited.
     */
    private static synchronized  void sendData(byte[] b) throws IOException {
        if (b != null && b.length > 0) {
			System.out.println("send data.size="+b.length);
            outputStream.write(b);
            outputStream.flush();
        }
    }

}
