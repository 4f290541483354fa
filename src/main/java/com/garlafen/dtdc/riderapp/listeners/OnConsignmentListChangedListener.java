package com.garlafen.dtdc.riderapp.listeners;

import com.garlafen.dtdc.riderapp.models.Consignment;

import java.util.List;

/**
 * Receives the consignment list in its new order after the user has dragged a row.
 */
public interface OnConsignmentListChangedListener {
    void onNoteListChanged(List<Consignment> consignments);
}
