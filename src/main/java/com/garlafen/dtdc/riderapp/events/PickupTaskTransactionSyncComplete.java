/*
 * A stateless marker; its static factory builds a fresh instance each time it is called.
 */
package com.garlafen.dtdc.riderapp.events;

public class PickupTaskTransactionSyncComplete {

    public static PickupTaskTransactionSyncComplete newInstance() {
        return new PickupTaskTransactionSyncComplete();
    }
}
