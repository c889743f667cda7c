/*
 * Runs a full-screen camera preview whose shots are triggered by a DeviceTakePictureEvent from
 * EventBus rather than by an on-screen shutter. Each captured picture is written as a png into the
 * app image cache, a toast reports where it went, and the media scanner is told about it. While
 * the camera autofocuses, a 70dp indicator image is added at the focus point and removed when
 * focusing ends. The activity registers with EventBus in onCreate and unregisters in onDestroy,
 * and it closes itself on a matching BLE connection event. DataSendManager's photo flag is 1
 * between onStart and onStop and 0 otherwise.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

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

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Mode;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DeviceTakePictureEvent;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.module.common.file.FileUtils;

import java.io.File;

import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraActivity extends AppCompatActivity {

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.mCameraView)
    CameraView mCameraView;

    private static String TAG = "CameraActivity";
    /**
     * Stops the indicator from being added twice when focus starts again before it ends; adding a
     * view that already has a parent throws IllegalStateException.
     */
    private boolean isShowing = false;
    private Animation animationStart;
    private ImageView ivAutoFocus;
    /**
     * One shared params object; each focus start rewrites its margins to move the indicator, so it
     * must exist before any focus callback.
     */
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Registered here and unregistered in onDestroy, so device photo events and BLE events
        // reach the activity only while it exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        LeoSupport.fullScreen(this, true);
        initAutoFocusView();
        initCameraView();
    }

    private void initAutoFocusView(){
        animationStart = AnimationUtils.loadAnimation(this, R.anim.btn_show2);
        ivAutoFocus = new ImageView(this);
        ivAutoFocus.setImageResource(R.drawable.ic_autofocus);
        // The indicator is a 70dp by 70dp square, converted to pixels for the current screen
        // density.
        layoutParams = new RelativeLayout.LayoutParams(A2BSupport.dp2px(70.0F), A2BSupport.dp2px(70.0F));
        ivAutoFocus.setLayoutParams(layoutParams);
    }

    private void initCameraView(){
        // Lets the library open and close the camera with this activity's lifecycle, so no
        // explicit open call is made here.
        mCameraView.setLifecycleOwner(this);
        mCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);
                XunLogUtil.e(TAG,"onPictureTaken");
                File savedPhoto = FileUtils.createFile(AppPath.getAppImageCache(),result.getData(), "png");
                // If the file could not be written, nothing is shown and no scan broadcast is
                // sent.
                if (savedPhoto == null) return;
                String mPicturePath = savedPhoto.getAbsolutePath();
                // On API 29 and above the private cache file is copied out through
                // copyPrivateToDownload and the returned Uri is scanned; below that, the cache
                // file path itself is shown and scanned.
                if (Build.VERSION.SDK_INT>= 29){       //適配 Android 10
                    ToastUtils.show(StringDao.getString("tip17")+"DCIM");
                    Uri mUri = FileUtils.copyPrivateToDownload(CameraActivity.this,mPicturePath);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mUri));
                }else {
                    ToastUtils.show(StringDao.getString("tip17")+mPicturePath);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(mPicturePath))));
                }
            }

            @Override
            public void onAutoFocusStart(PointF point) {
                super.onAutoFocusStart(point);
                XunLogUtil.e(TAG,"onAutoFocusStart    x = "+point.x +"    y = "+point.y);
                if (isShowing) return;
                isShowing = true;
                // The margins put the indicator's top-left corner at the focus point, for example
                // a point of (300.7, 512.2) gives margins of 300 left and 512 top, so the image
                // sits below and to the right of the touch.
                layoutParams.setMargins((int)point.x,(int)point.y,0, 0);
                ivAutoFocus.startAnimation(animationStart);
                rlMain.addView(ivAutoFocus);
            }

            @Override
            public void onAutoFocusEnd(boolean successful, PointF point) {
                super.onAutoFocusEnd(successful, point);
                XunLogUtil.e(TAG,"onAutoFocusEnd    successful = "+successful);
                // Removed whether or not focusing succeeded, and the flag is reset so the next
                // focus start can show it again.
                rlMain.removeView(ivAutoFocus);
                isShowing = false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceTakePictureEvent(DeviceTakePictureEvent event) {
        // Requests from the device are dropped in video mode or while a capture is still pending,
        // so repeated triggers never start a second capture.
        if (mCameraView.getMode() == Mode.VIDEO) return;
        if (mCameraView.isTakingPicture()) return;
        mCameraView.takePicture();
    }

    @OnClick({R.id.iv_back, R.id.iv_switchCamera})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_switchCamera:
                toggleCamera();
                break;
        }
    }

    private void toggleCamera(){
        // Facing is only switched on an open camera that is neither taking a picture nor
        // recording.
        if (mCameraView.isOpened()) {
            if (mCameraView.isTakingPicture() || mCameraView.isTakingVideo()) return;
            mCameraView.toggleFacing();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only this exact literal type closes the screen; any other type is ignored.
        if (event.getType().equals("连接断开")) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        XunLogUtil.e(TAG,"onStart");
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
        EventBus.getDefault().unregister(this);
        // Closes and then destroys the camera view after unregistering, so no event can reach it
        // once it is torn down.
        mCameraView.close();
        mCameraView.destroy();
    }

}
