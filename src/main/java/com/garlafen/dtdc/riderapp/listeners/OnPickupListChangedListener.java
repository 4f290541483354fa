package com.garlafen.dtdc.riderapp.listeners;

import com.garlafen.dtdc.riderapp.models.PickupTask;

import java.util.List;

/**
 * Receives the pickup task list in its new order after the user has dragged a row.
 */
public interface OnPickupListChangedListener {
    void onNoteListChanged(List<PickupTask> pickupTasks);
}
