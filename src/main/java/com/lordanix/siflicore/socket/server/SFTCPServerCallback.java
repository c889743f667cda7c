/*
 * Events that SocketServer reports: a client joining or leaving, bytes received with the client's
 * IP, and finished writes.
 */
package com.lordanix.siflicore.socket.server;

public interface SFTCPServerCallback {
    void sfTCPServerOnClientConnected(String ip);
    void sfTCPServerOnClientDisconnected(String ip);
    void sfTCPServerOnReceived(byte[] data, String ip);
    void sfTCPServerOnSocketWriteDone();
}
