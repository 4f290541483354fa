package com.garlafen.dtdc.riderapp.listeners;

/**
 * Receives the adapter position of the reason the user tapped.
 */
public interface ReasonSelectedListener {
    void onReasonSelected(int position);
}
