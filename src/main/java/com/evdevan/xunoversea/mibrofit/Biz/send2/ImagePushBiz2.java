/*
 * Singleton that sends head image bytes to the device in chunks of at most 240 bytes and reports
 * to a HeadImageManager. start computes the image CRC; if it equals the crc argument, success is
 * reported without sending anything. Otherwise a state message announces the CRC, id and length.
 * Order-66 events set the resume offset and restart a Timer that calls writeData; an order-65
 * event gives the result. Success and failure only notify the manager, so destroy, which is
 * public, is the only path that unregisters from EventBus and stops the timer.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.HeadImageManager;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.model.Event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImagePushBiz2 {

    private HeadImageManager headImageManager;

    private final String TAG="ImagePushBiz2";
    private byte[]imageData;
    private long imageId;
    private int lostPackageCount;
    private long dataLength;
    private String mac;
    private  int crc;

    private int index=0;

    private static ImagePushBiz2 instance;

    private ImagePushBiz2(){}
    public static synchronized ImagePushBiz2 getInstance() {
        if (instance == null) {
            instance = new ImagePushBiz2();
        }
        return instance;
    }

    /**
     * EventBus and the handler are set up before the CRC check, so destroy is needed on the
     * early-success path too.
     */
    public void start(HeadImageManager headImageManager,String mac,long imagedId, byte[] imageData,int crc ) {
        this.headImageManager=headImageManager;
        this.mac=mac;
        this.imageId=imagedId;
        this.imageData=imageData;
        this.dataLength=imageData.length;
        this.crc=CommonUtil.crcTable2(imageData,65535);
        this.lostPackageCount=0;
        mHandler=new ImagePushBiz2.WriteHandler(Looper.getMainLooper());
        EventBus.getDefault().register(this);
        if(crc==this.crc){
            onSuccess();
            return ;
        }
        reqDial();
    }

    private void reqDial(){
        headImageManager.onStart();
        // The computed CRC, not the argument, is sent along with id and length.
        DataSendManager.sendHeadImageState(0,this.crc,this.imageId,this.dataLength);
    }

    //发送数据 进行发送
    private void writeData() {
        // Example with 300 bytes: index 0 sends 240, index 1 sends 60, and index 2 reports 100 and
        // stops the timer.
        if (index * 240L >= imageData.length) {
            onProgressChanged(100);
            stopTimer();
            return;
        }
        long dataLeng;
        if ((index + 1) * 240L>= imageData.length) {
            dataLeng = imageData.length - index * 240L;
        } else {
            dataLeng = 240;
        }
        //每次下发不超过240字节的数据
        DataSendManager.sendHeadImageData(
                imageId,
                index*240L,
                CommonUtil.subBytes(imageData,(int) (index*240L), (int)dataLeng));
        // Progress comes from the chunk's start offset, so with 300 bytes index 1 reports 80.
        int currProgress = (int) (index * 240L * 100L / dataLength);
        onProgressChanged(currProgress);
        index++;
    }



    private Handler mHandler;

    /**
     * Each MSG_WRITE on the main looper replaces the timer: 750 ms first delay, then the period
     * from lostPackageCount.
     */
    public class WriteHandler extends Handler {
        public static final int MSG_WRITE = 0x01;

        public WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WRITE:
                    stopTimer();
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            writeData();
                        }
                    };
                    mTimer = new Timer();
                    mTimer.schedule(mTimerTask, 750, BizUtils.getPushIntervalTime(lostPackageCount));
                    break;
            }
        }
    }

    private Timer mTimer;
    private TimerTask mTimerTask;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(OtaPushEvent pushEvent) {
        XunLogUtil.e(TAG, "onOtaPushEvent pushEvent:" + pushEvent.toString());
        if (pushEvent.getOrder() == 66) {
            stopTimer();
            long offset = pushEvent.getOffset();
            // One chunk is stepped back: offset 480 gives index 2, then 1, so the chunk at 240 is
            // resent first.
            index = (int) (offset / 240);
            if (index >= 1) {
                index = index - 1;
            }
            // Nonzero offsets are counted as lost packages and change the period used on the next
            // schedule.
            if (offset != 0) {
                lostPackageCount += 1;
                XunLogUtil.e("ImagePushBiz2" + "  lostPackageCount=" + lostPackageCount);
            }
            if (mHandler != null) {
                mHandler.removeMessages(ImagePushBiz2.WriteHandler.MSG_WRITE);
                mHandler.sendEmptyMessage(ImagePushBiz2.WriteHandler.MSG_WRITE);
            }
        } else if(pushEvent.getOrder() ==65){
            // State 0 is success; any other value goes to the manager as error code 1 with the
            // state in the text.
            if (pushEvent.getState() == 0) {
                onSuccess();
            } else {
                onFail("error:" + pushEvent.getState());
            }
        }
    }

    private void onProgressChanged(int progress) {
        headImageManager.onProgress(progress);
    }

    private void onSuccess() {
        headImageManager.onSuccess();
    }


    private void onFail(String responseData) {
        headImageManager.onFail(1,responseData);
    }



    /**
     * The handler is null-checked because destroy can run more than once.
     */
    public void destroy(){
        stopTimer();
        EventBus.getDefault().unregister(this);
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler=null;
        imageData=null;
        lostPackageCount=0;
        mac=null;
    }



    /**
     * Runs from both the main thread and the timer thread; exceptions while cancelling are only
     * printed.
     */
    private void stopTimer() {
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
