/*
 * Turns a device handshake reply into typed fields: the constructor reads an int-per-byte list and
 * the raw byte array at fixed offsets, and the accessors then expose the parsed values. Parsing
 * happens only when the result is 0 or 1. Trailing sections are read only when the list is long
 * enough, so shorter replies leave the display fields at 0 and the pairing flag at its initial
 * value. The two stamp fields are set only through their setters.
 */
package com.evdevan.xunoversea.mibrofit.base.model.bind;

import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.module.common.math.DataConvertUtils;

import java.util.List;
import java.util.Locale;

public class HandShakeSecondModel {
    private String mac;
    private int result;
    private int protVersion;
    private String device_ver_flag;
    private int device_ver_value;
    private String device_ver;
    private int code;
    private String btMac;
    private int lcdType;
    private int horPixel;
    private int verPixel;
    private long weather_stamp;
    private long Gps_ephemeris_stamp;
    private int btPaired=1;//0x00 蓝牙已配对，不需配对，0x01 需要用户配对

    /**
     * stateList and backdatas are indexed at the same positions, so both must describe the same
     * reply; the size checks look at stateList only, while the reads of backdatas reach index 24
     * in the base section and index 29 in the display block.
     */
    public HandShakeSecondModel(String mac,List<Integer> stateList,byte[] backdatas ){
        this.mac=mac;
        result=stateList.get(4);
        // Any other result leaves every field except mac and result at its default: null, 0, or 1
        // for btPaired.
        if(result==0||result==1) {
            protVersion=DataConvertUtils.littleEndian2int(backdatas,5,2);
            device_ver_flag = CommonUtils.bytesToStr(CommonUtils.subBytes(backdatas, 7, 1));
            device_ver_value =DataConvertUtils.littleEndian2int(backdatas,8,2);
            // The zero padding sets only a minimum width, so flag "A" with value 12 gives "A0012",
            // while value 12345 gives "A12345".
            device_ver = device_ver_flag + String.format(Locale.US,"%04d", device_ver_value);
            code=stateList.get(10);
            // The six bytes at offsets 19 to 24 go to ClassicAnalyzeUtils, and its string result
            // becomes btMac.
            byte[] btMacResult = CommonUtils.subBytes(backdatas, 19, 6);
            btMac= ClassicAnalyzeUtils.analyzeBtMacXun(btMacResult);
            // A size of 30 covers indices 25 through 29: the type is at 25, and the two-byte width
            // and height are at 26–27 and 28–29.
            if(stateList.size()>=30){
                lcdType=stateList.get(25);//0-度盘 1-墨水屏
                horPixel=DataConvertUtils.littleEndian2int(backdatas,26,2);
                verPixel=DataConvertUtils.littleEndian2int(backdatas,28,2);
            }
            // Index 32 needs a size of at least 33; without it btPaired keeps its initial 1.
            if(stateList.size()>=33){
                btPaired=stateList.get(32);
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

    public int getBtPaired() {
        return btPaired;
    }

    public void setBtPaired(int btPaired) {
        this.btPaired = btPaired;
    }

    /**
     * Prints the result, version, display type and pairing fields, but not mac, code, the pixel
     * sizes or the stamps.
     */
    @Override
    public String toString() {
        return "HandShakeSecondModel{" +
                "result=" + result +
                ", protVersion=" + protVersion +
                ", lcdType=" + lcdType +
                ", device_ver_flag='" + device_ver_flag + '\'' +
                ", device_ver_value=" + device_ver_value +
                ", btMac=" + btMac +
                ", lcdType=" + lcdType +
                ", btPaired=" + btPaired +
                '}';
    }
}
