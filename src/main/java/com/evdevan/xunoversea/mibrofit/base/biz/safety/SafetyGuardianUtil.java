/*
 * Runs a phone-side SOS location-sharing session that a watch packet switches on or off.
 * decodeSafetyGuardian reads the switch byte. Starting clears any old state and asks SafetySmsUtil
 * for a server session, which may also send a start SMS. Once confirmed, the watch gets a success
 * reply, this object subscribes to EventBus, and location requests repeat every ten seconds on the
 * main looper; each matching fix is uploaded with time, battery and signal strength. BLE
 * disconnects or Bluetooth turning off pause the loop, and a handshaken reconnect resumes it.
 * sosSessionGeneration is bumped on every clear so callbacks from an earlier session can be
 * dropped.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.safety;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evdevan.mapadapter.MapConstant;
import com.evdevan.mapadapter.XunMapTypeSelectManager;
import com.evdevan.model_network.CommonObserver;
import com.evdevan.model_network.HttpEngine;
import com.evdevan.model_network.api.SosApiService;
import com.evdevan.model_network.api.SosUploadRequest;
import com.evdevan.model_network.model.BaseDataResponseBean;
import leo.work.support.Support.Permissions.PermissionsSupport;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.BatteryLevelUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.telephony.CellSignalStrengthUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SafetyGuardianUtil {

    public static final int EMERGENCY_CONTACT_BLOCK_SIZE = 101;
    private static final String TAG = "SafetyGuardianUtil";
    /**
     * Gap between loop ticks; the first tick also waits this long, because the caller makes the
     * immediate request itself.
     */
    private static final long SOS_AUTO_UPDATE_INTERVAL_MS = 10_000L;
    private static SafetyGuardianUtil instance;
    /**
     * Key used both to start and stop the LocationUtils session and to filter LocationEvent by
     * getMapType, so all three uses must stay identical.
     */
    private final String sosLocationType = "安全设置-位置共享";
    /**
     * Main-looper handler, so loop ticks run on the same thread as the ThreadMode.MAIN subscribers
     * that also read and write the plain flags below.
     */
    private final Handler sosAutoUpdateHandler = new Handler(Looper.getMainLooper());
    /**
     * Each tick re-checks the flag so a stop that races a queued tick ends the chain instead of
     * rescheduling; a tick whose previous request is still pending is skipped by
     * requestLocationOnceForSos but still reschedules.
     */
    private final Runnable sosAutoUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!hasStartedAutoUpdateLoop) {
                return;
            }
            requestLocationOnceForSos();
            sosAutoUpdateHandler.postDelayed(this, SOS_AUTO_UPDATE_INTERVAL_MS);
        }
    };
    /**
     * Server token of the current session, empty when none; it is sent with every upload and
     * cancel request.
     */
    private String sosSessionToken = "";
    private boolean uploadingSos = false;
    private boolean sosSharingActive = false;
    private boolean pausedDueToDisconnect = false;
    private boolean hasStartedAutoUpdateLoop = false;
    /**
     * True from a location request until its matching LocationEvent arrives, so at most one
     * request is outstanding.
     */
    private boolean sosPendingLocationUpload = false;
    /**
     * Incremented by clearSharingState; async callbacks capture it and return early when it no
     * longer matches.
     */
    private int sosSessionGeneration = 0;

    private SafetyGuardianUtil() {

    }

    /**
     * Lazily created singleton; synchronized so concurrent first calls share one instance.
     */
    public static synchronized SafetyGuardianUtil getInstance() {
        if (instance == null) {
            instance = new SafetyGuardianUtil();
        }
        return instance;
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }

    /**
     * Turns a failure to get the app context into null, and every caller returns early on null.
     */
    private static Context appContext() {
        try {
            return MyBaseApp.getContext();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Never null: an absent device MAC becomes the empty string, which isCurrentSosDeviceMac
     * treats as no match.
     */
    private static String currentMac() {
        return safe(DeviceDao.getCurrentDeviceMac());
    }

    private void ensureRuntimeReady() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBusIfNeeded() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void decodeSafetyGuardian(byte[] data) {
        // byte 4: sharing switch, bytes 5..22: emergency contact phone
        if (data == null || data.length < 23) {
            return;
        }

        // Masked to read the byte as 0..255; only the value 1 starts sharing, so 0, 2 or 255 all
        // take the cancel branch.
        int realtimeSharingSwitch = data[4] & 0xFF;
        String emergencyContactPhone =
                CommonUtils.bytesToStrNoZero(CommonUtils.subBytes(data, 5, 18));

        XunLogUtil.e(TAG, "decodeSafetyGuardian sharing=" + realtimeSharingSwitch + ", phone=" + emergencyContactPhone);

        Context context = appContext();
        if (context == null) {
            return;
        }

        if (realtimeSharingSwitch == 1) {
            handleCreateSos(context, currentMac(), emergencyContactPhone);
        } else {
            handleCancelSos(context, emergencyContactPhone);
        }
    }

    /**
     * Clearing first bumps the generation and stops any running loop, so callbacks from a previous
     * create are ignored once the new request is in flight.
     */
    private void handleCreateSos(Context context, String macWithColon, String emergencyContactPhone) {
        clearSharingState();
        requestCreateSosSessionByNet(context, macWithColon, resolveMapTypeString(context), emergencyContactPhone);
    }

    private void requestCreateSosSessionByNet(Context context,
                                              String macWithColon,
                                              String mapType,
                                              String emergencyPhone) {
        // Captured now and compared in each callback; a cancel or new start before the reply
        // arrives makes the reply stale.
        final int generation = sosSessionGeneration;
        SafetySmsUtil.getInstance().requestCreateSosSession(
                context,
                macWithColon,
                mapType,
                emergencyPhone,
                new SafetySmsUtil.CreateSessionCallback() {
                    @Override
                    public void onSuccess(String sosSessionToken, String sosUrl, boolean sendStartSms) {
                        if (generation != sosSessionGeneration) {
                            return;
                        }
                        // Both a token and a URL are required; missing either reports 0 to the
                        // watch and leaves state cleared.
                        if (sosSessionToken == null || sosSessionToken.isEmpty()
                                || sosUrl == null || sosUrl.isEmpty()) {
                            notifyWatchRealTimeSharingResult(0, "sos_create_failed_invalid_token_or_url");
                            return;
                        }

                        // Stored before the SMS step so notifyWatchSmsSendFailed can cancel this
                        // exact session if sending fails.
                        SafetyGuardianUtil.this.sosSessionToken = sosSessionToken;

                        // When no start SMS is requested, sharing is confirmed at once with reason
                        // "session_reused".
                        if (!sendStartSms) {
                            proceedToSosLocationAfterSharingConfirmed("session_reused");
                            return;
                        }

                        SafetySmsUtil.getInstance().sendStartSharingSms(
                                context,
                                emergencyPhone,
                                sosUrl,
                                new SafetySmsUtil.StartSmsCallback() {
                                    @Override
                                    public void onSent() {
                                        if (generation != sosSessionGeneration) {
                                            return;
                                        }
                                        proceedToSosLocationAfterSharingConfirmed("sms_sent_success");
                                    }

                                    @Override
                                    public void onFailed() {
                                        if (generation != sosSessionGeneration) {
                                            return;
                                        }
                                        notifyWatchSmsSendFailed();
                                    }
                                }
                        );
                    }

                    // Any error reports 0; the message "service_null" gets its own reason string,
                    // every other message the generic one.
                    @Override
                    public void onError(String msg) {
                        String reason = "sos_create_failed_on_error";
                        if ("service_null".equals(msg)) {
                            reason = "sos_create_failed_service_null";
                        }
                        notifyWatchRealTimeSharingResult(0, reason);
                    }
                }
        );
    }

    /**
     * The cancel request must read sosSessionToken before clearSharingState resets it to empty;
     * with no prior session it sends the empty token.
     */
    private void handleCancelSos(Context context, String emergencyContactPhone) {
        SafetySmsUtil.getInstance().requestCancelSosSession(currentMac(), sosSessionToken);
        SafetySmsUtil.getInstance().sendEndSharingSms(context, emergencyContactPhone);
        clearSharingState();
    }

    /**
     * Picks the provider from the last known coordinates; any provider other than Google or Yandex
     * maps to "gaode".
     */
    private String resolveMapTypeString(Context context) {
        double latitude = LocationUtils.getLastLatitude();
        double longitude = LocationUtils.getLastLongitude();
        MapConstant.MapProvider mapProvider =
                XunMapTypeSelectManager.Companion.getInstance().getMapProviderByLatLng(context, latitude, longitude);

        switch (mapProvider) {
            case GOOGLE_MAP:
                return "google";
            case YANDEX_MAP:
                return "yandex";
            default:
                return "gaode";
        }
    }

    /**
     * Idempotent per session: sosSharingActive makes the success reply and loop start happen once
     * until the next clear. EventBus is registered before the location request so its result event
     * is not missed.
     */
    private void proceedToSosLocationAfterSharingConfirmed(String reason) {
        if (sosSharingActive) {
            XunLogUtil.e(TAG, "proceedToSosLocationAfterSharingConfirmed skip: already confirmed, reason=" + reason);
            return;
        }
        sosSharingActive = true;
        notifyWatchRealTimeSharingResult(1, reason);
        ensureRuntimeReady();
        requestLocationOnceForSos();
        startSosAutoUpdateLoop();
    }

    /**
     * Reply and cancel come before clearSharingState because clearing empties the token the cancel
     * needs.
     */
    private void notifyWatchSmsSendFailed() {
        notifyWatchRealTimeSharingResult(0, "sms_send_failed");
        SafetySmsUtil.getInstance().requestCancelSosSession(currentMac(), sosSessionToken);
        clearSharingState();
        XunLogUtil.e(TAG, "notifyWatchSmsSendFailed: stopped auto loop, mac=" + currentMac());
    }

    /**
     * Stops whatever location session LocationUtils is running for emergency use, then starts one
     * under the SOS key; the result arrives later through onSosLocationEvent.
     */
    private void requestLocationOnceForSos() {
        if (sosPendingLocationUpload) {
            XunLogUtil.e(TAG, "【SOS】requestLocationOnceForSos skip: already pending");
            return;
        }
        sosPendingLocationUpload = true;
        XunLogUtil.e(TAG, "【SOS】requestLocationOnceForSos start, type=" + sosLocationType + ", sosSharingActive=" + sosSharingActive + ", mac=" + currentMac());
        LocationUtils locationUtils = LocationUtils.getInstance();
        locationUtils.stopCurrentSessionForEmergency();
        locationUtils.startLocation(sosLocationType);
    }

    /**
     * Guarded so repeated confirmations or resumes never queue a second chain of ticks.
     */
    private void startSosAutoUpdateLoop() {
        if (hasStartedAutoUpdateLoop) {
            return;
        }
        hasStartedAutoUpdateLoop = true;
        sosAutoUpdateHandler.postDelayed(sosAutoUpdateRunnable, SOS_AUTO_UPDATE_INTERVAL_MS);
    }

    /**
     * Lowering the flag also stops a tick already running from rescheduling, alongside removing
     * queued ones.
     */
    private void stopSosAutoUpdateLoop() {
        hasStartedAutoUpdateLoop = false;
        sosAutoUpdateHandler.removeCallbacks(sosAutoUpdateRunnable);
    }

    /**
     * Exceptions are swallowed so the cleanup that follows in pause and clear always completes.
     */
    private void stopSosLocationQuietly() {
        try {
            LocationUtils.getInstance().stopLocation(sosLocationType);
        } catch (Exception ignored) {
        }
    }

    /**
     * Ignores events while paused, with no context, for another location key, or when nothing is
     * pending. A missing context clears the pending flag so the next tick can retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosLocationEvent(LocationEvent event) {
        if (pausedDueToDisconnect) {
            return;
        }
        Context context = appContext();
        if (context == null) {
            sosPendingLocationUpload = false;
            return;
        }

        if (event == null) {
            return;
        }

        if (!sosLocationType.equals(event.getMapType())) {
            return;
        }

        if (!sosPendingLocationUpload) {
            return;
        }

        // The SOS location session is stopped after one result; a failed fix uploads nothing and
        // waits for the next tick.
        sosPendingLocationUpload = false;
        LocationUtils.getInstance().stopLocation(sosLocationType);
        if (!event.isLocationSuccess()) {
            return;
        }

        uploadSosOnce(event.getLatitude(), event.getLongitude(), event.getAddress());
    }

    /**
     * Skipped while an earlier upload has not returned, so a slow server drops fixes rather than
     * queuing them.
     */
    private void uploadSosOnce(double latitude, double longitude, String address) {
        if (uploadingSos) {
            XunLogUtil.e(TAG, "uploadSosOnce skip: still uploading, lat=" + latitude + ", lon=" + longitude);
            return;
        }
        Context context = appContext();
        if (context == null) {
            return;
        }

        uploadingSos = true;
        XunLogUtil.e(TAG, "uploadSosOnce start: lat=" + latitude + ", lon=" + longitude + ", mac=" + currentMac());
        // Signal strength is optional; any exception while reading it leaves null and the upload
        // continues.
        String signalStrength = null;
        try {
            signalStrength = readSignalStrengthOnce(context);
        } catch (Exception ignored) {
        }

        String lat = String.valueOf(latitude);
        String lon = String.valueOf(longitude);
        // Seconds since the epoch, truncated: 12345 ms gives "12".
        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
        Integer batteryLevel = BatteryLevelUtils.INSTANCE.getBatteryLevelOrNull(context);

        requestUploadSosByNet(lat, lon, currentTime, batteryLevel, address, signalStrength);
    }

    private void requestUploadSosByNet(String lat,
                                       String lon,
                                       String currentTime,
                                       Integer batteryLevel,
                                       String address,
                                       String signalStrength) {
        SosApiService sosApiService =
                HttpEngine.getEngineInstance().getApiService(SosApiService.class);

        // The flag is reset here or no later upload could ever start.
        if (sosApiService == null) {
            uploadingSos = false;
            XunLogUtil.e(TAG, "更新SOS 信息 failed: sos api unavailable");
            return;
        }

        Observable<BaseDataResponseBean<Object>> observable = sosApiService.uploadSosRx(
                UserDao.getToken(),
                currentMac(),
                new SosUploadRequest(
                        sosSessionToken,
                        lat,
                        lon,
                        currentTime,
                        batteryLevel,
                        address,
                        signalStrength
                )
        );

        // Both callbacks reset uploadingSos; failures are only logged, and the next tick's fix is
        // the retry.
        HttpEngine.getEngineInstance().sendRequest(observable, new CommonObserver<BaseDataResponseBean<Object>>() {
            @Override
            public void onResponse(BaseDataResponseBean<Object> result) {
                uploadingSos = false;
                if (result == null || !result.isSuccess()) {
                    String msg = result == null ? "upload sos fail" : result.getMsg();
                    XunLogUtil.e(TAG, "uploadSosOnce failed: msg=" + msg);
                    return;
                }
                XunLogUtil.e(TAG, "uploadSosOnce success: address=" + address + ", signalStrength=" + signalStrength + ", battery=" + batteryLevel);
            }

            @Override
            public void onFailed(Throwable e) {
                uploadingSos = false;
                String msg = e == null ? "upload sos exception" : e.getMessage();
                XunLogUtil.e(TAG, "uploadSosOnce failed: msg=" + msg);
            }
        });
    }

    /**
     * Null without READ_PHONE_STATE or when no reading is available; otherwise dBm as a decimal
     * string, e.g. -95 becomes "-95".
     */
    private String readSignalStrengthOnce(Context context) {
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            return null;
        }
        Integer signalStrengthDbm = CellSignalStrengthUtils.getSignalStrengthDbm(context);
        if (signalStrengthDbm == null) {
            return null;
        }
        return String.valueOf(signalStrengthDbm);
    }

    /**
     * Acts only on events for the current device MAC; one type string pauses, another resumes, and
     * all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectEvent(BleConnectEvent event) {
        if (event == null) {
            return;
        }
        if (!isCurrentSosDeviceMac(event.getMac())) {
            return;
        }

        if ("连接断开".equals(event.getType())) {
            pauseSharingDueToDisconnect("app_disconnected");
        } else if ("连接成功且握手成功".equals(event.getType())) {
            resumeSharingAfterReconnect();
        }
    }

    /**
     * Bluetooth turning off only pauses; resuming needs a later BLE handshake event from
     * onBleConnectEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        if (event == null) {
            return;
        }
        if ("蓝牙关闭".equals(event.getType())) {
            pauseSharingDueToDisconnect("app_disconnected");
        }
    }

    /**
     * Pauses only an active, unpaused session. The token, sosSharingActive and EventBus
     * registration are kept so a reconnect can resume without a new session; in-flight flags are
     * reset so the resumed loop is not blocked.
     */
    private void pauseSharingDueToDisconnect(String reason) {
        if (!sosSharingActive || pausedDueToDisconnect) {
            return;
        }
        pausedDueToDisconnect = true;
        ToastUtils.show(StringDao.getStringId(R.string.safety_guardian_location_share_stop));
        XunLogUtil.e(TAG, "pauseSharingDueToDisconnect reason=" + reason);
        stopSosAutoUpdateLoop();
        stopSosLocationQuietly();
        sosPendingLocationUpload = false;
        uploadingSos = false;
    }

    /**
     * Resumes only a paused, still-active session, sending 1 to the watch again before restarting
     * requests and the loop.
     */
    private void resumeSharingAfterReconnect() {
        if (!pausedDueToDisconnect || !sosSharingActive) {
            return;
        }
        pausedDueToDisconnect = false;
        notifyWatchRealTimeSharingResult(1, "app_reconnected");
        requestLocationOnceForSos();
        startSosAutoUpdateLoop();
    }

    /**
     * Case-insensitive comparison; an empty value on either side never matches.
     */
    private boolean isCurrentSosDeviceMac(String mac) {
        String sosMac = currentMac();
        if (sosMac.isEmpty() || mac == null || mac.isEmpty()) {
            return false;
        }
        return sosMac.equalsIgnoreCase(mac);
    }

    private void notifyWatchRealTimeSharingResult(int result, String reason) {
        // Any result other than 1 is sent as 0.
        int statusCode = result == 1 ? 1 : 0;
        DataSendManager.sendRealTimeSharingSwitchResponse(statusCode);
        XunLogUtil.e(TAG, "REAL_TIME_SHARING_SWITCH(121) result=" + statusCode + ", reason=" + safe(reason));
    }

    /**
     * Cancels all pending work, resets every flag and the token, and bumps the generation so
     * in-flight callbacks become stale. Unregistering last stops event delivery until the next
     * confirmation registers again.
     */
    private void clearSharingState() {
        stopSosAutoUpdateLoop();
        stopSosLocationQuietly();
        sosPendingLocationUpload = false;
        sosSharingActive = false;
        pausedDueToDisconnect = false;
        uploadingSos = false;
        sosSessionToken = "";
        sosSessionGeneration++;
        unregisterEventBusIfNeeded();
    }

}
