/*
 * Pushes a list of custom dial background images one at a time through the BaseFilePushBiz2
 * transfer. Each PNG is converted to rgb565 eZIP for the board type looked up from the address.
 * start stores the manager and list, initialises the base transfer and sends the colour, style and
 * position before image 0. Each onSuccess from the base moves pushIndex on and starts the next
 * image, and the manager gets onSuccess only after the last one. Progress is combined across
 * images, and the first failure is reported and ends the chain.
 */
package com.evdevan.module.dial.utils.send2;

import android.text.TextUtils;

import com.lordanix.ezip.lordanixEzipUtil;
import com.evdevan.module.dial.utils.push.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.base.BaseFilePushBiz2;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialBgModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.List;

import leo.work.support.Support.ToolSupport.A2BSupport;

public class CustomDialPushBiz2 extends BaseFilePushBiz2 {

    private static final String TAG = "CustomDialUtil2";

    private CustomDialPushManager mCustomDialPushManager;

    private List<DialBgModel> dialBgModelList;

    /**
     * Board type looked up from the device address and passed to the eZIP conversion.
     */
    private int boardType;
    /**
     * Id of the image being sent, read by notifySend and sendData.
     */
    private long dialId;

    /**
     * Position in dialBgModelList of the image in transfer; used for progress and to pick the next
     * image.
     */
    private int pushIndex;
    private static CustomDialPushBiz2 instance;

    public synchronized static CustomDialPushBiz2 getInstance() {
        if (instance == null) {
            instance = new CustomDialPushBiz2();
        }
        return instance;
    }

    private CustomDialPushBiz2() {
    }

    public void start(CustomDialPushManager mCustomDialPushManager,
                      String address,
                      String bluetoothName,
                      List<DialBgModel> dialBgModelList,
                      int r, int g, int b, int style, int position) {
        this.mCustomDialPushManager = mCustomDialPushManager;
        this.dialBgModelList = dialBgModelList;
        boardType = AppConfigUtils.getLordanixBoardType(address);
        super.init(address, 21, 20,false);
        reqDial(r, g, b, style, position);
    }

    private void reqDial(int r, int g, int b, int style, int position) {
        // onStart is reported before the style command and before any image data.
        mCustomDialPushManager.onStart();
        DataSendManager.sendStyle(r, g, b, style, position);
        startPush(0);
    }

    private void startPush(int index) {
        try {
            pushIndex = index;
            // An empty list makes get(0) throw; the catch reports this as a failure with the
            // exception text.
            DialBgModel dialBgModel = dialBgModelList.get(index);
            if (!TextUtils.isEmpty(dialBgModel.getPath())) {
                // Set before startSend so that the announce and packet commands for this image
                // carry its own id.
                dialId = dialBgModel.getDialId();
                byte[] bytes = A2BSupport.File2Bytes(dialBgModel.getPath());
                byte[] picData = lordanixEzipUtil.pngToEzip(bytes, "rgb565", 0, 1, boardType);
                startSend(picData);
            } else {
                // A blank path stops the chain here; later images are not sent.
                onFail(-1, "path为空");
            }
        } catch (Exception e) {
            onFail(-1, e.toString());
            XunLogUtil.e("表盘安装异常了 " + e.getMessage());
        }
    }

    @Override
    protected void notifySend(int sendTotal, long picSize) {
        // Announces the transfer with the image id, packet count and converted size; the other
        // fields are zero.
        DataSendManager.startSendPic(dialId, 0, 0, sendTotal, 0, picSize);
    }

    @Override
    protected void sendData(long packetIndex, byte[] data) {
        DataSendManager.sendCustomDialData(dialId, packetIndex, data);
    }

    @Override
    protected void onProgressChanged(int percent) {
        // Counts each finished image as 100% and adds the current image's percent, then averages
        // over all images using integer division. With 3 images, 50% of the second image gives
        // (100+50)/3 = 50.
        int totalPercent = (pushIndex * 100 + percent) / dialBgModelList.size();
        mCustomDialPushManager.onProgress(totalPercent);
    }

    @Override
    protected void onSuccess() {
        // Each image that finishes moves the index on; once it reaches the list size, the whole
        // push is reported as done.
        pushIndex ++;
        if (pushIndex < dialBgModelList.size()) {
            startPush(pushIndex);
        } else {
            mCustomDialPushManager.onSuccess();
        }
    }

    @Override
    protected void onFail(int code, String msg) {
        mCustomDialPushManager.onFail(code, msg);
    }

    @Override
    public void destroy() {
        super.destroy();
        instance = null;
    }
}
