/*
 * Runs firmware updates as a started service. The static starters flatten the DFUImagePath list
 * into parallel path and type arrays inside an intent, and onStartCommand rebuilds them, routing
 * type -1 to the control file, -2 to the resource file and every other type to an OTAImageFileInfo
 * entry. It then resets the per-run progress fields, forwards SDK logs as broadcasts, and hands
 * the files to the SFOtaManager singleton with itself as callback. The manager's status, progress
 * and completion reports become broadcasts, and completion detaches both callbacks and stops the
 * service.
 */
package com.lordanix.siflidfu;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLogManager;
import com.lordanix.sifliotasdk.manager.ISFOtaManagerCallback;
import com.lordanix.sifliotasdk.manager.SFOtaManager;
import com.lordanix.sifliotasdk.model.OTAImageFileInfo;

import java.util.ArrayList;

/**
 * Firmware update service: runs one NOR (v1, or v2 "Ext") or NAND OTA through SFOtaManager and
 * reports through local broadcasts: BROADCAST_DFU_STATE (START_RESPONSE when sending begins,
 * DFU_SERVICE_EXIT with result 0 or the SDK error code at the end), EXTRA_BROADCAST_PROGRESS
 * (percent; type 1 while a NAND resource package goes out) and BROADCAST_DFU_LOG.
 */
public class LordanixDFUService extends Service implements ISFOtaManagerCallback {
    public static final String BROADCAST_DFU_LOG = "com.lordanix.siflidfu.BROADCAST_DFU_LOG";
    public static final String BROADCAST_DFU_STATE = "com.lordanix.siflidfu.BROADCAST_DFU_STATE";
    public static final String BROADCAST_PROGRESS = "com.lordanix.siflidfu.EXTRA_BROADCAST_PROGRESS";
    public static final String EXTRA_LOG_MESSAGE = "com.lordanix.siflidfu.EXTRA_LOG_MESSAGE";
    public static final String EXTRA_DFU_STATE = "com.lordanix.siflidfu.EXTRA_DFU_STATE";
    public static final String EXTRA_DFU_STATE_RESULT = "com.lordanix.siflidfu.EXTRA_DFU_STATE_RESULT";
    public static final String EXTRA_DFU_PROGRESS = "com.lordanix.siflidfu.EXTRA_DFU_PROGRESS";
    public static final String EXTRA_DFU_PROGRESS_TYPE = "com.lordanix.siflidfu.EXTRA_DFU_PROGRESS_TYPE";
    public static final int START_RESPONSE = 7;
    public static final int DFU_SERVICE_EXIT = 100;

    private static final String ACTION_NOR = "com.lordanix.siflidfu.ACTION_DFU_NOR";
    private static final String ACTION_NOR_EXT = "com.lordanix.siflidfu.ACTION_DFU_NOR_EXT";
    private static final String ACTION_NAND = "com.lordanix.siflidfu.ACTION_DFU_NAND";
    private static final String EXTRA_MAC = "com.lordanix.siflidfu.EXTRA_MAC";
    private static final String EXTRA_PATHS = "com.lordanix.siflidfu.EXTRA_PATHS";
    private static final String EXTRA_TYPES = "com.lordanix.siflidfu.EXTRA_TYPES";
    private static final String EXTRA_MODE = "com.lordanix.siflidfu.EXTRA_MODE";
    private static final String EXTRA_FREQUENCY = "com.lordanix.siflidfu.EXTRA_FREQUENCY";

    /**
     * True when this run has a -2 file. Together with firstTotal and resourceDone it decides the
     * progress type, and each onStartCommand resets all three.
     */
    private boolean hasResource;
    /**
     * Holds -1 until the first progress report of a run, then that report's totalBytes.
     */
    private long firstTotal = -1;
    private boolean resourceDone;

    /**
     * NOR v1 push; mode is the trigger mode (0 init, 1 hot init, 2 resume).
     */
    public static void startActionDFUNor(Context context, String mac, ArrayList<DFUImagePath> images, int mode, int imageResponseFrequency) {
        start(context, ACTION_NOR, mac, images, mode, imageResponseFrequency);
    }

    /**
     * NOR v2 push; mode 1 tries to resume.
     */
    public static void startActionDFUNorExt(Context context, String mac, ArrayList<DFUImagePath> images, int mode, int imageResponseFrequency) {
        start(context, ACTION_NOR_EXT, mac, images, mode, imageResponseFrequency);
    }

    /**
     * NAND push (resource package, then images); mode 1 tries to resume.
     */
    public static void startActionDFUNand(Context context, String mac, ArrayList<DFUImagePath> images, int mode, int imageResponseFrequency) {
        start(context, ACTION_NAND, mac, images, mode, imageResponseFrequency);
    }

