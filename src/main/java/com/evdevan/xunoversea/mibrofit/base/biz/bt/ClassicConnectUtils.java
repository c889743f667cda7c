/*
 * Static helpers that call BluetoothDevice bonding and connection methods by reflection, resolving
 * each method by name at run time. createBond, internalCreateBond, setPin and isBtConnect catch
 * every exception and report failure as false or a printed trace. removeBond,
 * setPairingConfirmation, cancelPairingUserInput and cancelBondProcess pass exceptions to the
 * caller. The class holds no state; each call takes the device, and most also take the class to
 * look the method up on.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.bt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.lang.reflect.Method;
import java.util.Set;

public class ClassicConnectUtils {

    private static final String TAG = "ConnectClassicMacBiz";



    /**
     * Looks up the public no-argument createBond on the device's runtime class and returns its
     * Boolean result; any failure, including a null device, is printed and yields false.
     */
    public static boolean createBond(BluetoothDevice device ) {
        try {
            Method btMethod = device.getClass().getMethod("createBond");
            return (Boolean) btMethod.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Calls the one-int overload of createBond with 1 as its argument; the returned flag is not
     * used and failures are only printed. Being static synchronized, calls from different threads
     * run one at a time on the class lock.
     */
    public static synchronized void internalCreateBond(BluetoothDevice device ) {
        try {
            String methodName = "createBond";
            Method btMethod = device.getClass().getMethod(methodName, int.class);
            int type = 1;
            boolean bondStarted = (Boolean) btMethod.invoke(device, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up removeBond with getMethod, so public inherited methods qualify; a lookup or invoke
     * failure, or a null return when unboxed, propagates to the caller.
     */
    public static boolean removeBond(Class btClass, BluetoothDevice btDevice)
            throws Exception {
        Method removeBondMethod = btClass.getMethod("removeBond");
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    /**
     * Returns the platform result, or false if the call threw; the result is also
     * logged. getDeclaredMethod finds only methods declared on btClass itself, not inherited ones.
     */
    @SuppressLint("MissingPermission")
    public static boolean setPin(Class btClass, BluetoothDevice device, String str)
            throws Exception {
        try {
            Method setPinMethod = btClass.getDeclaredMethod("setPin",
                    byte[].class);
            boolean returnValue = (Boolean) setPinMethod.invoke(device,
                    new Object[]{str.getBytes()});
            XunLogUtil.e(TAG, returnValue + "");
            return returnValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Always passes true, so this can only confirm a pairing request, never reject it; the
     * platform's result is returned.
     */
    public static boolean setPairingConfirmation(Class btClass,
                                                 BluetoothDevice device) throws Exception {
        Method setPairingConfirmationMethod = btClass
                .getMethod("setPairingConfirmation", boolean.class);
        boolean returnValue = (Boolean) setPairingConfirmationMethod.invoke(
                device, true);
        return returnValue;
    }

    public static boolean cancelPairingUserInput(Class btClass,
                                                 BluetoothDevice device) throws Exception {
        Method cancelPairingUserInputMethod = btClass
                .getMethod("cancelPairingUserInput");
        boolean returnValue = (Boolean) cancelPairingUserInputMethod
                .invoke(device);
        return returnValue;
    }

    /**
     * As with cancelPairingUserInput, exceptions from lookup or invocation reach the caller rather
     * than being turned into false.
     */
    public static boolean cancelBondProcess(Class btClass,
                                            BluetoothDevice device) throws Exception {
        Method cancelBondProcessMethod = btClass
                .getMethod("cancelBondProcess");
        boolean returnValue = (Boolean) cancelBondProcessMethod.invoke(
                device);
        return returnValue;
    }

    /**
     * Returns true only when an adapter exists, the BLUETOOTH_CONNECT permission is granted on
     * Android 12 (S) and later, the address matches a bonded device ignoring case, and the
     * reflective isConnected call reports true; a connected but unbonded device yields false.
     */
    @SuppressLint("MissingPermission")
    public static boolean isBtConnect(Context context, BluetoothAdapter btAdapter,String mac) {
        if (btAdapter == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // Only the bonded set is searched, and the first case-insensitive address match wins.
        Set<BluetoothDevice> devices = btAdapter.getBondedDevices();
        BluetoothDevice btDevice = null;
        for (BluetoothDevice one : devices) {
            if (one.getAddress().equalsIgnoreCase(mac)) {
                btDevice = one;
                break;
            }
        }
        if (btDevice == null) {
            return false;
        }

        try {
            // hidden BluetoothDevice#isConnected, reached via reflection
            String isConnectedMethodName = "isConnected";
            Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod(isConnectedMethodName, null);
            // setAccessible lets a non-public declared method be invoked; without it invoke would
            // throw and the method would return false.
            isConnectedMethod.setAccessible(true);
            boolean invoke = (boolean) isConnectedMethod.invoke(btDevice, null);

            return invoke;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
