/*
 * Parses the device's second handshake reply: protocol version, a firmware version string, a code,
 * the Bluetooth address and, in longer replies, screen type and resolution. As with the first
 * handshake, only a result of 0 or 1 at state index 4 fills the fields. Multi-byte numbers are
 * read low byte first from data, and single bytes from state at the same offset. The two stamp
 * fields are never set by the constructor and stay 0 until their setters are called.
 */
package com.evdevan.xunoversea.mibrofit.model.bind;

import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.bind.BindUtils;

import java.util.List;
import java.util.Locale;

public class HandShakeSecondModel {
    private String mac;

    private int result;
    private int protVersion;
    /**
     * One byte read as text, then joined to device_ver_value to form device_ver.
     */
    private String device_ver_flag;
    private int device_ver_value;
    private String device_ver;
    private int code;
    private String btMac;
    private int lcdType;
    private int horPixel;
    private int verPixel;

    /**
     * Not read from the reply, and filled only through setWeather_stamp and
     * setGps_ephemeris_stamp.
     */
    private long weather_stamp;
    private long Gps_ephemeris_stamp;

    public HandShakeSecondModel(String mac, List<Integer> state, byte[] data){
        this.mac = mac;
        this.result = state.get(4);
        if(result == 0 || result == 1){
            //协议版本
            this.protVersion = DataConvertUtils.littleEndian2int(data, 5, 2);
            // Bytes 5 and 6 hold the protocol version. Byte 7 is the version flag, and bytes 8 and
            // 9 its number, low byte first.
            this.device_ver_flag = CommonUtil.bytesToStr(CommonUtil.subBytes(data, 7, 1));
            this.device_ver_value = DataConvertUtils.littleEndian2int(data, 8, 2);
            // The number is zero padded to four digits. If the flag reads as V and bytes 8 and 9
            // are 0x0C and 0x00, the value is 12 and device_ver is V0012. A value above 9999 keeps
            // all its digits.
            this.device_ver = device_ver_flag + String.format(Locale.US, "%04d", device_ver_value);
            this.code = state.get(10);
            // Bytes 11 to 18 are not read, and the address is taken from bytes 19 to 24.
            this.btMac = BindUtils.analyzeBtMacXun(CommonUtil.subBytes(data, 19, 6));

            //板端返回的数据字节比较多时， 表明带了分辨率来
            if(state.size() >= 30){
                // A state list of 30 items reaches index 29, the last byte of verPixel, so every
                // read in this block stays in range. Shorter replies leave the three screen fields
                // at 0.
                this.lcdType = state.get(25);
                // Each value is two bytes, low byte first, so 0xF0 followed by 0x00 gives 240.
                this.horPixel = DataConvertUtils.littleEndian2int(data, 26, 2);
                this.verPixel = DataConvertUtils.littleEndian2int(data, 28, 2);
            }
        }
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getProtVersion() {
        return protVersion;
    }

    public void setProtVersion(int protVersion) {
        this.protVersion = protVersion;
    }

    public String getDevice_ver_flag() {
        return device_ver_flag;
    }

    public void setDevice_ver_flag(String device_ver_flag) {
        this.device_ver_flag = device_ver_flag;
    }

    public int getDevice_ver_value() {
        return device_ver_value;
    }

    public void setDevice_ver_value(int device_ver_value) {
        this.device_ver_value = device_ver_value;
    }

    public String getDevice_ver() {
        return device_ver;
    }

    public void setDevice_ver(String device_ver) {
        this.device_ver = device_ver;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getBtMac() {
        return btMac;
    }

    public void setBtMac(String btMac) {
        this.btMac = btMac;
    }

    public int getLcdType() {
        return lcdType;
    }

    public void setLcdType(int lcdType) {
        this.lcdType = lcdType;
    }

    public int getHorPixel() {
        return horPixel;
    }

    public void setHorPixel(int horPixel) {
        this.horPixel = horPixel;
    }

    public int getVerPixel() {
        return verPixel;
    }

    public void setVerPixel(int verPixel) {
        this.verPixel = verPixel;
    }

    public long getWeather_stamp() {
        return weather_stamp;
    }

    public void setWeather_stamp(long weather_stamp) {
        this.weather_stamp = weather_stamp;
    }

    public long getGps_ephemeris_stamp() {
        return Gps_ephemeris_stamp;
    }

    public void setGps_ephemeris_stamp(long gps_ephemeris_stamp) {
        Gps_ephemeris_stamp = gps_ephemeris_stamp;
    }

    @Override
    public String toString() {
        // Leaves out mac, code, btMac, device_ver and the screen fields.
        return "HandShakeSecondModel{" +
                "result=" + result +
                ", protVersion=" + protVersion +
                ", device_ver_flag='" + device_ver_flag + '\'' +
                ", device_ver_value=" + device_ver_value +
                ", weather_stamp=" + weather_stamp +
                ", Gps_ephemeris_stamp=" + Gps_ephemeris_stamp +
                '}';
    }
}
