/*
 * Holds what the app knows about one watch: its names and addresses, serial and uuid, protocol,
 * firmware and OTA version codes, screen geometry, running mode and pairing option.
 * setScreenParams turns a numeric screen code into a resolution pair and a screenType.
 * ResolutionConverter stores that pair as a single "width,height" string so the cursor can write
 * it. getBtMac falls back to mac when no separate Bluetooth address is set.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import android.text.TextUtils;

import io.objectbox.converter.PropertyConverter;

import java.io.Serializable;
import java.util.Arrays;

public class DeviceInfoModel implements Serializable {
    private long id;
    private String TAG;
    private String bluetoothName;
    private String mac;
    private String btMac;
    private String sn;
    private String uuid;
    private int protVersion;
    private float otaVersionCode;
    private int bandVersionCode;
    private boolean supportPushCheck;//是否支持推送检测
    /**
     * Width and height used until a screen code is applied; setScreenParams replaces the array
     * instead of editing it.
     */
    private int[] resolution = {240, 240};
    /**
     * Stays -1 until setScreenParams meets a known screen code, so -1 marks a model whose screen
     * style is not yet set.
     */
    private int screenType = -1;//屏幕样式
    /**
     * Starts as RUNNING_MODE_APP; only setRunning_mode changes it.
     */
    private int running_mode = RUNNING_MODE_APP;//手表的工作模式 0:bootloader 1:app
    /**
     * Models that never call setBtPaired keep the value 1.
     */
    private int btPaired = 1;//该手表要不要弹出BT配对码加密配对框
    public static final int PROT_VERSION_2 = 2;//协议版本2
    public static final int PROT_VERSION_3 = 3;//协议版本3
    public static final int PROT_VERSION_4 = 4;//协议版本4
    public static final int RUNNING_MODE_BOOTLOADER = 0;//手表的工作模式: bootloader
    public static final int RUNNING_MODE_APP = 1;//手表的工作模式: app
    private int equipmentType; //界面UI更改控制字段
    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return this.TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getBluetoothName() {
        return this.bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }


    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return this.sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getProtVersion() {
        return this.protVersion;
    }

    public void setProtVersion(int protVersion) {
        this.protVersion = protVersion;
    }

    public float getOtaVersionCode() {
        return this.otaVersionCode;
    }

    public void setOtaVersionCode(float otaVersionCode) {
        this.otaVersionCode = otaVersionCode;
    }

    public int getBandVersionCode() {
        return this.bandVersionCode;
    }

    public void setBandVersionCode(int bandVersionCode) {
        this.bandVersionCode = bandVersionCode;
    }

    /**
     * Returns the array field itself, not a copy, so writing into the returned array changes this
     * model's resolution.
     */
    public int[] getResolution() {
        return resolution;
    }

    public void setResolution(int[] resolution) {
        this.resolution = resolution;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public int getRunning_mode() {
        return running_mode;
    }

    public void setRunning_mode(int running_mode) {
        this.running_mode = running_mode;
    }

    /**
     * Falls back to mac when btMac is null or empty; for example, btMac "" with mac "AA" returns
     * "AA". The field btMac itself stays empty; only the returned value differs.
     */
    public String getBtMac() {
        if (TextUtils.isEmpty(btMac))
            return mac;
        return btMac;
    }

    public void setBtMac(String btMac) {
        this.btMac = btMac;
    }

    public boolean isSupportPushCheck() {
        return supportPushCheck;
    }

    public void setSupportPushCheck(boolean supportPushCheck) {
        this.supportPushCheck = supportPushCheck;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public int getBtPaired() {
        return btPaired;
    }

    public void setBtPaired(int btPaired) {
        this.btPaired = btPaired;
    }

    /**
     * Maps screen codes, mostly in pairs, to one resolution and style; for example, code 10 gives
     * {240, 288} with screenType 2, the same as code 9. Codes 25 and 32 share a result. Any other
     * code, such as 26 to 31 or a negative value, matches no case and leaves resolution and
     * screenType as they were.
     */
    public void setScreenParams(int screenCode) {
        switch (screenCode) {
            case 0:
                resolution = new int[]{120, 120};
                screenType = 0;
                return;
            // Codes 1, 2, 7 and 8 all give 240 by 240 but differ in screenType (1 versus 0), so
            // the resolution alone does not determine the style.
            case 1:
            case 2:
                resolution = new int[]{240, 240};
                screenType = 1;
                return;
            case 3:
            case 4:
                resolution = new int[]{80, 160};
                screenType = 2;
                return;
            case 5:
            case 6:
                resolution = new int[]{135, 240};
                screenType = 2;
                return;
            case 7:
            case 8:
                resolution = new int[]{240, 240};
                screenType = 0;
                return;
            case 9:
            case 10:
                resolution = new int[]{240, 288};
                screenType = 2;
                return;
            case 11:
            case 12:
                resolution = new int[]{240, 283};
                screenType = 2;
                return;
            case 13:
            case 14:
                resolution = new int[]{360, 360};
                screenType = 0;
                return;
            case 15:
            case 16:
                resolution = new int[]{320, 380};
                screenType = 1;
                return;
            case 17:
            case 18:
                resolution = new int[]{320, 385};
                screenType = 1;
                return;
            case 19:
            case 20:
                resolution = new int[]{320, 360};
                screenType = 1;
                return;
            case 21:
            case 22:
                resolution = new int[]{240, 296};
                screenType = 1;
                return;
            case 23:
            case 24:
                resolution = new int[]{412, 412};
                screenType = 0;
                return;

            case 25:
            case 32:
                resolution = new int[]{410, 494};
                screenType = 1;
                return;
        }
    }

    /**
     * Prints only some of the fields; TAG, btMac, protVersion, supportPushCheck and equipmentType
     * are left out.
     */
    @Override
    public String toString() {
        return "DeviceInfoModel{" +
                "bluetoothName='" + bluetoothName +
                ", mac='" + mac +
                ", sn='" + sn +
                ", uuid='" + uuid +
                ", otaVersionCode=" + otaVersionCode +
                ", bandVersionCode=" + bandVersionCode +
                ", resolution=" + Arrays.toString(resolution) +
                ", screenType=" + screenType +
                ", running_mode=" + running_mode +
                ", btPaired=" + btPaired +
                '}';
    }

    /**
     * 转换器
     */
    public static class ResolutionConverter implements PropertyConverter<int[], String> {

        @Override
        public int[] convertToEntityProperty(String databaseValue) {
            // A missing column value yields 120 by 120, not the 240 by 240 field default.
            if (databaseValue == null) {
                return new int[]{120, 120};
            }
            int[] result = new int[2];
            // Parses "width,height"; for example, "240,288" gives {240, 288}. A value without a
            // comma throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
            // NumberFormatException. Anything after the second number is ignored.
            String[] split = databaseValue.split(",");
            result[0] = Integer.parseInt(split[0]);
            result[1] = Integer.parseInt(split[1]);
            return result;
        }

        @Override
        public String convertToDatabaseValue(int[] entityProperty) {
            // Writes only the first two elements; for example, {410, 494} becomes "410,494". The
            // array must be non-null with at least two values, and the cursor meets the first of
            // these by converting only non-null arrays.
            return entityProperty[0] + "," + entityProperty[1];
        }
    }

}
