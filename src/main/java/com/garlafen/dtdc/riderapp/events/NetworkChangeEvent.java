package com.garlafen.dtdc.riderapp.events;

/**
 * Carries whether the device has an internet connection after a connectivity change.
 */
public class NetworkChangeEvent {
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
