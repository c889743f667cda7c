/*
 * Connects to a device over RFCOMM, reads its incoming bytes on a separate thread and writes lists
 * of byte arrays in order. init must run before connectToMAC; otherwise the connect attempt throws
 * and is reported as a connect failure. Connecting and writing are posted to one HandlerThread, so
 * a write list waits behind a connect in progress. A counter, bumped by each disconnect, marks
 * older attempts as stale, so a superseded connect closes its own socket quietly and reports
 * nothing.
 */
package com.lordanix.siflicore.btbr;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;

import com.lordanix.siflicore.btbr.actions.FlushAction;
import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Bluetooth classic serial port (SPP/RFCOMM) link. Connecting counts as the handshake; writes run
 * in order on one background thread, each list ending with a FlushAction.
 */
@SuppressLint("MissingPermission")
public class SFSppManager {
    private static final String TAG = "SFSppManager";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static SFSppManager mInstance;

    private BluetoothAdapter bluetoothAdapter;
    private SFSppManagerCallback managerCallback;
    private BluetoothSocket socket;
    /**
     * Volatile because other threads read it while the work thread and closeSocket write it.
     */
    private volatile boolean isHandShake = false;
    private HandlerThread workThread;
    private Handler workHandler;
    /**
     * connectId is bumped by every disconnect. workConnectId is the id of the attempt running on
     * the work thread, and a mismatch means that attempt was superseded.
     */
    private int connectId;
    private int workConnectId;
    /**
     * Kept so that disconnect, on another thread, can close a socket whose blocking connect() has
     * not returned yet.
     */
    private BluetoothSocket connectingSocket;

    public static synchronized SFSppManager getInstance() {
        if (mInstance == null) {
            mInstance = new SFSppManager();
        }
        return mInstance;
    }

    public void init(Application application) {
        BluetoothManager bluetoothManager = application.getSystemService(BluetoothManager.class);
        // Uses the default adapter when the BluetoothManager service is unavailable.
        bluetoothAdapter = bluetoothManager == null ? BluetoothAdapter.getDefaultAdapter() : bluetoothManager.getAdapter();
    }

    public void setManagerCallback(SFSppManagerCallback callback) {
        this.managerCallback = callback;
    }

    public boolean isBtEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean getIsHandShake() {
        return isHandShake;
    }

