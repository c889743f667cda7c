/*
 * Prepares the push information for an upload on a new background thread and reports the result
 * through the callback. makePushInfos stores the MD5, the resume flag and the callback in fields,
 * then starts the worker. The worker optionally pads each file, orders the files and builds a
 * Sol2PushInfo. Success and failure callbacks therefore run on that worker thread, not on the
 * caller's thread.
 */
package com.lordanix.sifliotasdk.modules.sol2.prepare;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2PushInfo;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2ResourceFile;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3Type;

import java.util.ArrayList;
import java.util.Collections;

public class SFPushInfoMaker {
    private static final String TAG = "SFPushInfoMaker";

    /**
     * These three fields are overwritten by each makePushInfos call and then read by the worker
     * thread it starts.
     */
    private ISFPushInfoMakerCallback callback;
    private byte[] zipMd532;
    private boolean tryResume;

    /**
     * 通过传入的资源文件，在后台线程中生成推送信息
     *
     * @param zipMd532
     * @param files              传入的文件列表
     * @param type               OTA类型
     * @param maxFileSliceLength 文件数据包内一包的最大长度
     * @param withByteAlign      是否补齐字节
     * @param tryResume          是否尝试续传
     * @param callback
     */
    public void makePushInfos(byte[] zipMd532, final ArrayList<Sol2ResourceFile> files, final int type,
                              final int maxFileSliceLength, final boolean withByteAlign, boolean tryResume, ISFPushInfoMakerCallback callback) {
        SFLog.i(TAG, "makePushInfos");
        this.zipMd532 = zipMd532;
        this.tryResume = tryResume;
        this.callback = callback;
        // The method returns right after start, so the result arrives only through the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                callMakePushInfos(files, type, maxFileSliceLength, withByteAlign);
            }
        }).start();
        SFLog.i(TAG, "makePushInfos return");
    }


    private void callMakePushInfos(ArrayList<Sol2ResourceFile> files, int type, int limitFileLen, boolean isAligned) {
        SFLog.i(TAG, "callMakePushInfos");
        try {
            Sol2PushInfo pushInfo = this.innerMakePushInfos(files, type, limitFileLen, isAligned);
            this.callback.onMakePushInfoSuccess(pushInfo);
        } catch (Exception e) {
            SFLog.e(TAG,"callMakePushInfos exception.ex="+e.toString());
            e.printStackTrace();
            // The exact class is compared, so only a plain SFException keeps its own code and
            // message. Subclasses and every other exception are reported with code 100 and a
            // prefixed message.
            if (e.getClass() == SFException.class) {
                SFException exception = (SFException) e;
                SFError error = new SFError(exception.getCode(), exception.getMessage());
                this.callback.onMakePushInfoFail(error);
            } else {
                SFError error = new SFError(100, "callMakePushInfos error." + e.getMessage());
                this.callback.onMakePushInfoFail(error);
            }

        }

    }


    private Sol2PushInfo innerMakePushInfos(ArrayList<Sol2ResourceFile> files, int type, int limitFileLen, boolean istAligned) throws SFException {
        SFLog.i(TAG, "makePushInfos files=%d,type=%d,maxFileSliceLength=%d,withByteAlign=%s", files.size(), type, limitFileLen, istAligned);
        boolean isAligned = istAligned;
        // For OTA_AIC_MODULE, alignment is forced off whatever the caller passed, and the padding
        // block below is skipped.
        if (type == OtaV3Type.OTA_AIC_MODULE) {
            isAligned = false;
        }

        if (type != OtaV3Type.OTA_AIC_MODULE) {
            // Padding happens for OTA_CUSTOM_FILE even when alignment is off, and for any other
            // type only when alignment is on.
            if (type == OtaV3Type.OTA_CUSTOM_FILE || isAligned == true) {
                /**
                 * 先处理资源文件，补齐字节
                 */
                SFLog.i(TAG, "padding byte...");
                SFLog.i(TAG, "");
                byte limitByte = 0x00;
                // OTA_QJS pads with 0x20, and every other padded type uses 0x00.
                if (type == OtaV3Type.OTA_QJS) {
                    limitByte = 0x20;
                }

                for (Sol2ResourceFile resourceFile : files) {
                    resourceFile.paddingByte(limitByte);
                }
            }

        }

        ArrayList<Sol2ResourceFile> gifList = new ArrayList<>();
        ArrayList<Sol2ResourceFile> otherList = new ArrayList<>();
        ArrayList<Sol2ResourceFile> fileList = new ArrayList<>();

        for (Sol2ResourceFile sf : files) {
            // The extension match is case-insensitive, so "A.GIF" goes to the gif list.
            if (sf.getFileName().toLowerCase().endsWith(".gif")) {
                gifList.add(sf);
            } else {
                otherList.add(sf);
            }
        }
        // Each group is sorted by size, largest first, and non-gif files come before gif files.
        // For example, a.bin (10), b.gif (50) and c.bin (30) become c.bin, a.bin, b.gif.
        Collections.sort(gifList, new SFFileComparator());
        Collections.sort(otherList, new SFFileComparator());

        fileList.addAll(otherList);
        fileList.addAll(gifList);
        // zipMd532 and tryResume are read from the fields set by the makePushInfos call that
        // started this worker.
        return new Sol2PushInfo(type, fileList, zipMd532, null, null, tryResume, 0);
    }
}
