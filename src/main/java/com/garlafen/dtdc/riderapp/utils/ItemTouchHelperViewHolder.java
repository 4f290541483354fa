package com.garlafen.dtdc.riderapp.utils;

/**
 * A row that reacts to being picked up and released by an ItemTouchHelper drag.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * The row has been picked up for dragging.
     */
    void onItemSelected();

    /**
     * The drag has ended and the row is back in place.
     */
    void onItemClear();
}
