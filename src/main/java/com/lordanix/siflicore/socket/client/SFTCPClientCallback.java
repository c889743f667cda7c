/*
 * Callback through which SFSocketClient reports connects, failed connects, disconnects, received
 * chunks and finished writes.
 */
package com.lordanix.siflicore.socket.client;

public interface SFTCPClientCallback {
    void sfTCPClientConnected(String ip);
    void sfTCPClientDisconnected(String ip);

    void sfTCPClientFailToConnected(String serverIp);

    void sfTCPClientOnReceived(byte[] data, String ip);
    void sfTCPClientOnSocketWriteDone();
}
