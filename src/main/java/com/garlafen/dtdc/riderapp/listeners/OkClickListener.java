package com.garlafen.dtdc.riderapp.listeners;

/**
 * Receives the id and text of the reason confirmed with OK.
 */
public interface OkClickListener {
    void onOkClicked(String id, String reason);
}
