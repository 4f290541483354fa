package com.garlafen.dtdc.riderapp.enums;

/**
 * The outcome of a task action; StateMachine picks the flow of screens that follows it.
 */
public enum Status {
    DELIVERED,
    DELIVERED_WITH_OTP,
    DELIVERED_WITH_RTS,
    UNDELIVERED,
    PICKEDUP,
    SELF_ADDED_PICKEDUP,
    PICKUP_FAILURE,
    BOOKING
}
