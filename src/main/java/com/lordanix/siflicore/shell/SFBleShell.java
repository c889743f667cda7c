/*
 * Connects a working IModule to the shared SFBLEManager. Manager events such as connect failure,
 * handshake, notifications, write results and disconnection are passed to currentModule. The
 * module's requests to send, disconnect, reconnect or finish come back through SFModuleCallback
 * and drive the manager. Incoming notifications are parsed as one serial-transport pack, and only
 * its payload reaches the module; outgoing data is cut into serial-transport packs sized from the
 * negotiated mtu and written as one list. Completion is reported to the SFBleShellCallback, and
 * then clearCaches drops the module, forgets targetMac and sets shellStatus back to 0.
 */
package com.lordanix.siflicore.shell;

import com.lordanix.siflicore.blecore.SFBLEManager;
import com.lordanix.siflicore.blecore.SFBLEManagerCallback;
import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.module.IModule;
import com.lordanix.siflicore.module.SFModuleCallback;
import com.lordanix.siflicore.serialtransport.SFSerialTransportPack;
import com.lordanix.siflicore.util.ByteUtil;

import java.util.ArrayList;

/**
 * 蓝牙业务Shell层
 */
public class SFBleShell implements SFBLEManagerCallback, SFModuleCallback, ISFTransmissionShell
{
    private static final String TAG = "SFBleShell";
    /**
     * Listener for status changes, progress and completion; every use checks it for null first, so
     * a shell without a callback still runs silently.
     */
    protected SFBleShellCallback callback;

    /**
     * Module being served; null means idle, so isBusy returns false and most manager events are
     * only logged or dropped.
     */
    protected IModule currentModule;
    /**
     * Starts at 247 and is replaced by the value from onHandShake or onMtuChanged; sends read it
     * as the packet size, capped at 247.
     */
    private int mtu = 247;
    /**
     * Address used by sfModuleReconnectRequest; clearCaches sets it to null, so a reconnect after
     * a job ends fails with error 11.
     */
    protected String targetMac;
    /**
     * Values set in this class: 0 idle (clearCaches), 1 reconnecting, 2 sending.
     */
    protected int shellStatus = 0;
    private byte cateID = 0x00;
    private boolean useHighSpeedMode = false;


    public SFBleShell()
    {
        SFLog.i(TAG,"LordanixCoreVersion =%s", "1.2.16");
        // Registers this shell for manager events; resetBLEManagerCallbackToSelf performs the same
        // registration again on an existing shell.
        SFBLEManager.getInstance().setManagerCallback(this);
    }

    public void resetBLEManagerCallbackToSelf(){
        SFLog.i(TAG,"LordanixCoreVersion =%s", "1.2.16");
        SFBLEManager.getInstance().setManagerCallback(this);
    }

    /**
     * The callback fires only when the value changes, but the value is always stored, so setting 0
     * twice logs twice and notifies once.
     */
    protected void setShellStatus(int newStatus)
    {
        SFLog.i(TAG,"setShellStatus = %d",newStatus);
        if (this.shellStatus != newStatus)
        {
            if(callback != null)
            {
                callback.bleShellOnStatusChanged(newStatus);
            }
        }
        shellStatus = newStatus;
    }

    /**
     * 获取蓝牙开启状态
     * @return
     */
    public boolean isBleEnable(){
        return SFBLEManager.getInstance().isBleEnable();
    }

    /**
     * 获取业务ID
     * @return
     */
    public byte getCateID() {
        return cateID;
    }

    /**
     * 设置业务ID
     * @param cateID 业务ID
     */
    public void setCateID(byte cateID) {
        this.cateID = cateID;
    }

    /**
     * 获取蓝牙高速模式
     * @return
     */
    public boolean isUseHighSpeedMode() {
        return useHighSpeedMode;
    }

    /**
     * 设置BLE高速模式
     * @param enable
     */
    @Override
    public void setUseHighSpeedMode(boolean enable) {
        useHighSpeedMode = enable;
    }

