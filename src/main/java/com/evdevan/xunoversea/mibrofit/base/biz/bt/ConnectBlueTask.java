/*
 * An AsyncTask that connects over classic Bluetooth. onPreExecute calls onStartConnect on the main
 * thread. doInBackground opens an RFCOMM socket to the first device and blocks in connect.
 * onPostExecute reports success with the socket, or failure with the saved message. device and
 * error are set on the worker thread and read afterwards in onPostExecute.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.UUID;

/**
 * Connects to the watch's classic Bluetooth (serial port profile) off the main thread and reports the
 * result.
 */
public class ConnectBlueTask extends AsyncTask<BluetoothDevice, Integer, BluetoothSocket> {
    /**
     * The standard Serial Port Profile service UUID.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final ConnectBlueCallBack callBack;
    private BluetoothDevice device;
    private String error;

    public ConnectBlueTask(ConnectBlueCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        if (callBack != null) {
            callBack.onStartConnect();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected BluetoothSocket doInBackground(BluetoothDevice... devices) {
        // Only the first argument is used; calling execute with no device throws here.
        device = devices[0];
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            return socket;
        } catch (IOException | SecurityException e) {
            error = e.getMessage();
            // On failure the half-open socket is closed and null signals the failure. error can be
            // null when the exception has no message.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    @Override
    protected void onPostExecute(BluetoothSocket socket) {
        if (callBack == null) {
            return;
        }
        // On success the open socket is handed to the callback, which then owns it.
        if (socket != null) {
            callBack.onConnectSuccess(device, socket);
        } else {
            callBack.onConnectFail(device, error);
        }
    }

    public interface ConnectBlueCallBack {
        void onStartConnect();

        void onConnectSuccess(BluetoothDevice device, BluetoothSocket socket);

        void onConnectFail(BluetoothDevice device, String msg);
    }
}
