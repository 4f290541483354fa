package com.garlafen.dtdc.riderapp.events;

import com.garlafen.dtdc.riderapp.models.PaymentMode;

/**
 * Carries a payment mode and what happened to it: 1 added, 2 removed, 3 edit requested (with the
 * entry's position in the list), 4 edit confirmed.
 */
public class PaymentModeEvent {
    private int eventType;
    private PaymentMode paymentMode;
    private int position = -1;

    public PaymentModeEvent(int eventType, PaymentMode paymentMode) {
        this.eventType = eventType;
        this.paymentMode = paymentMode;
    }

    public PaymentModeEvent(int eventType, PaymentMode paymentMode, int position) {
        this.eventType = eventType;
        this.paymentMode = paymentMode;
        this.position = position;
    }

    public int getEventType() {
        return eventType;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public int getPosition() {
        return position;
    }
}
