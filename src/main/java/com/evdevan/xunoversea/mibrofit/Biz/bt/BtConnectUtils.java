/*
 * Static helpers that drive Bluetooth pairing and connection checks by calling BluetoothDevice
 * methods looked up by name at runtime through reflection. Methods that take a Class look the
 * method up on that class and invoke it on the given device, so the class should be the device's
 * own, as ConnectClassicMacBiz passes btDevice.getClass(). Some helpers catch every exception and
 * return a fixed value, while removeBond, setPairingConfirmation, cancelPairingUserInput and
 * cancelBondProcess let lookup and invocation exceptions reach the caller.
 */
package com.evdevan.xunoversea.mibrofit.Biz.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.lang.reflect.Method;
import java.util.Set;

public class BtConnectUtils {
    private static final String TAG = "ConnectClassicMacBiz";
    /**
     * 与设备配对
     */
    static public boolean createBond(BluetoothDevice btDevice) {
        try
        {
            // getMethod finds only public methods, including inherited ones; any failure, such as
            // the method being absent, is printed and the result is false.
            Method creMethod = btDevice.getClass().getMethod("createBond");
            return (Boolean) creMethod.invoke(btDevice);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Calls the createBond overload that takes an int, passing 1; the returned Boolean is
     * discarded and exceptions are only printed, so callers get no outcome. Being static
     * synchronized, concurrent calls run one at a time on the class lock.
     */
    public static synchronized void internalCreateBond(BluetoothDevice btDevice){
        try {
            Method creMethod = btDevice.getClass().getMethod("createBond",int.class);
            boolean returnValue = (Boolean)creMethod.invoke(btDevice,1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 取消配对
     */
    static public boolean removeBond(Class btClass, BluetoothDevice btDevice) throws Exception
    {
        // Exceptions from lookup or invoke propagate; ConnectClassicMacBiz catches them around
        // this call.
        Method removeBondMethod = btClass.getMethod("removeBond");
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    static public boolean setPin(Class btClass, BluetoothDevice btDevice,
                                 String str) throws Exception {
        try {
            // getDeclaredMethod finds only methods declared on btClass itself, not inherited ones.
            // The PIN string is turned into bytes with the platform default charset. The method
            // returns true whatever happens, because errors are caught and the call's result is
            // only logged.
            Method removeBondMethod = btClass.getDeclaredMethod("setPin",
                    new Class[] { byte[].class });
            Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice,
                    new Object[] { str.getBytes() });
            XunLogUtil.e(TAG, returnValue + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    static public boolean setPairingConfirmation(Class btClass,
                                                 BluetoothDevice device) throws Exception {
        // Always passes true, so this only ever confirms a pairing and never rejects one.
        Method removeBondMethod = btClass.getMethod("setPairingConfirmation", boolean.class);
        Boolean returnValue = (Boolean) removeBondMethod.invoke(device, true);
        return returnValue.booleanValue();
    }

    static public boolean cancelPairingUserInput(Class btClass,
                                                 BluetoothDevice device) throws Exception {
        Method createBondMethod = btClass.getMethod("cancelPairingUserInput");
        Boolean returnValue = (Boolean) createBondMethod.invoke(device);
        return returnValue.booleanValue();
    }

    /**
     * cancelBondProcess() 取消设备的配对过程
     */
    static public boolean cancelBondProcess(Class btClass, BluetoothDevice device) throws Exception{
        Method createBondMethod = btClass.getMethod("cancelBondProcess");
        Boolean returnValue = (Boolean) createBondMethod.invoke(device);
        return  returnValue.booleanValue();
    }

    static public boolean isBtConnect(BluetoothAdapter bluetoothAdapter,String address){
        if(bluetoothAdapter == null){
            return false;
        }

        BluetoothDevice btDevice = null;
        // Only bonded devices are searched, and the address match ignores case, so
        // "aa:bb:cc:dd:ee:ff" finds "AA:BB:CC:DD:EE:FF"; an unbonded address returns false without
        // any connection query.
        Set<BluetoothDevice> bondedBtDevices = bluetoothAdapter.getBondedDevices();
        for(BluetoothDevice device : bondedBtDevices){
            if(device.getAddress().equalsIgnoreCase(address)){
                btDevice = device;
                break;
            }
        }

        if(btDevice == null){
            return false;
        }

        Method isConnectedMethod;
        try {
            // isConnected is fetched with getDeclaredMethod and made accessible so a non-public
            // method can be called; any failure is printed and falls through to false.
            isConnectedMethod = BluetoothDevice.class.getDeclaredMethod(
                    "isConnected");
            isConnectedMethod.setAccessible(true);
            return (boolean)isConnectedMethod.invoke(btDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
