package com.garlafen.dtdc.riderapp.listeners;

/**
 * Receives the body of an incoming SMS (see smsreader.IncomingSms).
 */
public interface SmsListener {
    void messageReceived(String messageText);
}
