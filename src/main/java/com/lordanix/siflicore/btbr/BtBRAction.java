package com.lordanix.siflicore.btbr;

import android.bluetooth.BluetoothSocket;

/**
 * One step SFSppManager runs on its write thread against the RFCOMM socket.
 */
public abstract class BtBRAction {

    /**
     * @return false when the step failed; the remaining steps of the list are dropped
     */
    public abstract boolean run(BluetoothSocket socket);

    /**
     * Whether the step's outcome must be waited for before the next one runs.
     */
    public boolean expectsResult() {
        return false;
    }
}