    /**
     * A connect failure goes to the module in the same way as a handshake failure; the shell's own
     * status and caches are left for the module's reaction.
     */
    @Override
    public void onDeviceConnectFail(SFError err)
    {
        if (currentModule != null)
        {
            currentModule.onBleFailedToConnect(err);
        }
    }

    @Override
    public void onDeviceConnected(String mac)
    {
        SFLog.i(TAG, "连接成功:" + mac);
    }

    /**
     * The mtu stored here is what later sends use to size packets, so it is saved before the
     * module is told it may start.
     */
    @Override
    public void onHandShake(int mtu)
    {
        SFLog.i(TAG, "✅握手成功:" + targetMac+",mtu="+mtu);
        this.mtu = mtu;
        if (currentModule != null) {
            currentModule.onBleHandShake();
        }
    }

    /**
     * Only the packet size for later sends changes; the module is not notified.
     */
    @Override
    public void onMtuChanged(int mtu)
    {
        SFLog.i(TAG, "⚠️握手成功后收到mtu修改:" + targetMac+",mtu="+mtu);
        this.mtu = mtu;
    }

    @Override
    public void onHandShakeFail(SFError err)
    {
        SFLog.e(TAG, "onHandShakeFail,err=" + err.toString());
        if (currentModule != null) {
            currentModule.onBleFailedToConnect(err);
        }
    }

    /**
     * Frames under 4 bytes are ignored before anything else is checked; for example a 3-byte
     * notification is logged and dropped even while a module is working.
     */
    @Override
    public void onNotifyData(byte[] data)
    {
        if (data.length < 4)
        {
            SFLog.e(TAG, "⚠️收到的ble数据长度小于4，忽略");
            return;
        }
        if (currentModule == null)
        {
            SFLog.i(TAG, "⚠️当前没有工作模块，放弃对SerialPack的处理 " + ByteUtil.hexSummary(data));
            return;
        }
        SFSerialTransportPack pack = SFSerialTransportPack.parseSingleResponse(data);
        if (pack != null)
        {
            currentModule.onNotifyData(pack.getPayloadData());
        }
        else
        {
            // A frame that cannot be parsed ends the whole job as a failure with error 13, which
            // also clears the module and target address.
            SFError err = new SFError(13, "SerialTransport 解析失败");
            sfModuleCompletion(currentModule, false, err);
        }
    }

    /**
     * Any write failure ends the job through sfModuleCompletion instead of being passed to the
     * module for a retry.
     */
    @Override
    public void onWriteFail(SFError err)
    {
        if (currentModule != null) {
            sfModuleCompletion(currentModule, false, err);
        }
        else
        {
            SFLog.e(TAG,"onWriteFail but currentModule is null,err="+err.toString());
        }
    }

    @Override
    public void onWriteListDataDone()
    {
        SFLog.i(TAG, "onWriteListDataDone");
        if (currentModule != null)
        {
            currentModule.onBleWriteDone();
        }
    }

    /**
     * Disconnection is only forwarded; the module decides whether to reconnect or complete, and
     * caches stay intact until then.
     */
    @Override
    public void onDeviceDisconnected(SFError err)
    {
        if (currentModule != null) {
            currentModule.onBleDisconnected(err);
        }
        else
        {
            SFLog.e(TAG,"onDeviceDisconnected but currentModule is null,err="+err.toString());
        }
    }

    /**
     * The module's clear runs before its reference is dropped; setShellStatus(0) notifies the
     * callback only if the shell was not already idle.
     */
    protected void clearCaches()
    {
        SFLog.i(TAG, "clearCaches");
        if (currentModule != null)
        {
            currentModule.clear();
            currentModule = null;
        }
        targetMac = null;
        setShellStatus(0);
    }

    @Override
    public void sfModuleDisconnectRequest(IModule module)
    {
        SFLog.i(TAG, "⚠️模块[" + module.getName() + "]发起断连请求");
        // Disconnects the manager whichever module makes the request.
        SFBLEManager.getInstance().disconnect();
    }

