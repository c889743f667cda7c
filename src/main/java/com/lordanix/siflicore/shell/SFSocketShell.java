/*
 * Connects a working module to a TCP client through an embedded socket server, behind the same
 * ISFTransmissionShell interface as the SPP shell. Outgoing module data is framed with the
 * category ID, cut into slices by SPP_MTU and written to the server one slice at a time. Incoming
 * chunks go through the packet resolver, and each decoded payload is handed to the current module.
 * Server events such as connect, disconnect and write completion are forwarded to the module or to
 * the shell callback. A null currentModule means idle: incoming data is dropped, and completion or
 * stop clears the module and resets status to 0.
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
import com.lordanix.siflicore.socket.server.SFTCPServerCallback;
import com.lordanix.siflicore.socket.server.SocketServer;
import com.lordanix.siflicore.util.ByteUtil;

import java.util.ArrayList;

/**
 * socket通讯接口
 */
public class SFSocketShell implements SFModuleCallback, ISFTransmissionShell, ISFSocketPacketResolverCallback, SFTCPServerCallback {

    private static final String TAG = "SFSocketShell";
    /**
     * Last status passed to setShellStatus; this class sets 0 when caches are cleared, 1 on a
     * reconnect request and 2 when sending.
     */
    protected int shellStatus = 0;
    /**
     * Category byte that SFSocketPacket.pack puts into every outgoing packet; defaults to 0.
     */
    private byte cateID = 0;
    protected SFBleShellCallback callback;
    protected IModule currentModule;
    /**
     * Slice size in bytes for outgoing data. It is static and writable, so setSocketMtu changes it
     * for every instance of this class.
     */
    private static int SPP_MTU = 1024;

    private SocketServer socketServer;
    private SFSocketPacketResolver socketPacketResolver;

    /**
     * Both helpers call back into this object: the server reports connects, received data and
     * write completion, and the resolver reports each decoded payload through
     * onSocketPacketReceived.
     */
    public SFSocketShell() {
        SFLog.i(TAG, "LordanixCoreVersion =%s", LordanixCoreVersion.VERSION);
        socketServer = new SocketServer();
        socketServer.setCallback(this);

        socketPacketResolver = new SFSocketPacketResolver();
        socketPacketResolver.setCallback(this);
    }

    //预留接口
    public void resetSppManagerCallbackToSelf() {
        // Only logs the version; there is no shared manager here whose callback would need to be
        // restored.
        SFLog.i(TAG, "LordanixCoreVersion =%s", LordanixCoreVersion.VERSION);
    }

    protected void setShellStatus(int status) {
        SFLog.i(TAG, "setShellStatus = %d", status);
        // The callback hears only real changes, e.g. setting 2 twice in a row notifies once; the
        // field is stored either way.
        if ((shellStatus != status) && ( callback != null)) {
            callback.bleShellOnStatusChanged(status);
        }
        shellStatus = status;
    }
    //----------------------------------------------
    //实现 ISFTransmissionShell interface
    //----------------------------------------------
    public byte getCateID() {
        return cateID;
    }
    public void setCateID(byte cateID) {
        this.cateID = cateID;
    }

    public void startTcpListen(int port) {
        // The local address is looked up only for the log line.
        String ip = SocketServer.getLocalIpAddress();
        SFLog.i(TAG, "startTcpListen %d,server ip:%s", port, ip);

        socketServer.start(port);
    }
    /**
     * Reports true unconditionally; no Bluetooth adapter state is consulted for this transport.
     */
    public boolean isBleEnable(){
            return true;
    }
    //----------------------------------------------

    /**
     * 设置socket发送分片的MTU，单位为KB（实际值为mtu*1024 byte）
     */
    public void setSocketMtu(int mtu) {
        // Takes kilobytes, e.g. mtu 4 gives 4 * 1024 = 4096-byte slices.
        SPP_MTU = mtu * 1024;
        SFLog.i(TAG, "setSocketMtu = %d", SPP_MTU);
    }
    //----------------------------------------------


    //-----------------------------------------
    //实现 SFModuleCallback interface
    //-----------------------------------------
    protected void clearCaches() {
        SFLog.i(TAG, "clearCaches");
        if (currentModule != null) {
            currentModule.clear();
            currentModule = null;
        }
        setShellStatus(0);
    }

    @Override
    public void sfModuleDisconnectRequest(IModule module) {
        SFLog.i(TAG, "⚠️模块[" + module.getName() + "]发起断连请求");
        // Stopping the server drops the TCP link; the module argument is used only for its name in
        // the log.
        socketServer.stop();
    }

    @Override
    public void sfModuleReconnectRequest(IModule module) {
        SFLog.i(TAG, "sfModuleReconnectRequest");
        // Status 1 is set before the check, so it stays 1 even when the server has not handshaken.
        setShellStatus(1);
        // No new connection is made here: if the server is already handshaken, the module is told
        // so again.
        if (socketServer.isHandShake()) {
            currentModule.onBleHandShake();
        } else {
            SFLog.e(TAG, "sfModuleReconnectRequest socket server is not handshake");
        }
    }

