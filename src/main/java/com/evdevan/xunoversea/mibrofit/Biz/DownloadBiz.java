/*
 * Downloads up to four update files in parallel into the OTA cache and reports them together.
 * downLoad counts the non-empty URLs, clears earlier results and starts one DownloadSupport per
 * URL. Each success stores its path by index and decrements the count, and the success callback
 * fires with all four paths when the count reaches zero. The first failure sets isFail and reports
 * once, and every later callback from that run then does nothing.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.model.DeviceUpdataModel;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Download.DownloadSupport;

public class DownloadBiz {

    public interface OnDownloadBizCallBack {

        void onDownloadSuccess(String userFilePath, String appFilePath, String confuserFilePath, String patcFilePath);

        void onDownloadFail();
    }

    private String currentTime;
    private int count;
    private boolean isFail;
    private OnDownloadBizCallBack callBack;
    private DeviceUpdataModel updataModel;

    public void downLoad(DeviceUpdataModel updataModel, OnDownloadBizCallBack callBack) {
        this.updataModel = updataModel;
        this.callBack = callBack;
        // Every file in a run shares this millisecond prefix, so names take the form timestamp +
        // index + ".bin", for example t1.bin for the index-1 file when the timestamp is t.
        currentTime = String.valueOf(System.currentTimeMillis());
        count = 0;
        if (!Is.isEmpty(updataModel.getUserDataUrl())) count++;
        if (!Is.isEmpty(updataModel.getFileUrl())) count++;
        if (!Is.isEmpty(updataModel.getConfgFileUrl())) count++;
        if (!Is.isEmpty(updataModel.getPatchFileUrl())) count++;
        // When all four URLs are empty, failure is reported and each downLoadChildFile call below
        // returns at once, so no download starts.
        if (count == 0) {
            callBack.onDownloadFail();
        }
        isFail = false;
        userFilePath = null;
        appFilePath = null;
        confuserFilePath = null;
        patcFilePath = null;
        downLoadChildFile(updataModel.getUserDataUrl(), 0);
        downLoadChildFile(updataModel.getFileUrl(), 1);
        downLoadChildFile(updataModel.getConfgFileUrl(), 2);
        downLoadChildFile(updataModel.getPatchFileUrl(), 3);
    }

    //文件保存路径
    private String appFilePath;
    //文件保存路径
    private String userFilePath;
    //文件保存路径
    private String confuserFilePath;
    //文件保存路径
    private String patcFilePath;

    private void downLoadChildFile(final String url, final int index) {
        if (Is.isEmpty(url)) return;
        // The index keeps file names apart within a run and picks the path field to fill: 0 user
        // data, 1 file URL, 2 config file, 3 patch file.
        final String fileName = currentTime + index + ".bin";
        DownloadSupport downloadSupport = new DownloadSupport(new DownloadSupport.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                if (isFail) return;
                switch (index) {
                    case 0:
                        userFilePath = AppPath.getAppOTACache() + fileName;
                        break;
                    case 1:
                        appFilePath = AppPath.getAppOTACache() + fileName;
                        break;
                    case 2:
                        confuserFilePath = AppPath.getAppOTACache() + fileName;
                        break;
                    case 3:
                        patcFilePath = AppPath.getAppOTACache() + fileName;
                        break;
                    default:
                        break;
                }
                // Paths for skipped URLs stay null, as downLoad clears them at the start of each
                // run.
                if (--count == 0) {
                    // Example: with three non-empty URLs the count starts at 3, and the third
                    // success brings it to 0 and delivers the paths in one call.
                    callBack.onDownloadSuccess(userFilePath, appFilePath, confuserFilePath, patcFilePath);
                }
            }

            @Override
            public void onDownloading(int percent) {

            }

            @Override
            public void onDownloadFail() {
                if (isFail) return;
                isFail = true;
                callBack.onDownloadFail();
            }
        });

        downloadSupport.download(url, fileName, AppPath.getAppOTACache());

    }

}
