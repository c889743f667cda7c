/*
 * Pushes a head image to a device through the inherited file-push flow, unless the caller's
 * checksum already matches the data, in which case it reports success at once. The overridden
 * hooks turn the base class's send steps into DataSendManager calls keyed by the stored imageId.
 * They forward start, progress and result to the HeadImageManager given to start, so start must
 * run before any hook.
 */
package com.evdevan.module.dial.utils.send2;

import com.evdevan.module.dial.utils.push.HeadImageManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.base.BaseFilePushBiz2;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
public class HeadImagePushBiz2 extends BaseFilePushBiz2 {
    private static final String TAG = "ImagePushBiz2";

    private static HeadImagePushBiz2 instance;
    private HeadImagePushBiz2() {}
    public static synchronized HeadImagePushBiz2 getInstance() {
        if (instance == null) {
            instance = new HeadImagePushBiz2();
        }
        return instance;
    }

    private HeadImageManager headImageManager;
    private long imageId;
    public void start(HeadImageManager headImageManager, String bluetooth, String mac, long imageId, byte[] data, int crc){
        this.headImageManager = headImageManager;
        this.imageId = imageId;
        // A match with the checksum computed over data skips init and startSend entirely, so no
        // bytes are sent.
        if(crc == CommonUtils.crcTable2(data,65535)){
            onSuccess();
        }else {
            init(bluetooth,66,65,false);
            startSend(data);
        }
    }

    @Override
    protected void notifySend(int len, long crc) {
        headImageManager.onStart();
        DataSendManager.sendHeadImageState(0,len,imageId,crc);
    }

    @Override
    protected void sendData(long offset, byte[] sendData) {
        DataSendManager.sendHeadImageData(imageId,offset,sendData);
    }
    @Override
    protected void onProgressChanged(int progress) {
        headImageManager.onProgress(progress);
    }
    @Override
    protected void onSuccess() {
        headImageManager.onSuccess();
    }
    @Override
    protected void onFail(int code, String error) {
        // The base class's code is not forwarded; the manager receives 1 for every failure.
        headImageManager.onFail(1, error);
    }
    @Override
    public void destroy() {
        super.destroy();
        // Clearing the static instance makes the next getInstance build a new object with empty
        // fields.
        instance = null;
    }
}
