/*
 * Connects a working module to a Bluetooth serial-port link through the shared SFSppManager
 * singleton, and registers itself as the manager's callback on construction. Outgoing module data
 * is framed with the category ID, split by SPP_MTU (1024) and handed to the manager as one list.
 * Incoming chunks are fed to the packet resolver, whose decoded payloads go to the current module.
 * Manager events for connect, connect failure, disconnect and write completion are forwarded to
 * the module, and a write failure ends the job. A null currentModule means idle; completion or
 * stop clears the module and target MAC and resets status to 0.
 */
package com.lordanix.siflicore.shell;

import com.lordanix.siflicore.btbr.SFSppManager;
import com.lordanix.siflicore.btbr.SFSppManagerCallback;
import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.module.IModule;
import com.lordanix.siflicore.module.SFModuleCallback;
import com.lordanix.siflicore.serialtransport.ISFSocketPacketResolverCallback;
import com.lordanix.siflicore.serialtransport.SFSocketPacket;
import com.lordanix.siflicore.serialtransport.SFSocketPacketResolver;
import com.lordanix.siflicore.serialtransport.SFSppDataSplitor;
import com.lordanix.siflicore.util.ByteUtil;

import java.util.ArrayList;

/**
 * bt serial port profile通讯接口
 */
public class SFSppShell implements SFSppManagerCallback, SFModuleCallback, ISFTransmissionShell, ISFSocketPacketResolverCallback {

    private static final String TAG = "SFSppShell";
    protected int shellStatus = 0;
    private byte cateID = 0;
    protected SFBleShellCallback callback;
    protected IModule currentModule;
    /**
     * MAC that sfModuleReconnectRequest connects to; clearCaches sets it back to null.
     */
    protected String targetMac;
    /**
     * Fixed slice size in bytes; unlike the socket shell there is no setter for it.
     */
    private static final int SPP_MTU = 1024;

    private SFSocketPacketResolver socketPacketResolver;


    /**
     * Registering with the manager singleton routes its callbacks to this instance; the resolver
     * reports decoded payloads back through onSocketPacketReceived.
     */
    public SFSppShell() {
        SFLog.i(TAG, "LordanixCoreVersion =%s", LordanixCoreVersion.VERSION);
        SFSppManager.getInstance().setManagerCallback(this);
        socketPacketResolver = new SFSocketPacketResolver();
        socketPacketResolver.setCallback(this);
    }

    //预留接口
    public void resetSppManagerCallbackToSelf() {
        SFLog.i(TAG, "LordanixCoreVersion =%s", LordanixCoreVersion.VERSION);
        // Calls setManagerCallback(this) again, as the constructor does.
        SFSppManager.getInstance().setManagerCallback(this);
    }

    protected void setShellStatus(int status) {
        SFLog.i(TAG, "setShellStatus = %d", status);
        // Notifies only on an actual change; e.g. going from 0 to 1 fires once, and setting 1
        // again does not.
        if (shellStatus != status) {
            if (callback != null) {
                callback.bleShellOnStatusChanged(status);
            }
        }
        shellStatus = status;
    }
    //----------------------------------------------
    //实现 ISFTransmissionShell interface
    //----------------------------------------------

    public boolean isBleEnable() {
        // Unlike the socket shell, this asks the manager for the real Bluetooth state.
        return SFSppManager.getInstance().isBtEnable();
    }
    public byte getCateID() {
        return cateID;
    }

    public void setCateID(byte cateID) {
        this.cateID = cateID;
    }

    //----------------------------------------------
    //实现 SFSppManagerCallback interface
    //----------------------------------------------
    @Override
    public void onDeviceConnectFail(SFError err) {
        // Connection outcomes are forwarded to the module; with none attached they are dropped.
        if (currentModule != null) {
            currentModule.onBleFailedToConnect(err);
        }
    }

    @Override
    public void onDeviceConnected(String device) {
        SFLog.i(TAG, "连接成功:" + device);
        if (currentModule != null) {
            currentModule.onBleHandShake();
        }
    }

    @Override
    public void onNotifyData(byte[] data) {
        // Empty chunks, or chunks arriving with no module attached, never reach the resolver.
        if (data.length == 0) {
            SFLog.e(TAG, "⚠️收到的数据为空，忽略");
            return;
        }
        if (currentModule == null) {
            SFLog.i(TAG, "⚠️当前没有工作模块，放弃对SerialPack的处理");
            return;
        }
        //解包
        socketPacketResolver.putData(data);
    }


