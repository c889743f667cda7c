/*
 * Flushes a Bluetooth socket's output stream as one action, returning false when the stream is
 * null or an IOException occurs and true once the flush completes.
 */
package com.lordanix.siflicore.btbr.actions;

import android.bluetooth.BluetoothSocket;

import com.lordanix.siflicore.btbr.BtBRAction;
import com.lordanix.siflicore.log.SFLog;

import java.io.IOException;
import java.io.OutputStream;

public class FlushAction extends BtBRAction {
	private static final String TAG = "FlushAction";

	public FlushAction() {
	}
	
	@Override
	public boolean run(BluetoothSocket socket) {
		OutputStream os = null;
		try {
			os = socket.getOutputStream();
			if (os == null) {
				SFLog.e(TAG, "mOutStream is null");
				return false;
			}
			os.flush();
		} catch (IOException e) {
			SFLog.e(TAG, "Can not get the output stream");
			return false;
		}
		return true;
	}

	@Override
	public boolean expectsResult() {
		return true;
	}

}
