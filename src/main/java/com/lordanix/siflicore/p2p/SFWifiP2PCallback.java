package com.lordanix.siflicore.p2p;

import com.lordanix.siflicore.error.SFError;

import java.net.InetAddress;

/**
 * Wi-Fi P2P 连接结果回调
 */
public interface SFWifiP2PCallback {

    /**
     * P2P 连接成功, 返回主机连接到的P2P的IP
     *
     * @param groupOwnerAddress 组主地址
     * @param isGroupOwner      本设备是否是组主
     * @param port              端口
     */
    void onConnected(InetAddress groupOwnerAddress, boolean isGroupOwner, int port);

    /**
     * P2P 连接失败
     *
     * @param error 错误原因
     */
    void onConnectionFailed(SFError error);

    /**
     * P2P 断开连接完成（removeGroup 回调，无论成功失败均会回调）。
     */
    void onDisconnectComplete();
}
