/*
 * Android service wrapping SFWatchfaceFilePushManager: startActionWatchface packs path, MAC and
 * type into an intent, onStartCommand hands them to the singleton manager with itself as callback,
 * and the callback methods turn progress and completion into local broadcasts, stopping the
 * service after completion.
 */
package com.lordanix.watchfacelibrary;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.watchfacesdk.manager.SFWatchfaceFilePushManager;
import com.lordanix.watchfacesdk.manager.SFWatchfaceFilePushManagerCallback;

/**
 * Started service that pushes one watch-face package and reports through local broadcasts:
 * BROADCAST_PROGRESS with the percent, then BROADCAST_WATCHFACE_STATE with 0 on success or the
 * SDK error code.
 */
public class LordanixWatchfaceService extends Service implements SFWatchfaceFilePushManagerCallback {
    public static final String BROADCAST_WATCHFACE_STATE = "com.lordanix.watchfacelibrary.broadcast.BROADCAST_WATCHFACE_STATE";
    public static final String BROADCAST_PROGRESS = "com.lordanix.watchfacelibrary.broadcast.BROADCAST_PROGRESS";
    public static final String EXTRA_WATCHFACE_STATE = "Lordanix.watchfacelibrary.broadcast.EXTRA_WATCHFACE_STATE";
    public static final String EXTRA_WATCHFACE_PROGRESS = "Lordanix.watchfacelibrary.broadcast.EXTRA_WATCHFACE_PROGRESS";
    private static final String EXTRA_FILE_PATH = "com.lordanix.watchfacelibrary.EXTRA_FILE_PATH";
    private static final String EXTRA_MAC = "com.lordanix.watchfacelibrary.EXTRA_MAC";
    private static final String EXTRA_TYPE = "com.lordanix.watchfacelibrary.EXTRA_TYPE";

    /**
     * @param type OtaV3Type of the package
     */
    public static void startActionWatchface(Context context, String filePath, String mac, int type) {
        // Explicit intent to this service; the three extras are read back in onStartCommand.
        Intent intent = new Intent(context, LordanixWatchfaceService.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_MAC, mac);
        intent.putExtra(EXTRA_TYPE, type);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without an intent does nothing and leaves the service running until another
        // start.
        if (intent != null) {
            SFWatchfaceFilePushManager manager = SFWatchfaceFilePushManager.getInstance();
            // init and setCallback come before the push so its events reach this service; the
            // manager keeps this service as its callback.
            manager.init(getApplication());
            manager.setCallback(this);
            // A missing type extra becomes 0; byte alignment is always off here.
            manager.pushWatchfaceFile(intent.getStringExtra(EXTRA_MAC), intent.getIntExtra(EXTRA_TYPE, 0),
                    intent.getStringExtra(EXTRA_FILE_PATH), false);
        }
        // The system does not recreate the service after killing it, so an interrupted push is not
        // resumed.
        return START_NOT_STICKY;
    }

    @Override
    public void onManagerStatusChanged(int status) {
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        Intent intent = new Intent(BROADCAST_PROGRESS);
        // Percent of bytes sent, e.g. 512 of 2048 gives 25; a zero total sends 0 instead of
        // dividing by zero.
        intent.putExtra(EXTRA_WATCHFACE_PROGRESS, totalBytes == 0 ? 0 : (int) (currentBytes * 100 / totalBytes));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onComplete(boolean success, SFError error) {
        Intent intent = new Intent(BROADCAST_WATCHFACE_STATE);
        // A failure without an SFError is reported as -1.
        intent.putExtra(EXTRA_WATCHFACE_STATE, success ? 0 : (error == null ? -1 : error.getCode()));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Each push ends the service, so the next push needs a new start.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
