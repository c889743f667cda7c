/*
 * Handles Bluetooth pairing broadcasts. On a pairing request it records any pairing key sent with
 * the intent, confirms pairing, aborts the broadcast and then sets the PIN through BtConnectUtils.
 * On a bond state change it maps the device's current bond state to the callback passed to the
 * constructor. The pin field persists across broadcasts, so a key taken from one request is still
 * used for a later request that carries none.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdevan.xunoversea.mibrofit.Biz.bt.BtConnectUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

/**
 * 接收PIN码的，接收完毕后直接设置pin码，设置之后自动配对。
 */
public class PinBlueReceiver extends BroadcastReceiver {

    private static final String TAG = "ConnectClassicMacBiz";

    private PinBlueCallBack callBack;

    /**
     * Used as the PIN when no request has carried EXTRA_PAIRING_KEY. Once a key arrives it
     * replaces this value for the life of the receiver.
     */
    private String pin = "0000";


    /**
     * Receives the events that onReceive forwards. onBondRequest fires before the confirmation and
     * PIN calls, and the other three fire only for bond state broadcasts.
     */
    public interface PinBlueCallBack{
        void onBondRequest();

        void onBondSuccess(BluetoothDevice device);

        void onBonding(BluetoothDevice device);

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
            if (intent.hasExtra(BluetoothDevice.EXTRA_PAIRING_KEY)) {
                // The integer key is turned into its decimal text, so a key of 4321 becomes
                // "4321".
                pin = String.valueOf(intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY, 0));
            }
            XunLogUtil.e(TAG, "请求配对设备   type : "+type);
            try {
                callBack.onBondRequest();
                //1.确认配对
                BtConnectUtils.setPairingConfirmation(device.getClass(), device);
                XunLogUtil.e(TAG, "isOrderedBroadcast:"+isOrderedBroadcast() + ",isInitialStickyBroadcast:" + isInitialStickyBroadcast());
                //如果没有将广播终止，则会出现一个一闪而过的配对框。
                abortBroadcast();
                //2.调用setPin方法进行配对...
                BtConnectUtils.setPin(device.getClass(), device, pin);
            } catch (Exception e) { e.printStackTrace(); }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            // The branch reads the device's current bond state rather than a state extra from the
            // intent. Values other than the three handled ones produce no callback.
            switch (device.getBondState()) {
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
                default:
                    break;
            }
        }
    }
}
