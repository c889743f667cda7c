// Stand-in for FastBle's BleDevice: a found or connected BLE device with its name, MAC, RSSI and scan record.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class BleDevice implements Parcelable {

    private final BluetoothDevice device;
    private String name;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestampNanos;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this(device, null, rssi, scanRecord, timestampNanos);
    }

    public BleDevice(BluetoothDevice device, String name, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    /**
     * Prefers the name set by setBluetoothName and turns a SecurityException into null; FastBle's
     * getName only asks the BluetoothDevice.
     */
    public String getName() {
        if (name == null && device != null) {
            try {
                return device.getName();
            } catch (SecurityException e) {
                return null;
            }
        }
        return name;
    }

    public void setBluetoothName(String name) {
        this.name = name;
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Also writes the name, which FastBle's parcel form leaves out.
        dest.writeParcelable(device, flags);
        dest.writeString(name);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
        dest.writeLong(timestampNanos);
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in.readParcelable(BluetoothDevice.class.getClassLoader()), in.readString(),
                    in.readInt(), in.createByteArray(), in.readLong());
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
}
