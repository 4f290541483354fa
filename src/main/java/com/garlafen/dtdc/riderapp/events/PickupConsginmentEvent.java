/*
 * An empty class that serves as a signal by its type alone.
 */
package com.garlafen.dtdc.riderapp.events;

public class PickupConsginmentEvent {
}
