/*
 * A TCP client that connects on a background handler thread, reads on a dedicated thread per
 * connection and reports every event through an SFTCPClientCallback. connect stores the address,
 * starts the handler thread once and queues innerConnect there. A successful connect sets the
 * streams and flags, fires the connected callback, then starts a reader thread bound to that
 * socket. send queues writes on the same handler thread, so writes run in order after any pending
 * connect. All teardown goes through the synchronized onDisconnect, which closes and nulls the
 * streams and socket.
 */
package com.lordanix.siflicore.socket.client;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class SFSocketClient {
    private static final String TAG = "SFSocketClient";
    private Handler mBackgroundHandler;
    private HandlerThread mBackgroundThread;


    private Socket socket;
    private OutputStream out;
    private InputStream in;
    private String serverIp;
    private int serverPort;

    /**
     * Both flags are plain fields written from the handler thread, the reader thread and caller
     * threads; the reader loop only continues while both are true.
     */
    private boolean isConnected = false;
    private boolean isRunning = false;
    /**
     * Milliseconds passed to Socket.connect; if it is exceeded, the SocketTimeoutException branch
     * is taken.
     */
    private int connectTimeout = 5000;

    /**
     * May be null, and every call site checks it. Callbacks run on the thread that triggered them:
     * the handler thread for connect results and writes, the reader thread for received data.
     */
    private SFTCPClientCallback callback;

    public SFSocketClient() {
    }

    /**
     * Returns at once; the outcome arrives only through the callback. Repeated calls reuse the
     * handler thread, and each queued attempt runs after earlier queued work.
     */
    public void connect(String ip, int port) {
        this.serverIp = ip;
        this.serverPort = port;
        startBackgroundThread();
        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                innerConnect();
            }
        });
    }

    private void innerConnect() {
        // Reconnecting closes the previous socket before a new one is opened.
        if (isConnected) {
            SFLog.w(TAG, "Already connected, disconnecting first");
            disconnect();
        }

        try {
            SFLog.i(TAG, "Connecting to server %s:%d", serverIp, serverPort);
            // A new Socket is made for each attempt, because a closed Socket cannot be connected
            // again.
            socket = new Socket();
            socket.connect(new InetSocketAddress(serverIp, serverPort), connectTimeout);
            out = socket.getOutputStream();
            in = socket.getInputStream();
            // The flags are set before the callback and the reader thread start, so isConnected()
            // is true inside sfTCPClientConnected and the reader loop's condition holds.
            isConnected = true;
            isRunning = true;
            String address = socket.getInetAddress().getHostAddress();
            SFLog.i(TAG, "Connected to server: %s", address);
            if (callback != null) {
                callback.sfTCPClientConnected(address);
            }
            // Started last, so sfTCPClientConnected always comes before any sfTCPClientOnReceived
            // for this connection.
            startReceiveThread();
        } catch (SocketTimeoutException e) {
            SFLog.e(TAG, "Connection timeout: %s:%d", serverIp, serverPort);
            if (callback != null) {
                callback.sfTCPClientFailToConnected(serverIp);
            }
            disconnect();
        } catch (IOException e) {
            SFLog.e(TAG, "Connection failed: %s", e.toString());
            if (callback != null) {
                callback.sfTCPClientFailToConnected(serverIp);
            }
            disconnect();
        }
    }

    private void startReceiveThread() {
        // The socket is captured so that, once the reader ends, it can tell whether it still owns
        // the live connection; after a reconnect the field holds a newer socket that this thread
        // must not close.
        final Socket current = socket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                receiveData(current);
            }
        }).start();
    }

    private void receiveData(Socket current) {
        // Reused for every read; each chunk is copied out for the callback. TCP keeps no message
        // boundaries, so one chunk may hold part of one send or several sends.
        byte[] buffer = new byte[8192];
        int len;
        try {
            while (isRunning && isConnected) {
                // The field is read into a local on each pass because teardown on another thread
                // can set it to null; a null value ends the loop.
                InputStream input = in;
                if (input == null) {
                    break;
                }
                // Blocks until data arrives, the stream ends (-1) or the socket is closed from
                // another thread (IOException). A return of 0 simply loops again.
                len = input.read(buffer);
                if (len > 0) {
                    byte[] data = ByteUtil.copyFrom(buffer, 0, len);
                    SFLog.i(TAG, "Received data %d bytes, hex=%s", len, ByteUtil.hexSummary(data));
                    if (callback != null) {
                        callback.sfTCPClientOnReceived(data, serverIp);
                    }
                } else if (len == -1) {
                    SFLog.i(TAG, "Connection closed by server");
                    break;
                }
            }
        } catch (IOException e) {
            // After disconnect clears isRunning, the exception caused by closing the socket is
            // expected and is not logged.
            if (isRunning) {
                SFLog.e(TAG, "Receive error: %s", e.toString());
            }
        }
        // Reached on end of stream, on a read error and after the flags are cleared. Only the
        // thread reading the current socket tears it down.
        synchronized (this) {
            if (current == socket) {
                onDisconnect();
            }
        }
    }

    /**
     * Synchronized, and each field is nulled after it is closed, so a second call finds nothing
     * left to close. wasConnected is read before the flags are cleared. For example, when the
     * server closes, read returns -1 while isConnected is still true, so sfTCPClientDisconnected
     * fires.
     */
    private synchronized void onDisconnect() {
        boolean wasConnected = isConnected;
        isConnected = false;
        isRunning = false;
        // This reports the configured host string, not the resolved address given to
        // sfTCPClientConnected.
        String address = serverIp;
        try {
            if (in != null) {
                in.close();
                in = null;
            }
            if (out != null) {
                out.close();
                out = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            SFLog.e(TAG, "Error closing resources: %s", e.toString());
        }
        SFLog.i(TAG, "Disconnected from server: %s", address);
        if (wasConnected && callback != null) {
            callback.sfTCPClientDisconnected(address);
        }
    }

    /**
     * The check runs on the caller's thread. The array reference is queued as it is, so the caller
     * must not change it until the write runs.
     */
    public void send(byte[] data) {
        if (!isConnected || out == null) {
            SFLog.w(TAG, "Not connected, cannot send data");
            return;
        }
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    innerSend(data);
                }
            });
        } else {
            // Without a handler thread, the write runs on the calling thread.
            innerSend(data);
        }
    }

    private void innerSend(byte[] data) {
        // Checked again because the connection may have been torn down between posting and
        // running.
        if (out == null) {
            SFLog.w(TAG, "OutputStream is null, ignore send");
            return;
        }

        try {
            SFLog.i(TAG, "Sending data: %d bytes", data.length);
            out.write(data);
            out.flush();
            // This fires once flush returns; it does not confirm that the peer has read the bytes.
            onSocketWriteDone();
        } catch (IOException e) {
            SFLog.e(TAG, "Send failed: %s", e.toString());
            // After this the socket field is null, so the reader thread, which fails on the closed
            // socket, skips its own teardown because its captured socket no longer matches.
            onDisconnect();
        }
    }

    public void disconnect() {
        SFLog.i(TAG, "Disconnecting...");
        isConnected = false;
        // The flags are cleared before closing, so the reader loop stops and does not log its
        // expected read error.
        isRunning = false;
        onDisconnect();
    }

    /**
     * All four conditions must hold; the flag alone can be true before the socket fields are
     * cleared elsewhere.
     */
    public boolean isConnected() {
        return isConnected && socket != null && socket.isConnected() && !socket.isClosed();
    }

    public boolean isHandShake() {
        return isConnected();
    }

    private void onSocketWriteDone() {
        if (this.callback != null) {
            this.callback.sfTCPClientOnSocketWriteDone();
        }
    }

    public void setCallback(SFTCPClientCallback callback) {
        this.callback = callback;
    }


    /**
     * Created once and reused across connects. After stop() has quit it, the next connect creates
     * a new one.
     */
    private void startBackgroundThread() {
        if (mBackgroundThread != null && mBackgroundHandler != null) {
            return;
        }
        Log.v(TAG, "startBackgroundThread");
        mBackgroundThread = new HandlerThread("SocketClientBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        Log.v(TAG, "stopBackgroundThread");
        try {
            if (mBackgroundHandler != null) {
                mBackgroundHandler.removeCallbacksAndMessages(null);
                mBackgroundHandler = null;
            }
            if (mBackgroundThread != null) {
                mBackgroundThread.quitSafely();
                mBackgroundThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SFLog.e(TAG, e.toString());
        }
    }

    /**
     * The socket is closed first, then queued sends are discarded and the handler looper is quit.
     */
    public void stop() {
        disconnect();
        stopBackgroundThread();
    }
}
