/*
 * Drives classic Bluetooth pairing for a device. On a pairing request it notifies the callback,
 * confirms the pairing, aborts the broadcast and sets the PIN through ClassicConnectUtils. On a
 * bond state change it maps BOND_NONE, BOND_BONDING and BOND_BONDED to onBondFail, onBonding and
 * onBondSuccess.
 */
package com.evdevan.xunoversea.mibrofit.base.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicConnectUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

/**
 * 配对
 */
public class PinBlueReceiver extends BroadcastReceiver {

    private static final String TAG = "PinBlueReceiver";
    /**
     * Replaced on every pairing request. A request without the key extra sets it to "0000".
     */
    private String pin = "0000";
    /**
     * Must not be null, since every handled branch calls it without a check.
     */
    private final PinBlueCallBack callBack;

    public interface PinBlueCallBack {
        void onBondRequest();

        void onBonding(BluetoothDevice device);

        void onBondSuccess(BluetoothDevice device);

        void onBondFail(BluetoothDevice device);
    }

    public PinBlueReceiver(PinBlueCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            int type = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR);
            // The pairing key extra is read as an int and turned into a decimal string; for
            // example, 123456 becomes "123456".
            pin = intent.hasExtra("android.bluetooth.device.extra.PAIRING_KEY")
                    ? String.valueOf(intent.getIntExtra("android.bluetooth.device.extra.PAIRING_KEY", 0))
                    : "0000";
            XunLogUtil.e(TAG, "请求配对设备   type : " + type);

            // Runs in order: notify, confirm, abort, then set the PIN. Any exception from these
            // steps is printed and swallowed, so the steps after the failing one are skipped and
            // the callback is not told of the failure.
            try {
                callBack.onBondRequest();

                ClassicConnectUtils.setPairingConfirmation(device.getClass(), device);
                XunLogUtil.e(TAG, "isOrderedBroadcast:" + isOrderedBroadcast() + ",isInitialStickyBroadcast:" + isInitialStickyBroadcast());
                // The log just before records whether the broadcast is ordered, because aborting
                // only stops delivery to later receivers of an ordered broadcast.
                abortBroadcast();

                ClassicConnectUtils.setPin(device.getClass(), device, pin); // 配对前设置 PIN
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            // The state is read from the device itself rather than from the intent's bond state
            // extra. States other than the three below are ignored.
            int bondState = device.getBondState();
            switch (bondState) {
                case BluetoothDevice.BOND_NONE:
                    XunLogUtil.e(TAG, "取消配对");
                    callBack.onBondFail(device);
                    break;
                case BluetoothDevice.BOND_BONDING:
                    XunLogUtil.e(TAG, "配对中");
                    callBack.onBonding(device);
                    break;
                case BluetoothDevice.BOND_BONDED:
                    XunLogUtil.e(TAG, "配对成功");
                    callBack.onBondSuccess(device);
                    break;
            }
        }
    }

}
