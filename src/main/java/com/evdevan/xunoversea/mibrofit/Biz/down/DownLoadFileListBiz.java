/*
 * Queues dial file downloads and runs them one at a time through DownloadSupport, posting
 * DownLoadEvent updates on EventBus for the dial of the task in progress. The list holds the
 * pending tasks with the running one at index 0, and currentDownloadFileModel marks that a
 * download is active. A success removes the head and starts the next task. A failure only clears
 * the active marker, leaving the failed task at the head until the next download call restarts the
 * queue with it.
 */
package com.evdevan.xunoversea.mibrofit.Biz.down;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.module.dial.model.DownloadFileModel;
import com.evdevan.xunoversea.mibrofit.model.Event.DownLoadEvent;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Download.DownloadSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载文件列表
 */
public class DownLoadFileListBiz implements DownloadSupport.OnDownloadListener{
    private final String TAG = "DownLoadFileListBiz";
    private static DownLoadFileListBiz instance;
    public DownLoadFileListBiz(){
        downloadFileModelList = new ArrayList<>();
        currentDownloadFileModel = null;
    }
    /**
     * The shared instance is created lazily, and the method is synchronized so concurrent first
     * calls get the same object.
     */
    public static synchronized DownLoadFileListBiz getInstance(){
        if (instance==null){
            instance = new DownLoadFileListBiz();
        }
        return instance;
    }
    private List<DownloadFileModel> downloadFileModelList;
    private DownloadFileModel currentDownloadFileModel;
    /**
     * 下载文件
     */
    public void download(DownloadFileModel downloadFileModel){
        // New tasks go to the end of the list; startDownloadFile reads index 0, the oldest task.
        downloadFileModelList.add(downloadFileModel);
        XunLogUtil.e(TAG,"");
        startDownloadFile();
        // The immediate progress event is for the task just queued.
        EventBus.getDefault().post(new DownLoadEvent("下载进度",downloadFileModel.getDialModel(),1));
    }

    /**
     * 直接开始下载文件
     */
    private synchronized void startDownloadFile() {
        // A running download blocks new starts; the queue advances from onDownloadSuccess instead.
        if (currentDownloadFileModel!=null){
            XunLogUtil.e(TAG,"拦截:正在下载中，一个一个来");
            return;
        }
        if (downloadFileModelList.isEmpty()){
            currentDownloadFileModel = null;
            XunLogUtil.e(TAG,"拦截：没有下载任务");
            return;
        }
        // The head stays in the list while it downloads and is removed only after success.
        currentDownloadFileModel = downloadFileModelList.get(0);
        XunLogUtil.e(TAG,"开始下载");
        // A new DownloadSupport is made for each file and reports back to this object's callbacks.
        DownloadSupport downloadSupport = new DownloadSupport(this);
        downloadSupport.download(currentDownloadFileModel.getUrl(),currentDownloadFileModel.getFileName(),currentDownloadFileModel.getPath());
    }

    @Override
    public void onDownloadSuccess() {
        XunLogUtil.e(TAG,"下载成功");
        // The success event is posted before the head is removed, while currentDownloadFileModel
        // still names the finished task.
        EventBus.getDefault().post(new DownLoadEvent("下载成功",currentDownloadFileModel.getDialModel(),0));
        downloadFileModelList.remove(0);
        currentDownloadFileModel = null;
        startDownloadFile();
    }

    @Override
    public void onDownloading(int progress) {
        XunLogUtil.e(TAG,"下载进度："+progress);
        EventBus.getDefault().post(new DownLoadEvent("下载进度",currentDownloadFileModel.getDialModel(),progress));
    }

    @Override
    public void onDownloadFail() {
        XunLogUtil.e(TAG,"下载失败");
        EventBus.getDefault().post(new DownLoadEvent("下载失败",currentDownloadFileModel.getDialModel(),0));
        // No next start is made here, so the remaining tasks wait for another download call.
        currentDownloadFileModel = null;
    }
}
