package com.lordanix.siflicore.serialtransport;

public interface ISFSocketPacketResolverCallback {
    /** One complete payload, unpacked from the stream. */
    void onSocketPacketReceived(byte[] payload);
}
