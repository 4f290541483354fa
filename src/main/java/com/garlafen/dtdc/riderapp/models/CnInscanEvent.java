package com.garlafen.dtdc.riderapp.models;

/**
 * Posted when the hub accepted all consignments the rider handed in. Carries no data.
 */
public class CnInscanEvent {
}
