/*
 * A TCP server that serves one client at a time. start opens the listening socket, a handler
 * thread for writes and an accept thread. An accepted socket is kept only while no client is held;
 * any other is closed at once. A ClientThread reads the held client until end of stream or an
 * error, then onDisconnect frees the slot for the next accept. Fields are volatile because the
 * accept, reader, handler and caller threads all share them.
 */
package com.lordanix.siflicore.socket.server;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;

public class SocketServer {
    private static final String TAG = "SocketServer";
    private SFTCPServerCallback callback;

    private volatile ServerSocket serverSocket;
    private volatile Socket clientSocket;
    private volatile InputStream in;
    private volatile OutputStream out;

    private volatile HandlerThread mBackgroundThread;
    private volatile Handler mBackgroundHandler;
    private volatile boolean isRunning = false;

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            String ip = inetAddress.getHostAddress();
                            SFLog.i(TAG, "getLocalIpAddress:%s", ip);
                            if (isHotspotIp(ip)) {
                                return ip;
                            }
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            SFLog.e(TAG, "IOException in getLocalIpAddress() " + ex.toString());
        }
        return null;
    }

    private static boolean isHotspotIp(String ip) {
        if (ip == null) return false;
        // 以 192.168.x.1 或 10.x.x.1 结尾的通常为热点或中继设备
        return ip.endsWith(".1") && (ip.startsWith("192.168.") || ip.startsWith("10."));
    }

    /**
     * The handler thread starts before binding. If binding fails, the failure is only logged:
     * isRunning stays false and no accept thread starts.
     */
    public void start(int port) {
        try {
            startBackgroundThread();
            serverSocket = new ServerSocket(port);
            // This must be set before the thread starts, or the accept loop would exit at once.
            isRunning = true;
            new ServerThread().start();
        } catch (IOException ex) {
            SFLog.e(TAG, "IOException in start() " + ex.toString());
        }
    }

    /**
     * Closes the client socket and drops the references; once clientSocket is null, the accept
     * loop takes the next client.
     */
    private void onDisconnect() {
        // Closing the socket also closes its streams, so they are only dereferenced here.
        Socket socket = clientSocket;
        clientSocket = null;
        out = null;
        in = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                SFLog.e(TAG, "IOException in onDisconnect() " + e.toString());
            }
        }
    }

    /**
     * Closing serverSocket makes a blocked accept throw, which ends ServerThread. Closing
     * clientSocket makes the reader's read throw, and its finally block runs the disconnect path
     * and callback.
     */
    public void stop() {
        isRunning = false;
        try {
            stopBackgroundThread();
            if (clientSocket != null) {
                clientSocket.close();
                clientSocket = null;
            }
            if (serverSocket != null) {
                serverSocket.close();
                serverSocket = null;
            }
            if (out != null) {
                out.close();
                out = null;
            }

            if (in != null) {
                in.close();
                in = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes are queued on the handler thread so they run in order off the caller's thread. The
     * array is queued as it is, without a copy.
     */
    public void send(byte[] data) {
        SFLog.i(TAG, "send");
        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                innerSend(data);
            }
        });
    }

    /**
     * True from accept until the reader's teardown clears the slot; it does not check whether the
     * socket is still open.
     */
    public boolean isHandShake() {
        return clientSocket != null;
    }

    /**
     * Runs on the handler thread. A failed write is only logged; the connection is torn down when
     * the reader sees the closed stream.
     */
    private void innerSend(byte[] data) {
        SFLog.i(TAG, "innerSend len=" + data.length);
        if (out != null) {
            try {
                out.write(data);
                out.flush();
                onSocketWriteDone();
            } catch (Exception e) {
                e.printStackTrace();
                SFLog.e(TAG, "innerSend exception." + e.toString());
            }
        } else {
            SFLog.i(TAG, "out is null,ignore");
        }
    }

    private void onSocketWriteDone() {
        if (this.callback != null) {
            this.callback.sfTCPServerOnSocketWriteDone();
        }
    }

    public void setCallback(SFTCPServerCallback callback) {
        this.callback = callback;
    }


    private void startBackgroundThread() {
        if (mBackgroundThread != null && mBackgroundHandler != null) {
            return;
        }
        Log.v(TAG, "startBackgroundThread");
        mBackgroundThread = new HandlerThread("CameraBackground");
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
     * Accepts repeatedly while running. A failed accept, including the one caused by stop()
     * closing serverSocket, ends accepting for good.
     */
    private class ServerThread extends Thread {
        @Override
        public void run() {
            try {
                while (isRunning) {
                    Socket socket = serverSocket.accept();

                    // A second client that connects while one is held is accepted and then closed
                    // immediately.
                    if (clientSocket == null) {
                        clientSocket = socket;
                        out = clientSocket.getOutputStream();
                        in = clientSocket.getInputStream();
                        String clientIp = clientSocket.getInetAddress().getHostAddress();
                        // Fired before the reader starts, so it always comes before that client's
                        // received callbacks.
                        callback.sfTCPServerOnClientConnected(clientIp);
                        new ClientThread(clientIp).start();
                    }else{
                        Log.i(TAG, "Already connected, rejecting new connection");
                        socket.close();
                    }

                }
            } catch (IOException ex) {
                ex.printStackTrace();
                SFLog.e(TAG, "IOException in ServerThread" + ex.toString());
            }
        }
    }

    /**
     * One is started per held client; it reads the shared in field.
     */
    private class ClientThread extends Thread {
        public String clientIp;

        public ClientThread(String clientIp) {
            this.clientIp = clientIp;
        }

        @Override
        public void run() {
            int len = 0;
            byte[] buffer = new byte[8192];
            try {
                // Each chunk is copied from the reused 8192-byte buffer before the callback; -1
                // marks the end of the stream.
                while ((len = in.read(buffer)) != -1) {
                    byte[] result = ByteUtil.copyFrom(buffer, 0, len);
                    SFLog.i(TAG, "AutoTest socket server rcv data %d,hex=%s", len, ByteUtil.hexSummary(result));
                    callback.sfTCPServerOnReceived(result, clientIp);
                }
            } catch (IOException ex) {
                SFLog.e(TAG, "IOException in ClientThread " + ex.toString());
            } finally {
                // The slot is freed before the callback, so isHandShake() is false inside it. This
                // runs on end of stream and on any read error, including one caused by stop().
                onDisconnect();
                callback.sfTCPServerOnClientDisconnected(clientIp);
            }
        }
    }
}
