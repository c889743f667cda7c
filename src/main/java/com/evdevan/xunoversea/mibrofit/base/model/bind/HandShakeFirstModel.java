/*
 * Parses the first handshake reply from a watch into named fields. The state list and the raw data
 * bytes are read at fixed positions. Byte spans are turned into strings, and the last six bytes
 * become the classic Bluetooth mac. Only a result of 0 or 1 fills anything past the result itself.
 * The second constructor reuses this parsing and then adds the Bluetooth name.
 */
package com.evdevan.xunoversea.mibrofit.base.model.bind;

import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicAnalyzeUtils;

import java.util.List;

public class HandShakeFirstModel {
    private String mac;
    private int result;
    private int running_mode;
    private int bindState;
    private String sn;
    private String uuid;
    private int sec_type;
    private String plaint_text;
    private String btMac;
    /**
     * Set only by the four-argument constructor; it is null when the three-argument one is used.
     */
    private String bluetoothName;

    /** The watch's Bluetooth name is kept too, for the bind flow of the newer platforms. */
    public HandShakeFirstModel(String mac, String bluetoothName, List<Integer> state, byte[] data){
        // Delegates all parsing to the other constructor, so both paths fill the same fields; only
        // bluetoothName is added afterwards.
        this(mac, state, data);
        this.bluetoothName = bluetoothName;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    /**
     * state needs at least five entries for result, and at least 54 when result is 0 or 1;
     * otherwise List.get throws IndexOutOfBoundsException.
     */
    public HandShakeFirstModel(String mac, List<Integer> state, byte[] data){
        this.mac = mac;
        this.result = state.get(4);
        // Any other result leaves every parsed field at its default. For example, a result of 2
        // gives running_mode 0, bindState 0 and sn null.
        if(result == 0 || result == 1){
            this.running_mode = state.get(5);
            this.bindState = state.get(6);
            // If the third argument of subBytes is read as a length, the spans sit end to end. sn
            // covers 7 to 20 and ends where uuid starts at 21. uuid ends at 52, index 53 is
            // sec_type, and plaint_text covers 54 to 69.
            this.sn = CommonUtils.bytesToStr(CommonUtils.subBytes(data, 7, 14));
            this.uuid = CommonUtils.bytesToStr(CommonUtils.subBytes(data, 21, 32));
            this.sec_type = state.get(53);
            this.plaint_text = CommonUtils.bytesToStr(CommonUtils.subBytes(data, 54, 16));
            // btMac needs bytes 70 to 75, so 70 + 6 = 76 is the shortest data that holds it; data
            // of 70 bytes leaves btMac null.
            if(data.length >= 76){
                this.btMac = ClassicAnalyzeUtils.analyzeBtMacXun(CommonUtils.subBytes(data, 70, 6));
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

    public int getRunning_mode() {
        return running_mode;
    }

    public void setRunning_mode(int running_mode) {
        this.running_mode = running_mode;
    }

    public int getBindState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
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

    public int getSec_type() {
        return sec_type;
    }

    public void setSec_type(int sec_type) {
        this.sec_type = sec_type;
    }

    public String getPlaint_text() {
        return plaint_text;
    }

    public void setPlaint_text(String plaint_text) {
        this.plaint_text = plaint_text;
    }

    public String getBtMac() {
        return btMac;
    }

    public void setBtMac(String btMac) {
        this.btMac = btMac;
    }

    @Override
    public String toString() {
        // mac and bluetoothName are left out of this text.
        return "HandShakeFirstModel{" +
                "result=" + result +
                ", running_mode=" + running_mode +
                ", bindState=" + bindState +
                ", sn='" + sn + '\'' +
                ", uuid='" + uuid + '\'' +
                ", sec_type=" + sec_type +
                ", plaint_text='" + plaint_text + '\'' +
                ", btMac='" + btMac + '\'' +
                '}';
    }
}
