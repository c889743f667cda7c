/*
 * A full-screen camera that the paired watch can trigger. While the screen is started it tells the
 * device that shake-to-photo is on (1), and it sends 0 when the screen stops. EventBus delivers a
 * device order with type 32, which takes a picture, and a Bluetooth disconnect, which closes the
 * screen. Each photo is written as a png into the app image cache and announced to the media
 * scanner. A focus icon is placed at each autofocus point. Registration happens in onCreate and is
 * removed in onDestroy.
 */
package com.evdevan.module.settingwatch.ui.camera;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Mode;
import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.io.File;

import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraActivity extends AppCompatActivity {
    private static String TAG = "CameraActivity";
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.mCameraView)
    CameraView mCameraView;


    /**
     * Created once and added to rlMain, then removed again, for each focus cycle.
     */
    private ImageView ivAutoFocus;
    /**
     * Guards against adding the icon twice, since adding a view that already has a parent throws;
     * it is reset in onAutoFocusEnd.
     */
    private boolean isShowing = false;
    /**
     * A single shared instance whose margins are rewritten before each add.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private Animation animationStart;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sett_watch_activity_camera);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        LeoSupport.fullScreen(this);
        initAutoFocusView();
        initCameraView();

    }



    private void initAutoFocusView(){
        // Loaded once and replayed on every focus start.
        animationStart = AnimationUtils.loadAnimation(this, R.anim.base_btn_show2);
        ivAutoFocus = new ImageView(this);
        ivAutoFocus.setImageResource(R.mipmap.sett_watch_ic_autofocus);
        layoutParams =
                new RelativeLayout.LayoutParams(A2BSupport.dp2px(70), A2BSupport.dp2px(70));
        ivAutoFocus.setLayoutParams(layoutParams);
    }

    private void initCameraView(){
        // Ties camera open and close to this activity's lifecycle.
        mCameraView.setLifecycleOwner(this);
        mCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                XunLogUtil.e(TAG,"onPictureTaken");
                //保存图片，并添加到图库
                String path = null;
                // Writes the picture bytes; a null result makes the method return without a toast
                // or a media scan.
                File file = FileUtils.createFile(AppPath.getAppImageCache(), result.getData(),"png");
                if(file==null){
                    return;
                }
                path = file.getAbsolutePath();

                // From Android 10 on, the file is copied from private storage to Download and that
                // returned uri is scanned; older versions scan the file path directly. Both show
                // the success text with the path appended.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){
                    ToastUtils.show(StringDao.getStringId(R.string.device_yaoyaopaizhao_success)+path);
                    //android10兼容
                    Uri uri = FileUtils.copyPrivateToDownload(CameraActivity.this,path);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }else{
                    ToastUtils.show(StringDao.getStringId(R.string.device_yaoyaopaizhao_success)+path);
                    // 通知图库更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                }
            }

            @Override
            public void onAutoFocusStart(@NonNull PointF point) {
                super.onAutoFocusStart(point);
                XunLogUtil.e(TAG,"onAutoFocusStart    x = "+point.x+"    y = "+point.y);
                if (isShowing) {
                    return;
                }
                isShowing = true;


                // Margins set the icon's top-left corner at the focus point, so a point at (300,
                // 500) puts a 70dp icon below and to the right of it, not centred on it.
                layoutParams.setMargins((int) point.x, (int) point.y, 0, 0);
                ivAutoFocus.startAnimation(animationStart);
                rlMain.addView(ivAutoFocus);

            }

            @Override
            public void onAutoFocusEnd(boolean successful, @NonNull PointF point) {
                super.onAutoFocusEnd(successful, point);
                XunLogUtil.e(TAG,"onAutoFocusEnd    successful = "+successful);
                // Removed whether or not focusing succeeded, so the next focus start can show the
                // icon again.
                rlMain.removeView(ivAutoFocus);
                isShowing = false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceOrderEvent(DeviceOrderEvent event) {
        // 32: 拍照指令
        if(32==event.getEventType()){
            //判断当前摄像头模式
            if(mCameraView.getMode()== Mode.VIDEO){
                return;
            }
            if(mCameraView.isTakingPicture()){
                return;
            }
            mCameraView.takePicture();

        }
    }

    @OnClick({R.id.iv_back,R.id.iv_switchCamera})
    public void onClick(View v) {
        if(v.getId()==R.id.iv_back){
            finish();
        }else if(v.getId()==R.id.iv_switchCamera){
            toggleCamera();
        }
    }

    private void toggleCamera(){
        // Flips facing only when the camera is open and neither a picture nor a video is being
        // taken.
        if (mCameraView.isOpened() && !mCameraView.isTakingPicture() && !mCameraView.isTakingVideo()) {
            mCameraView.toggleFacing();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event ) {
        //处理蓝牙连接、断开事件
        if(event.getType().equals("连接断开")) {
            finish();
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
        XunLogUtil.e(TAG,"onStart");
        // Set back to 0 in onStop, so the device sees the mode only while this screen is visible.
        DataSendManager.setSharkTakePhoto(1);

    }

    @Override
    protected void onStop() {
        super.onStop();
        XunLogUtil.e(TAG,"onStop");
        DataSendManager.setSharkTakePhoto(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XunLogUtil.e(TAG,"onDestroy");
        // Unregistering first stops events such as a take-picture command from reaching a camera
        // that is being torn down.
        EventBus.getDefault().unregister(this);
        mCameraView.close();//关闭Camera
        mCameraView.destroy();
    }
}