    public void connectToMAC(final String mac) {
        SFLog.i(TAG, "connectToMAC:%s", mac);
        // Disconnecting first bumps the id and clears pending work. The id is read afterwards, so
        // this attempt carries the new value. For example, connectId goes from 3 to 4 and the task
        // runs with 4; a later disconnect makes it 5, and the task then drops its socket.
        disconnect();
        startWorkThread();
        final int id;
        synchronized (this) {
            id = connectId;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                workConnectId = id;
                innerConnect(mac);
            }
        });
    }

    private void innerConnect(String mac) {
        BluetoothSocket s = null;
        try {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
            // Discovery in progress slows RFCOMM connections, so it is stopped before connecting.
            bluetoothAdapter.cancelDiscovery();
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // This first check, under the same lock disconnect uses, keeps a stale attempt from
            // publishing its socket as the connecting one.
            synchronized (this) {
                if (workConnectId != connectId) {
                    closeQuietly(s);
                    return;
                }
                connectingSocket = s;
            }
            // Blocks until connected or failed. If disconnect closes connectingSocket meanwhile,
            // this throws and the attempt ends in the catch block.
            s.connect();
            // Checked again because a disconnect may have arrived while connect() was blocking.
            synchronized (this) {
                if (workConnectId != connectId) {
                    closeQuietly(s);
                    return;
                }
                connectingSocket = null;
                socket = s;
                isHandShake = true;
            }
            startReceiveThread(s);
            if (managerCallback != null) {
                managerCallback.onDeviceConnected(mac);
            }
        } catch (Exception e) {
            SFLog.e(TAG, "spp connect fail.ex=%s", e.toString());
            closeQuietly(s);
            synchronized (this) {
                // A superseded attempt fails silently. Only the current one resets the state and
                // reports error code 20.
                if (workConnectId != connectId) {
                    return;
                }
                connectingSocket = null;
            }
            closeSocket();
            if (managerCallback != null) {
                managerCallback.onDeviceConnectFail(new SFError(20, "spp connect fail", e.toString()));
            }
        }
    }

    private void startReceiveThread(final BluetoothSocket s) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The buffer is reused for every read, so each chunk is copied to exactly its
                // length; a read of 20 bytes gives a 20-byte array.
                byte[] buffer = new byte[4096];
                try {
                    InputStream in = s.getInputStream();
                    int len;
                    // Reading ends at end of stream, or with an IOException once the socket is
                    // closed by closeSocket or by the peer.
                    while ((len = in.read(buffer)) > 0) {
                        byte[] data = ByteUtil.copyFrom(buffer, 0, len);
                        if (managerCallback != null) {
                            managerCallback.onNotifyData(data);
                        }
                    }
                } catch (IOException e) {
                    SFLog.w(TAG, "spp read end.ex=%s", e.toString());
                }
                // Only the socket still in use reports its loss.
                if (socket == s) {
                    closeSocket();
                    if (managerCallback != null) {
                        managerCallback.onDeviceDisconnected(new SFError(2, "spp disconnected"));
                    }
                }
            }
        }, "SFSppReceive").start();
    }

    /**
     * Writes each array in order, then flushes; onWriteListDataDone follows the flush.
     */
    public void writeListData(final ArrayList<byte[]> listOfBytes) {
        // These checks run on the caller's thread, and their error 19 is reported there, at once.
        if (listOfBytes == null || !isHandShake || workHandler == null) {
            if (managerCallback != null) {
                managerCallback.onWriteFail(new SFError(19, "spp not connected or data is null"));
            }
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                // The socket is read when the task runs, not when it was posted. If the link
                // closed in between, the list is dropped with no callback.
                BluetoothSocket s = socket;
                if (s == null) {
                    return;
                }
                ArrayList<BtBRAction> actions = new ArrayList<>();
                for (final byte[] data : listOfBytes) {
                    actions.add(new BtBRAction() {
                        @Override
                        public boolean run(BluetoothSocket socket) {
                            try {
                                OutputStream os = socket.getOutputStream();
                                os.write(data);
                                return true;
                            } catch (IOException e) {
                                SFLog.e(TAG, "spp write fail.ex=%s", e.toString());
                                return false;
                            }
                        }
                    });
                }
                // The flush is always the last step, so an empty list still runs the flush and
                // then reports done.
                actions.add(new FlushAction());
                // Steps run one after another on the work thread, and the first failure stops the
                // list with error 19.
                for (BtBRAction action : actions) {
                    if (!action.run(s)) {
                        if (managerCallback != null) {
                            managerCallback.onWriteFail(new SFError(19, "spp write fail"));
                        }
                        return;
                    }
                }
                if (managerCallback != null) {
                    managerCallback.onWriteListDataDone();
                }
            }
        });
    }

    public void disconnect() {
        SFLog.i(TAG, "disconnect");
        // Drops connects and writes that have not started; a task already running goes on, and the
        // id check stops a connect that is running.
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        synchronized (this) {
            // Bumped under the lock that innerConnect's checks use, so an attempt sees the change
            // either before publishing its socket or right after connect().
            connectId++;
            BluetoothSocket c = connectingSocket;
            connectingSocket = null;
            closeQuietly(c);
        }
        // The receive thread's read then fails, and because socket no longer matches its own, no
        // disconnect callback follows.
        closeSocket();
    }

    private void closeSocket() {
        // Cleared first so that writeListData refuses new lists while the socket is being closed.
        isHandShake = false;
        BluetoothSocket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                SFLog.e(TAG, "close socket fail.ex=%s", e.toString());
            }
        }
    }

    /**
     * Closes only the given socket and leaves socket and isHandShake as they are.
     */
    private void closeQuietly(BluetoothSocket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException e) {
            SFLog.e(TAG, "close socket fail.ex=%s", e.toString());
        }
    }

    /**
     * Created once and then reused by every later connection.
     */
    private void startWorkThread() {
        if (workThread != null) {
            return;
        }
        workThread = new HandlerThread("SFSppWrite");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }
}
