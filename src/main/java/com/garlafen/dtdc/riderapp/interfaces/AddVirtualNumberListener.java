package com.garlafen.dtdc.riderapp.interfaces;

/**
 * Receives the virtual consignment number the server generated and the service it was asked for.
 */
public interface AddVirtualNumberListener {
    void onVirtualNumberAdded(String virtualNumber, String service);
}