    @Override
    public void onWriteFail(SFError err) {
        if (currentModule != null) {
            // A failed write ends the whole job: the callback gets the error and caches are
            // cleared.
            this.sfModuleCompletion(currentModule, false, err);
        } else {
            SFLog.e(TAG, "onWriteFail but currentModule is null,err=" + err.toString());
        }
    }

    @Override
    public void onWriteListDataDone() {
        SFLog.i(TAG, "onWriteListDataDone");
        if (currentModule != null) {
            currentModule.onBleWriteDone();
        }
    }

    @Override
    public void onDeviceDisconnected(SFError err) {
        // Only the module is told; the shell keeps currentModule and status unchanged here, so
        // isBusy stays true.
        if (currentModule != null) {
            currentModule.onBleDisconnected(err);
        } else {
            SFLog.e(TAG, "onDeviceDisconnected but currentModule is null,err=" + err.toString());
        }
    }


    //----------------------------------------------
    //实现 SFModuleCallback interface
    //----------------------------------------------
    protected void clearCaches() {
        SFLog.i(TAG, "clearCaches");
        if (currentModule != null) {
            currentModule.clear();
            currentModule = null;
        }
        // Dropping the MAC means a reconnect requested after the job ends takes the missing-MAC
        // error branch.
        targetMac = null;
        setShellStatus(0);
    }

    @Override
    public void sfModuleDisconnectRequest(IModule module) {
        SFLog.i(TAG, "⚠️模块[" + module.getName() + "]发起断连请求");
        SFSppManager.getInstance().disconnect();
    }

    @Override
    public void sfModuleReconnectRequest(IModule module) {
        // Both a null and an empty MAC fall to the error branch, e.g. after clearCaches has run.
        if ((targetMac != null) && !targetMac.isEmpty()) {
            SFLog.i(TAG, "sfModuleReconnectRequest,mac=" + targetMac);
            // Status 1 is reported before the connect attempt is started.
            setShellStatus(1);
            SFSppManager.getInstance().connectToMAC(targetMac);
        } else {
            // Error 11 goes to the callback directly rather than through sfModuleCompletion, so
            // the module stays attached and isBusy remains true.
            SFError err = new SFError(11, "发起重连时缺少mac地址");
            if (callback != null) {
                callback.bleShellComplete(false, err);
            }
        }
    }

    @Override
    public void sfModuleSendDataRequest(IModule module, byte[] data) {
        if (data.length < 100) {
            SFLog.i(TAG, "sfModuleSendDataRequest.len=%d,data=%s", data.length, ByteUtil.hexSummary(data));
        } else {
            SFLog.i(TAG, "sfModuleSendDataRequest.len=%d", data.length);
        }
        // Without a manager handshake the data is dropped with a log only; neither the module nor
        // the callback hears of it.
        if (SFSppManager.getInstance().getIsHandShake()) {
            setShellStatus(2);
            //write list
            byte[] sppPack = SFSocketPacket.pack(data, cateID);
            SFLog.d(TAG, "SFSppPack:%s",ByteUtil.hexSummary(sppPack));

            ArrayList<byte[]> list = SFSppDataSplitor.split(sppPack, SPP_MTU);
            SFLog.i(TAG, "send...spp slice count =" + list.size());
            // The manager receives every slice in one call, rather than one write per slice as in
            // the socket shell.
            SFSppManager.getInstance().writeListData(list);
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
        // Reporting is guarded by currentModule, so a repeat completion after clearing is only
        // logged.
        if (currentModule != null) {
            if (callback != null) {
                callback.bleShellComplete(success, error);
            }
        } else {
            SFLog.i(TAG, "bleShellComplete success=%s,error=%s,but currentModule is null", success, error);
        }
        clearCaches();
    }

    @Override
    public boolean sfModuleIsHandShake() {
        return SFSppManager.getInstance().getIsHandShake();
    }

    @Override
    public void setCallback(SFBleShellCallback callback) {
        this.callback = callback;
    }

    @Override
    public void stop() {
        SFLog.i(TAG, "stop...");

        // An active job ends as failure code 14 through sfModuleCompletion, which clears caches;
        // otherwise caches are cleared directly.
        if (currentModule != null) {
            SFError err = new SFError(14, "用户主动停止");
            this.sfModuleCompletion(currentModule, false, err);
        } else {
            clearCaches();
        }
        // Disconnect is requested even when no job was running.
        SFSppManager.getInstance().disconnect();
    }

    @Override
    public boolean isBusy() {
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

}
