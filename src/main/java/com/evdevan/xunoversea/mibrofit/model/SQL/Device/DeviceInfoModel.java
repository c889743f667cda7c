/*
 * Keeps what is known about one device: its identifiers (mac, sn, uuid, and an optional separate
 * Bluetooth mac), protocol and version numbers, screen resolution and type, and running mode. Raw
 * feature bytes are stored through the setByte and setInfo2Byte setters. The analyze methods then
 * turn those bytes into capability flags or screen parameters, so each analyze call has to come
 * after its byte is set. Resolution is stored as comma-separated text through the nested
 * ResolutionConverter.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.text.TextUtils;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.io.Serializable;

@Entity
public class DeviceInfoModel implements Serializable {
    @Id
    private long id;
    private String TAG;
    private String mac;
    private String sn;
    private String uuid;
    private int protVersion;
    private float otaVersionCode; //手表固件版本号
    private int bandVersionCode; //手环版本号
    /**
     * ResolutionConverter turns this array into text such as "240,240" for storage and parses it
     * back on load.
     */
    @Convert(converter = ResolutionConverter.class, dbType = String.class)
    private int[] resolution = new int[]{240, 240};
    private int screenType = 1;
    /**
     * A new instance is in app mode until setRunning_mode is called.
     */
    private int running_mode = RUNNING_MODE_APP;

    public static final int RUNNING_MODE_BOOTLOADER = 0;
    public static final int RUNNING_MODE_APP = 1;

    public static final int PROT_VERSION_2 = 2;
    public static final int PROT_VERSION_3 = 3;
    public static final int PROT_VERSION_4 = 4;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getProtVersion() {
        return protVersion;
    }

    public void setProtVersion(int protVersion) {
        this.protVersion = protVersion;
    }

    public float getOtaVersionCode() {
        return otaVersionCode;
    }

    public void setOtaVersionCode(float otaVersionCode) {
        this.otaVersionCode = otaVersionCode;
    }

    public int getBandVersionCode() {
        return bandVersionCode;
    }

    public void setBandVersionCode(int bandVersionCode) {
        this.bandVersionCode = bandVersionCode;
    }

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

    private String btMac;
    public String getBtMac() {
        // A null or empty btMac falls back to mac, so callers get a value whenever mac is set.
        if(TextUtils.isEmpty(btMac)){
            return mac;
        }
        return btMac;
    }

    public void setBtMac(String btMac) {
        this.btMac = btMac;
    }


    // Feature bytes of the version packets, -1 where the packet was too short.
    private int byte15 = -1, byte16 = -1, byte17 = -1, byte18 = -1, info2Byte5 = -1, info2Byte6 = -1, info2Byte7 = -1;
    public void setByte15(int v) { byte15 = v; }
    public void setByte16(int v) { byte16 = v; }
    public void setByte17(int v) { byte17 = v; }
    public void setByte18(int v) { byte18 = v; }
    public void setInfo2Byte5(int v) { info2Byte5 = v; }
    public void setInfo2Byte6(int v) { info2Byte6 = v; }
    public void setInfo2Byte7(int v) { info2Byte7 = v; }

    // Capability flags decoded from the feature bytes, one bit each from bit 0 up; a missing byte (-1) sets none.
    private transient boolean hasBloodPressure, hasBloodOxygen, hasWeather, hasConverse, hasBodyTemperature, hasImmunity, continuousTemperature;
    /**
     * The b >= 0 check is needed because -1 in two's complement has every bit set; without it, a
     * missing byte would turn every flag on. Example: b = 2 (binary 10) gives false for i = 0 and
     * true for i = 1.
     */
    private static boolean bit(int b, int i) { return b >= 0 && (b >> i & 1) == 1; }
    /**
     * Flags are recomputed from byte16's current value. Calling this before setByte16 leaves both
     * false. After setByte16(3), both become true. Returning this allows chained calls.
     */
    public DeviceInfoModel analyzeByte16() { hasBloodPressure = bit(byte16, 0); hasBloodOxygen = bit(byte16, 1); return this; }
    /**
     * byte17 = 1 (binary 01) gives hasWeather true and hasConverse false.
     */
    public DeviceInfoModel analyzeByte17() { hasWeather = bit(byte17, 0); hasConverse = bit(byte17, 1); return this; }
    /**
     * Example: info2Byte5 = 5 (binary 101) gives hasBodyTemperature true, hasImmunity false and
     * continuousTemperature true.
     */
    public DeviceInfoModel analyzeInfo2Byte5() {
        hasBodyTemperature = bit(info2Byte5, 0); hasImmunity = bit(info2Byte5, 1); continuousTemperature = bit(info2Byte5, 2);
        return this;
    }
    public boolean isHasBloodPressure() { return hasBloodPressure; }
    public boolean isHasBloodOxygen() { return hasBloodOxygen; }
    public boolean isHasWeather() { return hasWeather; }
    public boolean isHasConverse() { return hasConverse; }
    public boolean isHasBodyTemperature() { return hasBodyTemperature; }
    public boolean isHasImmunity() { return hasImmunity; }
    public boolean isContinuousTemperature() { return continuousTemperature; }

    /** Byte 18 is the screen code: resolution and screenType follow from it as in setScreenParams. */
    public DeviceInfoModel analyzeByte18() {
        // While byte18 is still -1, no case in setScreenParams matches, so resolution and
        // screenType keep their previous values.
        setScreenParams(byte18);
        return this;
    }

    private boolean supportPushCheck;
    public boolean isSupportPushCheck() {
        return supportPushCheck;
    }

    public void setSupportPushCheck(boolean supportPushCheck) {
        this.supportPushCheck = supportPushCheck;
    }

    /**
     * Codes come in pairs that share one result, except 0, which stands alone, and 25, which pairs
     * with 32. Negative codes, 26 to 31, and codes above 32 leave both fields unchanged. For
     * example, code 9 sets {240, 288} with screenType 2. Each match assigns a new array, so an
     * array taken earlier from getResolution keeps its old values.
     */
    public void setScreenParams(int code){
        switch (code){
            case 0:
                this.resolution = new int[]{120, 120};
                this.screenType = 0;
                break;
            case 1:
            case 2:
                this.resolution = new int[]{240, 240};
                this.screenType = 1;
                break;
            case 3:
            case 4:
                this.resolution = new int[]{80, 160};
                this.screenType = 2;
                break;
            case 5:
            case 6:
                this.resolution = new int[]{135, 240};
                this.screenType = 2;
                break;
            case 7:
            case 8:
                this.resolution = new int[]{240, 240};
                this.screenType = 0;
                break;
            case 9:
            case 10:
                this.resolution = new int[]{240, 288};
                this.screenType = 2;
                break;
            case 11:
            case 12:
                this.resolution = new int[]{240, 283};
                this.screenType = 2;
                break;
            case 13:
            case 14:
                this.resolution = new int[]{360, 360};
                this.screenType = 0;
                break;
            case 15:
            case 16:
                this.resolution = new int[]{320, 380};
                this.screenType = 1;
                break;
            case 17:
            case 18:
                this.resolution = new int[]{320, 385};
                this.screenType = 1;
                break;
            case 19:
            case 20:
                this.resolution = new int[]{320, 360};
                this.screenType = 1;
                break;
            case 21:
            case 22:
                this.resolution = new int[]{240, 296};
                this.screenType = 1;
                break;
            case 23:
            case 24:
                this.resolution = new int[]{412, 412};
                this.screenType = 0;
                break;
            case 25:
            case 32:
                this.resolution = new int[]{410, 494};
                this.screenType = 1;
                break;
        }
    }

    @Override
    public String toString() {
        // Only the two version numbers appear in the text; identifiers, screen and capability
        // fields are left out.
        String s = "\nOTA版本："+otaVersionCode;
        s+= "\n手环版本号："+bandVersionCode;
        return s;
    }

    public static class ResolutionConverter implements PropertyConverter<int[], String> {

        @Override
        public int[] convertToEntityProperty(String databaseValue) {
            // A null stored value becomes {120, 120}, the same as screen code 0, not the field
            // default {240, 240}.
            if (databaseValue == null) {
                return new int[]{120, 120};
            }
            // Example: "240,283" splits into "240" and "283" and gives {240, 283}. Text without a
            // comma throws ArrayIndexOutOfBoundsException, a non-numeric part throws
            // NumberFormatException, and parts after the second are ignored.
            String[] split = databaseValue.split(",");

            return new int[]{Integer.parseInt(split[0]), Integer.parseInt(split[1])};
        }

        @Override
        public String convertToDatabaseValue(int[] entityProperty) {
            // Only the first two elements are written, so {135, 240} becomes "135,240". An array
            // shorter than two throws, and a null array throws as well.
            return entityProperty[0]+","+entityProperty[1];
        }
    }
}
