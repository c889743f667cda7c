/*
 * Runs a download queue that fetches one file at a time through DownloadSupport. It posts a
 * DownLoadEvent on EventBus carrying the item's dial model for queueing, progress, success and
 * failure. download puts the new item at the head and tries to start. On success the finished item
 * is removed and the next head starts. On failure only the current marker is cleared: the item
 * stays queued and nothing starts until the next download call. That call then starts whatever is
 * at the head.
 */
package com.evdevan.module.dial.utils;

import leo.work.support.Support.Download.DownloadSupport;
import com.evdevan.module.dial.model.DownloadFileModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.DownLoadEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *下载模块的单例类
 * 调用方式：在要使用下载功能的地方设置参数，调用download()函数开始下载
 */
public class DownLoadFileListBiz implements DownloadSupport.OnDownloadListener {

    private final String TAG = DownLoadFileListBiz.class.getSimpleName();

    /**
     * Head is index 0; an item leaves the list only when its download succeeds.
     */
    private List<DownloadFileModel> downloadFileModelList = new ArrayList<>();//下载队列
    /**
     * Non-null means a transfer is running; startDownloadFile uses it as the gate, and the
     * callbacks read it to tag their events.
     */
    private DownloadFileModel currentDownloadFileModel = null;//当前下载的model

    private static DownLoadFileListBiz instance;

    public static synchronized DownLoadFileListBiz getInstance() {
        if (instance == null) {
            instance = new DownLoadFileListBiz();
        }
        return instance;
    }

    /**
     * This constructor is public, so instances besides the shared one can be made, each with its
     * own queue.
     */
    public DownLoadFileListBiz() {
    }

    /**
     * New tasks go to the head of the queue, so when nothing is running the newest one starts
     * first. Progress 1 is posted at once for the newly queued task.
     */
    public void download(final DownloadFileModel temp){
        downloadFileModelList.add(0,temp);
        XunLogUtil.e(TAG,"");
        startDownloadFile();
        EventBus.getDefault().post(new DownLoadEvent("下载进度", temp.getDialModel(), 1));
    }

    private synchronized void startDownloadFile() {//一次只能下载一个文件
        if (currentDownloadFileModel != null) {//正在下载要等下完
            XunLogUtil.e(TAG, "拦截:正在下载中，一个一个来");
            return;
        }
        if (downloadFileModelList.isEmpty()) {//所有的下完了
            currentDownloadFileModel = null;
            XunLogUtil.e(TAG, "拦截：没有下载任务");
            return;
        }
        // The head is read but not removed, so a newer item inserted during the transfer takes
        // index 0 without disturbing this one.
        currentDownloadFileModel = downloadFileModelList.get(0);
        XunLogUtil.e(TAG,"开始下载");
        // A fresh DownloadSupport is made per file, with this object as its listener.
        DownloadSupport downLoadSupport = new DownloadSupport(this);
        downLoadSupport.download(currentDownloadFileModel.getUrl(),currentDownloadFileModel.getFileName(),currentDownloadFileModel.getPath());
    }

    @Override
    public void onDownloadSuccess() {
        XunLogUtil.e(TAG,"下载成功");
        EventBus.getDefault().post(new DownLoadEvent("下载成功", currentDownloadFileModel.getDialModel(), 0));
        // The item is removed by object rather than by index, because newer items may have been
        // inserted ahead of it at index 0.
        downloadFileModelList.remove(currentDownloadFileModel);
        currentDownloadFileModel = null;
        startDownloadFile();
    }

    @Override
    public void onDownloading(int progress) {
        XunLogUtil.e(TAG,"下载进度："+progress);
        EventBus.getDefault().post(new DownLoadEvent("下载进度", currentDownloadFileModel.getDialModel(), progress));
    }

    @Override
    public void onDownloadFail() {
        XunLogUtil.e(TAG,"下载失败");
        EventBus.getDefault().post(new DownLoadEvent("下载失败", currentDownloadFileModel.getDialModel(), 0));
        // The item stays in the list and no next download is started here.
        currentDownloadFileModel = null;
    }
}
