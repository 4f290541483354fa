/*
 * Callback with one method that receives the chosen BulkPickupArray entry.
 */
package com.garlafen.dtdc.riderapp.listeners;

import com.garlafen.dtdc.riderapp.models.BulkPickupArray;

public interface OnPickupItemClickListener {
    void onPickupItemClickListner(BulkPickupArray bulkPickupArray);
}
