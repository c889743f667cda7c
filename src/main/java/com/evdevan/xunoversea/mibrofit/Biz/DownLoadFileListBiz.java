/*
 * Queues file downloads on a shared instance and runs them strictly one at a time, the head of the
 * list being the current job. Each DownloadSupport callback posts a DownLoadEvent with the job's
 * dial model. Success removes the head and starts the next job; failure either retries a lone job
 * after five seconds or moves it to the back and tries the next one.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.module.dial.model.DownloadFileModel;
import com.evdevan.xunoversea.mibrofit.model.Event.DownLoadEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Download.DownloadSupport;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;

public class DownLoadFileListBiz implements DownloadSupport.OnDownloadListener {
    private final String TAG = "DownLoadFileListBiz";
    private static DownLoadFileListBiz instance = null;

    public static synchronized DownLoadFileListBiz getInstance() {
        if (instance == null) {
            instance = new DownLoadFileListBiz();
        }
        return instance;
    }

    //下载列表
    private List<DownloadFileModel> downloadFileModelList;
    //当前正在下载模型
    private DownloadFileModel currentDownloadFileModel;

    public DownLoadFileListBiz() {
        downloadFileModelList = new ArrayList<>();
        currentDownloadFileModel = null;
    }

    public void download(DownloadFileModel downloadFileModel) {
        downloadFileModelList.add(downloadFileModel);
        LogUtil.e(TAG, "");
        startDownloadFile();
    }

    /**
     * currentDownloadFileModel works as the busy flag: while it is set, new additions wait in the
     * list until a completion clears it and calls here again.
     */
    private synchronized void startDownloadFile() {
        if (currentDownloadFileModel != null) {
            LogUtil.e(TAG, "拦截:正在下载中，一个一个来");
            return;
        }
        if (downloadFileModelList.isEmpty()) {
            currentDownloadFileModel = null;
            LogUtil.e(TAG, "拦截：没有下载任务");
            return;
        }
        currentDownloadFileModel = downloadFileModelList.get(0);

        LogUtil.e(TAG, "开始下载");

        new DownloadSupport(this)
                .download(currentDownloadFileModel.getUrl(),
                        currentDownloadFileModel.getFileName(),
                        currentDownloadFileModel.getPath());
    }

    @Override
    public void onDownloadSuccess() {
        LogUtil.e(TAG, "下载成功");

        EventBus.getDefault().post(new DownLoadEvent("下载成功",
                currentDownloadFileModel.getDialModel()));

        // The running job is always at index 0, because it is only moved away when it fails.
        downloadFileModelList.remove(0);
        currentDownloadFileModel = null;
        startDownloadFile();
    }

    @Override
    public void onDownloading(int percent) {
        LogUtil.e(TAG, "下载进度：" + percent);

        EventBus.getDefault().post(new DownLoadEvent("下载进度",
                currentDownloadFileModel.getDialModel(),
                percent));

    }

    @Override
    public void onDownloadFail() {
        LogUtil.e(TAG, "下载失败");

        EventBus.getDefault().post(new DownLoadEvent("下载失败",
                currentDownloadFileModel.getDialModel()));

        // With one job there is nothing else to try, so the same job starts again after a
        // five-second delay on ThreadSupport.
        if (downloadFileModelList.size() == 1) {
            LogUtil.e(TAG, "五秒后重新下载");
            new ThreadSupport().handel(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e(TAG, "重新下载");
                    currentDownloadFileModel = null;
                    startDownloadFile();
                }
            }, 5000);
        } else {
            // Example: with jobs [A, B, C] and A failing, the swap gives [C, B, A], so C runs next
            // and A waits at the back.
            Collections.swap(downloadFileModelList, 0, downloadFileModelList.size() - 1);
            currentDownloadFileModel = null;
            LogUtil.e(TAG, "继续下载");
            startDownloadFile();
        }
    }
}
