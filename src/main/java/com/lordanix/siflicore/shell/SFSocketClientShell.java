/*
 * Runs an IModule job over a TCP connection in the same role the Bluetooth shell plays, driving an
 * SFSocketClient that this shell creates and owns. The module's connect, send, disconnect and
 * completion requests arrive through SFModuleCallback, and socket events reach the module through
 * its Ble-named hooks. Received TCP chunks are fed to an SFSocketPacketResolver, which returns
 * payloads through onSocketPacketReceived to the module. Outgoing data is wrapped once by
 * SFSocketPacket.pack with cateID and then split by SFSppDataSplitor using SPP_MTU before each
 * slice is sent in order. Completion is reported to the SFBleShellCallback, and clearCaches then
 * drops the module and target IP and sets shellStatus back to 0.
 */
package com.lordanix.siflicore.shell;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.module.IModule;
import com.lordanix.siflicore.module.SFModuleCallback;
import com.lordanix.siflicore.serialtransport.ISFSocketPacketResolverCallback;
import com.lordanix.siflicore.serialtransport.SFSocketPacket;
import com.lordanix.siflicore.serialtransport.SFSocketPacketResolver;
import com.lordanix.siflicore.serialtransport.SFSppDataSplitor;
import com.lordanix.siflicore.socket.client.SFSocketClient;
import com.lordanix.siflicore.socket.client.SFTCPClientCallback;
import com.lordanix.siflicore.util.ByteUtil;

import java.util.ArrayList;

/**
 * Socket Client Shell 业务
 */
public class SFSocketClientShell implements SFModuleCallback, ISFTransmissionShell , ISFSocketPacketResolverCallback, SFTCPClientCallback {
    private static final String TAG = "SFSocketClientShell";
    /**
     * Uses the same callback interface as the Bluetooth shell, so listeners receive identical
     * status, progress and completion calls for either transport.
     */
    protected SFBleShellCallback callback;

    protected IModule currentModule;
    /**
     * Used with targetPort by sfModuleReconnectRequest; clearCaches nulls the IP but keeps the
     * port.
     */
    protected String targetIp;
    protected int targetPort;
    /**
     * Values set in this class: 0 idle, 1 reconnecting, 2 sending.
     */
    protected int shellStatus = 0;
    private byte cateID = 0x00;
    /**
     * Static, so setSocketMtu on any instance changes the slice size for every socket shell; the
     * default is 8 * 1024 = 8192 bytes.
     */
    private static int SPP_MTU = 1024*8;
    private SFSocketPacketResolver socketPacketResolver;
    private SFSocketClient socketClient;

    public SFSocketClientShell()
    {
        SFLog.i(TAG,"LordanixCoreVersion =%s", "1.2.16");
        // Each shell builds its own client and resolver and registers itself on both, so events
        // from them reach only this instance.
        socketClient =  new SFSocketClient();
        socketClient.setCallback(this);
        socketPacketResolver = new SFSocketPacketResolver();
        socketPacketResolver.setCallback(this);
    }

    public void resetSppManagerCallbackToSelf(){
        SFLog.i(TAG,"LordanixCoreVersion =%s", "1.2.16");
    }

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
     * Socket数据分割最大的Size,实际MTU=mtu*1024
     * @param mtu 最大MTU
     */
    public void setSocketMtu(int mtu)
    {
        SFLog.i(TAG, "setSocketMtu = %d", mtu*1024);
        SPP_MTU = mtu*1024;
    }

    /**
     * The module is cleared before its reference is dropped; targetPort is deliberately left
     * untouched here.
     */
    protected void clearCaches()
    {
        SFLog.i(TAG, "clearCaches");
        if (currentModule != null)
        {
            currentModule.clear();
            currentModule = null;
        }
        targetIp = null;
        setShellStatus(0);
    }

    @Override
    public void sfModuleDisconnectRequest(IModule module) {
        SFLog.i(TAG, "⚠️模块[" + module.getName() + "]发起断连请求");
        // Stops the client regardless of which module asked.
        socketClient.stop();
    }

    @Override
    public void sfModuleReconnectRequest(IModule module) {
        // A missing IP is reported straight to the callback, leaving the module current and the
        // status unchanged.
        if (targetIp == null || targetIp.isEmpty())
        {
            SFError err = new SFError(11, "发起重连时缺少Ip地址");
            if (callback != null)
            {
                callback.bleShellComplete(false, err);
            }
            return;
        }
        SFLog.i(TAG, "sfModuleReconnectRequest,IP=" + targetIp+",port="+this.targetPort);
        setShellStatus(1);
        // The port from the previous target is reused together with the stored IP.
        socketClient.connect(targetIp,targetPort);
    }