    @Override
    public void sfModuleSendDataRequest(IModule module, byte[] data) {
        // Hex content is logged only for payloads under 100 bytes; longer ones log just the
        // length.
        if (data.length < 100) {
            SFLog.i(TAG, "sfModuleSendDataRequest.len=%d,data=%s", data.length, ByteUtil.hexSummary(data));
        } else {
            SFLog.i(TAG, "sfModuleSendDataRequest.len=%d", data.length);
        }
        // Without a handshake the data is dropped with an error log; no failure is reported to the
        // module or the callback.
        if (socketServer.isHandShake()) {
            setShellStatus(2);
            //write list
            byte[] split = SFSocketPacket.pack(data, cateID);
            SFLog.d(TAG, "SFSppPack:%s",ByteUtil.hexSummary(split));

            // Slices come from the framed packet, not the raw data, and are sent one by one in
            // list order.
            ArrayList<byte[]> list = SFSppDataSplitor.split(split, SPP_MTU);
            SFLog.i(TAG, "send...spp slice count =" + list.size());
            for (byte[] data1:list){
                socketServer.send(data1);
            }
            SFLog.i(TAG,"write list data done");
        } else {
            SFLog.e(TAG, "sfModuleSendDataRequest ⚠️蓝牙未握手，忽略");
        }
    }

    @Override
    public void sfModuleFileProgress(IModule module, long current, long total) {
        if (callback != null) {
            callback.bleShellOnProgress(current, total);
        }
    }

    @Override
    public void sfModuleCompletion(IModule module, boolean success, SFError error) {
        // The callback is told only while a module is attached, so a second completion after
        // clearing is logged instead of reported twice.
        if (currentModule != null) {
            if (callback != null) {
                callback.bleShellComplete(success, error);
            }
        } else {
            SFLog.i(TAG, "bleShellComplete success=%s,error=%s,but currentModule is null", success, error);
        }
        // Runs in both branches, so the module is cleared and status returns to 0, notifying the
        // callback if it was non-zero.
        clearCaches();
    }

    @Override
    public boolean sfModuleIsHandShake() {
        return socketServer.isHandShake();
    }

    @Override
    public void setCallback(SFBleShellCallback callback) {
        this.callback = callback;
    }

    @Override
    public void stop() {
        SFLog.i(TAG, "stop...");

        // An active job ends as a failure with code 14, which also clears caches through
        // sfModuleCompletion; with no job only the caches are cleared.
        if (currentModule != null) {
            SFError err = new SFError(14, "用户主动停止");
            this.sfModuleCompletion(currentModule, false, err);
        } else {
            clearCaches();
        }
        if (socketServer != null) {
            socketServer.stop();
        }
    }

    @Override
    public boolean isBusy() {
        // Busy means a module is attached, regardless of connection state or status.
        return (currentModule != null);
    }

    @Override
    public int getShellStatus() {
        return shellStatus;
    }

    @Override
    public void setUseHighSpeedMode(boolean isFileUse) {

    }

    @Override
    public void onSocketPacketReceived(byte[] payload) {
        //分发数据到对应的工作模块
        if (payload != null) {
            // Reached only for non-null payloads; a null one is skipped silently.
            SFLog.i(TAG, "onSocketPacketReceived payload len=%d,summary=%s", payload.length, ByteUtil.hexSummary(payload));
            // One chunk may hold several packets, and the module may finish on an earlier one.
            if (currentModule == null) {
                SFLog.i(TAG, "⚠️当前没有工作模块，放弃对SerialPack的处理");
                return;
            }
            currentModule.onNotifyData(payload);
        }
    }

    @Override
    public void sfTCPServerOnReceived(byte[] data, String ip) {
        SFLog.i(TAG, "sfTCPServerOnReceived ip:%s data:%s", ip, ByteUtil.hexSummary(data));
        // Empty chunks are dropped before reaching the resolver.
        if (data.length == 0) {
            SFLog.e(TAG, "⚠️收到的数据为空，忽略");
            return;
        }
        // Data arriving while idle is discarded here, so the resolver is fed only while a module
        // is attached.
        if (currentModule == null) {
            SFLog.i(TAG, "⚠️当前没有工作模块，放弃对SerialPack的处理");
            return;
        }
        //解包
        socketPacketResolver.putData(data);

    }

    @Override
    public void sfTCPServerOnClientConnected(String ip) {
        SFLog.i(TAG, "sfTCPServerOnClientConnected ip:%s", ip);
        if (callback != null) {
            // Status 2 goes to the callback directly; shellStatus is not updated here.
            callback.bleShellOnStatusChanged(2);
        }
    }

    @Override
    public void sfTCPServerOnClientDisconnected(String ip) {
        SFLog.e(TAG, "sfTCPServerOnClientDisconnected ip:%s", ip);
        String err = String.format("OnClientDisconnected %s", ip);

        if (currentModule != null) {
            // Error code 2 carries the client's address; this shell neither clears caches nor
            // stops the server, so isBusy stays true.
            SFError error = new SFError(2, err);
            currentModule.onBleDisconnected(error);
        } else {
            SFLog.e(TAG, "currentModule is nil,ignore");
        }
    }

    @Override
    public void sfTCPServerOnSocketWriteDone() {
        SFLog.i(TAG, "sfTCPServerOnSocketWriteDone");
        if (currentModule != null) {
            currentModule.onBleWriteDone();
        }
    }

}
