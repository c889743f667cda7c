package com.lordanix.siflicore.blecore.queue;

/**
 * The remote device of one connection: its address and connection state.
 */
public class GBDevice {
    public enum State {
        NOT_CONNECTED, CONNECTING, CONNECTED
    }

    private final String address;
    private State state = State.NOT_CONNECTED;

    public GBDevice(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setState(State state) {
        this.state = state;
    }
}