    @Override
    public void sfModuleSendDataRequest(IModule module, byte[] data)
    {
        if (data.length < 100)
        {
            SFLog.i(TAG, "sfModuleSendDataRequest.len=%d,data=%s", data.length, ByteUtil.hexSummary(data));
        }
        else
        {
            SFLog.i(TAG, "sfModuleSendDataRequest.len=%d",data.length);
        }
        // Data sent before the client reports a handshake is dropped without an error or
        // completion.
        if(!socketClient.isHandShake())
        {
            SFLog.e(TAG, "sfModuleSendDataRequest ⚠️socket client 未握手，忽略");
            return;
        }
        setShellStatus(2);

        // The header with cateID is added once to the whole payload, so only the first slice
        // carries it; the receiver must rejoin the slices before parsing.
        byte[] sfSppPack = SFSocketPacket.pack(data,cateID);
        SFLog.d(TAG,"SFSppPack:%s",ByteUtil.hexSummary(sfSppPack));
        ArrayList<byte[]> sfSppSlices = SFSppDataSplitor.split(sfSppPack,SPP_MTU);
        SFLog.i(TAG, "send...spp slice count =" + sfSppSlices.size());
        for (byte[] pack : sfSppSlices)
        {
            socketClient.send(pack);
        }
        // The module's write-done signal comes later from sfTCPClientOnSocketWriteDone, not from
        // this loop.
        SFLog.i(TAG, "write list data done");
    }

    @Override
    public void sfModuleFileProgress(IModule module, long current, long total) {
        if (callback != null) {
            callback.bleShellOnProgress(current, total);
        }
    }

    /**
     * The module argument is ignored; clearCaches runs whether or not a report was sent.
     */
    @Override
    public void sfModuleCompletion(IModule module, boolean success, SFError error) {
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
        return socketClient.isHandShake();
    }

    @Override
    public void setCallback(SFBleShellCallback callback) {
        this.callback = callback;
    }

    /**
     * An active job is reported as failed with error 14 before the socket stops, so the listener
     * hears the stop before any disconnect event.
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
        if(socketClient != null)
        {
            socketClient.stop();
        }
    }

    /**
     * 此接口无实现
     * @param enable 是否启用高速模式
     */
    @Override
    public void setUseHighSpeedMode(boolean enable) {
        //无实现
    }

    @Override
    public boolean isBusy() {
        return currentModule != null;
    }

    @Override
    public int getShellStatus() {
        return shellStatus;
    }

    public boolean isBleEnable(){
        return true;
    }

    /**
     * Receives payloads from the resolver; null is ignored and, with no module current, the
     * payload is dropped.
     */
    @Override
    public void onSocketPacketReceived(byte[] data) {
        if(data != null){
            SFLog.i(TAG,"onSocketPacketReceived payload len=%d,summary=%s",data.length,ByteUtil.hexSummary(data));
            if (currentModule == null)
            {
                SFLog.i(TAG, "⚠️当前没有工作模块，放弃对SerialPack的处理");
                return;
            }
            currentModule.onNotifyData(data);
        }
    }

    @Override
    public void sfTCPClientOnReceived(byte[] data, String ip) {
        SFLog.i(TAG, "sfTCPClientOnReceived ip:%s data:%s", ip, ByteUtil.hexSummary(data));
        // Empty TCP chunks are discarded, not passed to the resolver.
        if (data.length == 0)
        {
            SFLog.e(TAG, "⚠️收到的数据为空，忽略");
            return;
        }
        // While idle, chunks are not fed to the resolver, so bytes arriving between jobs never
        // reach it.
        if (currentModule == null)
        {
            SFLog.i(TAG, "⚠️当前没有工作模块，放弃对SerialPack的处理");
            return;
        }
        socketPacketResolver.putData(data);
    }

    /**
     * A successful TCP connect counts as the handshake, so the module starts its work from
     * onBleHandShake.
     */
    @Override
    public void sfTCPClientConnected(String ip) {
        SFLog.i(TAG, "sfTCPClientConnected ip:%s", ip);
        if (currentModule != null) {
            currentModule.onBleHandShake();
        }
    }

    @Override
    public void sfTCPClientFailToConnected(String ip) {
        SFLog.i(TAG, "sfTCPClientFailToConnected");
        if (currentModule != null)
        {
            // Error code 3 marks a failed TCP connect, carrying the IP in its message.
            SFError err = new SFError(3, "fail to connect to ip " + ip);
            currentModule.onBleFailedToConnect(err);
        }
    }

    @Override
    public void sfTCPClientDisconnected(String ip) {
        SFLog.e(TAG, "sfTCPClientDisconnected ip:%s", ip);
        String errMsg = String.format("OnClientDisconnected %s", ip);
        if (currentModule != null) {
            // Error code 2 marks a dropped connection; caches are kept so the module can reconnect
            // or complete.
            SFError err = new SFError(2, errMsg);
            currentModule.onBleDisconnected(err);
        }else {
            SFLog.e(TAG, "currentModule is nil,ignore");
        }
    }

    /**
     * Forwards the client's write-completion signal to the module, which uses it in place of the
     * Bluetooth write-done event.
     */
    @Override
    public void sfTCPClientOnSocketWriteDone() {
        SFLog.i(TAG, "sfTCPClientOnSocketWriteDone");
        if (currentModule != null) {
            currentModule.onBleWriteDone();
        }
    }
}
