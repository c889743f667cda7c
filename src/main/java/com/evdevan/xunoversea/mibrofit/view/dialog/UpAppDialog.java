/*
 * Update prompt that downloads a new APK through the system DownloadManager into the app's
 * external downloads folder and then installs it. A status field moves from ready to downloading
 * to finished: taps on tv_Success start the download, are ignored while it runs, and install once
 * it is done. A Timer polls progress every 500 ms on its own thread and hands it to the UI through
 * a Handler. A receiver for the download-complete broadcast marks the end and installs. release
 * unregisters that receiver and cancels the timer, and runs from both dismiss and
 * onDetachedFromWindow.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.UpAppModel;

import java.io.File;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Has;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class UpAppDialog extends Dialog {

    /**
     * Current dialog from showUpAppDialog; a new call dismisses it, which also releases its timer
     * and receiver.
     */
    private static UpAppDialog instance;

    @BindView(R.id.tv_Detail)
    TextView tv_Detail;
    @BindView(R.id.mProgressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_Cancel)
    TextView tv_Cancel;
    @BindView(R.id.tv_Success)
    TextView tv_Success;

    private UpAppModel upAppModel;
    private Activity activity;
    private File file;

    private final int STATUS_READY = 0;
    private final int STATUS_DOWNLOAD_ING = 1;
    private final int STATUS_DOWNLOAD_OVER = 2;
    private int status = STATUS_READY;

    /**
     * Zero until downLoad_APK enqueues; completion broadcasts are matched against it.
     */
    private long downloadId;
    private DownloadManager mDownloadManager;
    private String apkPath = "";

    private Handler handler;
    private Timer timer;

    public static synchronized void showUpAppDialog(Context context, Activity activity, UpAppModel upAppModel) {
        if (instance != null) {
            instance.dismiss();
        }
        instance = new UpAppDialog(context, activity, upAppModel);
        instance.show();
    }

    public UpAppDialog(Context context, Activity activity, UpAppModel upAppModel) {
        super(context);

        this.upAppModel = upAppModel;
        this.activity = activity;

        // When getForced is anything other than 0, back or an outside touch cannot dismiss the
        // dialog.
        setCancelable(upAppModel.getForced() == 0);

        setContentView(R.layout.dialog_upapp);
        ButterKnife.bind(this);

        initData();
        initViews();
        initListener();
    }

    private void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);//下载完成广播
        // Registered for the whole life of the dialog, not just while downloading; release undoes
        // it.
        getContext().registerReceiver(broadcastReceiver, filter);

        // The name joins the downloads directory, a fixed text and the current time in
        // milliseconds, so each dialog gets its own file name.
        String path2 = String.format("%sHowear%s.apk", getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), new Date().getTime());
        file = new File(path2);

        apkPath = file.getAbsolutePath();

        timer = new Timer();
        // Starts at once and fires every 500 ms, but the task does nothing until status becomes
        // downloading.
        timer.schedule(task, 0, 500);

        // Created after the timer starts, which works because the task only touches handler once a
        // tap has set the downloading status. The no-argument Handler runs handleMessage on the
        // thread that built the dialog.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mProgressbar.setVisibility(View.VISIBLE);
                mProgressbar.setProgress(msg.arg1);
            }
        };
    }

    private void initViews() {
        tv_Detail.setText(
                StringDao.getString("tip53") + Get.getAppVersionName() + "\n" +
                        StringDao.getString("tip54") + upAppModel.getVersionName() + "\n" +
                        StringDao.getString("tip55") + upAppModel.getDate());

        // An existing file at apkPath counts as a finished download, so the button goes straight
        // to install.
        if (Has.hasFile(apkPath)) {//已经下载好APK了
            status = STATUS_DOWNLOAD_OVER;
            tv_Success.setText(StringDao.getString("tip56"));

            mProgressbar.setVisibility(View.VISIBLE);
            mProgressbar.setProgress(100);
        } else {
            status = STATUS_READY;
            tv_Success.setText(StringDao.getString("tip52"));
            mProgressbar.setVisibility(View.INVISIBLE);
            mProgressbar.setProgress(0);
        }
    }

    private void initListener() {
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upAppModel.getForced() == 0) {
                    dismiss();
                }
            }
        });

        tv_Success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission, the permission is requested with code 10100 and the
                // tap ends; the user must tap again after granting.
                if (!PermissionsSupport.hasPermissions(getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionsSupport.getPermissions(activity, 10100,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                switch (status) {
                    case STATUS_READY:
                        downLoad_APK();
                        tv_Success.setText(StringDao.getString("tip57"));
                        status = STATUS_DOWNLOAD_ING;
                        break;
                    // Ignoring taps while downloading keeps a second copy from being enqueued.
                    case STATUS_DOWNLOAD_ING:
                        break;
                    case STATUS_DOWNLOAD_OVER:
                        installAPK();
                        break;
                }
            }
        });
    }

    /**
     * Runs on the Timer thread, so it only sends the progress as arg1 and leaves the bar to the
     * handler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (status == STATUS_DOWNLOAD_ING) {
                Message n = Message.obtain();
                n.arg1 = Get.getProgress(mDownloadManager, downloadId);
                handler.sendMessage(n);
            }
        }
    };

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 when the extra is missing; the id check ignores completion of any other download.
            long myDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (myDwonloadID == downloadId) {
                mProgressbar.setProgress(100);
                status = STATUS_DOWNLOAD_OVER;
                tv_Success.setText(StringDao.getString("tip56"));
                installAPK();
            }
        }
    };

    public void downLoad_APK() {
        String url = upAppModel.getDownloadUrl();
        mDownloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(file));
        downloadId = mDownloadManager.enqueue(request);
    }

    /**
     * Any exception from setting permissions or launching the installer falls back to opening the
     * download URL with the activity.
     */
    private void installAPK() {
        try {
            LeoSupport.setPermission(apkPath);
            LeoSupport.installNormal(getContext(),Get.getPackageName(),apkPath);
        } catch (Exception e) {
            LeoSupport.openURL(activity, upAppModel.getDownloadUrl());
        }
    }

    @Override
    public void dismiss() {
        release();
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    private void release() {
        // release can run twice, from dismiss and then from detach; the second unregister throws
        // IllegalArgumentException, which is caught, and a repeated Timer.cancel has no effect.
        try {
            getContext().unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            // receiver already unregistered
        }
        timer.cancel();
    }
}
