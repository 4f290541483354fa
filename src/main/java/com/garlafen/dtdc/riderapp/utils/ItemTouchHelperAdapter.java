package com.garlafen.dtdc.riderapp.utils;

/**
 * An adapter whose rows can be reordered by dragging (see SimpleItemTouchHelperCallback).
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called each time a dragged row passes over another; the adapter moves its item and
     * notifies the move.
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * Called when a row is swiped away.
     */
    void onItemDismiss(int position);
}