    @Override
    public void sfModuleReconnectRequest(IModule module)
    {
        // Without an address the error goes straight to the callback instead of through
        // sfModuleCompletion, so the module stays current and the status is unchanged.
        if (targetMac == null || targetMac.isEmpty())
        {
            SFError err = new SFError(11, "发起重连时缺少mac地址");
            if (callback != null)
            {
                callback.bleShellComplete(false, err);
            }
            return;
        }
        SFLog.i(TAG, "sfModuleReconnectRequest,mac=" + targetMac);
        setShellStatus(1);
        SFBLEManager.getInstance().connectToMAC(targetMac, useHighSpeedMode);
    }

    @Override
    public void sfModuleSendDataRequest(IModule module, byte[] data)
    {
        // Hex content is logged only for payloads under 100 bytes; larger ones log just the
        // length.
        if (data.length < 100)
        {
            SFLog.i(TAG, "sfModuleSendDataRequest.len=%d,data=%s", data.length, ByteUtil.hexSummary(data));
        }
        else
        {
            SFLog.i(TAG, "sfModuleSendDataRequest.len=%d",data.length);
        }
        // Both early returns drop the data without calling sfModuleCompletion, so the module gets
        // neither a write-done event nor an error.
        if(!SFBLEManager.getInstance().getIsHandShake())
        {
            SFLog.e(TAG, "sfModuleSendDataRequest ⚠️蓝牙未握手，忽略");
            return;
        }
        if(mtu <=0)
        {
            SFLog.e(TAG, "sfModuleSendDataRequest mtu 无效");
            return;
        }
        // 分包大小不超过247，mtu字段本身保持不变
        int packetMtu = mtu > 247 ? 247 : mtu;

        setShellStatus(2);
        SFLog.i(TAG, "SFSerialTransportPack...");

        // With mtu 512 the size passed here is 247; with mtu 185 it is 185. The packs are
        // marshalled in order and handed over as one list, whose end is signalled by
        // onWriteListDataDone.
        ArrayList<SFSerialTransportPack> stPackList = SFSerialTransportPack.parsePackets(packetMtu, cateID, data);

        ArrayList<byte[]> writeList = new ArrayList<>();
        for (SFSerialTransportPack pack : stPackList)
        {
            writeList.add(pack.marshal());
        }
        SFLog.i(TAG, "send...serialTransport count =" + stPackList.size());
        SFBLEManager.getInstance().writeListData(writeList);
    }

    @Override
    public void sfModuleFileProgress(IModule module, long current, long total)
    {
        if (callback != null) {
            callback.bleShellOnProgress(current, total);
        }
    }

    /**
     * The module argument is ignored; the report goes out only while currentModule is set, but
     * clearCaches runs either way, so a second completion is only logged.
     */
    @Override
    public void sfModuleCompletion(IModule module, boolean success, SFError error)
    {
        if (currentModule != null) {
            if (callback != null) {
                callback.bleShellComplete(success, error);
            }
        }
        else
        {
            SFLog.i(TAG, "bleShellComplete success=%s,error=%s,but currentModule is null", success, error);
        }
        clearCaches();
    }

    @Override
    public boolean sfModuleIsHandShake()
    {
        return SFBLEManager.getInstance().getIsHandShake();
    }

    @Override
    public void setCallback(SFBleShellCallback callback) {
        this.callback = callback;
    }

    /**
     * An active job is first reported as failed with error 14; the disconnect follows once the
     * caches are cleared, so a disconnect event arriving after this finds no module and is only
     * logged.
     */
    @Override
    public void stop()
    {
        SFLog.i(TAG, "stop...");
        if (currentModule != null)
        {
            SFError err = new SFError(14, "用户主动停止");
            sfModuleCompletion(currentModule, false, err);
        }
        else
        {
            clearCaches();
        }
        SFBLEManager.getInstance().disconnect();
    }


    @Override
    public boolean isBusy()
    {
        return currentModule != null;
    }

    @Override
    public int getShellStatus(){
        return shellStatus;
    }

}
