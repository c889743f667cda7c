/*
 * Manages one BLE connection at a time as a shared singleton: connectToMAC builds a GBDevice and
 * BtLEQueue, starts a 40-second handshake timer, and the queue's GATT callbacks drive the rest.
 * After service discovery the target characteristic is stored in mAvailableCharacteristics,
 * notifications are enabled and an MTU is requested. The first onMtuChanged that follows a stored
 * characteristic stops the timer, sets isHandShake and reports onHandShake, and writeListData
 * accepts data only after that. Failures reach SFBLEManagerCallback as SFError codes, and an early
 * status-133 disconnect can trigger up to two automatic reconnects. init must run first, since it
 * supplies the context, the main-thread handler and the adapter.
 */
package com.lordanix.siflicore.blecore;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lordanix.siflicore.blecore.actions.PlainAction;
import com.lordanix.siflicore.blecore.actions.RequestMtuAction;
import com.lordanix.siflicore.blecore.actions.WriteAction;
import com.lordanix.siflicore.blecore.queue.BtLEQueue;
import com.lordanix.siflicore.blecore.queue.GBDevice;
import com.lordanix.siflicore.blecore.queue.GattCallback;
import com.lordanix.siflicore.blecore.queue.TransactionBuilder;
import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class SFBLEManager implements SFCountDownTimer.SFCountDownTimerCallback, GattCallback {

    private static String TAG = "BLEManager";
    public static final int MAX_MTU = 247;
    /**
     * Caps automatic reconnects after status 133. connectToMAC resets retry133ConnectCount to 0
     * and each retry adds 1, so only counts 0 and 1 allow another attempt, giving at most two
     * retries per connectToMAC call.
     */
    private static final int MAX_133_RETRY_COUNT = 2;

    /**
     * Created on the first getInstance call and returned to every later caller.
     */
    private static SFBLEManager mInstance;


    private Set<BluetoothGattService> supportService = new HashSet<BluetoothGattService>() {{
    }};


    /**
     * Discovery matches services against this UUID. The read and write characteristic UUIDs below
     * are the same string, so the characteristic stored under the read key is found again under
     * the write key in startListen and writeListData.
     */
    private static String TARGET_SERVICE_UUID = "00000000-0000-0000-6473-5F696C666973";
    private static String TARGET_CHARICTER_READ_UUID = "00000000-0000-0200-6473-5F696C666973";
    private static String TARGET_CHARICTER_WRITE_UUID = "00000000-0000-0200-6473-5F696C666973";

    /**
     * Set by init from the system BluetoothManager; isBleEnable reads it and each BtLEQueue is
     * built with it.
     */
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private SFBLEManagerCallback managerCallback;

    private BtLEQueue mQueue;
    private final Object mLock = new Object();
    /**
     * Set only in onMtuChanged once a characteristic is stored. It is cleared by each connect
     * attempt, by disconnect, by the adapter-off broadcast and by a reported disconnection;
     * writeListData, onTimeOut and the 133 retry rule branch on it.
     */
    private boolean isHandShake = false;
    private Context mContext;
    private Handler mHandler;
    private GBDevice mGBDevice;

    private boolean useHighSpeedMode = false; //是否使用高速模式,默认不使用

    /**
     * Filled in onServicesDiscovered with the target characteristic keyed by UUID. If it stays
     * empty, onServicesDiscovered reports code 22 and onMtuChanged ignores the new MTU.
     */
    private final HashMap<UUID, BluetoothGattCharacteristic> mAvailableCharacteristics = new HashMap<>();
    /**
     * Handshake budget in seconds, counted down by countDownTimer; it is also the base for the
     * elapsed-time check in the 133 retry rule.
     */
    private static final int HAND_SHAKE_TIME_OUT = 40;
    private int retry133ConnectCount = 0; //status=133连接失败重连次数

    /**
     * 蓝牙广播监听
     */
    private final BroadcastReceiver mBluetoothConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the adapter turning off: it reports code 2 but keeps mGBDevice and
            // mQueue until disconnect or a new connectToMAC replaces them.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF) {
                    countDownTimer.stopTimer();
                    if (SFBLEManager.this.mGBDevice != null) {
                        SFBLEManager.this.mGBDevice.setState(GBDevice.State.NOT_CONNECTED);
                    }
                    isHandShake = false;
                    SFLog.w(TAG, "广播监听 蓝牙关闭");
                    if (managerCallback != null) {
                        SFError sfError = new SFError(2, "广播监听 蓝牙关闭");
                        managerCallback.onDeviceDisconnected(sfError);
                    }
                }
            }
        }
    };

    /**
     * Built with this manager as its callback, so onTimeOut runs on the main thread when the
     * handshake budget runs out.
     */
    private SFCountDownTimer countDownTimer = new SFCountDownTimer(this, TAG);


    public static SFBLEManager getInstance() {
        if (mInstance == null) {
            mInstance = new SFBLEManager();
        }
        return mInstance;
    }

    public void setManagerCallback(SFBLEManagerCallback callback) {
        this.managerCallback = callback;
    }

    public boolean getIsHandShake() {
        return isHandShake;
    }


    /**
     * Must run before isBleEnable or connectToMAC, because it stores the application context, a
     * main-looper handler used for delayed retries, and the adapter, then registers the adapter
     * state receiver.
     */
    public void init(Application application) {
        mContext = application;
        mHandler = new Handler(Looper.getMainLooper());
        BluetoothManager bluetoothManager = application.getSystemService(BluetoothManager.class);
        bluetoothAdapter = bluetoothManager.getAdapter();

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        application.registerReceiver(mBluetoothConnectionReceiver, filter);
    }

    public boolean isBleEnable() {
        return bluetoothAdapter.isEnabled();
    }


    /**
     * 主动断开设备连接
     */
    public void disconnect() {
        // Tears down local state without notifying managerCallback. Removing all handler callbacks
        // also cancels a pending connect retry or a pending status-133 reconnect.
        Log.i(TAG, "disconnect");
        if (mGBDevice != null) {
            mGBDevice = null;
        }
        if (mQueue != null) {
            mQueue.dispose();
            mQueue = null;
        }
        mAvailableCharacteristics.clear();
        isHandShake = false;
        if (countDownTimer != null) {
            countDownTimer.stopTimer();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 连接蓝牙
     *
     * @param mac                   传入的device address
     * @param useHighSpeedModeParam 高速模式 默认传false 不使用
     */
    public void connectToMAC(String mac, boolean useHighSpeedModeParam) {
        SFLog.i(TAG, "connectToMAC:%s,useHighSpeedMode=%b", mac, useHighSpeedModeParam);
        // Each new call restarts the 133 retry budget; retries go through retryConnectToMac, which
        // does not reset it.
        retry133ConnectCount = 0;
        this.useHighSpeedMode = useHighSpeedModeParam;
        mAvailableCharacteristics.clear();
        //防止重复调用connect,没调用disconnect
        countDownTimer.stopTimer();
        // An existing device means connect was called again without disconnect. The old queue is
        // disposed and the calling thread blocks for 1 s before the new GBDevice is created.
        if (this.mGBDevice != null) {
            SFLog.e(TAG, "exist old BleDevice,disconnect it");
            disconnect();
            waitFor(1000);
        }
        try {
            // 创建新连接
            mGBDevice = new GBDevice(mac);


            mQueue = new BtLEQueue(this.bluetoothAdapter, this.mGBDevice, this, this.mContext, supportService);
            // The timer starts before connect, so the 40 s budget covers the GATT connection,
            // discovery and the MTU exchange; retries do not restart it.
            countDownTimer.startTimer(HAND_SHAKE_TIME_OUT);
            connect(this.mGBDevice);

        } catch (Exception e) {
            // Any exception while building the device or queue, or while starting the connection,
            // is reported as code 3. The timer is stopped so no timeout report follows.
            e.printStackTrace();
            SFLog.e(TAG, "connectToMAC error.ex=" + e.toString());
            SFError sfError = new SFError(3, "连接失败,请检查蓝牙权限和错误信息", e.toString());
            countDownTimer.stopTimer();
            if (managerCallback != null) {
                managerCallback.onDeviceConnectFail(sfError);
            }

        }


    }

    /**
     * Works like connectToMAC but keeps the running timer and the retry counter: it disposes the
     * failed queue, waits 1 s, counts this attempt and then reconnects.
     */
    private void retryConnectToMac(String mac, boolean useHighSpeedModeParam) {
        SFLog.i(TAG, "retryConnectToMac:%s,useHighSpeedMode=%b", mac, useHighSpeedModeParam);
        if (mGBDevice != null) {
            mGBDevice = null;
        }
        if (mQueue != null) {
            mQueue.dispose();
            mQueue = null;
        }
        waitFor(1000);
        mAvailableCharacteristics.clear();
        isHandShake = false;
        try {
            retry133ConnectCount++;
            SFLog.i(TAG, "retry133ConnectCount=" + retry133ConnectCount);
            // 创建新连接
            mGBDevice = new GBDevice(mac);
            mQueue = new BtLEQueue(SFBLEManager.this.bluetoothAdapter, SFBLEManager.this.mGBDevice, SFBLEManager.this, SFBLEManager.this.mContext, supportService);
            connect(SFBLEManager.this.mGBDevice);

        } catch (Exception e) {
            e.printStackTrace();
            SFLog.e(TAG, "connectToMAC error.ex=" + e.toString());
            SFError sfError = new SFError(3, "连接失败,请检查蓝牙权限和错误信息", e.toString());
            countDownTimer.stopTimer();
            if (managerCallback != null) {
                managerCallback.onDeviceConnectFail(sfError);
            }

        }

    }

    public TransactionBuilder createTransactionBuilder(String taskName) {
        return new TransactionBuilder(taskName);
    }

    /**
     * If the queue refuses to connect, this re-posts itself every 2 s until it succeeds or
     * onTimeOut or disconnect clears the handler.
     */
    private void connect(final GBDevice gbDevice) {
        SFLog.i(TAG, "connect..." + gbDevice.getAddress());
        isHandShake = false;
        if (!mQueue.connect()) {
            SFLog.w(TAG, "连接失败 2s 重新尝试 " + gbDevice.getAddress());
            mHandler.postDelayed(() -> connect(gbDevice), 2000);
        }
        SFLog.i(TAG, "connect success");

    }

    /**
     * wait logic
     *
     * @param millis
     */
    protected void waitFor(long millis) {
        // mLock is private and nothing in this class calls notify on it, so this waits the full
        // time unless interrupted, blocking whichever thread calls it.
        synchronized (mLock) {
            try {
                SFLog.i(TAG, "wait(" + millis + ")");
                mLock.wait(millis);
                SFLog.i(TAG, "wait end");
            } catch (final InterruptedException e) {
                SFLog.e(TAG, "Sleeping interrupted");
            }
        }
    }


    /**
     * 设置 MTU size
     */
    private void setMtu() {
        // Queues a standalone MAX_MTU request on the current queue; startListen queues the same
        // request inside its own transaction.
        TransactionBuilder transactionBuilder = createTransactionBuilder("setup mtu");
        transactionBuilder.add(new RequestMtuAction(MAX_MTU));
        transactionBuilder.queue(this.mQueue);
    }

    /**
     * 注册监听接收数据
     */
    private void startListen() {
        SFLog.i(TAG, "startListen...");

        // One transaction enables notifications on the stored characteristic, pauses 200 ms inside
        // the queue, then requests MAX_MTU. The onMtuChanged that results completes the handshake.
        final TransactionBuilder builder = createTransactionBuilder("init device");
        // 开启接收
        builder.notify(mAvailableCharacteristics.get(UUID.fromString(TARGET_CHARICTER_WRITE_UUID)), true);

        //request mtu前等待200ms
        builder.add(new PlainAction() {
            @Override
            public boolean run(BluetoothGatt gatt) {
                SFLog.i(TAG, "wait 200 before request mtu");
                SFBLEManager.this.waitFor(200);
                return true;
            }
        });
        builder.add(new RequestMtuAction(MAX_MTU));
        builder.queue(this.mQueue);
    }


    /**
     * 传入需要发送的数据
     *
     * @param listOfBytes 数据list
     */
    public void writeListData(ArrayList<byte[]> listOfBytes) {

        // Null input is reported as code 6 before anything is queued.
        if (listOfBytes == null) {
            final SFError sfError = new SFError(6, "data list is null");
            if (managerCallback != null) {
                managerCallback.onWriteFail(sfError);
            }
            return;
        }
        SFLog.i(TAG, "writeListData " + listOfBytes.size());

        // Queues one WriteAction per array in list order, then a PlainAction that reports
        // onWriteListDataDone when the queue reaches it. An empty list queues only that final
        // action, so completion is still reported.
        if (isHandShake) {
            TransactionBuilder transactionBuilder = createTransactionBuilder("send data ");
            for (byte[] data : listOfBytes) {
                transactionBuilder.add(new WriteAction(mAvailableCharacteristics.get(UUID.fromString(TARGET_CHARICTER_WRITE_UUID)), data));
            }
            transactionBuilder.add(new PlainAction() {
                @Override
                public boolean run(BluetoothGatt gatt) {
                    onWriteListDone();
                    return true;
                }
            });
            transactionBuilder.queue(this.mQueue);


        } else {
            // Before the handshake the data is dropped and code 6 is reported; nothing is kept for
            // later.
            SFError sfError = new SFError(6, "设备未进入握手状态");
            if (managerCallback != null) {
                managerCallback.onWriteFail(sfError);
            }

        }


    }

    private void onWriteListDone() {
        if (managerCallback != null) {
            managerCallback.onWriteListDataDone();
        }
    }

    /**
     * Runs on the main thread when the timer reaches 0. Removing handler callbacks ends any
     * pending connect retry or 133 reconnect, and code 9 is reported only if the handshake has not
     * completed.
     */
    @Override
    public void onTimeOut() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (managerCallback != null && !isHandShake) {
            SFError sfError = new SFError(9, "蓝牙握手超时");
            managerCallback.onHandShakeFail(sfError);
        }
    }


    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        SFLog.i(TAG, "蓝牙连接状态 status=" + status + ", newState=" + newState);
        // CONNECTED and CONNECTING only update the device state; the handshake continues in
        // onServicesDiscovered.
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED:
                //成功连接
                SFBLEManager.this.mGBDevice.setState(GBDevice.State.CONNECTED);
                break;
            case BluetoothProfile.STATE_CONNECTING:
                SFBLEManager.this.mGBDevice.setState(GBDevice.State.CONNECTING);
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                //ignore
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                SFLog.w(TAG, "蓝牙连接断开");
                String failedMac = null;
                // mGBDevice is cleared before the retry decision, so its address is captured
                // first. With no device there is no address and therefore no retry.
                if (mGBDevice != null) {
                    failedMac = mGBDevice.getAddress();
                    SFBLEManager.this.mGBDevice.setState(GBDevice.State.NOT_CONNECTED);
                    mGBDevice = null;
                }
                if (managerCallback != null) {

                    int countDown = countDownTimer.getCountDown();

                    // This decision is reached only when managerCallback is set. A 133 disconnect
                    // is retried only before the handshake, within the first 30 of the 40 s, and
                    // while the count is below 2. For example, countDown 32 means 8 s have passed,
                    // so with count 0 a reconnect is posted after 500 ms; at countDown 8 (32 s
                    // passed), or with count 2, the disconnect is reported as code 2.
                    if (!isHandShake && status == 133 && (HAND_SHAKE_TIME_OUT - countDown) < 30 && !StringUtil.isNullOrEmpty(failedMac) && retry133ConnectCount < MAX_133_RETRY_COUNT) {
                        SFLog.w(TAG, "disconnected with status 133 when connecting timer = %d,will try reconnect to %s after 500 ms,retryCount=%d"
                                , countDown, failedMac, retry133ConnectCount);
                        String finalMac = failedMac;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                retryConnectToMac(finalMac, SFBLEManager.this.useHighSpeedMode);
                            }
                        }, 500);
                    } else {
                        // Every other disconnect stops the timer, clears the handshake and reports
                        // code 2, even after a successful handshake.
                        countDownTimer.stopTimer();
                        isHandShake = false;
                        SFError sfError = new SFError(2, "蓝牙断开了,status=" + status);
                        managerCallback.onDeviceDisconnected(sfError);
                    }


                }

                break;
            default:
                break;
        }

    }


    /**
     * A failed GATT write status is reported as code 6. A successful write reports nothing here,
     * because writeListData reports completion through its final action.
     */
    @Override
    public boolean onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            SFLog.e(TAG, "onCharacteristicWrite fail");
            if (managerCallback != null) {
                SFError sfError = new SFError(6, "onCharacteristicWrite fail.status=" + status);
                managerCallback.onWriteFail(sfError);
            }
        }
        return false;
    }

    @Override
    public void onWriteFail() {
        SFLog.e(TAG, "onWriteFail");
        if (managerCallback != null) {
            SFError sfError = new SFError(6, "write characteristic fail.may be WriteAction return false");
            managerCallback.onWriteFail(sfError);
        }
    }

    @Override
    public boolean onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        return false;
    }

    /**
     * Forwards the raw bytes of each notification to managerCallback.onNotifyData.
     */
    @Override
    public boolean onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        if (managerCallback != null) {
            managerCallback.onNotifyData(value);
        }
        return true;
    }


    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        SFLog.i(TAG, "onMtuChanged " + mtu);

        // An MTU change that arrives before any characteristic is stored is only logged and does
        // not stop the timer.
        if (this.mAvailableCharacteristics.isEmpty()) {
            SFLog.w(TAG, "onMtuChanged before isHandShake = true");
        } else {
            this.countDownTimer.stopTimer();
            // The first MTU change after discovery completes the handshake: the flag is set, then
            // a 1 s pause comes before onHandShake with the negotiated size. Later changes go to
            // onMtuChanged instead.
            if (!this.isHandShake) {
                this.isHandShake = true;
                this.waitFor(1000);
                if (managerCallback != null) {
                    managerCallback.onHandShake(mtu);
                }
            } else {
                SFLog.w(TAG, "onMtuChanged when isHandShake = true!!!");
                if (managerCallback != null) {
                    managerCallback.onMtuChanged(mtu);
                }
            }
        }


    }

    @Override
    public boolean onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        return false;
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

    }

    @Override
    public boolean onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        return false;
    }


    @Override
    public void onServicesDiscovered(BluetoothGatt gatt) {
        //找到service后 发送startListen
        SFLog.i(TAG, "onServicesDiscovered");
        // High-speed mode asks for high connection priority, waits 1 s, then prefers the 2M PHY
        // for both directions before the services are scanned.
        if (useHighSpeedMode) {
            SFLog.i(TAG, "useHighSpeedMode = true");
            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            waitFor(1000);
            gatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
        }
        for (BluetoothGattService bluetoothGattService : gatt.getServices()) {

            Log.i(TAG,"BluetoothGattService===>"+bluetoothGattService.getUuid()+" supported="+(bluetoothGattService.getUuid().equals(UUID.fromString(TARGET_SERVICE_UUID))));
            // Only the target service is searched, and only its characteristic with the shared
            // read/write UUID is stored. If several services match, the characteristic from the
            // last one is kept.
            if (bluetoothGattService.getUuid().equals(UUID.fromString(TARGET_SERVICE_UUID))) {
                BluetoothGattCharacteristic bleWriteCharacter = bluetoothGattService.getCharacteristic(UUID.fromString(TARGET_CHARICTER_READ_UUID));
                if (bleWriteCharacter != null) {
                    mAvailableCharacteristics.put(UUID.fromString(TARGET_CHARICTER_READ_UUID), bleWriteCharacter);
                }
            }
        }

        // onDeviceConnected is reported after discovery whether or not the characteristic was
        // found.
        if (managerCallback != null) {
            managerCallback.onDeviceConnected(mGBDevice.getAddress());
        }

        // A 1 s pause separates discovery from the notification and MTU transaction.
        if (!mAvailableCharacteristics.isEmpty()) {
            waitFor(1000);

            startListen();
        } else {
            //找不到可用的characteristic,通知握手失败
            SFLog.e(TAG, "availableCharacteristics not found");

            // The target characteristic is missing, so the handshake fails with code 22. The timer
            // is stopped here.
            countDownTimer.stopTimer();
            if (managerCallback != null) {
                SFError sfError = new SFError(22, "read/write characteristic not found");
                managerCallback.onHandShakeFail(sfError);
            }
        }


    }


}