    /**
     * Paths come from getPath, so a DFUImagePath built only from a Uri contributes the Uri's path.
     * Types keep the same index as their paths, and mode and frequency pass through unchanged for
     * onStartCommand to interpret per action.
     */
    private static void start(Context context, String action, String mac, ArrayList<DFUImagePath> images, int mode, int frequency) {
        String[] paths = new String[images.size()];
        int[] types = new int[images.size()];
        for (int i = 0; i < images.size(); i++) {
            paths[i] = images.get(i).getPath();
            types[i] = images.get(i).getImageType();
        }
        Intent intent = new Intent(context, LordanixDFUService.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_MAC, mac);
        intent.putExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_TYPES, types);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_FREQUENCY, frequency);
        context.startService(intent);
    }

    public class LordanixDFUBinder extends Binder {
        /**
         * Returns a new delegate on each call. Every method goes back through the static starters,
         * so a bound client still starts work with an intent handled by onStartCommand.
         */
        public ILordanixDFUService getDfuService() {
            return new ILordanixDFUService() {
                @Override
                public void startActionDFUNor(Context context, String mac, ArrayList<DFUImagePath> images, int mode, int imageResponseFrequency) {
                    LordanixDFUService.startActionDFUNor(context, mac, images, mode, imageResponseFrequency);
                }

                @Override
                public void startActionDFUNorExt(Context context, String mac, ArrayList<DFUImagePath> images, int mode, int imageResponseFrequency) {
                    LordanixDFUService.startActionDFUNorExt(context, mac, images, mode, imageResponseFrequency);
                }

                @Override
                public void startActionDFUNand(Context context, String mac, ArrayList<DFUImagePath> images, int mode, int imageResponseFrequency) {
                    LordanixDFUService.startActionDFUNand(context, mac, images, mode, imageResponseFrequency);
                }
            };
        }
    }

    private final LordanixDFUBinder binder = new LordanixDFUBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action leaves nothing to run. START_NOT_STICKY, here and below, asks
        // Android not to recreate the service with a null intent after it is killed.
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        String mac = intent.getStringExtra(EXTRA_MAC);
        String[] paths = intent.getStringArrayExtra(EXTRA_PATHS);
        int[] types = intent.getIntArrayExtra(EXTRA_TYPES);
        int mode = intent.getIntExtra(EXTRA_MODE, 0);
        int frequency = intent.getIntExtra(EXTRA_FREQUENCY, 0);

        String controlFile = null;
        String resourceFile = null;
        ArrayList<OTAImageFileInfo> images = new ArrayList<>();
        // If several paths share type -1 or -2, the last one wins. All other types keep their
        // order in images.
        for (int i = 0; paths != null && i < paths.length; i++) {
            if (types[i] == -1) {
                controlFile = paths[i];
            } else if (types[i] == -2) {
                resourceFile = paths[i];
            } else {
                images.add(new OTAImageFileInfo(types[i], paths[i]));
            }
        }
        // These are reset before the manager starts, because an earlier run on the same service
        // instance may have left resourceDone true.
        hasResource = resourceFile != null;
        firstTotal = -1;
        resourceDone = false;

        // This replaces any earlier log callback. Each SDK log line goes out as BROADCAST_DFU_LOG
        // carrying only the message; the code is dropped.
        SFLogManager.getInstance().setCallback(new SFLogManager.SFLogManagerCallback() {
            @Override
            public void onLog(int code, String message) {
                Intent log = new Intent(BROADCAST_DFU_LOG);
                log.putExtra(EXTRA_LOG_MESSAGE, message);
                LocalBroadcastManager.getInstance(LordanixDFUService.this).sendBroadcast(log);
            }
        });
        SFOtaManager manager = SFOtaManager.getInstance();
        manager.init(getApplication());
        manager.setCallback(this);
        switch (intent.getAction()) {
            case ACTION_NOR:
                // Only NOR v1 receives mode as an int. The v2 and NAND calls below get a boolean
                // that is true only for mode 1, so any other mode passes false.
                manager.startOTANorV1(mac, controlFile, images, mode, frequency);
                break;
            case ACTION_NOR_EXT:
                manager.startOTANorV2(mac, controlFile, images, mode == 1, frequency);
                break;
            case ACTION_NAND:
                // The resource file goes first in the argument list and is null when no -2 path
                // was given.
                manager.startOTANand(mac, resourceFile, controlFile, images, mode == 1, frequency);
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onManagerStatusChanged(int status) {
        // Status 2: the link is up and data is going out.
        if (status == 2) {
            // The result is fixed at 0 for START_RESPONSE. Statuses other than 2 produce no
            // broadcast.
            sendState(START_RESPONSE, 0);
        }
    }

    @Override
    public void onProgress(int stage, long currentBytes, long totalBytes) {
        // The NAND resource package goes first; its progress is the first total reported.
        if (firstTotal < 0) {
            firstTotal = totalBytes;
        } else if (totalBytes != firstTotal) {
            resourceDone = true;
        }
        Intent intent = new Intent(BROADCAST_PROGRESS);
        // Gives an integer percent: 250 of 1000 is 25. A total of 0 reports 0 instead of dividing
        // by zero.
        intent.putExtra(EXTRA_DFU_PROGRESS, totalBytes == 0 ? 0 : (int) (currentBytes * 100 / totalBytes));
        // Type 1 applies only while a resource file exists and no different total has been seen.
        // Without a resource file, every report is type 0.
        intent.putExtra(EXTRA_DFU_PROGRESS_TYPE, hasResource && !resourceDone ? 1 : 0);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onComplete(boolean success, SFError error) {
        SFLogManager.getInstance().setCallback(null);
        SFOtaManager.getInstance().setCallback(null);
        // The result is 0 on success; on failure it is the SFError code, or -1 when failure
        // arrives without an SFError.
        sendState(DFU_SERVICE_EXIT, success ? 0 : (error == null ? -1 : error.getCode()));
        stopSelf();
    }

    private void sendState(int state, int result) {
        Intent intent = new Intent(BROADCAST_DFU_STATE);
        intent.putExtra(EXTRA_DFU_STATE, state);
        intent.putExtra(EXTRA_DFU_STATE_RESULT, result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
